/*
 * Each test connects a MediaBrowserCompat in-process to the music service from SignedInPlayerTest.
 * It reads children by media id, starting from the root's three entries, and drives playback
 * through the session's transport controls. Every wait is on a condition, through runUntil.
 */
package app.auto2

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Process
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import app.constraints.NetworkCallbackAdapter
import app.deeplink.DeepLinks
import app.mapping.PlaybackPolicy
import com.galraro.data.productlist.model.ProductListType
import com.galraro.service.music.model.TrackQueue
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.SignedInPlayerTest
import com.galraro.service.music.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A car's media browser connects to the music service as Android Auto does, browses the stand-in's
 * home, library and history through the app's browsers, and plays a chosen track through the service.
 */
@RunWith(RobolectricTestRunner::class)
class AndroidAutoBrowserTest : SignedInPlayerTest() {

    private fun connect(): MediaBrowserCompat {
        // The shadow resolves the browse intent to the service's own binder, so no separate
        // process or real bind is involved.
        val browse = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(ComponentName(app, MusicPlayerServiceImpl::class.java))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(browse, browse.component, service.onBind(browse))
        // The browser service checks that the calling uid owns the connecting package; this maps
        // the test's uid to the app's package.
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        var connected = false
        val browser = MediaBrowserCompat(app, browse.component!!, object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() { connected = true }
        }, null)
        browser.connect()
        // Connection completes asynchronously; onConnected sets the flag that runUntil waits on.
        runUntil("the car connecting") { connected }
        return browser
    }

    private fun MediaBrowserCompat.children(parentId: String): List<MediaItem> {
        var items: List<MediaItem>? = null
        subscribe(parentId, object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: List<MediaItem>) { items = children }
        })
        runUntil("the children of $parentId") { items != null }
        // Unsubscribing drops the callback, so a later call for the same parent subscribes afresh
        // and waits for a new load.
        unsubscribe(parentId)
        return items!!
    }

    private fun List<MediaItem>.titles() = map { it.description.title.toString() }

    @Test
    fun theCarBrowsesTheStandInAndPlaysAChosenTrack() {
        // Something played before and was paused (not the service's first load): the car's pick still plays.
        playAlbum(11)
        // The pause goes through the session's transport controls, and the test waits for PAUSED
        // before connecting.
        transportControls().onPause()
        deliverCommands()
        runUntil("paused", ::diagnostics) { state() == PlaybackStateCompat.STATE_PAUSED }
        val car = connect()
        val menu = car.children(car.root)
        // The root lists exactly these three entries, in this order; menu[0], menu[1] and menu[2]
        // below rely on it.
        assertEquals(listOf("Home", "Library", "History"), menu.titles())
        // The home content's shelves (catalogue.json, contents "home"), the library's lists, and the album played above in the history.
        val home = car.children(menu[0].mediaId!!)
        assertEquals(listOf("New releases", "Trending stations"), home.titles())
        assertTrue(car.children(menu[1].mediaId!!).titles().containsAll(listOf("Favourite albums", "Favourite songs")))
        assertEquals(listOf("Full Throttle"), car.children(menu[2].mediaId!!).titles())

        val albums = car.children(home[0].mediaId!!)
        val album = albums.first { it.description.title.toString() == "Harbour Lights" }
        val tracks = car.children(album.mediaId!!)
        // Album order: tracks[1] is Southerly, which the pick below expects to play.
        assertEquals(listOf("Harbour Lights", "Southerly", "Night Ferry"), tracks.titles())
        // The pick arrives as the track's media id with an empty extras bundle.
        transportControls().onPlayFromMediaId(tracks[1].mediaId, Bundle())
        deliverCommands()
        runUntil("playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("Southerly", title())
        // The artist comes from the session's published metadata, not from the browse item.
        assertEquals("Aroha Quartet", service.mediaSession.controller.metadata!!.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
    }

    @Test
    fun aCarsPickSentWithNoExtrasPlays() {
        val car = connect()
        val home = car.children(car.children(car.root)[0].mediaId!!)
        val album = car.children(home[0].mediaId!!).first { it.description.title.toString() == "Harbour Lights" }
        val tracks = car.children(album.mediaId!!)
        // Controllers often send a pick with no extras at all.
        transportControls().onPlayFromMediaId(tracks[2].mediaId, null)
        deliverCommands()
        runUntil("playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        // tracks[2] is Night Ferry, so a null extras bundle still plays the picked track.
        assertEquals("Night Ferry", title())
    }

    @Test
    fun theCarsHistoryListsWhatWasJustPlayedAlsoForANewConnection() {
        val car = connect()
        val history = car.children(car.root)[2].mediaId!!
        // Loading the history once before anything plays checks that a list already loaded shows
        // later plays.
        car.children(history)
        playAlbum(11)
        // Station 500 comes from the playback policy's station repository, fetched synchronously
        // with blockingGet.
        service.playStation((service.controller.environment as PlaybackPolicy).stationRepository.getStation(500).blockingGet(), "station")
        // Waits for the station's queue in particular, so the album's PLAYING state alone does not
        // end the wait.
        runUntil("the station playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING && service.controller.queue?.queueType == TrackQueue.Companion.TrackQueueType.STATION }
        // Both plays are listed: the album, Full Throttle, and then the station.
        assertEquals(listOf("Full Throttle", "Aroha Quartet Radio"), car.children(history).titles())
        val next = connect()
        assertEquals(listOf("Full Throttle", "Aroha Quartet Radio"), next.children(next.children(next.root)[2].mediaId!!).titles())
    }

    @Test
    fun aDestroyedServiceLeavesNoReceiversOrNetworkCallbackOfItsCarBrowser() {
        val car = connect()
        assertEquals(listOf("Home", "Library", "History"), car.children(car.root).titles())
        // The browser disconnects first; then the service goes through destroy and a fresh create.
        car.disconnect()
        // The system destroys the service and later creates it again.
        music.destroy()
        music = Robolectric.buildService(MusicPlayerServiceImpl::class.java).create()
        // Checked after the new service's create, with no car connected, so this fails on a
        // receiver left by the destroyed service or one registered early by the new service.
        assertEquals(emptyList<Any>(), shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<AutoUpdateReceiver>())
        // The same rule for network callbacks: none may be owned by an AndroidAutoManager.
        assertEquals(emptyList<Any>(), shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.filter { (it as NetworkCallbackAdapter).owner is AndroidAutoManager })
    }

    @Test
    fun aListWithNothingToLoadAnswersEmpty() {
        val car = connect()
        // A tagged list whose link carries no tag has no source to load from.
        assertEquals(emptyList<String>(), car.children(DeepLinks.productLink(app, 0, ProductListType.TAGGED_PLAYLISTS, null, false, false, null)).titles())
    }

    @Test
    fun theCarGetsBothListsItAsksForAtOnce() {
        val car = connect()
        val library = car.children(car.children(car.root)[1].mediaId!!)
        val lists = library.filter { it.description.title.toString() in listOf("Favourite albums", "Favourite songs") }.map { it.mediaId!! }
        // Each of the two titles must match exactly one list, so exactly two ids are subscribed.
        assertEquals(2, lists.size)
        // The second list is asked for before the first one's load has answered.
        val loaded = HashMap<String, List<MediaItem>>()
        // Both subscriptions go out before any waiting, so the second request is pending while the
        // first loads.
        lists.forEach { id ->
            car.subscribe(id, object : MediaBrowserCompat.SubscriptionCallback() {
                override fun onChildrenLoaded(parentId: String, children: List<MediaItem>) { loaded[parentId] = children }
            })
        }
        // Ends only when each requested id has answered; results land in the map keyed by parent
        // id.
        runUntil("both lists loaded") { loaded.keys == lists.toSet() }
        lists.forEach { car.unsubscribe(it) }
    }
}
