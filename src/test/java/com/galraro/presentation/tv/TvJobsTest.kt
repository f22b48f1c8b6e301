/*
 * Drives the TV screens under Robolectric, from the launcher through sign-in to the landing tabs,
 * product list, content page, player and carousel, and checks the intents each screen starts and
 * the text it shows. Before each test, startStandIn runs and notification permission is granted.
 * Most tests then sign in, either through signIn (the phone splash's device login) or through
 * tvSignIn (welcome, login, number and code), and tvSignIn returns the intent that builds the
 * landing. Each later screen is built from the intent its predecessor started, so every step needs
 * the step before it to have started its activity. Tests that need the music service bind it
 * through the shadow application and destroy it at the end.
 */
package com.galraro.presentation.tv

import com.galraro.presentation.upShows
import com.galraro.presentation.landing.await
import com.galraro.presentation.myprofile.texts
import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.productlist.adapter.ProductListAdapter
import com.galraro.application.TunedApplication
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.station.view.StationActivity
import com.galraro.presentation.login.awaitStarted
import com.galraro.presentation.login.mobileLogin
import com.galraro.presentation.login.tap
import app.premium.PremiumDialog
import com.galraro.R
import org.robolectric.shadows.ShadowDialog
import com.galraro.presentation.tv.login.view.TvLoginActivity
import com.galraro.presentation.tv.content.view.TvContentActivity
import com.galraro.presentation.tv.initialisation.view.TvSplashActivity
import com.galraro.presentation.tv.initialisation.view.TvWelcomeActivity
import com.galraro.presentation.tv.main.view.TvLandingActivity
import com.galraro.presentation.tv.player.view.TvPlayerActivity
import com.galraro.presentation.tv.productlist.view.TvProductListActivity
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.PacedShadowAudioTrack
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.stubs.server.ApiServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV variant, from its launcher screen to its landing tabs, product list and content page, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class TvJobsTest {

    /**
     * The application Robolectric created for this test; the shadowOf(app) calls read and set its
     * started activities, permissions and service bindings.
     */
    private val app = ApplicationProvider.getApplicationContext<TunedApplication>()
    /**
     * A getter, not a stored value: each read goes through the current applicationComponent cast
     * to AppComponent, so currentUser reflects whatever sign-in has stored so far.
     */
    private val dataStore get() = (app.applicationComponent as AppComponent).dataStore

    @Before
    fun startStandIn() {
        // Fully qualified because an unqualified call inside this method would resolve to this
        // member of the same name and call itself.
        com.galraro.service.music.startStandIn()
        // Granted up front, so code that checks POST_NOTIFICATIONS finds it already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun launcherGoesToWelcomeForANewDeviceAndToTheTvLandingOnceSignedIn() {
        // A fresh install has no signed-in user, so the launcher must start the welcome screen;
        // nextStartedActivity removes the intent it returns, so each read consumes one start.
        startTvSplash()
        assertEquals(TvWelcomeActivity::class.java.name, await { shadowOf(app).nextStartedActivity }?.component?.className)

        // signIn reads the phone splash's started intent itself, so the next intent read here is
        // the one the second TV splash starts.
        signIn()
        startTvSplash()
        val next = await { shadowOf(app).nextStartedActivity }!!
        assertEquals(TvLandingActivity::class.java.name, next.component?.className)
        // The default is true, so a missing extra fails; only an explicit false passes.
        assertEquals(false, next.getBooleanExtra("start_from_deeplink", true))
    }

    @Test
    fun welcomeSignsTheTvInWithAMobileNumberAndItsCode() {
        startTvSplash()
        // Built from the intent the splash started, so the welcome screen gets that intent's
        // extras.
        val welcome = Robolectric.buildActivity(TvWelcomeActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        welcome.findViewById<View>(com.galraro.R.id.btn_login).performClick()
        val selection = Robolectric.buildActivity(TvLoginActivity::class.java, awaitStarted(TvLoginActivity::class.java)).setup().get()
        val server = ApiServer.ensureStarted()
        // mobileLogin returns the number it signed in with, which is then used to find the
        // server's user.
        val msisdn = mobileLogin(selection, server)
        assertEquals(TvLandingActivity::class.java.name, await { shadowOf(app).nextStartedActivity }?.component?.className)
        assertEquals(server.userByLogin(msisdn)?.id, dataStore.currentUser?.userId)
    }

    @Test
    fun landingShowsItsTabsAndTheSearchTabOpensTheSearch() {
        signIn()
        val landing = Robolectric.buildActivity(TvLandingActivity::class.java).setup().get()
        val tabs = landing.binding.tabLayout
        // The fourth tab carries no text, so its entry reads null.
        assertEquals(listOf("Home", "Search", "My queue", null), (0 until tabs.tabCount).map { tabs.getTabAt(it)?.text?.toString() })
        // The home tab's carousel (catalogue.json, pages "carousel").
        val home = landing.viewPagerAdapter.getFragment(0) as app.home.pages.HomePagesFragment
        // takeIf keeps await polling until at least three pages load; the value returned must then
        // be exactly 3, so a carousel that reaches 4 fails here.
        assertEquals(3, await { home.binding.pagesList.adapter?.itemCount?.takeIf { it >= 3 } })
        // Its shelves (catalogue.json, contents "home_tv").
        assertTrue(texts(home.binding.root).toString(), await { texts(home.binding.root).takeIf { "Aroha Quartet Radio" in it } } != null)

        tabs.getTabAt(1)!!.select()
        // Polled because the search tab's content is added after selection; its container's first
        // child is the query field.
        val field = await { landing.findViewById<ViewGroup>(com.galraro.R.id.container_search)?.getChildAt(0) as EditText? }!!
        field.setText("Aroha")
        // The search action is sent as the keyboard would send it, and it must start
        // SearchActivity with the typed text as search_query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = await { shadowOf(app).nextStartedActivity }!!
        assertEquals(SearchActivity::class.java.name, search.component?.className)
        assertEquals("Aroha", search.getStringExtra("search_query"))

        // The untitled fourth tab's page offers the log-out entry.
        tabs.getTabAt(3)!!.select()
        assertTrue(texts(landing.binding.viewPager).toString(), texts(landing.binding.viewPager).contains("Log out"))
    }

    @Test
    fun productListShowsTheListTypesProducts() {
        signIn()
        // The extras choose the list type (trending stations) and the screen's title.
        val list = Robolectric.buildActivity(TvProductListActivity::class.java, Intent(app, TvProductListActivity::class.java)
            .putExtra("product_list_type", "TRENDING_STATIONS").putExtra("activity_name", "Trending stations")).setup().get()
        val grid = list.findViewById<androidx.recyclerview.widget.RecyclerView>(com.galraro.R.id.rv_products)
        // The grid's adapter is a ConcatAdapter whose first part holds the products; the casts
        // fail if that order changes.
        val adapter = (grid.adapter as ConcatAdapter).adapters.first() as ProductListAdapter
        // await polls until titles appear; orEmpty turns a null result into an empty list, so the
        // assertion fails and prints [].
        val names = await { adapter.products.map { it.getProductTitle(app) }.takeIf { it.isNotEmpty() } }.orEmpty()
        assertTrue(names.toString(), "Aroha Quartet Radio" in names)
    }

    @Test
    fun contentPageShowsTheContentItNames() {
        signIn()
        // content_key picks the page; "home" is expected to carry the New releases and Trending
        // stations headings.
        val page = Robolectric.buildActivity(TvContentActivity::class.java, Intent(app, TvContentActivity::class.java)
            .putExtra("content_key", "home")).setup().get()
        // Each heading's shelf loads its items after the page: the test ends once both show theirs.
        val shown = await { texts(page.window.decorView).takeIf { it.containsAll(listOf("Flatland", "Aroha Quartet Radio")) } }.orEmpty()
        // The headings are checked only after both shelves have shown their items, so they are
        // already laid out.
        assertTrue(shown.toString(), shown.containsAll(listOf("New releases", "Trending stations")))
    }

    @Test
    @Config(shadows = [PacedShadowAudioTrack::class])
    fun playerPlaysTheMusicServicesQueueAndChoosesItsAudioTrack() {
        signIn()
        // The music service, bound as Android binds it, with album 12's tracks queued at its video (catalogue.json, track 122).
        val music = Robolectric.buildService(MusicPlayerServiceImpl::class.java).create()
        val intent = Intent(app, MusicPlayerServiceImpl::class.java)
        // Registers the service's binder for this intent, so any bindService with it, such as the
        // player screen's, receives that binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, music.get().onBind(intent))
        @Suppress("UNCHECKED_CAST")
        val tracks = app.appComponent.getAlbumFacadeProvider().get().albumRepository
            .getReleaseTracks(12, TrackRequestType.ALL).blockingGet() as List<Track>
        // index = 2 starts the queue at its third track (track 122, a video); repeat is on.
        music.get().loadTracks(tracks, index = 2, isRepeat = true)

        val screen = Robolectric.buildActivity(TvPlayerActivity::class.java).setup().get()
        // Polls until the screen exposes a player that has started playing.
        val player = await { screen.player?.takeIf { it.isPlaying } }
        // With a video track current, the screen's player must be its video player instance.
        assertSame(screen.videoPlayer, player)
        assertEquals("http://127.0.0.1:18080/media/track-122.wav", player!!.currentMediaItem?.localConfiguration?.uri.toString())
        // The next-track label names the queue entry after index 2.
        assertEquals("Quiet Keys", screen.binding.tvNextTrackTitle.text.toString())

        // The stand-in's stream is one mono audio track, which the choice picks by its label.
        screen.selectTrackByName("Mono")
        // Renderer 1's track groups; the override below is looked up by that renderer index
        // together with these groups.
        val audio = screen.trackSelector.mappedTracks!!.getTrackGroups(1)
        // groupIndex 0 means the override picked the stream's only audio group.
        assertEquals(0, screen.trackSelector.parameters.getSelectionOverride(1, audio)?.groupIndex)
        // Destroying the service ends its playback before the next test.
        music.destroy()
    }

    @Test
    fun aCarouselPageOpensItsStationOrItsAlbum() {
        // Built from the intent tvSignIn got back, so the landing starts as it would after a real
        // TV sign-in.
        val landing = Robolectric.buildActivity(TvLandingActivity::class.java, tvSignIn()).setup().get()
        val music = bindMusicService()
        val pages = (landing.viewPagerAdapter.getFragment(0) as app.home.pages.HomePagesFragment).binding.pagesList
        // The stand-in's TV carousel (catalogue.json, pages "TVHomeCarousel"): station 500, then album 10.
        listOf(StationActivity::class.java to "Aroha Quartet Radio", AlbumActivity::class.java to "Harbour Lights").forEachIndexed { i, (type, name) ->
            pages.scrollToPosition(i)
            // Tapped once the tile shows its page's picture: a tile still loading shows the placeholder and opens nothing.
            await { pages.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { showsPicture(it) } }!!.performClick()
            // Each tile must start an activity of the expected type; the screen is built from that
            // started intent.
            val screen = Robolectric.buildActivity(type, awaitStarted(type)).setup().get()
            // Polled because the station or album loads its details after setup.
            assertTrue(texts(screen.window.decorView).toString(), await { texts(screen.window.decorView).takeIf { name in it } } != null)
            // The album's toolbar lets its Up show, which takes a tap at its centre.
            if (screen is AlbumActivity) assertTrue(upShows(screen.binding.toolbar))
        }
        // Releases the service bound by bindMusicService.
        music.destroy()
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television", shadows = [PacedShadowAudioTrack::class])
    fun aTvSignInFindsASongByItsNameInTheTvSearchAndTheTvPlayerPlaysIt() {
        // Run at the television qualifiers, so the landing and search use their TV layouts.
        val landing = Robolectric.buildActivity(TvLandingActivity::class.java, tvSignIn()).setup().get()
        val music = bindMusicService()
        landing.binding.tabLayout.getTabAt(1)!!.select()
        // Read without polling, unlike the earlier search test, so the field must already exist
        // once the tab is selected.
        val field = landing.findViewById<ViewGroup>(com.galraro.R.id.container_search).getChildAt(0) as EditText
        field.setText("wide sky")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = Robolectric.buildActivity(SearchActivity::class.java, awaitStarted(SearchActivity::class.java)).setup().get()
        // The song (catalogue.json, track 131) is found only where the signed-in user's settings allow album navigation.
        var row: View? = await { viewShowing(search.binding.searchResults, "Wide Sky") }
        // Walks up from the matching label to the nearest ancestor with a click listener, since
        // the row, not its text, takes the tap; if none is found, row becomes null and !! fails.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        val screen = Robolectric.buildActivity(TvPlayerActivity::class.java, awaitStarted(TvPlayerActivity::class.java)).setup().get()
        val player = await { screen.player?.takeIf { it.isPlaying } }
        // The player must be playing track 131's media, the song whose row was tapped.
        assertEquals("http://127.0.0.1:18080/media/track-131.wav", player?.currentMediaItem?.localConfiguration?.uri.toString())
        music.destroy()
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    fun anUnpaidTvUsersPlayOnACarouselAlbumOffersPremiumInItsWords() {
        val landing = Robolectric.buildActivity(TvLandingActivity::class.java, tvSignIn()).setup().get()
        val music = bindMusicService()
        val pages = (landing.viewPagerAdapter.getFragment(0) as app.home.pages.HomePagesFragment).binding.pagesList
        pages.scrollToPosition(1)
        // Position 1 is the carousel's second page, album 10; tap sends the touch at the tile's
        // centre.
        tap(await { pages.findViewHolderForAdapterPosition(1)?.itemView?.takeIf { showsPicture(it) } }!!, atCentre = true)
        val album = Robolectric.buildActivity(AlbumActivity::class.java, awaitStarted(AlbumActivity::class.java)).setup().get()
        // Waits until the album's tracks have loaded, so the play button has something to play.
        await { album.presenter.tracks }
        // A device starts the screen in its manifest's orientation (portrait); Robolectric leaves it unset.
        album.requestedOrientation = app.packageManager.getActivityInfo(album.componentName, 0).screenOrientation
        // The play tap from a user without premium must bring up the premium offer, not playback.
        tap(album.binding.buttonPlayAlbum, atCentre = true)
        // Polled because the dialog appears after the play request is handled.
        val offer = await { ShadowDialog.getLatestDialog() as? PremiumDialog }!!
        assertEquals(listOf("Go premium", "Listen without limits"), listOf(R.id.textViewTitle, R.id.textViewTitle2).map { offer.findViewById<TextView>(it).text.toString() })
        music.destroy()
    }

    /** The view inside [view] that shows [text], if one does. */
    private fun viewShowing(view: View, text: String): View? = when {
        // Matches only on the whole text, so "Wide Sky" does not match a longer title that
        // contains it.
        view is TextView && view.text.toString() == text -> view
        // Depth-first in child order; the first match found is returned, so with duplicates the
        // earliest-drawn view wins.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewShowing(view.getChildAt(it), text) }
        else -> null
    }

    /** Whether the carousel tile [tile] shows a picture, not the placeholder of a page still loading. */
    private fun showsPicture(tile: View) = tile.findViewById<android.widget.ImageView>(com.galraro.R.id.page_image).drawable
        ?.let { shadowOf(it).createdFromResId != com.galraro.R.drawable.ic_personal_placeholder } == true

    /** The music service, bound as Android binds it, and the sync service that the catalogue screens bind. */
    private fun bindMusicService() = Robolectric.buildService(MusicPlayerServiceImpl::class.java).create().also {
        // The intent names the service's component, so the binding matches a bindService that uses
        // the same class.
        val intent = Intent(app, MusicPlayerServiceImpl::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, it.get().onBind(intent))
        // The sync service is created here only to hand out its binder; the returned controller is
        // the music service's.
        val sync = Intent(app, SyncServiceImpl::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(sync, sync.component,
            Robolectric.buildService(SyncServiceImpl::class.java).create().get().onBind(sync))
    }

    /** Signs a fresh install in from the TV launcher as a user does (welcome, sign in, number and code); gives the landing's intent. */
    private fun tvSignIn(): Intent {
        // Starts from a fresh launch; the welcome screen is built from the splash's started
        // intent.
        startTvSplash()
        val welcome = Robolectric.buildActivity(TvWelcomeActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        welcome.findViewById<View>(com.galraro.R.id.btn_login).performClick()
        // The login screen, built from the intent the welcome's login button started, is driven by
        // mobileLogin against the started ApiServer.
        mobileLogin(Robolectric.buildActivity(TvLoginActivity::class.java, awaitStarted(TvLoginActivity::class.java)).setup().get(), ApiServer.ensureStarted())
        // The landing's intent, which the caller uses to build it; !! fails if sign-in never
        // started the landing.
        return awaitStarted(TvLandingActivity::class.java)!!
    }

    /** Starts the TV launcher screen. */
    private fun startTvSplash() = Robolectric.buildActivity(TvSplashActivity::class.java).setup()

    /** Signs this device in as the phone's start does (a device login). */
    private fun signIn() {
        // The phone splash performs a device login.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Reads the splash's next start, so later reads of started intents do not see it.
        await { shadowOf(app).nextStartedActivity }
        // Throws IllegalStateException if the splash did not store a user.
        checkNotNull(dataStore.currentUser)
    }
}
