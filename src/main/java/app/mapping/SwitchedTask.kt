/*
 * Picks its behaviour from kind and casts owner to the type that kind needs. As a Consumer it
 * clears the campaign key or logs out. As a Function it turns a list into products, tracks or an
 * artist pair. As a Provider it builds holders for settings, tracks or podcasts, or a converter
 * factory. The constructor that takes a module keeps only the provider as owner.
 */
package app.mapping

import com.galraro.data.artist.model.Artist
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserRepository
import javax.inject.Provider
import app.settings2.PlayerSettings
import app.product.ProductRepository
import facades.OverviewFacade
import java.util.ArrayList
import kotlin.Pair

class SwitchedTask(@JvmField var owner: Any?, @JvmField val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any>,
    javax.inject.Provider<Any> {

    constructor(module: app.analytics.MacFactory, provider: javax.inject.Provider<*>, kind: Int) : this(provider, kind)

    override fun accept(o: Any) {
        // Only kind 2 clears the key; every other kind needs owner to be SessionDependencies4.
        when (kind) {
            2 -> ((owner as UserSubscriptionRepos).userRepository as UserRepository).preferences.removeKey("campaign_key")

            // A failed recovery login (LoginErrorHandler) leaves the session logged out.
            else -> (owner as SessionDependencies4).logoutManager.logout()

        }
    }

    override fun apply(o: Any): Any {
        return when (kind) {
            4 -> (o as List<*>).let { addDateList ->
                val repositories = owner as ProductRepositories
                val repository = repositories.realmRepository
                // A List is always a Collection, so the capacity equals the number of add-date
                // pairs.
                val ids = ArrayList<Any?>((if (addDateList is Collection<*>) addDateList.size else 10))
                for (pair in addDateList) {
                    io.realm.c0_2.u((pair as Pair<*, *>).first as Number, ids)
                }
                (repository as ProductRepository).findProducts(ids).map(
                    ChainStep(
                        25,
                        repositories,
                        addDateList
                    )
                )
            }

            9 -> (o as List<*>).let { list: List<*> ->
                ((owner as OverviewFacade).realmRepository as ProductRepository).findTracks(list as List<Int>)
            }

            else -> (o as List<*>).let { list: List<*> ->
                Pair(owner as Artist, list)
            }
        }
    }

    /**
     * Kinds 14 to 16 are explicit; any other kind expects a Provider owner.
     */
    override fun get(): Any {
        return when (kind) {
            // Kind 14 builds a new NullOnEmptyConverterFactory on each call.
            14 -> {
                (owner as di.AppModule).javaClass
                app.interceptors.NullOnEmptyConverterFactory()
            }

            // Kinds 15 and 16 and the fallback each fetch a repository from the owner provider on
            // every get and wrap it in a new holder.
            15 -> ((owner as Provider<*>).get() as PlayerSettings).let { repository: PlayerSettings ->
                SettingRepoHolder(repository)
            }

            16 -> ((owner as Provider<*>).get() as TrackRepository).let { repo: TrackRepository ->
                TrackRepoHolder(repo)
            }

            else -> ((owner as Provider<*>).get() as PodcastRepository).let { repository: PodcastRepository ->
                PodcastRepoHolder(repository)
            }
        }
    }
}
