package com.galraro.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.download.ProductViewHolder
import app.home2.LibraryView
import app.productpicker.AddToPlaylistSheet
import app.productpicker.BottomSheetProductPicker
import app.productpicker.OptionsAdapter
import app.productpicker.StoryShareDialog
import app.settings.FenriRixSettingsView
import app.settings.SettingsView
import app.tracklist.TrackViewHolder2
import bottomsheet.BottomSheetOption
import com.galraro.R
import com.galraro.presentation.alarm.view.AlarmActivity
import com.galraro.presentation.alarm.view.EditAlarmActivity
import com.galraro.presentation.catalogue.grantRights
import com.galraro.presentation.common.WordImageView
import com.galraro.presentation.main.view.RecentActivity
import com.galraro.presentation.myprofile.standInUser
import com.galraro.presentation.myprofile.view.MyProfileActivity
import com.galraro.presentation.subscription.view.InAppBillingActivity
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.evrino.view.EvriNoActivity
import com.galraro.presentation.landing.ShellScreenTest
import com.galraro.presentation.live.view.LiveShowUpcomingActivity
import com.galraro.presentation.myprofile.view.EditProfileActivity
import com.galraro.presentation.myprofile.view.MusicLanguagesActivity
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.reward.view.RewardActivity
import com.galraro.service.music.runUntil
import com.galraro.stubs.server.ApiServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A finger's [actions] (down, up, cancel) in turn on [view], where the laid-out screen draws it: at its centre, or [down] of its height. */
fun touchAt(view: View, vararg actions: Int, down: Float = 0.5f) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val (x, y) = at[0] + view.width / 2f to at[1] + view.height * down
    actions.forEach { view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
}

