// Kinds of TaggedDelegate that only another version of the project builds: accept kinds 12, 16,
// 20 and its default (a premium video screen binding, HPPlayerContentView.showLoading, a browse
// presenter, a playlist data repository), and apply kinds 2, 25, 28 and its default (a recents
// loader, new release, album data and authentication repositories). None of those classes or
// members is in this version, and nothing here constructs these kinds (only 5, 11 and 26).
package account

import browse.BrowsePresenter
import com.galraro.data.album.model.Album
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.user.UserRepository as UserDataRepository
import config.ConfigRepository
import home.RecentsLoader
import app.player.presenter2.HPPresenter as HPPlayerContentPresenter
import repository.AlbumDataRepository
import repository.AuthenticationRepository
import repository.NewReleaseRepository
import repository.PlaylistDataRepository
import repository.e0_2
import app.player.presenter.PremiumVideoPlayerPresenter
import app.notification2.ViewUtils as Extensions

/**
 * One object serves as both Consumer and Function, with kind choosing the branch; target is cast
 * to that branch's type, so a kind that does not match its target throws ClassCastException.
 */
class TaggedDelegateOtherVersionKinds(val target: Any?, val kind: Int) :
    io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun accept(item: Any) {
        when (kind) {
            12 -> {
                // Kind 12 hides the content, title and cover, shows the progress bar and makes the
                // overlay unclickable; each binding view is null-checked, so a missing view is
                // skipped.
                val activity = (target as PremiumVideoPlayerPresenter).view
                activity.binding.rvContent?.let { s -> Extensions.hide(s, null) }
                activity.binding.llContent?.let { f -> Extensions.hide(f, null) }
                activity.binding.pbLoading?.let { v -> Extensions.show(v, null) }
                activity.binding.tvTitle?.let { s -> Extensions.hide(s, null) }
                activity.binding.ivCover?.let { s -> Extensions.hide(s, null) }
                activity.binding.viewOverlay?.setClickable(false)
                return
            }

            16 -> {
                val contentView = (target as HPPlayerContentPresenter).view
                contentView.showLoading()
                return
            }

            20 -> {
                // Kind 20 throws when the presenter's items list is empty and otherwise does
                // nothing.
                if ((target as BrowsePresenter).items.isEmpty()) {
                    throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
                }
                return
            }

            else -> {
                val repository = target as PlaylistDataRepository
                // The create-playlist profile event is pushed at most once: tracking must be on,
                // the stored flag unset and a user present; the flag is stored as the string
                // "true" only after the push, so a call with no user leaves it unset and a later
                // call tries again.
                if (repository.settings.trackingEnabled) {
                    val userRepository = repository.userRepository as UserDataRepository
                    val preferences = userRepository.preferences
                    if (!preferences.getBoolean("track_create_playlist_done")) {
                        val user = userRepository.user
                        if (user != null) {
                            val tracker = userRepository.analytics
                            val map = HashMap<String, Any?>()
                            map["Identity"] = user.userId
                            map["Create a playlist"] = "Y"
                            tracker.profileApi?.m(map)
                            preferences.putString("track_create_playlist_done", true.toString())
                        }
                    }
                }
                return
            }
        }
    }

    override fun apply(item: Any): Any {
        when (this.kind) {
            2 -> {
                val array = item as Array<Any?>
                // Kind 2 expects exactly seven lists, read in the order playlist, album, artist,
                // station, video, podcast, audiobook; any other size fails the require with
                // IllegalArgumentException.
                require(array.size == 7) { "Array of size 7 expected but got " + array.size }
                val recentPlaylist = array[0] as List<Pair<*, *>>
                val recentAlbum = array[1] as List<Pair<*, *>>
                val recentArtist = array[2] as List<Pair<*, *>>
                val recentStation = array[3] as List<Pair<*, *>>
                val recentVideo = array[4] as List<Pair<*, *>>
                val recentPodcast = array[5] as List<Pair<*, *>>
                val recentAudiobook = array[6] as List<Pair<*, *>>
                val loader = this.target as RecentsLoader
                val mergedList = ArrayList<Pair<*, *>>()
                // The merged order differs from the input order: albums, artists, playlists,
                // stations, podcasts, audiobooks, and then videos, but only when video is enabled.
                mergedList.addAll(recentAlbum)
                mergedList.addAll(recentArtist)
                mergedList.addAll(recentPlaylist)
                mergedList.addAll(recentStation)
                mergedList.addAll(recentPodcast)
                mergedList.addAll(recentAudiobook)
                if ((loader.configRepository as ConfigRepository).settings.videoEnabled) {
                    mergedList.addAll(recentVideo)
                }
                // sortedWith is stable, so items the comparator ties on keep their merged order;
                // each pair's first element is cast to Product, and for example 35 results are cut
                // to the first 20.
                val sortList = mergedList.sortedWith(config.j(2)).map { it.first as Product }
                // At most 20 recent items are returned
                return if (sortList.size > 20) sortList.subList(0, 20) else sortList
            }

            25 -> {
                val results = item as List<*>
                // Kind 25 builds its result from the repository's service, and the incoming list
                // is only passed on to h_2.
                return com.bumptech.glide.c_2.k((this.target as NewReleaseRepository).service, false, 3)
                    .e(com.galraro.data.album.h_2(12, results))
            }

            28 -> {
                val album = item as Album
                // Kind 28 requests the audio tracks of the album's primary release and chains that
                // request with the album itself.
                return (this.target as AlbumDataRepository).trackRepository.getTracks(
                    album.primaryRelease.id,
                    TrackRequestType.AUDIO
                ).e(e0_2(album, 0))
            }

            else -> {
                val token = item as AuthenticationToken
                val accountService = (this.target as AuthenticationRepository).accountService
                val userId = token.userId
                    ?: throw NullPointerException("failed to get userID")
                return com.bumptech.glide.c_2.l(accountService, userId)
            }
        }
    }
}
