package com.galraro.presentation.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.recyclerview.widget.RecyclerView
import com.galraro.presentation.showsWord
import com.galraro.presentation.tapAt
import com.galraro.presentation.initialisation.view.GenreOnboardingActivity
import com.galraro.presentation.initialisation.view.PreferencesOnboardingActivity
import com.galraro.presentation.initialisation.view.PreferencesOnboardingSelectorActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.otp.view.ConsentWebViewActivity
import com.galraro.presentation.reachedByTap
import com.galraro.presentation.tour.view.TourActivity
import android.webkit.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The onboarding screens after sign-up, the tour and the carrier's consent page. */
@RunWith(RobolectricTestRunner::class)
class OnboardingScreensTest {

    /** The screens a test leaves open and loading (the first landing under its tour): closed after it, so that no window or load of theirs runs into the next test. */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() = screens.asReversed().forEach { it.close() }

    @Test
    fun genreOnboardingSavesThePickedGenreThenLands() {
        val server = signInAsGuest()
        val genres = Robolectric.buildActivity(GenreOnboardingActivity::class.java).setup().get()
        val grid = genres.binding.tagGrid
        await { grid.adapter?.itemCount?.takeIf { it > 0 } }
        // Continue takes no tap until a genre is picked.
        assertEquals(false, genres.binding.flContinue.isClickable)
        row(grid, 0).performClick()
        idle()
        assertEquals(true, genres.binding.flContinue.isClickable)
        // Continue shows its word with the count under the genres, Skip its own; Continue takes a tap at its centre.
        assertTrue(showsWord(genres.binding.flContinue, "Continue (1 selected)") && showsWord(genres.binding.tvSkip, "Skip"))
        tapAt(genres.binding.flContinue)
        assertNotNull(awaitStarted(LandingActivity::class.java))
        assertEquals(1, server.users[component.dataStore.currentUser!!.userId]!!.preferredTags.size)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aGenrePickedThenUnpickedLooksUnpickedAgain() {
        signInAsGuest()
        val grid = Robolectric.buildActivity(GenreOnboardingActivity::class.java).setup().get().binding.tagGrid
        fun tile(position: Int) = await { grid.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.isShown && !grid.isAnimating } }!!
        // Two taps at the first tile's centre pick it and unpick it: once drawn, it is dimmed as the untouched tile beside it.
        repeat(2) { tapAt(tile(0)); idle() }
        assertEquals(listOf(0.5f, 0.5f), listOf(tile(0).alpha, tile(1).alpha))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun preferencesTakeTwoGenresACategoryAndItsSubCategoryThenLand() {
        val server = signInAsGuest()
        val preferences = Robolectric.buildActivity(PreferencesOnboardingActivity::class.java).setup().get()
        // Before a pick: the category and sub-category rows with their hints (no field to type in), each taking a tap.
        preferences.binding.run {
            assertEquals(listOf("Category", "Sub-category"), listOf(tvCategory, tvSubCategory).map { row -> row.takeIf { it.isShown }?.hint?.toString() })
            assertFalse(etSubCategory.isShown)
        }
        tapAt(preferences.binding.llCategory)
        assertEquals("music", pick(preferences, 2).getStringExtra("selected_tag"))
        assertTrue(showsWord(preferences.binding.llCategory, "Music"))
        // The sub-category picker lists the picked category's own; its pick shows in its row.
        tapAt(preferences.binding.flSubCategory)
        assertEquals("pop", pick(preferences, 2).getStringExtra("selected_tag"))
        assertTrue(showsWord(preferences.binding.flSubCategory, "Pop"))

        val grid = preferences.binding.genreGrid
        await { grid.adapter?.itemCount?.takeIf { it >= 2 } }
        row(grid, 0).performClick()
        row(grid, 1).performClick()
        idle()
        // On a phone: the title above the choices, Done holding its word, each taking a tap where drawn.
        preferences.binding.run { assertTrue(tvTitle.isShown && tvDone.isShown && reachedByTap(llCategory) && reachedByTap(flDone)) }
        preferences.binding.flDone.performClick()
        assertNotNull(awaitStarted(LandingActivity::class.java))
        assertEquals(3, server.users[component.dataStore.currentUser!!.userId]!!.preferredTags.size)
    }

    @Test
    fun preferencesRefusedSayWhatIsMissingAndSaveNothing() {
        val server = signInAsGuest()
        val preferences = Robolectric.buildActivity(PreferencesOnboardingActivity::class.java).setup().get()
        val grid = preferences.binding.genreGrid
        await { grid.adapter?.itemCount?.takeIf { it >= 2 } }
        row(grid, 0).performClick()
        row(grid, 1).performClick()
        idle()
        // Two genres but no category: the refusal names the category.
        preferences.binding.flDone.performClick()
        idle()
        assertEquals("Pick a category", ShadowToast.getTextOfLatestToast())
        // A category but not its sub-category: the refusal names the sub-category.
        preferences.binding.llCategory.performClick()
        pick(preferences, 2)
        preferences.binding.flDone.performClick()
        idle()
        assertEquals("Pick a sub-category", ShadowToast.getTextOfLatestToast())
        assertFalse(preferences.isFinishing)
        assertTrue(server.users[component.dataStore.currentUser!!.userId]!!.preferredTags.isEmpty())
    }

    @Test
    fun preferencesWithTheOtherCategorySaveTheTypedText() {
        val server = signInAsGuest()
        val preferences = Robolectric.buildActivity(PreferencesOnboardingActivity::class.java).setup().get()
        val grid = preferences.binding.genreGrid
        await { grid.adapter?.itemCount?.takeIf { it >= 2 } }
        row(grid, 0).performClick()
        row(grid, 1).performClick()
        idle()
        // The picker's "other" category asks for the user's own sub-category in a text field.
        preferences.binding.llCategory.performClick()
        idle()
        val picker = shadowOf(preferences).nextStartedActivityForResult.intent
        shadowOf(preferences).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra("selected_item", "Other").putExtra("selected_tag", "#@RB#other"))
        idle()
        preferences.binding.etSubCategory.setText("synthwave")
        preferences.binding.flDone.performClick()
        assertNotNull(awaitStarted(LandingActivity::class.java))
        val tags = server.users[component.dataStore.currentUser!!.userId]!!.preferredTags
        assertEquals(3, tags.size)
        assertTrue(tags.toString(), "synthwave" in tags)
    }

