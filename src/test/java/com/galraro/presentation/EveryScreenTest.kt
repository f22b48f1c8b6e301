/*
 * Walks every activity the manifest declares and starts each one with Robolectric after the
 * signed-in setup inherited from SignedInPlayerTest. It collects one line per screen that throws
 * or shows nothing. Extras come from callerExtras by simple class name, and a screen with no entry
 * gets an intent without extras.
 */
package com.galraro.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import com.galraro.service.music.SignedInPlayerTest
import com.galraro.service.music.idleFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A device signed in through the splash screen opens every activity of the manifest, with the
 * extras its callers in the app send (a screen that no code opens, from a bare intent): none
 * throws, and each shows its layout.
 */
@RunWith(RobolectricTestRunner::class)
class EveryScreenTest : SignedInPlayerTest() {

    /** The extras each screen's callers put in its intent, with the stand-in's items (catalogue.json). */
    private val callerExtras: Map<String, Intent.() -> Unit> = mapOf(
        "AlbumActivity" to { putExtra("album_id", 13) },
        "PlaylistActivity" to { putExtra("playlist_id", 200) },
        "ArtistActivity" to { putExtra("artist_id", 1) },
        "HPArtistActivity" to { putExtra("artist_id", 1) },
        "SearchCategoryActivity" to { putExtra("search_query", "harbour"); putExtra("search_category", "ALBUMS") },
        "StationActivity" to { putExtra("station_id", 500) },
        "ContentActivity" to { putExtra("content_key", "discover") },
        "TvContentActivity" to { putExtra("content_key", "home") },
        "ProductListActivity" to { putExtra("product_list_type", "TRENDING_STATIONS"); putExtra("activity_name", "Trending stations") },
        "TvProductListActivity" to { putExtra("product_list_type", "TRENDING_STATIONS"); putExtra("activity_name", "Trending stations") },
        "PDFWebViewActivity" to { putExtra("url_key", "http://127.0.0.1:18080/terms"); putExtra("title_key", "Terms") },
        "RoutingWebViewActivity" to { putExtra("url_key", "http://127.0.0.1:18080/terms"); putExtra("title_key", "Terms") },
        "FollowUserActivity" to { putExtra("user_list_type", "SUGGESTED_USERS") },
    )

    @Test
    fun everyScreenOpens() {
        // orEmpty turns a null list into an empty one; then built is empty and the count check
        // below fails.
        val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
        // A declared class that cannot be loaded lands in missing and is reported by its simple
        // name.
        val (built, missing) = activities.partition { runCatching { Class.forName(it.name) }.isSuccess }
        assertEquals(emptyList<String>(), missing.map { it.name.substringAfterLast('.') })
        // The count is fixed, so adding an activity to the manifest or removing one needs this
        // number changed.
        assertEquals(78, built.size)
        val failed = built.mapNotNull { info ->
            val name = info.name.substringAfterLast('.')
            val type = Class.forName(info.name).asSubclass(Activity::class.java)
            // Keys are simple names, so two activities with the same simple name in different
            // packages would get the same extras.
            val intent = Intent(app, type).apply { callerExtras[name]?.invoke(this) }
            runCatching {
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                idleFor(2_000)
                val content = activity.findViewById<ViewGroup>(android.R.id.content)
                // && binds tighter than ||, so a finishing activity passes. Otherwise the content
                // root needs a first child that is VISIBLE.
                check(activity.isFinishing || content.childCount > 0 && content.getChildAt(0).visibility == View.VISIBLE) { "shows no layout" }
            }.exceptionOrNull()?.let { "$name: $it" }
        }
        // All failures are reported together, each as name and exception, with the screen count in
        // the assertion message.
        assertEquals(built.size.toString() + " screens", emptyList<String>(), failed)
    }
}
