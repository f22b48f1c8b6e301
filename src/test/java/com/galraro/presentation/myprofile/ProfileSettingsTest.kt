package com.galraro.presentation.myprofile

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.callbacks2.DispatchAdapter
import app.productpicker.TickedOptionsBottomSheet
import app.settings.FenriRixSettingsView
import app.settings.SettingsView
import app.settings.SupportSettingsView
import app.ui.dialog.LoadingDialogHelper
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.user.model.Gender
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.fenririx.view.EditFenriRixActivity
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.myprofile.view.DeleteAccountActivity
import com.galraro.presentation.myprofile.view.EditProfileActivity
import com.galraro.presentation.myprofile.view.MusicLanguagesActivity
import com.galraro.presentation.myprofile.view.MyProfileActivity
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.showsWord
import com.galraro.service.music.idleFor
import com.galraro.service.music.runUntil
import com.galraro.service.music.startStandIn
import com.galraro.stubs.server.ApiServer
import com.galraro.stubs.server.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A fresh install signed in through the splash screen, as the profile and settings screens find it. */
fun signIn(app: TunedApplication) {
    startStandIn()
    // The permission is granted up front, so any notification-permission request the splash makes
    // finds it already granted.
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    // nextStartedActivity removes one intent per call and returns null when none is queued, so the
    // last non-null one is kept across polls in next.
    var next: Intent? = null
    runUntil("the landing screen") {
        // Each poll takes at most one queued intent, and the wait ends once the kept intent names
        // the landing screen.
        next = shadowOf(app).nextStartedActivity ?: next
        next?.component?.className == LandingActivity::class.java.name
    }
}

/** The signed-in user as the API stand-in keeps it. */
fun standInUser(app: TunedApplication): User =
    ApiServer.ensureStarted().users.getValue((app.applicationComponent as app.di2.AppComponent).getDataStore().currentUser!!.userId.toInt())

/**
 * The caller's lambda adds extras to an intent aimed at the activity, and setup runs the activity
 * through create, start, resume and visible before the instance is returned.
 */
fun <T : Activity> open(app: TunedApplication, type: Class<T>, extras: Intent.() -> Unit = {}): T =
    Robolectric.buildActivity(type, Intent(app, type).apply(extras)).setup().get()

/** The next screen the app started, skipping [skip]. */
fun nextStarted(app: TunedApplication, what: String, type: Class<*>): Intent {
    // The value stays null until a match is seen, and is then kept even when later polls find
    // nothing new.
    var found: Intent? = null
    runUntil(what) {
        // generateSequence drains started intents until one names type or the queue returns null.
        // Intents for other screens are dropped on the way, and any after the match stay queued.
        found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name } ?: found
        found != null
    }
    // The !! relies on runUntil returning only after the condition held, which here means found
    // was set.
    return found!!
}

