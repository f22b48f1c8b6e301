// TaggedDispatcher's flags 9, 17 and 26 (accept) and 13 and 27 (apply), moved here verbatim:
// they were written against other versions' splash presenter, token interceptor,
// authentication manager (social radio credential refresh) and content service requests, whose
// members this version lacks, and no code here constructs these flags.
package app.dispatch6

import app.interceptors.TokenRefreshInterceptor
import app.login.state.SplashPresenter
import com.galraro.dranera.DraneraIQ
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.podcast.model.Podcast
import com.galraro.radio.SocialRadio
import app.api.ApiRequest
import app.content.ContentService
import app.mapping.ItemFallback
import app.mapping.ItemMapper
import app.podcast.PodcastRequest
import app.radio.RefreshCallback
import app.utils.singleQuery
import app.utils.singleRequest

/**
 * Flags without a branch do nothing in accept, and apply returns the value unchanged for them.
 */
class TaggedDispatcherOtherVersionKinds(
    @JvmField val _source: Any,
    @JvmField val flags: Int
) {

    fun accept(value: Any) {
        when (flags) {
            9 -> (_source as SplashPresenter).loading = true

            14 -> {
                _source as AuthPresenter
                // The presenter's view is never set at this point.
                throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
            }

            17 -> (_source as TokenRefreshInterceptor).tokenRefreshed = true

            // Order matters: the token is updated first, then at most one radio client refreshes
            // its credentials, then the token is persisted.
            26 -> {
                val token = value as AuthenticationToken
                val manager = _source as AuthenticationManager
                manager.updateToken(token)
                val config = manager.config
                // Social radio takes precedence, and Dranera is refreshed only when social radio
                // is disabled.
                if (config.socialRadioEnabled) {
                    val instance = SocialRadio.instance
                    // A missing client instance simply skips the refresh; no error is raised.
                    if (instance != null) {
                        instance.forceRefreshCredentials(callback = RefreshCallback(10))
                    }
                } else if (config.draneraEnabled) {
                    val instance = DraneraIQ.getInstance()
                    if (instance != null) {
                        instance.forceRefreshCredentials(callback = RefreshCallback(11))
                    }
                }
                // Reads the token back from the manager instead of using the argument, so the
                // cache holds whatever updateToken left; a null token stores null under the same
                // key.
                val currentToken = manager.token
                val store = manager.cache
                if (currentToken == null) {
                    store.put("authentication_token", null)
                } else {
                    store.put("authentication_token", store.gson.toJson(currentToken))
                }
            }

        }
    }

    fun apply(value: Any): Any =
        when (flags) {
            // Requests the audiobook item and maps it with ItemMapper; any error is replaced by
            // ItemFallback's result instead of reaching the subscriber.
            13 -> {
                val audiobook = value as Audiobook
                val id = audiobook.id
                _source as ContentService
                val mapped = singleRequest(ApiRequest(id, 19)).e(ItemMapper(audiobook, 8))
                val fallback = ItemFallback(audiobook, 10)
                io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn(mapped, fallback, null)
            }


            // Queries a one-podcast list and maps the reply; unlike flag 13, it has no fallback,
            // so errors propagate.
            27 -> {
                val podcast = value as Podcast
                (_source as PodcastRepository).contentService as ContentService
                val podcasts = listOf(podcast)
                singleQuery(PodcastRequest(5, podcasts)).e(ItemMapper(podcast, 22))
            }


            else -> value
        }
}