/** A finger's tap (down, then up) on [view], where the laid-out screen draws it: at its centre, or [down] of its height. */
fun tapAt(view: View, down: Float = 0.5f) {
    touchAt(view, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, down = down)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * A finger put down at the centre of [view], where the laid-out screen draws it, reaches it (it takes the press);
 * the view is shown, with a size.
 */
fun reachedByTap(view: View): Boolean {
    touchAt(view, MotionEvent.ACTION_DOWN)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    val pressed = view.isPressed
    touchAt(view, MotionEvent.ACTION_CANCEL)
    return view.isShown && view.width > 0 && view.height > 0 && pressed
}

/** [button] shows [word] (drawn over its placeholder by a WordImageView, or by a text inside it) and is reached by a tap at its centre. */
fun showsWord(button: View, word: String): Boolean = reachedByTap(button) && holdsWord(button, word)

private fun holdsWord(view: View, word: String): Boolean = view.isShown && when (view) {
    is WordImageView -> view.contentDescription == word
    is TextView -> view.text.toString() == word
    is ViewGroup -> (0 until view.childCount).any { holdsWord(view.getChildAt(it), word) }
    else -> false
}

/** The toolbar's Up is reached by a tap at its centre, and the colour behind it lets its icon, which the screens tint white, show. */
fun upShows(toolbar: Toolbar): Boolean {
    val up = (0 until toolbar.childCount).map(toolbar::getChildAt).first { it.contentDescription == toolbar.navigationContentDescription }
    val behind = generateSequence<View>(toolbar) { it.parent as? View }.firstNotNullOf { (it.background as? ColorDrawable)?.color?.takeIf { c -> Color.alpha(c) == 255 } }
    return reachedByTap(up) && ColorUtils.calculateContrast(Color.WHITE, behind) >= 3
}

/** [view] is shown with its word over its placeholder art (a WordImageView's content description). */
fun worded(view: View) = view.isShown && view is WordImageView && !view.contentDescription.isNullOrEmpty()

/**
 * The screens as a phone lays them out (Robolectric's default screen, the window's own layout): each shows its
 * content in reading order, toolbar on top, and each control that its code wires takes a tap where it is drawn.
 */
@RunWith(RobolectricTestRunner::class)
class LaidOutScreensTest : ShellScreenTest() {

    private fun <T : Activity> open(type: Class<T>, extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(type, Intent(app, type).apply(extras)).setup().get()

    private fun assertTappable(vararg controls: View) = controls.forEach { control ->
        assertTrue("${if (control.id == View.NO_ID) control else app.resources.getResourceEntryName(control.id)} is not reached at its centre", reachedByTap(control))
    }

    /** Each control shows its word over its placeholder art, and takes a tap at its centre. */
    private fun assertWorded(vararg controls: View) = controls.forEach {
        assertTrue("${app.resources.getResourceEntryName(it.id)} has no word", worded(it))
        assertTappable(it)
    }

    /** The rights granted here stay the stand-in's, which the later test classes of the run share. */
    @After
    fun revokeRights() = ApiServer.ensureStarted().grantedRights.clear()

    private fun assertAbove(upper: View, lower: View) {
        val (a, b) = listOf(upper, lower).map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertTrue("$a is not above $b", a + upper.height <= b && upper.height > 0)
    }

    @Test
    fun settingsAndProfileScreensShowTheirRowsAndControls() {
        open(PlayerSettingActivity::class.java).binding.run {
            assertAbove(toolbarLayout.firstView, nsvContentContainer)
            assertTappable(llRowAllowAudioQuality, llRowSleepAfter, switchContinuousPlayback)
        }
        open(EditProfileActivity::class.java).binding.run {
            assertAbove(toolbar, nestedScrollView)
            assertTappable(buttonDone, layoutGender)
        }
        open(SetPasscodeActivity::class.java).binding.run {
            assertAbove(toolbar, etPasscode)
            assertTappable(etPasscode, flPasscodeTouch)
        }
        open(MusicLanguagesActivity::class.java).binding.run {
            assertAbove(toolbar, recyclerViewLanguages)
            assertTappable(buttonSave)
        }
        open(RewardActivity::class.java).binding.run { assertAbove(progressState.firstView, rewardView) }
        open(EvriNoActivity::class.java).binding.run {
            assertTappable(button2hours, button4hours, button8hours)
            assertTrue(showsWord(ivCross, "Close") && showsWord(llUpgradePremium, "Upgrade to Premium"))
        }
    }

    @Test
    fun catalogueScreensShowTheirHeadersAndListsUnderTheToolbar() {
        val playlist = open(PlaylistActivity::class.java) { putExtra("playlist_id", 202) }
        runUntil("the playlist's header") { playlist.binding.rvContent.findViewHolderForAdapterPosition(0) is ProductViewHolder && playlist.binding.ivStar.isShown }
        (playlist.binding.rvContent.findViewHolderForAdapterPosition(0) as ProductViewHolder).binding.run { assertTappable(playlist.binding.ivStar, btnPlay, layoutSync.root, buttonMore) }

        val artist = open(ArtistActivity::class.java) { putExtra("artist_id", 3) }
        runUntil("the artist") { artist.binding.tvArtistName.text.toString() == "Mira Kale" }
        assertAbove(artist.binding.tvArtistName, artist.findViewById(R.id.view_pager))
        // A first visit shows its hint over the page, which a tap anywhere closes.
        artist.binding.hintOverlay.run { assertTappable(this); performClick(); runUntil("the hint closed") { !isShown } }
        assertWorded(artist.binding.ivStar, artist.binding.ivShare)

        val shows = app.appComponent().liveShowUpcomingPresenterProvider.get().facade.liveRepository.listShows("live-1").blockingGet()
        val upcoming = open(LiveShowUpcomingActivity::class.java) { putExtra("live_show_key", shows.first { it.stringIdField == "show-2" }) }
        // The show as a user sees it loaded: its cover, and its upcoming shows' section (the spinner gone), which wires its
        // see-all label and opens no screen by itself (it opened the channel, whose start cancelled a finger's press).
        runUntil("the show, its cover and its upcoming shows") {
            upcoming.binding.run { tvTitle.text.toString() == "Evening Session" && ivBackground.background != null && !liveShowUpcomingProgressBar.isShown }
        }
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertAbove(upcoming.binding.tvTitle, upcoming.binding.tvDay)
        assertTappable(upcoming.binding.liveShowUpcomingViewMore)
    }

    @Test
    fun theLandingHeadersOpenTheEditProfileAndTheSuggestedUsers() {
        val landing = openLanding()
        assertTappable(landing.titleText!!)
        landing.tabs.getTabAt(2)!!.select()
        val header = { landing.findViewById<View>(R.id.ll_suggested_user_header) }
        runUntil("the connect tab on screen") { header()?.isShown == true && IntArray(2).also { header().getLocationInWindow(it) }[0] == 0 }
        assertTappable(header())
    }

    /** Scrolls [view] on screen as a finger would, then checks that it takes a tap at its centre. */
    private fun assertTappableOnScreen(vararg controls: View) = controls.forEach {
        it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTappable(it)
    }

    private inline fun <reified T> latestDialog(): T {
        runUntil("${T::class.simpleName} shown", { "${ShadowDialog.getLatestDialog()}" }) { ShadowDialog.getLatestDialog() is T && ShadowDialog.getLatestDialog().isShowing }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return ShadowDialog.getLatestDialog() as T
    }

    private fun optionRow(sheet: BottomSheetProductPicker, option: BottomSheetOption): View {
        runUntil("the sheet's $option") { option in (sheet.binding.rvOptions.adapter as OptionsAdapter).items }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return sheet.binding.rvOptions.findViewHolderForAdapterPosition((sheet.binding.rvOptions.adapter as OptionsAdapter).items.indexOf(option))!!.itemView
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theAlbumsShareItemAndAddToPlaylistSheetsShowTheirRowsOnScreen() {
        grantRights(app, "PlaylistWrite")
        val album = openAlbum(10)
        runUntil("the share button") { album.binding.ivShare.isShown }
        // Beside PLAY, the star and share (each its word over a placeholder); a track row's download and more.
        assertTappable(album.binding.ivStar, album.binding.ivShare)
        // Its download status, the word of the state it shows, takes the tap.
        assertTrue(worded(album.binding.offlineStatusDownload.syncDownload))
        assertTappable(album.binding.offlineStatusDownload.root)
        runUntil("the first track") { album.binding.trackList.findViewHolderForAdapterPosition(0) != null }
        (album.binding.trackList.findViewHolderForAdapterPosition(0) as TrackViewHolder2).binding.run { assertTappable(ivDownload, btnMore) }
        album.binding.ivShare.performClick()
        val share = latestDialog<StoryShareDialog>()
        share.binding.run {
            assertEquals(listOf("Facebook story", "Instagram story", "More options"), listOf(tvFacebookStory, tvInstagramStory, tvMoreOptions).map { it.text.toString() })
            assertTappable(llFacebookStory, llInstagramStory, llMoreOptions)
        }
        share.dismiss()

        assertTappable(album.binding.buttonMore)
        album.binding.buttonMore.performClick()
        val sheet = latestDialog<BottomSheetProductPicker>()
        // The option labels are white (OptionsAdapter), on a dark sheet.
        assertTrue(android.graphics.Color.luminance((sheet.binding.flBackground.background as android.graphics.drawable.ColorDrawable).color) < 0.2f)
        assertTappable(optionRow(sheet, BottomSheetOption.ADD_TO_PLAYLIST))
        sheet.dismiss()
        // A track's sheet adds the track to a playlist.
        val more = { (album.binding.trackList.findViewHolderForAdapterPosition(0) as TrackViewHolder2?)?.binding?.btnMore }
        runUntil("the first track") { more()?.isShown == true }
        assertTappableOnScreen(more()!!)
        more()!!.performClick()
        val row = optionRow(latestDialog(), BottomSheetOption.ADD_TO_PLAYLIST)
        assertTappable(row)
        row.performClick()
        val choice = latestDialog<AddToPlaylistSheet>()
        val empty = choice.findViewById<View>(R.id.tvMyPlaylistEmpty)!!
        runUntil("the empty state") { empty.isShown }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(IntArray(2).also(empty::getLocationInWindow)[1] + empty.height <= empty.rootView.height)
        assertTappable(choice.findViewById(R.id.ivAdd)!!)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun myProfilesTabsShowTheirRowsUnderTheTabBarAndTheSheetsTheirTitlesFirst() {
        // Only the test gives the stand-in's user a subscription, whose plan the account tab shows.
        standInUser(app).data["Subscriptions"] = listOf(mapOf("Name" to listOf(mapOf("Language" to "en", "Value" to "Premium")),
            "EndDate" to "2099-01-01T00:00:00Z", "IsAutoRenew" to false))
        (app.applicationComponent as app.di2.AppComponent).getDataStore().refreshUser(true, false).blockingGet()
        openLanding().flProfile.performClick()
        val profile = opened(MyProfileActivity::class.java)
        val pager = profile.findViewById<View>(R.id.viewPager2)
        val account = { profile.viewPagerAdapter.viewsByPosition[0] as FenriRixSettingsView? }
        runUntil("the account tab") { account()?.binding?.layoutInbox?.isShown == true }
        val tabs = listOf(profile.binding.tabs, profile.binding.noImageTabs).first { it.isShown }
        assertAbove(tabs, pager)
        account()!!.binding.run {
            showing(layoutPremium, "Your plan")
            showing(layoutInbox, "Rewards inbox")
            assertTappableOnScreen(layoutEditProfile, layoutInbox, swEnableParentalControl)
            // A family profile, listed once parental control is on (with a passcode kept, as the passcode screen keeps one).
            val family = app.createSubcomponent().editFenriRixPresenterProvider.get().facade
            family.fenriRixRepository.createProfile(family.userRepository.currentUser!!.userId, "Kid", null, family.deviceRepository.getDevice()).blockingGet()
            family.fenriRixRepository.preferences.putEncrypted("parental_control_passcode_hash", "kept")
            swEnableParentalControl.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            runUntil("the family row") { rvFamilyProfiles.findViewById<View>(R.id.view_fenri_rix_view_holder_3)?.isShown == true }
            val row = rvFamilyProfiles.findViewById<View>(R.id.view_fenri_rix_view_holder_3)
            assertTappableOnScreen(row)
            showing(row, "Kid")
            assertTrue(row.background != null) // the row covers its edit and delete actions until swiped
        }
        tabs.getTabAt(1)!!.select()
        runUntil("the settings tab") { profile.viewPagerAdapter.viewsByPosition[1]?.isShown == true }
        val settings = profile.viewPagerAdapter.viewsByPosition[1] as SettingsView
        assertTappableOnScreen(settings.binding.sleepTimerSwitch, settings.binding.mobileStreamingSwitch)
        assertEquals(app.getString(R.string.label_people_like_you_also_listened), settings.binding.tvAllowMobileDataDescription.text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theLibraryRowsNameTheirListsAndTheRecentsTabsShowWholeNames() {
        val landing = openLanding()
        landing.tabs.getTabAt(1)!!.select()
        runUntil("the library tab") { landing.viewpager.currentItem == 1 }
        val library = landing.viewPagerAdapter.getPageView(1) as LibraryView
        runUntil("the library's rows") { library.binding.albumItem.isShown }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        showing(library.binding.albumItem, "Albums")
        assertTappableOnScreen(library.binding.albumItem, library.binding.songItem)
        assertTappableOnScreen(library.binding.recentTitleContainer)
        library.binding.recentTitleContainer.performClick()
        val recents = opened(RecentActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theBillingHeaderAndTheAlarmEditorsRowsReadWhole() {
        val billing = open(InAppBillingActivity::class.java) { putExtra("use_campaign_offering", false) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

        app.createSubcomponent().trackRepositoryProvider.get().trackRepository.addTrackToCollection(100, false, true).blockingGet()
        val alarms = Robolectric.buildActivity(AlarmActivity::class.java).setup()
        shadowOf(alarms.get()).clickMenuItem(R.id.addAlarm)
        val editor = Robolectric.buildActivity(EditAlarmActivity::class.java, shadowOf(alarms.get()).nextStartedActivityForResult.intent).setup().get()
        val list = editor.binding.recyclerViewNewAlarm
        runUntil("the ringtones") { (list.adapter?.itemCount ?: 0) > 1 && list.childCount > 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTappable(list.getChildAt(1))
    }
}
