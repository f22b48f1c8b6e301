/*
 * Inflates screen and item bindings under the app theme and uses reflection to check that every
 * view field a binding exposes was found in its layout. Further tests search inflated roots for
 * the ids their activities look up. They also bind several layouts to one shared binding class and
 * check the variant number it reports and the views that variant holds.
 */
package app.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.galraro.R
import databinding.IncludeTermsNewrequestBinding
import databinding.IncludeTermsOfServicesBinding
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each screen binding inflates its layout, and the layout holds every view the binding reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    /**
     * Wrapping the context in AppTheme lets layouts that resolve theme attributes inflate, since
     * the plain test Application has no app theme set.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    )

    /**
     * Class.fields returns every public field of the runtime class, inherited ones included, so
     * fields declared on a binding's superclass are checked as well. A null field fails with a
     * message of the form ClassName.fieldName, which names the missing view directly.
     */
    private fun assertBound(binding: ViewBinding) {
        assertNotNull(binding.root)
        // Static fields are constants, and Int fields hold numbers such as the variant rather than
        // views, so neither is expected to reference a view.
        binding.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) && it.type != Int::class.java }
            .forEach { assertNotNull("${binding.javaClass.simpleName}.${it.name}", it.get(binding)) }
    }

    @Test
    fun screenBindingsFindAllTheirViews() {
        // The three-argument forms follow the inflate(inflater, parent, attachToParent) pattern.
        // HomeScreenBinding is attached to a fresh FrameLayout, while DetailScreenBinding and
        // RecentProductsBinding get a parent without being attached to it.
        listOf(
            ActivityLanguageSelectionBinding.inflate(inflater),
            ActivityOnboardingBinding.inflate(inflater),
            EmailLoginBinding.inflate(inflater),
            RegistrationSelectionBinding.inflate(inflater),
            LoginSelectionBinding.inflate(inflater),
            StartupSelectionBinding.inflate(inflater),
            LoginOptionsBinding.inflate(inflater),
            ActivityMobileOtpBinding.inflate(inflater),
            ActivityMobileVerifyBinding.inflate(inflater),
            ActivityRecentBinding.inflate(inflater),
            SearchBinding.inflate(inflater),
            MyDownloadsBinding.inflate(inflater),
            EvriNoBinding.inflate(inflater),
            EvriNoCompleteBinding.inflate(inflater),
            ActivityAdvancedSongSearchBinding.inflate(inflater),
            TourBinding2.inflate(inflater),
            ActivityMusicLanguagesBinding.inflate(inflater),
            DialogHolderBinding.inflate(inflater),
            ArtistActivityBinding.inflate(inflater),
            PodcastActivityBinding.inflate(inflater),
            EditAlarmBinding.inflate(inflater),
            EditProfileBinding.inflate(inflater),
            ActivityLiveShowUpcomingBinding.inflate(inflater),
            ActivityPasscodeBinding.inflate(inflater),
            EmailVerifyBinding.inflate(inflater),
            bindings.RealmErrors.inflate(inflater),
            databinding.ConsentWebViewBinding.inflate(inflater),
            databinding.SubscribeBinding.inflate(inflater),
            databinding.SubscribeTermsBinding.inflate(inflater),
            databinding.SubscribeOtpBinding.inflate(inflater),
            SmsProcessBinding.inflate(inflater),
            databinding.ActivityRewardNativeAdBinding.inflate(inflater),
            databinding.AudiobookBinding.inflate(inflater),
            AudiobookAuthorBinding.inflate(inflater),
            ActivityPodcastHostBinding.inflate(inflater),
            databinding.ActivityHpArtistBinding.inflate(inflater),
            databinding.TvSplashBinding.inflate(inflater),
            databinding.TvWelcomeBinding.inflate(inflater),
            databinding.ActivityTvLandingBinding.inflate(inflater),
            databinding.TvContentBinding.inflate(inflater),
            databinding.ActivityTvPlayerBinding.inflate(inflater),
            databinding.ActivityProfileBinding.inflate(inflater),
            databinding.GenreOnboardingBinding.inflate(inflater),
            databinding.PreferencesOnboardingBinding.inflate(inflater),
            ArtistItemBinding.inflate(inflater, null, false),
            FallbackItemBinding.inflate(inflater),
            ItemSortHeaderBinding.inflate(inflater),
            PlaylistItemBinding.inflate(inflater),
            TagItemBinding.inflate(inflater),
            StationItemBinding.inflate(inflater),
            ProfileItemBinding.inflate(inflater),
            PodcastItemBinding.inflate(inflater),
            LiveShowItemBinding.inflate(inflater),
            ChapterItemBinding.inflate(inflater),
            FiveImageBinding.inflate(inflater),
            HomeScreenBinding.inflate(inflater, FrameLayout(inflater.context), true),
            DetailScreenBinding.inflate(inflater, FrameLayout(inflater.context), false),
            StationOverviewBinding.inflate(inflater, null, false),
            RecentProductsBinding.inflate(inflater, FrameLayout(inflater.context), false),
            InAppBillingBinding.inflate(inflater),
            EmailOtpBinding.inflate(inflater),
            MyProfileBinding.inflate(inflater),
            ProfileBinding.inflate(inflater, null, false),
            AccountBinding.inflate(inflater, null, false),
            ActivityDeleteAccountBinding.inflate(inflater),
        ).forEach(::assertBound)
    }

    @Test
    fun landingAndTermsLayoutsHoldTheViewsTheirActivitiesLookUp() {
        // findViewById searches the whole subtree of the category header root, so the six landing
        // ids pass even when nested deep inside it.
        val landing = CategoryHeaderBinding.inflate(inflater).root
        listOf(R.id.app_bar_layout, R.id.ll_tabs, R.id.sv_search, R.id.tl_carousel, R.id.vp_tabs, R.id.ll_tab)
            .forEach { assertNotNull(landing.findViewById<View>(it)) }
        // Index 0 is the terms-of-service layout and index 1 the new-request layout. Both share
        // the four accept ids, and each is then checked for one id of its own.
        val terms = listOf(IncludeTermsOfServicesBinding.inflate(inflater).root, IncludeTermsNewrequestBinding.inflate(inflater).root)
        terms.forEach { root ->
            listOf(R.id.accepts_back, R.id.fl_accept, R.id.ll_accept, R.id.pb_accept)
                .forEach { assertNotNull(root.findViewById<View>(it)) }
        }
        assertNotNull(terms[0].findViewById<View>(R.id.tvTerms))
        assertNotNull(terms[1].findViewById<View>(R.id.flTermsConditions))
    }

    @Test
    fun sharedItemBindingPicksItsVariantFromTheLayout() {
        // One binding class serves several layouts. bind takes an already inflated root, and
        // variant reports which layout it recognised: 0 for artist_item, the row with the alarm
        // switch, and 1 for layout_artist_adapter.
        val alarm = ArtistItemBinding.bind(inflater.inflate(R.layout.artist_item, null))
        assertEquals(0, alarm.variant)
        assertNotNull(alarm.alarmSwitch)
        val artist = ArtistItemBinding.bind(inflater.inflate(R.layout.layout_artist_adapter, null))
        assertEquals(1, artist.variant)
        listOf(artist.flArtistImage, artist.ivArtistImage, artist.ivPlaceholderImage, artist.tvCountry, artist.tvGenre, artist.tvName)
            .forEach(::assertNotNull)
        // Inflating with a parent yields the layout variant that holds the full description text.
        val text = ArtistItemBinding.inflate(inflater, FrameLayout(inflater.context))
        assertNotNull(text.tvFullDescription)
        // ItemLyricBinding reports 1 for item_text_lyric. For layout_bpm_range_adapter only tvBpm
        // is checked.
        assertEquals(1, ItemLyricBinding.bind(inflater.inflate(R.layout.item_text_lyric, null)).variant)
        assertNotNull(ItemLyricBinding.bind(inflater.inflate(R.layout.layout_bpm_range_adapter, null)).tvBpm)
        // CategoryHeaderBinding reports 4 for category_header and 5 for item_image, and each is
        // checked for the view its variant exposes.
        val liveHeader = CategoryHeaderBinding.bind(inflater.inflate(R.layout.category_header, null))
        assertEquals(4, liveHeader.variant)
        assertNotNull(liveHeader.tvCategoryDescription)
        val product = CategoryHeaderBinding.bind(inflater.inflate(R.layout.item_image, null))
        assertEquals(5, product.variant)
        assertNotNull(product.iconView)
    }
}
