/*
 * Packs several small RxJava actions into one Consumer/Function object, choosing the action by an
 * integer flag and casting the held source to the type that flag expects. As a consumer, accept
 * either shows loading state on a presenter's view, stores fetched app images with their fetch
 * time, or saves a profile id. As a function, apply either clears media caches or returns the
 * source recast. The incoming value is read only by flag 18 and the default branch of accept. A
 * source of the wrong type for its flag fails with ClassCastException at the cast.
 */
package app.dispatch6

import app.cache2.MediaCacheManager
import app.feed.FollowUserPresenter
import app.image.AppImageStore
import app.interceptors.TokenRefreshInterceptor
import app.login.presenters.EmailOtpPresenter
import app.login.presenters.EmailVerifyPresenter
import app.login.state.PreferencesOnboardingPresenter
import app.login.state.SplashPresenter
import app.presenter.AuthPresenter
import app.ui.dialog.LoadingDialogHelper
import app.notification2.makeGone
import app.notification2.makeInvisible
import app.notification2.makeVisible
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.galraro.dranera.DraneraIQ
import com.galraro.data.appimage.model.AppImage
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.profile.ProfileRepository
import com.galraro.data.station.model.Station
import com.galraro.radio.SocialRadio

// Holds one of several small callbacks; flags selects which one runs on _source.
class TaggedDispatcher(
    @JvmField val _source: Any,
    @JvmField val flags: Int
) : io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun accept(value: Any) {
        // Any flag not listed falls to the default branch, which needs a ProfileRepository source
        // and an Int value.
        when (flags) {
            1 -> (_source as FollowUserPresenter).view.showLoading()

            // The resend text is made invisible, so it keeps its layout space while the progress
            // bar shows.
            5 -> {
                val view = (_source as EmailOtpPresenter).view
                view.binding.tvResend.makeInvisible()
                view.binding.progressBarResend.makeVisible(null)
            }

            6 -> LoadingDialogHelper.show((_source as EmailVerifyPresenter).view, false)

            // The list and error views are set gone, leaving only the progress bar in the
            // atmosphere section.
            8 -> {
                val view = (_source as PreferencesOnboardingPresenter).view
                view.binding.rvAtmosphere.makeGone(null)
                view.binding.llAtmosphereError.makeGone(null)
                view.binding.progressBarAtmosphere.makeVisible(null)
            }

            // The app images fetched at the start (SplashPresenter) are kept with the time of the fetch.
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val images = value as MutableList<AppImage>
                val imageStore = _source as AppImageStore
                imageStore.images = images
                val currentTimeMillis = System.currentTimeMillis()
                val preferences = imageStore.preferences
                // The timestamp is stored as decimal text, so 1234 ms becomes "1234", and it is
                // written before the images JSON.
                preferences.put("app_images_last_updated", currentTimeMillis.toString())
                val json: String? = Gson().toJson(imageStore.images)
                // Both branches store the serialized result as is, so a null result is stored as
                // null.
                if (json == null) {
                    preferences.put("app_images", null)
                } else {
                    preferences.put("app_images", json)
                }
            }

            else -> (_source as ProfileRepository).preferences.put("main_profile_id", (value as Int).toString())
        }
    }

    /**
     * The input value is ignored, so each result depends only on the source and flag.
     */
    override fun apply(value: Any): Any =
        when (flags) {
            21 -> {
                val cacheManager = _source as MediaCacheManager
                MediaCacheManager.clearDirectory(cacheManager, cacheManager.songsCacheDir)
                MediaCacheManager.clearDirectory(cacheManager, cacheManager.episodesCacheDir)
                MediaCacheManager.clearDirectory(cacheManager, cacheManager.chaptersCacheDir)
                // Glide requires clearDiskCache to run off the main thread, so this function must
                // run on a background scheduler.
                Glide.get(cacheManager.context).clearDiskCache()
                // Unit is returned because RxJava does not allow a mapping function to return
                // null.
                Unit
            }

            24 -> _source as Artist

            25 -> _source as Audiobook

            else -> _source as Station
        }
}
