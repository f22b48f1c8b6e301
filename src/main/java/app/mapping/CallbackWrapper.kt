package app.mapping

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.galraro.data.album.model.Album
import com.galraro.data.live.LiveChannelClient as LiveRepository
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.realm.model.roAudiobookReadHistory
import com.galraro.data.station.model.Station
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.user.model.User
import com.galraro.data.util.LocalisedString
import com.galraro.presentation.alarm.view.EditAlarmActivity
import com.galraro.presentation.common.LimitReachedException

import app.analytics.MacFactory
import app.notification2.hide
import util.toLanguageOfString as localisedValue
import app.notification2.show
import app.alarm.AlarmEditPresenter as EditAlarmPresenter
import session.RepositorySession
import app.mapping.SyncDependencies as DownloadLimitUseCase
import app.mapping.ProductRepositories as AddedTracksUseCase

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import mapping.FixedSheetMode as MainHandlerModule

// One shared callback: [kind] selects the behaviour, [target] holds what that behaviour works on.
class CallbackWrapper : io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any>,
    s1.p_2,
    javax.inject.Provider<Any?>,
    app.base.Presenter {
    @JvmField
    val kind: Int
    @JvmField
    var target: Any? = null
    /** As a dialog's presenter (kind 27), the dialog it routes from; [bind] sets it with the view in target. */
    var router: Any? = null

    fun bind(view: Any?, router: Any?) {
        target = view
        this.router = router
    }
    constructor(target: Any?, kind: Int){
        this.kind = kind
        this.target = target
    }

    override fun apply() {
    }


    /**
     * Kind 23 gets a mutable map, which putAll needs; kind 27 leaves target null; 28 starts an
     * AtomicBoolean at false; every other kind starts an AtomicInteger at 0.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            27 -> {}
            28 -> target = AtomicBoolean(false)
            else -> target = AtomicInteger(0)
        }
    }

    /**
     * Fixes kind at 26, so get() takes its fallback branch and builds a LiveRepositoryHolder from this
     * provider.
     */
    constructor(module: MacFactory, liveRepositoryProvider: javax.inject.Provider<*>) {

        kind = 26
        target = liveRepositoryProvider
    }

    override fun accept(item: Any) {
        when (kind) {
            0 -> {
                (target as StatusUpdater).status.update(true)
            }
            1 -> {
                val user: User = item as User
                val contentRepository = (target as UserSyncUseCase).contentRepository
                val userId = user.userId
                contentRepository.setUserId(userId)
            }
            2 -> {
                val userAndToken: Pair<*, *> = item as Pair<*, *>
                val user: User = userAndToken.first as User
                val useCase: LoginSyncUseCase = target as LoginSyncUseCase
                val contentRepository = useCase.contentRepository
                // With useSession set, setUserId runs inside one RepositorySession, with a
                // blocking 30 ms pause on each side of it.
                if (useCase.config.useSession) {
                    RepositorySession(contentRepository).begin()
                    Thread.sleep(30)
                }
                val userId = user.userId
                contentRepository.setUserId(userId)
                // The flag is read again here, so end() runs only if it is still set.
                if (useCase.config.useSession) {
                    Thread.sleep(30)
                    RepositorySession(contentRepository).end()
                }
            }
            3 ->{
                val numberTracked: Int = item as Int
                // The item is the count already tracked; the limit applies to the count after one
                // more is added.
                val numberTrackedAfter = numberTracked + 1
                val settings = (target as DownloadLimitUseCase).userRepository.getSettings()
                // Missing settings count as a limit of 0, so every download throws. With a limit
                // of 10, a count of 9 passes (10) and a count of 10 throws (11).
                if (numberTrackedAfter > (settings?.maxDownloadLimit ?: 0)) {
                    throw LimitReachedException("Maximum download limit exceeded")
                }
            }
            // Item is a track list paired with its collection; every track is queued for preload
            // before any image is.
            4 -> {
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
                                it.value.orEmpty()
                            }
                    }
                    is Album -> listOf(images.primaryRelease.image)
                    else -> emptyList()
                }.filter {
                    // Blank collection covers are dropped here; track images are not filtered.
                    !it.isBlank()
                }
                // A Playlist adds all of its cover values, with null values emptied and then
                // dropped; an Album adds its primary release image; any other collection adds
                // nothing.
                imageUrls.addAll(collectionImages)
                // distinct() keeps each URL to one request when tracks share an image with the
                // collection.
                imageUrls.distinct().forEach {
                    useCase.preloader.k(
                        it
                    )
                }
                // Runs once, after all track ids and image URLs have been handed to the preloader.
                app.work2.K_2.w(useCase.preloader)
            }
            13 -> {
                val useCase = target as UserRefreshUseCase
                if (useCase.appConfig.isEnabled) {
                    useCase.userRepository.refresh()
                }

            }
            16 -> {
                val listAndStation: Pair<*, *> = item as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                val trackList: List<Track> = listAndStation.first as List<Track>
                val station = listAndStation.second as Station
                val trackIds: List<Int> = trackList
                    .map { it.id }
                val useCase = target as StationPreloadUseCase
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
                // The station cover is added only when an "en" value is found.
                localisedValue("en", station.coverImage)?.let { imageUrls.add(it) }
                imageUrls.distinct().forEach {
                    useCase.preloader.k(
                        it
                    )
                }
                app.work2.K_2.w(useCase.preloader)
            }
            20 -> {
                (target as ErrorHandlingUseCase).view.showError()
            }
            else -> {
                // The presenter's view must be an EditAlarmActivity or this cast throws; the
                // progress bar is shown and the track list hidden.
                val activity = (target as EditAlarmPresenter).view as EditAlarmActivity
                activity.binding.progressBarAlarmTracks.show(
                    null
                )
                activity.binding.recyclerViewNewAlarm.hide(
                    null
                )
            }
        }
    }

    override fun apply(item: Any): Any {
        return when (kind) {
            5 -> {
                val indexAndList = item as Pair<*, *>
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
                // Remaining skips are maxSkipsPerHour minus the skips in the list, and can go
                // below zero. With a limit of 6 and 4 skips the result is 2; missing settings give
                // 0 minus the count.
                val skipCount: Int = (item as List<*>).size
                val settings = (target as SkipLimitUseCase).userRepository.getSettings()
                (settings?.maxSkipsPerHour ?: 0) - skipCount
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val trackList: List<Track> = item as List<Track>
                // Output follows the id order of target, not of the list; null or unmatched ids
                // are skipped, and a repeated id adds the same track twice.
                val realmTracks = ArrayList<Track>()
                @Suppress("UNCHECKED_CAST")
                for (trackId in target as io.realm.S_2<Int?>) {
                    val track = trackList.find { trackId != null && it.id == trackId }
                    if (track != null) realmTracks.add(
                        track
                    )
                }
                realmTracks.toList()
            }
            8 -> {
                // The first element of each pair is taken as the track id; the whole pairs travel
                // on to d9.o_2.
                val addDateList = item as List<Pair<*, *>>
                val useCase = target as AddedTracksUseCase
                useCase
                    .realmRepository
                    .getTracks(
                        addDateList.map { (it.first as Number).toInt() }
                    )
                    .map(
                        d9.o_2(23, useCase,
                            addDateList
                        )
                    )
            }
            // Only the first 20 history entries, in list order, are requested.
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
            11 -> {
                @Suppress("UNCHECKED_CAST")
                (target as TrackManager).annotateTracks(item as List<*>)
            }
            12 -> {
                io.reactivex.rxjava3.core.Single.error(target as Throwable)
            }
            14 -> {
                val album: Album = item as Album
                val useCase = target as AlbumTracksUseCase
                useCase.trackRepository.getReleaseTracks(
                    album.primaryRelease.id,
                    TrackRequestType.AUDIO
                ).map(e0_2(album, 4))
            }
            15 -> {
                val service = (target as DeferredServiceUseCase).service
                io.reactivex.rxjava3.core.Single.just(Any()).map(
                    Q4.j(
                        service,
                        21
                    )
                )
            }
            // Auto-renewing subscriptions show a cost title only while appConfig is disabled; all
            // others show their end date.
            17 -> {
                val user = item as User
                user.subscriptions.map {
                    val useCase = target as SubscriptionInfoUseCase
                    val renewalTitle = if ((it.isAutoRenew && !useCase.appConfig.isEnabled)) {
                        it.packageCost?.name ?: it.renewalCostTitle
                    } else {
                        val endDate = it.endDate
                        // Calendar and SimpleDateFormat both use the default time zone, so the
                        // suffix matches the printed day.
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
                        // The suffix is quoted in the pattern so it prints literally, as in "22nd"
                        // or "1st"; month names follow the default locale, yet the string is
                        // tagged "en".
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
            else -> {
                (target as TermsAcceptanceHolder).termsAndConditionsRepository.acceptTerms(
                    (item as User).userId
                )
            }
        }
    }

    override fun get(): Any? {
        return when (kind) {
            24 -> {
                val dependency = (target as com.google.firebase.messaging.q_2).b as v5.g
                com.bumptech.glide.c_2.d(dependency)
                dependency
            }
            25 -> {
                // The cast only checks target's type; every call returns a new Handler on the main
                // looper.
                target as MainHandlerModule
                Handler(Looper.getMainLooper())
            }
            else -> {
                // A new LiveRepositoryHolder is built on every call, from whatever the provider returns.
                val liveRepository = (target as javax.inject.Provider<*>).get() as LiveRepository
                LiveRepositoryHolder(liveRepository)
            }
        }
    }

    override fun d(bundle: Bundle?) {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }
}