    /** The picker the screen opened, its first row tapped ([rows] listed): its result handed back to the screen. */
    private fun pick(screen: PreferencesOnboardingActivity, rows: Int): Intent {
        val picker = awaitStarted(PreferencesOnboardingSelectorActivity::class.java)!!
        val selector = Robolectric.buildActivity(PreferencesOnboardingSelectorActivity::class.java, picker).setup().get()
        val list = selector.binding.recyclerView
        await { list.adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals(rows, list.adapter!!.itemCount)
        row(list, 0).performClick()
        idle()
        assertTrue(selector.isFinishing)
        shadowOf(screen).receiveResult(picker, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
        idle()
        return shadowOf(selector).resultIntent
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theFirstLandingShowsTheTourWhoseSkipEndsIt() {
        // A new user from the launcher: the splash signs the device in and opens the landing, which opens the tour.
        val server = com.galraro.stubs.server.ApiServer.ensureStarted()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        screens += Robolectric.buildActivity(com.galraro.presentation.initialisation.view.SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        screens += Robolectric.buildActivity(LandingActivity::class.java, awaitStarted(LandingActivity::class.java)).setup()
        val tour = Robolectric.buildActivity(TourActivity::class.java, awaitStarted(TourActivity::class.java)).setup().also(screens::add).get()
        assertTrue(tour.binding.viewPager.adapter!!.itemCount >= 3)
        // The first page fills the screen above the dots, its image showing the plain placeholder until it loads.
        val image = tour.findViewById<android.widget.ImageView>(com.galraro.R.id.action_tour_navigation_view_2)
        assertTrue(image.isShown && image.height > tour.binding.viewPager.height / 2 && image.background != null)
        // Over it, the app image tour_1 that the start fetched and kept: the stand-in's own for that key.
        assertEquals(server.image("app-tour_1"), tour.appImages.getImages(tour, "tour_1"))
        assertNotNull(await { image.drawable })
        assertTrue(tour.binding.btnSkip.text.toString() == "Skip" && reachedByTap(tour.binding.btnSkip))
        tour.binding.btnSkip.performClick()
        idle()
        assertTrue(tour.isFinishing)
    }

    @Test
    fun consentPageEndsWithTheGatewaysAnswer() {
        signInAsGuest()
        val consent = Robolectric.buildActivity(ConsentWebViewActivity::class.java, Intent(app, ConsentWebViewActivity::class.java)
            .putExtra("consent_gateway_url", "http://127.0.0.1:18080/consent")
            .putExtra("consent_gateway_success_url", "http://127.0.0.1:18080/consent/ok")
            .putExtra("consent_gateway_failure_url", "http://127.0.0.1:18080/consent/no")
            .putExtra("selected_package_costId", 7)).setup().get()
        val web = consent.findViewById<android.webkit.WebView>(com.galraro.R.id.web_view)
        assertEquals("http://127.0.0.1:18080/consent", shadowOf(web).lastLoadedUrl)
        val client: WebViewClient = shadowOf(web).webViewClient
        assertEquals(false, client.shouldOverrideUrlLoading(web, request("http://127.0.0.1:18080/consent/step2")))
        assertEquals(true, client.shouldOverrideUrlLoading(web, request("http://127.0.0.1:18080/consent/ok?tx=1")))
        assertTrue(consent.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(consent).resultCode)
        assertEquals(7, shadowOf(consent).resultIntent.getIntExtra("selected_package_costId", -1))
    }

    private fun row(list: RecyclerView, position: Int): android.view.View {
        val exactly = android.view.View.MeasureSpec.EXACTLY
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(1920, exactly))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