/**
 * Depth-first walk over the view tree. A view that is not VISIBLE drops its whole subtree, because
 * visibility is checked before descending, and Button or EditText count as TextViews. Example: a
 * visible layout holding a visible "A" and an invisible "B" yields ["A"].
 */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The profile and settings screens for a signed-in user of the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {
    /**
     * The application is cast to its own class so the tests can reach its DI components.
     */
    private val app: TunedApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun signedIn() = signIn(app)

    @Test
    fun myProfileShowsTheUserWithItsTabsAndLogsOutToTheStart() {
        val user = standInUser(app)
        val screen = open(app, MyProfileActivity::class.java)
        runUntil("the user's name") { screen.binding.textName.text.toString() == user.data["DisplayName"] }
        assertEquals(listOf(FenriRixSettingsView::class, SettingsView::class, SupportSettingsView::class),
            screen.viewPagerAdapter.pages.map { it.view })
        // The binding has two tab strips. The test uses whichever holds three tabs, so it does not
        // depend on which one the layout shows.
        val tabs = listOf(screen.binding.tabs, screen.binding.noImageTabs).first { it.tabCount == 3 }
        tabs.getTabAt(1)!!.select()
        // The page at position 1 is cast only once viewsByPosition holds it.
        runUntil("the settings tab") { screen.viewPagerAdapter.viewsByPosition[1] != null }
        val settings = screen.viewPagerAdapter.viewsByPosition[1] as SettingsView
        // The switch's state is read before the click and compared inverted on a second screen
        // opened at tab 1. This proves the toggle was stored, not just drawn.
        val mobileData = settings.binding.mobileStreamingSwitch.isChecked
        settings.binding.mobileStreamingSwitch.performClick()
        settings.binding.llRowMusicLanguage.performClick()
        // Read without waiting, so the row's click must start the languages screen synchronously.
        assertEquals(MusicLanguagesActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val again = open(app, MyProfileActivity::class.java) { putExtra("selected_tab", 1) }
        runUntil("the settings shown again") { again.viewPagerAdapter.viewsByPosition[1] != null }
        assertEquals(!mobileData, (again.viewPagerAdapter.viewsByPosition[1] as SettingsView).binding.mobileStreamingSwitch.isChecked)

        tabs.getTabAt(0)!!.select()
        runUntil("the profile tab") { screen.viewPagerAdapter.viewsByPosition[0] != null }
        (screen.viewPagerAdapter.viewsByPosition[0] as FenriRixSettingsView).binding.btnSignOut.performClick()
        val start = nextStarted(app, "the start screen", SplashActivity::class.java)
        // Sign-out must start the splash with FLAG_ACTIVITY_CLEAR_TASK, so no earlier screen stays
        // below it, and must clear the data store's user.
        assertTrue(start.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull((app.applicationComponent as app.di2.AppComponent).getDataStore().currentUser)
    }

    @Test
    fun myProfileShowsTheAccountsInternationalNumberWithItsMiddleDigitsHidden() {
        // The account's mobile number as the API keeps it, in international form.
        standInUser(app).logins.add("Msisdn" to "+6421000002")
        (app.applicationComponent as app.di2.AppComponent).getDataStore().refreshUser(true, false).blockingGet()
        val screen = open(app, MyProfileActivity::class.java)
        runUntil("the profile tab") { screen.viewPagerAdapter.viewsByPosition[0] != null }
        val profile = screen.viewPagerAdapter.viewsByPosition[0] as FenriRixSettingsView
        // For +6421000002 the shown text keeps +64 and the last three digits, 002, and masks the
        // five digits between. The second argument gives runUntil the text to report if the wait
        // fails.
        runUntil("the number", { "shown: ${profile.binding.tvPhoneNumber.text}" }) { profile.binding.tvPhoneNumber.text.toString() == "+64*****002" }
    }

    @Test
    fun editProfileSavesTheNameAndRefusesAnotherAccountsEmail() {
        val user = standInUser(app)
        val screen = open(app, EditProfileActivity::class.java)
        runUntil("the form") { screen.binding.editTextDisplayName.text.toString() == user.data["DisplayName"] }
        screen.binding.editTextFirstName.setText("Ana")
        screen.binding.editTextEmail.setText("kiri@example.com")
        screen.binding.buttonDone.performClick()
        runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error__duplicate_email) }
        assertFalse(screen.isFinishing)
        assertEquals(null, user.data["PrimaryEmail"])

        screen.binding.editTextEmail.setText("ana@example.com")
        // Advances a second of idle time between typing the new email and tapping Done again.
        idleFor(1000)
        screen.binding.buttonDone.performClick()
        runUntil("the save", { "${ShadowToast.getTextOfLatestToast()} ${user.data}" }) { screen.isFinishing }
        assertEquals("Ana", user.data["FirstName"])
        assertEquals("ana@example.com", user.data["PrimaryEmail"])
        // A fresh screen must load the saved name and email back, not reuse the old form.
        val again = open(app, EditProfileActivity::class.java)
        runUntil("the saved name shown again") { again.binding.editTextFirstName.text.toString() == "Ana" }
        assertEquals("ana@example.com", again.binding.editTextEmail.text.toString())
    }

    @Test
    fun theGenderSheetStaysOpenOnTheChosenGenderUntilAnotherIsPicked() {
        val screen = open(app, EditProfileActivity::class.java)
        // Preset so the sheet opens on FEMALE; the first row is then expected to switch the choice
        // to MALE.
        screen.gender = Gender.FEMALE
        screen.binding.layoutGender.performClick()
        idleFor(500)
        val sheet = ShadowDialog.getLatestDialog() as TickedOptionsBottomSheet
        assertTrue(sheet.isShowing)
        // Picking a row other than the chosen one must dismiss the sheet and write both the field
        // and the screen's gender.
        sheet.binding.value.rvOptions.getChildAt(0).performClick()
        idleFor(500)
        assertFalse(sheet.isShowing)
        assertEquals(Gender.MALE, screen.gender)
        assertEquals(app.getString(R.string.gender__male), screen.binding.editTextGender.text.toString())
    }

    @Test
    fun musicLanguagesAreSavedAndShownAgain() {
        val user = standInUser(app)
        val screen = open(app, MusicLanguagesActivity::class.java)
        // The stand-in's languages, the user's own switched on.
        runUntil("the user's language on") { switches(screen) == listOf(true, false) }
        screen.binding.recyclerViewLanguages.getChildAt(1).findViewById<View>(R.id.view_switch_view_holder).performClick()
        screen.binding.buttonSave.performClick()
        // Compared as sets, so the order the screen sends the languages in does not matter.
        runUntil("the languages saved") { user.contentLanguages.toSet() == setOf("en", "mi") }
        runUntil("the confirmation") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.account_settings__language_changed) }
        val again = open(app, MusicLanguagesActivity::class.java)
        runUntil("the saved languages shown again") { switches(again) == listOf(true, true) }
    }

    /**
     * Reads each attached row's switch in row order. Rows not attached to the RecyclerView as
     * children are not counted.
     */
    private fun switches(screen: MusicLanguagesActivity) = screen.binding.recyclerViewLanguages.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.CompoundButton>(R.id.view_switch_view_holder).isChecked }
    }

    @Test
    fun deleteAccountAsksThenSignsOutToTheStart() {
        val screen = open(app, DeleteAccountActivity::class.java)
        screen.binding.btnDelete.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button of the latest dialog confirms the deletion. Success is seen as the
        // splash starting and the current user being cleared.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        nextStarted(app, "the start screen", SplashActivity::class.java)
        assertNull((app.applicationComponent as app.di2.AppComponent).getDataStore().currentUser)
    }

    @Test
    fun passcodeIsSetTwiceThenChangedAndAWrongRepeatIsRefused() {
        val screen = open(app, SetPasscodeActivity::class.java)
        // Two digits leave confirm unclickable; the four-digit entry that follows is what enables
        // it.
        enter(screen, "12")
        assertFalse(screen.binding.btnPasscodeConfirm.isClickable)
        enter(screen, "1234")
        screen.binding.btnPasscodeConfirm.performClick()
        // isLocked turning true marks the first entry as taken and the screen as waiting for the
        // repeat.
        runUntil("the repeat step") { screen.isLocked }
        enter(screen, "4321")
        screen.binding.btnPasscodeConfirm.performClick()
        runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == app.getString(2131952713) }
        // A repeat that differs from the first entry is refused with a toast and the screen stays
        // open for another try.
        assertFalse(screen.isFinishing)
        enter(screen, "1234")
        screen.binding.btnPasscodeConfirm.performClick()
        runUntil("the passcode kept") { screen.isFinishing }
        // The default of true means a missing extra fails the check, so the first passcode must
        // report is_passcode_update as false explicitly.
        assertEquals(false, shadowOf(screen).resultIntent.getBooleanExtra("is_passcode_update", true))

        val change = open(app, SetPasscodeActivity::class.java)
        // With a passcode already kept, the same code is entered twice. Round 0 waits for the lock
        // and round 1 for the finish, and the result must then mark an update.
        for (i in 0..1) {
            enter(change, "5678")
            change.binding.btnPasscodeConfirm.performClick()
            runUntil("step ${i + 1}") { if (i == 0) change.isLocked else change.isFinishing }
        }
        assertTrue(shadowOf(change).resultIntent.getBooleanExtra("is_passcode_update", false))
    }

    @Test
    fun aSubscribersParentalControlAsksForTheFirstPasscode() {
        // Only the test gives the stand-in's user a subscription.
        standInUser(app).data["Subscriptions"] = listOf(mapOf("Name" to listOf(mapOf("Language" to "en", "Value" to "Premium")),
            "EndDate" to "2099-01-01T00:00:00Z", "IsAutoRenew" to false))
        (app.applicationComponent as app.di2.AppComponent).getDataStore().refreshUser(true, false).blockingGet()
        // Tapping the landing's profile button starts MyProfileActivity. That intent's extras are
        // copied into the screen the test builds, so it runs with the same arguments.
        open(app, LandingActivity::class.java).flProfile.performClick()
        val screen = open(app, MyProfileActivity::class.java) { nextStarted(app, "my profile", MyProfileActivity::class.java).extras?.let { putExtras(it) } }
        runUntil("the account tab") { screen.viewPagerAdapter.viewsByPosition[0] != null }
        val account = screen.viewPagerAdapter.viewsByPosition[0] as FenriRixSettingsView
        // The row is waited for only after the subscription was added and the user refreshed
        // above.
        runUntil("the parental control") { account.binding.layoutParentalControl.isShown }
        account.binding.swEnableParentalControl.performClick()
        // With no passcode hash stored in this test, the switch must start the set-passcode
        // screen.
        nextStarted(app, "the passcode screen", SetPasscodeActivity::class.java)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun familyProfileIsCreatedThenRenamedAndABlankNameIsRefused() {
        val user = standInUser(app)
        val create = open(app, EditFenriRixActivity::class.java) { putExtra("is_create_profile", true) }
        // On a phone: the avatar shows its word and takes a tap at its centre; the name is the form's only field.
        assertTrue(showsWord(create.binding.flProfileImageContainer, "Photo") && !create.binding.secondEdit.isShown)
        // A name of only spaces must be refused with a toast, like an empty one.
        create.binding.createCircleName.setText("  ")
        create.binding.btnAction.performClick()
        runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.save_fenri_rix_coroutine_text) }
        create.binding.createCircleName.setText("Tama")
        create.binding.btnAction.performClick()
        runUntil("the created profile") { user.profiles.any { it["DisplayName"] == "Tama" } }
        runUntil("the result") { shadowOf(create).resultCode == Activity.RESULT_OK }
        val created = user.profiles.first { it["DisplayName"] == "Tama" }

        val profile = FenriRix(created["UserId"] as Int, user.id, "Tama", null, null, true)
        val edit = open(app, EditFenriRixActivity::class.java) { putExtra("family_profile", profile) }
        // Passing the profile under family_profile instead of is_create_profile opens the form in
        // edit mode, prefilled with the profile's name.
        assertEquals("Tama", edit.binding.createCircleName.text.toString())
        edit.binding.createCircleName.setText("Tama Iti")
        edit.binding.btnAction.performClick()
        runUntil("the renamed profile") { created["DisplayName"] == "Tama Iti" }
    }

    @Test
    fun theFamilyProfileButtonTurnsToItsSpinnerWhenAskedToShowItsLoadingLook() {
        val create = open(app, EditFenriRixActivity::class.java) { putExtra("is_create_profile", true) }
        // The adapter is built with 0 and applied to the presenter directly. The button must then
        // lose its text and show its progress bar.
        DispatchAdapter(create.presenter, 0).accept(create.presenter)
        assertEquals("", create.binding.btnAction.text.toString())
        assertEquals(View.VISIBLE, create.binding.progressBarAction.visibility)
    }

    /** My profile opened at [tab], once that tab's page is made. */
    private fun <T : View> tab(tab: Int): T {
        // Each call opens a new screen, so a second call reads the page's state back from storage
        // rather than from the first screen's views.
        val screen = open(app, MyProfileActivity::class.java) { putExtra("selected_tab", tab) }
        runUntil("tab $tab") { screen.viewPagerAdapter.viewsByPosition[tab] != null }
        // T is erased, so a wrong T fails only where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return screen.viewPagerAdapter.viewsByPosition[tab] as T
    }

    @Test
    fun theSupportRowsOpenDeleteAccountTheFaqsAndAMailToSupport() {
        val support = tab<SupportSettingsView>(2)
        support.binding.buttonDeleteAccount.performClick()
        nextStarted(app, "delete account", DeleteAccountActivity::class.java)
        support.binding.buttonFAQs.performClick()
        val faq = nextStarted(app, "the FAQs", ContentActivity::class.java)
        // The FAQ screen is selected by content_key "faq". Building an activity from that same
        // intent must show the heading among its visible texts.
        assertEquals("faq", faq.getStringExtra("content_key"))
        val faqs = Robolectric.buildActivity(ContentActivity::class.java, faq).setup().get()
        runUntil("the FAQs' content") { "Frequently asked questions" in texts(faqs.window.decorView) }
        // How to cancel a subscription: the address of the stand-in's page under the hosts' setting.
        support.binding.buttonCancelSubInfo.performClick()
        val cancel = ShadowToast.getTextOfLatestToast()
        assertEquals("${ApiServer.ensureStarted().base}cancel-subscription", cancel)
        // Fetching the link must answer 200 with an HTML content type.
        assertTrue((java.net.URL(cancel).openConnection() as java.net.HttpURLConnection).run { responseCode == 200 && contentType.startsWith("text/html") })
        support.binding.buttonContactSupport.performClick()
        // Contact support starts a chooser, and the mail intent sits inside it as EXTRA_INTENT.
        val chooser = shadowOf(support.context as Activity).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The @ of the support mailbox is percent-encoded in the mailto data, and a subject
        // parameter follows.
        assertTrue(mail.dataString!!.startsWith("mailto:support%40example.com?subject="))
    }

    @Test
    fun theSleepTimerSwitchIsKept() {
        val settings = tab<SettingsView>(1)
        val on = settings.binding.sleepTimerSwitch.isChecked
        settings.binding.sleepTimerSwitch.performClick()
        // The second tab call opens another screen, so the inverted value proves the switch was
        // stored.
        assertEquals(!on, tab<SettingsView>(1).binding.sleepTimerSwitch.isChecked)
    }

    @Test
    fun editProfileOpensTheEditScreen() {
        tab<FenriRixSettingsView>(0).binding.layoutEditProfile.performClick()
        nextStarted(app, "edit profile", EditProfileActivity::class.java)
    }

    @Test
    fun familyProfilesListTheAccountsProfilesAddOneAndEnterOne() {
        val family = app.createSubcomponent().editFenriRixPresenterProvider.get().facade
        val kid = family.fenriRixRepository.createProfile(family.userRepository.currentUser!!.userId, "Kid", null,
            family.deviceRepository.getDevice()).blockingGet()
        val account = tab<FenriRixSettingsView>(0)
        // Nothing is listed, nor a load error, until parental control is on.
        assertEquals(View.GONE, account.binding.llParentalControlOptions.visibility)
        // A passcode kept, as the set-passcode screen keeps one; the switch then turns parental control on.
        family.fenriRixRepository.preferences.putEncrypted("parental_control_passcode_hash", "kept")
        account.binding.swEnableParentalControl.performClick()
        val list = account.binding.rvFamilyProfiles
        // Waits until the adapter's profiles fill. The only one must be Kid, with the error row
        // hidden.
        runUntil("the family profiles") { (list.adapter as app.settings.FenriRixAdapter).profiles.isNotEmpty() }
        assertEquals(listOf("Kid"), (list.adapter as app.settings.FenriRixAdapter).profiles.map { it.name })
        assertEquals(View.GONE, account.binding.familyProfilesError.visibility)

        // The list is measured at exactly 1080 wide and at most 4000 high, then laid out, so the
        // RecyclerView attaches child rows the test can click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Row 1 follows the single profile row and starts the create screen with is_create_profile
        // true. Row 0's holder view enters the Kid profile.
        list.getChildAt(1).performClick()
        assertTrue(nextStarted(app, "the create screen", EditFenriRixActivity::class.java).getBooleanExtra("is_create_profile", false))
        list.getChildAt(0).findViewById<View>(R.id.view_fenri_rix_view_holder_3).performClick()
        nextStarted(app, "the family landing", FenriRixLandingActivity::class.java)
        // Entering the profile must switch the data store's current user to the kid's id.
        assertEquals(kid.id, (app.applicationComponent as app.di2.AppComponent).getDataStore().currentUser!!.userId.toInt())
        // The device now signs in as the profile: the stand-in knows its new token as the profile's.
        assertEquals(kid.id, ApiServer.ensureStarted().tokens[family.authenticationTokenRepository.token!!.accessToken])
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anEmailOwnerWithASubscriptionEntersAFamilyProfileWhoseSignOutReturnsToTheOwner() {
        // Signs the owner in by email, with idle time after each field before the login button is
        // tapped.
        val login = open(app, EmailLoginActivity::class.java)
        login.binding.etEmail.setText("demo@example.com")
        idleFor(1000)
        login.binding.etPassword.setText("demo1234")
        idleFor(1000)
        login.binding.flLogin.performClick()
        val store = (app.applicationComponent as app.di2.AppComponent).getDataStore()
        // The store holding user 1000 marks the sign-in as done, and 1000 is the id the sign-out
        // at the end must return to.
        runUntil("the owner signed in") { store.currentUser?.userId == 1000 }
        val owner = standInUser(app)
        // Only the test gives the owner a subscription, and takes it back at the end.
        owner.data["Subscriptions"] = listOf(mapOf("Name" to listOf(mapOf("Language" to "en", "Value" to "Premium")),
            "EndDate" to "2099-01-01T00:00:00Z", "IsAutoRenew" to false))
        try {
            store.refreshUser(true, false).blockingGet()
            val family = app.createSubcomponent().editFenriRixPresenterProvider.get().facade
            // A stored passcode hash lets the switch turn parental control on rather than start
            // the passcode screen.
            family.fenriRixRepository.preferences.putEncrypted("parental_control_passcode_hash", "kept")
            val account = tab<FenriRixSettingsView>(0)
            runUntil("the parental control") { account.binding.layoutParentalControl.isShown }
            account.binding.swEnableParentalControl.performClick()
            val list = account.binding.rvFamilyProfiles
            runUntil("the family profiles") { (list.adapter as app.settings.FenriRixAdapter).profiles.isNotEmpty() }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            list.getChildAt(0).findViewById<View>(R.id.view_fenri_rix_view_holder_3).performClick()
            val familyLanding = nextStarted(app, "the family landing", FenriRixLandingActivity::class.java)
            assertEquals(1002, store.currentUser!!.userId.toInt())
            assertEquals(1002, ApiServer.ensureStarted().tokens[family.authenticationTokenRepository.token!!.accessToken])

            // The profile's sign-out in the family landing's toolbar ends its session: the splash comes back as the owner.
            val music = Robolectric.buildService(com.galraro.service.music.MusicPlayerServiceImpl::class.java).create()
            val bind = Intent(app, com.galraro.service.music.MusicPlayerServiceImpl::class.java)
            // Once registered, a bindService call the family landing makes for that intent gets
            // this binder.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, music.get().onBind(bind))
            val landing = Robolectric.buildActivity(FenriRixLandingActivity::class.java, familyLanding).setup().get()
            val signOut = landing.findViewById<View>(R.id.ib_logout)
            assertTrue(com.galraro.presentation.reachedByTap(signOut))
            signOut.performClick()
            // The splash intent that sign-out started is rebuilt with its extras and data, so the
            // new splash acts on what sign-out passed. It must lead to the owner's landing with
            // user 1000 current again.
            open(app, SplashActivity::class.java) { nextStarted(app, "the start screen", SplashActivity::class.java).let { putExtras(it); data = it.data } }
            nextStarted(app, "the owner's landing", LandingActivity::class.java)
            assertEquals(1000, store.currentUser!!.userId.toInt())
        } finally {
            owner.data.remove("Subscriptions")
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aPromoCodeTheStandInDoesNotHoldIsRefusedAndAHeldOneIsRedeemedAndKept() {
        val user = standInUser(app)
        val account = tab<FenriRixSettingsView>(0)
        runUntil("the promo code row") { account.binding.layoutPromoCode.isShown }
        // The promo code's input takes a tap at its centre, then the typed code and the keyboard's Done.
        assertTrue(com.galraro.presentation.reachedByTap(account.binding.etPromoCode))
        // Clicks the row, types a code and sends IME_ACTION_DONE to the field, as a keyboard's
        // Done would.
        account.binding.layoutPromoCode.performClick()
        account.binding.etPromoCode.setText("NOSUCHCODE")
        account.binding.etPromoCode.onEditorAction(EditorInfo.IME_ACTION_DONE)
        runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.absolute_success) }
        assertEquals("", account.binding.etPromoCode.text.toString())
        assertNull(user.data["Vouchers"])
        account.binding.etPromoCode.setText("FreeMonth")
        account.binding.etPromoCode.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Kept by the stand-in; the account reloads (the page's new token does not cut that reload short), which the
        // user sees as its message, with the code gone from the field and no loading dialog left.
        runUntil("the account reloaded after the code") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.account_personal_details_update) }
        // The held code is stored upper-cased: FreeMonth is kept as FREEMONTH.
        assertEquals(listOf("FREEMONTH"), user.data["Vouchers"])
        assertEquals("", account.binding.etPromoCode.text.toString())
        // The != true check passes whether no loading dialog was ever made or it was dismissed.
        assertTrue(LoadingDialogHelper.loadingDialog?.isShowing != true)
    }

    private fun enter(screen: SetPasscodeActivity, code: String) {
        // Setting the text replaces any earlier digits, so each call enters the whole code afresh.
        screen.binding.etPasscode.setText(code)
        // The condition is true at once, so the wait ends on runUntil's first check before the
        // caller reads the button or clicks confirm.
        runUntil("the digits") { true }
    }
}
