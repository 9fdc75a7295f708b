/*
 * applySchedulers puts a Single's work on io and its result on ui. Both schedulers are constructor
 * parameters, so either can be replaced when a SchedulerProvider is built.
 */
@file:JvmName("SchedulerExtensions")

package extensions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Where work runs (io) and where its result is delivered (ui).
 */
class SchedulerProvider(
    val io: Scheduler = Schedulers.io(),
    val ui: Scheduler = AndroidSchedulers.mainThread()
)

fun <T : Any> Single<T>.applySchedulers(provider: SchedulerProvider): Single<T> =
    subscribeOn(provider.io).observeOn(provider.ui)
