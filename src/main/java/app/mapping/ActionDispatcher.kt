/*
 * Bundles several small mapping callbacks and provider factories into one class, and the integer
 * kind picks which one runs. apply turns an input into a result, such as a sum, a rebuilt search
 * result, a saved token or a pair, and get builds a repository holder from another provider. Each
 * branch casts both target and the input to the types it expects, so a mismatched kind and target
 * fails with a cast error when the branch runs.
 */
package app.mapping

import app.presenter.AuthPresenter
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.realm.model.roProduct
import com.galraro.data.reward.model.RewardMessage
import com.galraro.data.search.model.SearchResults
import com.galraro.data.tag.TagRepository
import com.galraro.data.user.model.User
import extensions.applyCountry
import io.reactivex.rxjava3.functions.Function
import javax.inject.Provider as InstanceProvider
import com.galraro.data.fenririx.FenriRixRepository
import com.galraro.data.podcast.PodcastRepository
import io.realm.RealmList
import operators.ChainedResult
import outline.CommonOutlines
import reactive.AsyncResult
import app.mapping.SessionRepositories as SubscriptionChecker



/**
 * Shared implementation of several callbacks; [kind] picks the behaviour and
 * [target] holds the value that behaviour works on.
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    Function<Any, Any>, InstanceProvider<Any> {

    /**
     * Stores the provider as target, so the get branches can call it later.
     */
    constructor(module: app.analytics.MacFactory, provider: InstanceProvider<*>, kind: Int) : this(provider, kind)

    override fun apply(from: Any): Any {
        return when (kind) {
            // Adds target to the input, so a target of 3 turns an input of 4 into 7.
            0 -> {
                val value = from as Int
                value + (target as Int)
            }
            2 -> {
                val user = from as User
                val result: AsyncResult
                // Only users without an active subscription trigger the offer fetch; all other
                // users get an immediate result.
                if (!user.hasActiveSub) {
                    val checker = target as SubscriptionChecker
                    val source = checker.offerRepository.fetch(checker.config.id, true)
                    val mapper = PresenterFunction(checker, 10)
                    result = ChainedResult(source, mapper, 0)
                } else {
                    result = CommonOutlines.justResult("just(...)")
                }
                result
            }
            // Ignores the input and always returns the id of the message held in target.
            4 -> (target as RewardMessage).messageId
            5 -> {
                val user = from as User
                // A null target fails here with a NullPointerException before any list is touched.
                val searchResults = (target as SearchResults?)!!
                val country = user.country
                with(searchResults) {
                    // Builds a new SearchResults in which each list keeps its position. Each
                    // lambda returns the same element after applyCountry runs on it, and a null
                    // category stays null.
                    SearchResults(
                        stations?.map { result -> result.applyCountry(country); result },
                        artists?.map { result -> result.applyCountry(country); result },
                        profiles?.map { result -> result.applyCountry(country); result },
                        albums?.map { result -> result.applyCountry(country); result },
                        playlists?.map { result -> result.applyCountry(country); result },
                        songs?.map { result -> result.applyCountry(country); result },
                        videos?.map { result -> result.applyCountry(country); result },
                        podcasts?.map { result -> result.applyCountry(country); result },
                        episodes?.map { result -> result.applyCountry(country); result },
                        podcastHosts?.map { result -> result.applyCountry(country); result },
                        liveChannels?.map { result -> result.applyCountry(country); result },
                        liveShows?.map { result -> result.applyCountry(country); result },
                        audiobooks?.map { result -> result.applyCountry(country); result },
                        audiobookAuthors?.map { result -> result.applyCountry(country); result },
                        karaoke?.map { result -> result.applyCountry(country); result }
                    )
                }
            }
            8 -> {
                val product = from as roProduct
                // Appends rather than replaces, so duplicates stay. Existing ids [1, 2] plus a
                // target of [2, 3] give [1, 2, 2, 3].
                product.trackProductIds.addAll(target as RealmList<Int>)
                // Returns a plain List copy of the ids, not the RealmList itself.
                product.trackProductIds.toList()
            }
            9 -> {
                val token = from as AuthenticationToken
                (target as LogoutDependencies2).authenticationTokenRepository.saveToken(token)
            }
            20 -> {
                val list = from as List<*>
                // Pairs the fixed audiobook with whatever list arrives.
                Pair(target as Audiobook, list)
            }
            else -> {
                val album = from as Album
                ((target as AuthPresenter).downloadManager as DownloadManager)
                    .fetchAlbumTracks(album, album.primaryRelease.trackIds)
                    .map(AlbumTracksMapper(album, 1))
            }
        }
    }

    /**
     * Each branch calls the wrapped provider on every get, so no repository instance is cached
     * here.
     */
    override fun get(): Any {
        return when (kind) {
            24 -> PodcastRepoHolder2((target as InstanceProvider<*>).get() as PodcastRepository)
            25 -> FenriRixRepoHolder((target as InstanceProvider<*>).get() as FenriRixRepository)
            else -> {
                val tagRepository = (target as InstanceProvider<*>).get() as TagRepository
                TagRepoHolder(tagRepository)
            }
        }
    }
}
