/*
 * Loads the app image list saved under "app_images" in encrypted preferences, builds the Retrofit
 * image API and picks which image keys this build preloads from its AppConfig flags. All of this
 * work happens in the constructor, so images reflects storage only as of construction.
 * AppImageRepository opens a prefs file built from the same name parts and reads the same key, so
 * both see what is saved there.
 */
package app.image

import android.content.Context
import adex.config.AppConfig
import com.google.gson.Gson
import com.galraro.data.appimage.model.AppImage
import security.prefs.EncryptedPrefs
import support.MiscHelpers
import retrofit2.Retrofit

class AppImageStore(context: Context, servicesRetrofit: Retrofit, config: AppConfig) {
    private val prefs = EncryptedPrefs(context, MiscHelpers.concatStrings(context.packageName, "_app_image_preferences"))
    /** The same prefs, under the name TaggedDispatcher kind 18 saves a fetched list by. */
    val preferences: EncryptedPrefs get() = prefs

    /**
     * Null when nothing is saved or the saved JSON fails to parse; otherwise the list as decoded
     * at construction.
     */
    var images: MutableList<AppImage>?
    val api: AppImageService
    val preloadKeys: List<String>

    init {
        //get & parse saved data
        val cached = prefs.getDecrypted("app_images")
        if (cached != null) {
            val type = AppImageListToken().type
            // A parse failure drops the saved entry, so the next construction starts with images
            // null rather than failing again on the same data.
            try {
                images = Gson().fromJson<MutableList<AppImage>>(cached, type)
            } catch (ex: Exception) {
                //purge the old data
                images = null
                prefs.removeKey("app_images")
            }
        } else {
            images = null
        }

        //create api
        api = servicesRetrofit.create(AppImageService::class.java)

        //client specific image keys
        preloadKeys =
            when {
                // The first true flag in this order wins; e.g. with both showsFullOnboarding and
                // showsPaywallImages set, all seven keys are chosen. With no flag set the list is
                // empty.
                config.showsFullOnboarding -> listOf("tour_1", "tour_2", "tour_3", "tour_4", "premium_bg", "plans_bg", "login_hero")
                config.showsPaywallImages -> listOf("premium_bg", "plans_bg")
                config.showsFullOnboardingPartner -> listOf("tour_1", "tour_2", "tour_3", "tour_4", "premium_bg", "plans_bg", "login_hero")
                config.showsPaywallAndLogin -> listOf("premium_bg", "plans_bg", "login_hero")
                config.showsTourAndLogin -> listOf("tour_1", "tour_2", "tour_3", "tour_4", "login_hero")
                config.showsPaywallAndLoginPartner -> listOf("premium_bg", "plans_bg", "login_hero")
                config.showsPaywallAndLoginReseller -> listOf("premium_bg", "plans_bg", "login_hero")
                config.showsPaywallAndLoginOperator -> listOf("premium_bg", "plans_bg", "login_hero")
                config.showsLoginAndPaywall -> listOf("login_hero", "premium_bg", "plans_bg")
                config.showsRewardsTour -> listOf("login_hero", "premium_bg", "plans_bg", "reward_tour_1", "reward_tour_2", "reward_tour_3")
                config.showsLoginOnly -> listOf("login_hero")
                config.showsPremiumOnly -> listOf("premium_bg")
                config.showsLoginAndPaywallPartner -> listOf("login_hero", "premium_bg", "plans_bg")
                config.showsPaywallImagesPartner -> listOf("premium_bg", "plans_bg")
                config.showsLoginOnlyPartner -> listOf("login_hero")
                else -> emptyList()
            }
    }

}
