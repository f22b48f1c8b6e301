package app.dispatch6

import app.api.ApiRequest
import app.cache2.MediaCacheManager
import app.content.ContentService
import app.feed.FollowUserPresenter
import app.image.AppImageStore
import app.interceptors.TokenRefreshInterceptor
import app.login.presenters.EmailOtpPresenter
import app.login.presenters.EmailVerifyPresenter
import app.login.state.PreferencesOnboardingPresenter
import app.login.state.SplashPresenter
import app.mapping.ItemFallback
import app.mapping.ItemMapper
import app.podcast.PodcastRequest
import app.presenter.AuthPresenter
import app.radio.RefreshCallback
import app.ui.dialog.LoadingDialogHelper
import app.notification2.makeGone
import app.notification2.makeInvisible
import app.notification2.makeVisible
import app.utils.singleQuery
import app.utils.singleRequest
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.galraro.dranera.DraneraIQ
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
        when (flags) {
            1 -> (_source as FollowUserPresenter).view.showLoading()

            5 -> {
                val view = (_source as EmailOtpPresenter).view
                view.binding.tvResend.makeInvisible()
                view.binding.progressBarResend.makeVisible(null)
            }

            6 -> LoadingDialogHelper.show((_source as EmailVerifyPresenter).view, false)

            8 -> {
                val view = (_source as PreferencesOnboardingPresenter).view
                view.binding.rvAtmosphere.makeGone(null)
                view.binding.llAtmosphereError.makeGone(null)
                view.binding.progressBarAtmosphere.makeVisible(null)
            }

            9 -> (_source as SplashPresenter).loading = true

            14 -> {
                _source as AuthPresenter
                // The presenter's view is never set at this point.
                throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
            }

            17 -> (_source as TokenRefreshInterceptor).tokenRefreshed = true

            18 -> {
                val images = value as List<*>
                val imageStore = _source as AppImageStore
                imageStore.images = images
                val currentTimeMillis = System.currentTimeMillis()
                val preferences = imageStore.preferences
                preferences.put("app_images_last_updated", currentTimeMillis.toString())
                val json: String? = Gson().toJson(imageStore.images)
                if (json == null) {
                    preferences.put("app_images", null)
                } else {
                    preferences.put("app_images", json)
                }
            }

            26 -> {
                val token = value as AuthenticationToken
                val manager = _source as AuthenticationManager
                // The token is updated before the credential refresh and before it is read back
                // for storage, so both see the new token.
                manager.updateToken(token)
                val config = manager.config
                // Social radio takes precedence, and Dranera is refreshed only when social radio
                // is disabled.
                if (config.socialRadioEnabled) {
                    val instance = SocialRadio.instance
                    if (instance != null) {
                        instance.forceRefreshCredentials(callback = RefreshCallback(10))
                    }
                } else if (config.draneraEnabled) {
                    val instance = DraneraIQ.getInstance()
                    if (instance != null) {
                        instance.forceRefreshCredentials(callback = RefreshCallback(11))
                    }
                }
                val currentToken = manager.token
                val store = manager.cache
                if (currentToken == null) {
                    store.put("authentication_token", null)
                } else {
                    store.put("authentication_token", store.gson.toJson(currentToken))
                }
            }

            else -> (_source as ProfileRepository).preferences.put("main_profile_id", (value as Int).toString())
        }
    }

    override fun apply(value: Any): Any =
        when (flags) {
            13 -> {
                val audiobook = value as Audiobook
                val id = audiobook.id
                _source as ContentService
                val mapped = singleRequest(ApiRequest(id, 19)).e(ItemMapper(audiobook, 8))
                val fallback = ItemFallback(audiobook, 10)
                io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn(mapped, fallback, null)
            }

            21 -> {
                val cacheManager = _source as MediaCacheManager
                MediaCacheManager.clearDirectory(cacheManager, cacheManager.songsCacheDir)
                MediaCacheManager.clearDirectory(cacheManager, cacheManager.episodesCacheDir)
                MediaCacheManager.clearDirectory(cacheManager, cacheManager.chaptersCacheDir)
                // Glide's clearDiskCache must run off the main thread, so this apply is expected
                // on a background thread.
                Glide.get(cacheManager.context).clearDiskCache()
                Unit
            }

            // Flags 24, 25 and the default ignore value and return the held item.
            24 -> _source as Artist

            25 -> _source as Audiobook

            27 -> {
                val podcast = value as Podcast
                (_source as PodcastRepository).contentService as ContentService
                val podcasts = listOf(podcast)
                singleQuery(PodcastRequest(5, podcasts)).e(ItemMapper(podcast, 22))
            }

            else -> _source as Station
        }
}
