// Stand-in for Anko's startActivity (Anko is not served): hands on to the app's ActivityStarter.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context

import navigation.ActivityStarter

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    ActivityStarter.start(this, T::class.java, params)
