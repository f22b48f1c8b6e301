// CallbackWrapper's kinds that only other versions of the app built: no constructor call in this
// version passes these kinds (it is built with kinds 3, 8, 11, 19, 20, 25, 26 and 28; kind 16 only by
// StationViewCoroutine, which nothing constructs), and their
// branches reach use cases, preloaders and helpers that exist nowhere here (status updater, user and
// login sync, collection and station preload, user refresh, track list, skip limit, read history, authenticated
// user, album tracks, deferred service, subscription info and media asset use cases, s1.p_2).
// The lines stand as they were in CallbackWrapper.
package app.mapping

import com.galraro.data.station.model.Station
import util.toLanguageOfString as localisedValue

import com.galraro.data.album.model.Album
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.realm.model.roAudiobookReadHistory
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.util.LocalisedString
import session.RepositorySession
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Dispatches on kind in each of its roles: accept runs a side effect, apply(item) returns a value
 * or a Single, and get returns a dependency. Each branch casts target and item to the types that
 * kind expects, so a kind paired with a target or item of another type throws ClassCastException.
 * A kind a method does not list does nothing in accept, returns Unit from apply and returns null
 * from get.
 */
class CallbackWrapperOtherVersionKinds(@JvmField val target: Any?, @JvmField val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any>,
    s1.p_2,
    javax.inject.Provider<Any?> {

    /**
     * Empty, so calling the no-argument apply has no effect for any kind.
     */
    override fun apply() {
    }

    override fun accept(item: Any) {
        when (kind) {
            16 -> {
                // Kind 16 takes a pair of (track list, station) and works only through the station
                // use case's preloader.
                val listAndStation: Pair<*, *> = item as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                val trackList: List<Track> = listAndStation.first as List<Track>
                val station = listAndStation.second as Station
                val trackIds: List<Int> = trackList
                    .map { it.id }
                val useCase = target as StationPreloadUseCase
                // Each track id goes to K_2.t with the preloader and 6, in track order; duplicate
                // ids are passed as many times as they occur.
                trackIds.forEach { trackId: Int ->
                    app.work2.K_2.t(
                        useCase.preloader,
                        trackId,
                        6
                    )
                }
                val imageUrls: MutableList<String> =
                    trackList
                        .mapNotNull { it.image }
                        .toMutableList()
                // The cover is read in "en"; when that lookup yields null, no cover URL is added.
                localisedValue("en", station.coverImage)?.let { imageUrls.add(it) }
                // distinct makes each URL reach preloader.k once: track images [a, a, b] plus
                // cover b give two calls, a then b.
                imageUrls.distinct().forEach {
                    useCase.preloader.k(
                        it
                    )
                }
                // Runs only after every id and image above has been handed to the preloader.
                app.work2.K_2.w(useCase.preloader)
            }
            // Kind 0 ignores the item and always updates the status with true.
            0 -> {
                (target as StatusUpdater).status.update(true)
            }
            1 -> {
                val user: User = item as User
                val contentRepository = (target as UserSyncUseCase).contentRepository
                val userId = user.userId
                // Kind 1 stores the user's id in the content repository the use case holds.
                contentRepository.setUserId(userId)
            }
            2 -> {
                // Kind 2 uses only the pair's first element; the second is never read.
                val userAndToken: Pair<*, *> = item as Pair<*, *>
                val user: User = userAndToken.first as User
                val useCase: LoginSyncUseCase = target as LoginSyncUseCase
                val contentRepository = useCase.contentRepository
                // With sessions on, setUserId runs between begin and end of a RepositorySession,
                // with a 30 ms sleep on each side. That blocks the calling thread for 60 ms in
                // all. A separate RepositorySession object is built for begin and for end.
                if (useCase.config.useSession) {
                    RepositorySession(contentRepository).begin()
                    Thread.sleep(30)
                }
                val userId = user.userId
                contentRepository.setUserId(userId)
                if (useCase.config.useSession) {
                    Thread.sleep(30)
                    RepositorySession(contentRepository).end()
                }
            }
            4 -> {
                // Kind 4 preloads like kind 16, but the extra images come from the pair's second
                // element, a Playlist or an Album.
                val trackListAndCollection: Pair<*, *> = item as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                val trackList: List<Track> = trackListAndCollection.first as List<Track>
                val trackIds: List<Int> = trackList
                    .map { it.id }
                val useCase = target as CollectionPreloadUseCase
                trackIds.forEach { trackId: Int ->
                    app.work2.K_2.t(
                        useCase.preloader,
                        trackId,
                        6
                    )
                }
                val imageUrls: MutableList<String> =
                    trackList
                        .mapNotNull { it.image }
                        .toMutableList()
                val images = trackListAndCollection.second
                val collectionImages: List<String> = when (images) {
                    is Playlist -> {
                        images.coverImage
                            .map {
                                // Null cover values become empty strings here so that the blank
                                // filter below can drop them: values [null, "x"] become ["", "x"]
                                // and then ["x"].
                                it.value.orEmpty()
                            }
                    }
                    is Album -> listOf(images.primaryRelease.image)
                    else -> emptyList()
                }.filter {
                    !it.isBlank()
                }
                imageUrls.addAll(collectionImages)
                imageUrls.distinct().forEach {
                    useCase.preloader.k(
                        it
                    )
                }
                app.work2.K_2.w(useCase.preloader)
            }
            13 -> {
                val useCase = target as UserRefreshUseCase
                // The user repository is refreshed only while the app config is enabled; otherwise
                // the kind does nothing.
                if (useCase.appConfig.isEnabled) {
                    useCase.userRepository.refresh()
                }

            }
        }
    }

    override fun apply(item: Any): Any {
        return when (kind) {
            12 -> {
                // Kind 12 ignores the item and returns a Single that fails with target, so target
                // must be a Throwable.
                io.reactivex.rxjava3.core.Single.error(target as Throwable)
            }
            5 -> {
                val indexAndList = item as Pair<*, *>
                // Any Number is accepted and truncated by toInt, so an index of 2.7 becomes 2.
                val index = (indexAndList.first as Number).toInt()
                val list = indexAndList.second as List<*>
                // Index -1 skips the repository lookup and passes the list straight to io.reactivex.rxjava3.core.Single.d.
                when (index) {
                    -1 -> {
                        io.reactivex.rxjava3.core.Single.just(list)
                    }
                    else -> {
                        val useCase = target as TrackListUseCase
                        useCase.contentRepository.getItem(index).map(com.galraro.data.album.h_2(19, list))
                    }
                }
            }
            6 -> {
                // Kind 6 gives the skips left in the hour, the setting minus the skips counted,
                // with no floor at zero. For example, a maximum of 6 with 4 skips gives 2, and
                // with 8 skips it gives -2. A missing setting counts as 0.
                val skipCount: Int = (item as List<*>).size
                val settings = (target as SkipLimitUseCase).userRepository.getSettings()
                (settings?.maxSkipsPerHour ?: 0) - skipCount
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val readHistoryForValidIds = item as List<roAudiobookReadHistory>
                (target as ReadHistoryUseCase).contentRepository.getAudiobooks(
                    readHistoryForValidIds
                        .take(20)
                        .map { it.audiobookId }
                )
            }
            10 -> {
                com.bumptech.glide.c_2.k((target as AuthenticatedUserUseCase).repository, true, 2)
            }
            14 -> {
                val album: Album = item as Album
                val useCase = target as AlbumTracksUseCase
                // Kind 14 requests only the AUDIO tracks of the album's primary release.
                useCase.trackRepository.getReleaseTracks(
                    album.primaryRelease.id,
                    TrackRequestType.AUDIO
                ).map(e0_2(album, 4))
            }
            15 -> {
                val service = (target as DeferredServiceUseCase).service
                // The mapping runs only when the returned Single is subscribed, not when this
                // apply is called.
                io.reactivex.rxjava3.core.Single.just(Any()).map(
                    Q4.j(
                        service,
                        21
                    )
                )
            }
            17 -> {
                val user = item as User
                // Kind 17 yields one (subscription name, renewal title) pair per subscription, in
                // the user's order.
                user.subscriptions.map {
                    val useCase = target as SubscriptionInfoUseCase
                    val renewalTitle = if ((it.isAutoRenew && !useCase.appConfig.isEnabled)) {
                        // Auto-renewing plans, while the config is disabled, use the package
                        // cost's name and fall back to renewalCostTitle when packageCost or its
                        // name is null.
                        it.packageCost?.name ?: it.renewalCostTitle
                    } else {
                        val endDate = it.endDate
                        val calendar = Calendar.getInstance()
                        calendar.time = endDate
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        // 11th to 13th always take "th"
                        val suffix = if (day in 11..13) "th" else when (day % 10) {
                            1 -> "st"
                            2 -> "nd"
                            3 -> "rd"
                            else -> "th"
                        }
                        // The suffix is quoted so that the pattern prints it as literal text. Day
                        // 22 gives "22nd" followed by the default locale's short month and the
                        // four-digit year.
                        val formattedTime = SimpleDateFormat("d'$suffix' MMM yyyy", Locale.getDefault()).format(endDate)
                        listOf(LocalisedString("en", formattedTime))
                    }

                    Pair(
                        it.name,
                        renewalTitle
                    )
                }
            }
            18 -> {
                val mediaAsset: MediaAsset = item as MediaAsset
                (target as MediaAssetUseCase).assetResolver.resolve(
                    mediaAsset
                )
            }
            else -> Unit
        }
    }

    override fun get(): Any? {
        return when (kind) {
            24 -> {
                // Kind 24 reads b from the target, which must be a v5.g. It hands that value to
                // c_2.d before returning the same object.
                val dependency = (target as com.google.firebase.messaging.q_2).b as v5.g
                com.bumptech.glide.c_2.d(dependency)
                dependency
            }
            else -> null
        }
    }
}
