package com.galraro.presentation.mydownloads

import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import app.productpicker.BottomSheetProductPicker
import app.productpicker.OptionsAdapter
import app.premium.PremiumDialog
import app.ui.dialog.ModalDialog
import app.sync.ExpandedPlayerContract
import bottomsheet.BottomSheetOption
import com.galraro.R
import com.galraro.data.album.model.Album
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.myprofile.nextStarted
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.presentation.reachedByTap
import com.galraro.presentation.showsWord
import com.galraro.presentation.tapAt
import com.galraro.presentation.worded
import androidx.appcompat.widget.Toolbar
import org.robolectric.annotation.Config
import com.galraro.service.music.SignedInPlayerTest
import com.galraro.service.music.runUntil
import com.galraro.service.music.startStandIn
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.SyncStatus
import com.galraro.stubs.server.ApiServer
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A user whose plan allows downloads takes an album for offline play from the album screen: the
 * sync service keeps each track's file, its notification shows the progress until done, and My
 * downloads lists the album; the album's sheet then offers to remove it, which deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadAlbumTest : SignedInPlayerTest() {

    init {
        // The test's own grant of the download right, before the splash screen signs in.
        startStandIn().grantedRights += listOf("CatalogueSync", "CatalogueOffline", "AlbumShuffle")
    }

    /**
     * The user's plan: with the offline reward on (AppConfig.evriNoEnabled), an unsubscribed user's
     * download opens the reward screen first; a subscriber's starts at once.
     */
    @Before
    fun subscribe() {
        com.galraro.presentation.myprofile.standInUser(app).data["Subscriptions"] = listOf(mapOf("Name" to listOf(mapOf("Language" to "en", "Value" to "Premium")),
            "EndDate" to "2099-01-01T00:00:00Z", "IsAutoRenew" to false))
        (app.applicationComponent as app.di2.AppComponent).getDataStore().refreshUser(true, false).blockingGet()
    }

    @After
    fun revoke() {
        ApiServer.ensureStarted().grantedRights.clear()
        com.galraro.presentation.myprofile.standInUser(app).data.remove("Subscriptions")
    }

    /**
     * Downloads the album [screen] shows from its header, until its tracks are kept and the header shows it so
     * (a stored album reads Downloaded on resume before its tracks are fetched).
     */
    private fun download(screen: AlbumActivity) {
        val trackIds = screen.presenter.tracks!!.map { it.id }
        screen.binding.offlineStatusDownload.root.performClick()
        val kept = app.createSubcomponent().controller().facade.cacheRepository.filesDirFor(false, false)
        runUntil("the album's tracks kept") { trackIds.all { File(kept, "$it").exists() } }
        runUntil("the album shown downloaded") { screen.binding.offlineStatusDownload.syncCompleted.visibility == View.VISIBLE }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anAlbumDownloadedIsKeptAndListedInMyDownloads() {
        val screen = openAlbum(10)
        download(screen)
        val kept = app.createSubcomponent().controller().facade.cacheRepository.filesDirFor(false, false)
        assertTrue(worded(screen.binding.offlineStatusDownload.syncCompleted) && screen.binding.offlineStatusDownload.syncCompleted.contentDescription == "Downloaded")
        assertTrue(File(kept, "${screen.presenter.tracks!!.first().id}").length() > 44)

        val downloads = Robolectric.buildActivity(MyDownloadsActivity::class.java).setup().get()
        val realm = app.createSubcomponent().controller().facade.realmRepository!!
        runUntil("the downloaded album", { "empty=${downloads.binding.albumsEmptyText.visibility} stored=${realm.queryProductsByType("album").blockingGet()} albums=${(realm as app.product.ProductRepository).queryAlbums(listOf(10)).blockingGet()}" }) { (downloads.binding.albumsList.adapter?.itemCount ?: 0) > 0 }
        val adapter = downloads.binding.albumsList.adapter as app.productlist.adapter.ShelfAdapter
        assertEquals(listOf("Harbour Lights"), adapter.products.map { (it as? Album)?.name ?: it.toString() })

        // Its Albums row opens their list, whose count shows whole under the title.
        // The user scrolls up to it, should the screen have scrolled down as its lists filled (seen at times in this test).
        runUntil("the Albums row on screen") { downloads.binding.nsvContent.scrollTo(0, 0); reachedByTap(downloads.binding.albumsViewMore) }
        tapAt(downloads.binding.albumsViewMore)
        val list = Robolectric.buildActivity(ProductListActivity::class.java, nextStarted(app, "the albums list", ProductListActivity::class.java)).setup().get()
        val toolbar = list.binding.toolbarBinding.toolbar as Toolbar
        runUntil("the albums counted") { toolbar.subtitle?.startsWith("1 album") == true }
        val count = (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is TextView && it.text == toolbar.subtitle } as TextView
        assertTrue(count.isShown && count.height - count.totalPaddingTop - count.totalPaddingBottom >= count.layout.height)
    }

    /** A downloaded album opened again online, by a tap on its My downloads tile: its header reads it kept, as its rows do. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aDownloadedAlbumOpenedOnlineFromMyDownloadsReadsDownloaded() {
        download(openAlbum(13))
        val downloads = Robolectric.buildActivity(MyDownloadsActivity::class.java).setup().get()
        runUntil("the downloaded album") { (downloads.binding.albumsList.adapter?.itemCount ?: 0) > 0 }
        // Its tile, once a tap reaches it (the screen may have scrolled down as its lists filled).
        runUntil("the album's tile on screen") { downloads.binding.nsvContent.scrollTo(0, 0); downloads.binding.albumsList.getChildAt(0)?.let(::reachedByTap) == true }
        tapAt(downloads.binding.albumsList.getChildAt(0))
        val screen = Robolectric.buildActivity(AlbumActivity::class.java, nextStarted(app, "the album", AlbumActivity::class.java)).setup().get()
        runUntil("the kept track read downloaded") { screen.binding.trackList.getChildAt(0)?.let { showsWord(it.findViewById(R.id.iv_download), "Downloaded") } == true }
        assertEquals("Flatland", screen.presenter.album!!.name)
        assertTrue(showsWord(screen.binding.offlineStatusDownload.root, "Downloaded"))
    }

    /** The same album opened from My downloads' albums list (its Albums row, then the album's row there), which hands on its id alone. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aDownloadedAlbumOpenedFromTheAlbumsListReadsDownloaded() {
        download(openAlbum(13))
        val downloads = Robolectric.buildActivity(MyDownloadsActivity::class.java).setup().get()
        runUntil("the downloaded album") { (downloads.binding.albumsList.adapter?.itemCount ?: 0) > 0 }
        runUntil("the Albums row on screen") { downloads.binding.nsvContent.scrollTo(0, 0); reachedByTap(downloads.binding.albumsViewMore) }
        tapAt(downloads.binding.albumsViewMore)
        val list = Robolectric.buildActivity(ProductListActivity::class.java, nextStarted(app, "the albums list", ProductListActivity::class.java)).setup().get()
        runUntil("the album's row") { list.binding.recyclerViewProducts.getChildAt(0)?.let(::reachedByTap) == true }
        tapAt(list.binding.recyclerViewProducts.getChildAt(0))
        val screen = Robolectric.buildActivity(AlbumActivity::class.java, nextStarted(app, "the album", AlbumActivity::class.java)).setup().get()
        runUntil("the kept track read downloaded") { screen.binding.trackList.getChildAt(0)?.let { showsWord(it.findViewById(R.id.iv_download), "Downloaded") } == true }
        assertEquals("Flatland", screen.presenter.album!!.name)
        assertTrue(showsWord(screen.binding.offlineStatusDownload.root, "Downloaded"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aDownloadedTrackPlaysItsKeptFileWithTheNetworkOff() {
        val album = openAlbum(10)
        val trackIds = album.presenter.tracks!!.map { it.id }
        download(album)
        val kept = app.createSubcomponent().controller().facade.cacheRepository.filesDirFor(false, false)

        // The network goes off; My downloads' offline button turns the offline mode on.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val downloads = Robolectric.buildActivity(MyDownloadsActivity::class.java).setup().get()
        downloads.presenter.loadOfflineProducts()
        runUntil("offline mode") { downloads.presenter.facade.playerSettings.isOffline }
        runUntil("the downloaded album") { (downloads.binding.albumsList.adapter?.itemCount ?: 0) > 0 }
        downloads.presenter.openProduct((downloads.binding.albumsList.adapter as app.productlist.adapter.ShelfAdapter).products.first() as Album)
        val opened = shadowOf(downloads).nextStartedActivity
        val screen = Robolectric.buildActivity(AlbumActivity::class.java, Intent(opened)).setup().get()
        runUntil("the stored tracks") { screen.presenter.tracks != null }
        // Each kept track's download control reads its state, and its cached mark shows its word.
        runUntil("the kept track read downloaded") { screen.binding.trackList.getChildAt(0)?.let { row ->
            showsWord(row.findViewById(R.id.iv_download), "Downloaded") && worded(row.findViewById(R.id.iv_cached)) } == true }
        screen.presenter.onTrackClicked(screen.presenter.tracks!!.first())
        runUntil("playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("file://" + File(kept, "${trackIds.first()}").path, service.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    /** The network goes while a downloaded album shows: its dialog's Go offline takes the subscriber offline for the offline time, to My downloads, with no offer. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun goOfflineInTheLossOfNetworkDialogKeepsTheOfflineTimeAndOpensMyDownloads() {
        val album = openAlbum(13)
        download(album)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        var dialog: ModalDialog? = null
        runUntil("the Go offline dialog") { dialog = ShadowDialog.getShownDialogs().filterIsInstance<ModalDialog>().lastOrNull { it.activity == album }
            dialog?.let { reachedByTap(it.offlineBinding.buttonGoOffline) } == true }
        val tapped = System.currentTimeMillis()
        tapAt(dialog!!.offlineBinding.buttonGoOffline)
        val downloads = Robolectric.buildActivity(MyDownloadsActivity::class.java, nextStarted(app, "My downloads", MyDownloadsActivity::class.java)).setup().get()
        runUntil("the downloaded album") { (downloads.binding.albumsList.adapter?.itemCount ?: 0) > 0 }
        val settings = downloads.presenter.facade.playerSettings
        val started = settings.prefs.getDecrypted("force_online_timestamp")!!.toLong() - (downloads.presenter.facade.userRepository.getSettings()?.offlineMaximumDuration ?: 604800000L)
        assertTrue("$started", settings.isOffline && started in tapped..System.currentTimeMillis())
        assertFalse(dialog!!.isShowing || ShadowDialog.getShownDialogs().any { it is PremiumDialog })
    }

    @Test
    fun theDownloadsProgressShowsInItsNotificationUntilDone() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // What the download notification shows at each progress report of the sync service.
        val shown = ArrayList<List<Any?>>()
        SyncServiceImpl.instance!!.addListener(object : ExpandedPlayerContract {
            override fun onSyncProgressUpdate(current: Long, total: Long, syncStatus: SyncStatus) {
                val notification = shadowOf(notifications.getNotification(2))
                shown += listOf(notification.contentTitle.toString(), notification.contentText.toString(), notification.progress)
            }
        })
        val screen = openAlbum(10)
        download(screen)

        assertTrue(shown.size > 1)
        assertEquals(setOf(app.getString(R.string.notification_downloading) + ": Harbour Lights"), shown.map { it[0] }.toSet())
        val progress = shown.map { it[2] as Int }
        assertEquals(progress.sorted(), progress)
        assertEquals(listOf("100%", 1000), shown.last().drop(1))
        // Done: the progress notice gives way to the finished one.
        assertNull(notifications.getNotification(2))
        assertEquals(app.getString(R.string.notification_downloaded), shadowOf(notifications.getNotification(3)).contentTitle)
    }

    /** The server refuses every track's file: the album's download still comes to its end, its notice telling that none of its tracks came. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anAlbumWhoseFilesAreRefusedEndsItsDownloadWithNoneOfItsTracks() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val screen = openAlbum(10)
        val trackIds = screen.presenter.tracks!!.map { it.id }
        val server = ApiServer.ensureStarted()
        server.refuseMedia = true
        try {
            runUntil("the download button on screen") { reachedByTap(screen.binding.offlineStatusDownload.root) }
            tapAt(screen.binding.offlineStatusDownload.root)
            runUntil("the download's end") { notifications.getNotification(3) != null }
        } finally {
            server.refuseMedia = false
        }
        val done = shadowOf(notifications.getNotification(3))
        assertEquals(app.getString(R.string.notification_downloaded), done.contentTitle)
        assertEquals(app.getString(R.string.notification_downloaded_x_of_y, 0, trackIds.size), done.contentText)
        assertNull(notifications.getNotification(2))
        val kept = app.createSubcomponent().controller().facade.cacheRepository.filesDirFor(false, false)
        assertTrue(trackIds.none { File(kept, "$it").exists() })
    }

    @Test
    fun aDownloadedAlbumIsRemovedFromItsSheet() {
        val screen = openAlbum(10)
        val trackIds = screen.presenter.tracks!!.map { it.id }
        download(screen)
        val kept = app.createSubcomponent().controller().facade.cacheRepository.filesDirFor(false, false)

        // The album's sheet reads the kept state: "Remove download" in place of "Download".
        screen.binding.buttonMore.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetProductPicker
        val options = sheet.binding.rvOptions
        runUntil("the removal offered") { BottomSheetOption.REMOVE_DOWNLOAD in (options.adapter as OptionsAdapter).items }
        assertFalse(BottomSheetOption.DOWNLOAD in (options.adapter as OptionsAdapter).items)
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        options.layout(0, 0, 1080, options.measuredHeight)
        (0 until options.childCount).map { options.getChildAt(it) }
            .single { row -> texts(row).contains(app.getString(R.string.option_remove_download)) }.performClick()

        // The files and the stored album go; My downloads opened again lists no album.
        runUntil("the kept files deleted") { trackIds.none { File(kept, "$it").exists() } }
        val realm = app.createSubcomponent().controller().facade.realmRepository!!
        runUntil("the stored album gone") { (realm.queryProductsByType("album").blockingGet() as List<*>).isEmpty() }
        val downloads = Robolectric.buildActivity(MyDownloadsActivity::class.java).setup().get()
        runUntil("no downloaded album") { downloads.binding.albumsEmptyText.visibility == View.VISIBLE }
        assertEquals(0, downloads.binding.albumsList.adapter?.itemCount ?: 0)
    }

    private fun texts(row: View): List<String> =
        if (row is TextView) listOf(row.text.toString())
        else (row as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}
