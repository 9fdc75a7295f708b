/*
 * Runs the home and favourites screens under Robolectric against the fake catalogue and checks
 * where each tap leads. The home test waits for three photos from two albums, then clicks the
 * drawer entries one at a time, reading each started intent or dialog before the next click, and
 * ends on the exit dialog. The favourites test stores a favourite before its activity is built, so
 * the grid holds it from the first load.
 */
package com.ixvalio.girlyglitterwallpapershd

import android.content.Intent
import android.view.View

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixvalio.girlyglitterwallpapershd.presentation.main.FavoriteActivity
import com.ixvalio.girlyglitterwallpapershd.presentation.main.HomeActivity
import com.ixvalio.girlyglitterwallpapershd.presentation.main.PhotoAdapter
import com.ixvalio.girlyglitterwallpapershd.presentation.main.PhotoViewActivity

import model.Photo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import repository.PhotoRepository

class HomeFavoriteTest : AppTest() {
    /**
     * A viewer launch carries the photo itself plus its album as a separate string extra.
     */
    private fun assertOpensViewer(started: Intent, photo: Photo) {
        assertEquals(PhotoViewActivity::class.java.name, started.component!!.className)
        assertEquals(photo, started.getSerializableExtra("photo"))
        assertEquals(photo.album, started.getStringExtra("album"))
    }

    /**
     * Waits for a bound row, clicks it and returns the adapter's photo at position 0 for the
     * caller to compare with the started intent.
     */
    private fun RecyclerView.tapFirst(): Photo {
        waitFor { childCount > 0 }
        getChildAt(0).performClick()
        return (adapter as PhotoAdapter).photos[0]
    }

    @Test
    fun homeDrawerGridAndExit() {
        routes["/catalogue/pink-glitter1.json"] = photos("pink-glitter1", 2)
        routes["/catalogue/gold-glitter1.json"] = photos("gold-glitter1", 1)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val grid = home.requireViewById<RecyclerView>(R.id.photos)
        waitFor { grid.adapter!!.itemCount == 3 }
        val tapped = grid.tapFirst()
        assertOpensViewer(shadowOf(home).nextStartedActivity, tapped)

        home.requireViewById<View>(R.id.menu).performClick()
        val drawer = home.requireViewById<DrawerLayout>(R.id.drawer_layout)
        waitFor { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) } // computeScroll: a frame drawn

        home.requireViewById<View>(R.id.nav_favorite).performClick()
        assertEquals(FavoriteActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        home.requireViewById<View>(R.id.nav_share).performClick()
        // The share entry starts a wrapper intent; the send intent itself is read from its
        // EXTRA_INTENT extra.
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals(home.getString(R.string.share_message) + " http://play.google.com/store/apps/details?id=" + home.packageName,
            share.getStringExtra(Intent.EXTRA_TEXT))

        home.requireViewById<View>(R.id.nav_more_apps).performClick()
        val more = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, more.action)
        assertEquals(home.getString(R.string.more_app_link), more.dataString)

        home.requireViewById<View>(R.id.nav_disclaimer).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The !! fails the test if the dialog lacks the disclaimer view.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.disclaimer)!!

        // Back only opens an exit dialog; the activity should finish once its confirm button is
        // clicked.
        home.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        exit.findViewById<View>(R.id.confirm)!!.performClick()
        assertTrue(!exit.isShowing && home.isFinishing)
    }

    @Test
    fun favoriteTapOpensViewer() {
        val photo = Photo(server.url("/img/a.png").toString(), "pink-glitter1")
        // blockingGet waits for the insert, so the favourite is stored before the activity loads
        // its grid.
        GlobalContext.get().get<PhotoRepository>().addFavorite(photo).blockingGet()
        val favorites = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        val grid = favorites.requireViewById<RecyclerView>(R.id.photos)
        assertEquals(photo, grid.tapFirst())
        assertOpensViewer(shadowOf(favorites).nextStartedActivity, photo)
    }
}
