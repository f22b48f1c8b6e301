/*
 * Reads and writes the player's shuffle, repeat and ad-counter preferences through
 * settingRepository.prefs, and builds RxJava Singles that report playback. streamTrack turns a
 * product, its source and the current device into a PlaybackState, then posts it or saves it to
 * the local store when offline. logTrackPlay checks four per-session flag maps so that the start,
 * 5-second, 30-second and near-end steps each fire once per session, and zips their results.
 * startSession re-arms those flags for one session id, and resetSessionFlags drops them all. Skip,
 * finish and live-show logging each chain their work after userRepository.isValid().
 */
package app.data

import analytics.AnalyticsTracker
import analytics.BundleLogger
import app.actions.PlayAction
import app.auto.DeviceInfoProvider
import app.cache2.MediaCacheManager
import app.callbacks.SkipCallback
import app.callbacks2.DispatchAdapter
import app.dispatch4.Logger
import app.data.PostedPlayStep
import app.dispatch4.SessionTask
import app.dispatch4.SourceTask
import app.dispatch4.SessionTask as TaggedHolder
import app.dispatch4.TaskHolder
import extensions.ModelUtils.deviceId as deviceIndex
import util.toLanguageOfString as localize
import app.notification2.realmTransaction
import app.formatting.ListJoiner
import support.MiscHelpers
import app.product.AudiobookReadHistoryUpdate
import app.product.PlaybackTickAction
import app.product.ProductRepository
import app.product.RealmSaveAction
import app.queue.PlayerSource
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import io.reactivex.rxjava3.core.Single
import app.dispatch4.SessionTask as ImagePickerHelper
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.live.model.LiveShow
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.realm.model.ProductType
import com.galraro.data.setting.model.ApplicationSettings
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.station.model.request.LivePlaybackState
import com.galraro.data.station.model.request.PlaybackState
import com.galraro.data.stream.StreamRepository
import com.galraro.data.stream.model.PlayerType
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.PlayCountType
import com.galraro.data.user.model.User
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Logs playback progress and stores the player preferences.
 */
class PlaybackUseCase(
    val streamRepository: StreamRepository,
    val userRepository: UserRepository,
    val deviceRepository: DeviceRepository,
    trackRepository: TrackRepository,
    podcastRepository: PodcastRepository,
    val realmRepository: RealmRepository,
    val cacheRepository: MediaCacheManager,
    val settingRepository: PlayerSettings,
    audiobookRepository: AudiobookRepository,
    val analytics: AnalyticsTracker
) {

    var muted = false

    /**
     * These four maps are indexed by session id, and true means the milestone was already logged
     * for that session. logTrackPlay sets them, startSession puts them back to false, and
     * resetSessionFlags clears every entry. A missing key counts the same as false.
     */
    val playStartedBySession = SessionFlags()
    val fiveSecondsLogged = SessionFlags()
    val thirtySecondsLogged = SessionFlags()
    val nearEndLogged = SessionFlags()

    /**
     * Finds this device's position in the user's device list by its unique id. The id comes from
     * casting deviceRepository to DeviceInfoProvider, so the cast throws ClassCastException if the
     * repository is any other type.
     */
    fun User.indexOfDevice(): Int? {
        return deviceIndex((deviceRepository as DeviceInfoProvider).uniqueId, devices)
    }

    /**
     * Runs AudiobookReadHistoryUpdate inside a realm transaction. The defaults (quality -1,
     * updateOnly false) are passed on unchanged.
     */
    fun audiobookChapterStream(audiobookChapter: AudiobookChapter, quality: Long = -1, updateOnly: Boolean = false): Single<*> {
        return realmTransaction(AudiobookReadHistoryUpdate(audiobookChapter, quality, updateOnly))
    }

    /**
     * Tracks per preroll from the stored application settings, 3 when none are stored
     */
    fun getTracksPerPreroll(): Int {
        return settingRepository.prefs.read<ApplicationSettings>("application_settings")?.tracksPerPreroll ?: 3
    }

    /**
     * The stored video ad counter, 0 when unset
     */
    fun getVideoAdCounter(): Int {
        return settingRepository.prefs.read<Int>("video_ad_counter") ?: 0
    }

    /** The explicit-content setting (true when unset); the video queues take it as explicitTracksEnabled. */
    fun isAdsEnabled(): Boolean {
        return settingRepository.isExplicitContentEnabled
    }

    /**
     * This indicates if the content should be played in shuffle mode or not
     *
     * @param idle true reads the video setting (true when unset), false the play setting
     */
    fun getShuffle(idle: Boolean): Boolean {
        return when (idle) {
            true -> settingRepository.prefs.getDecrypted<Boolean>("shuffle_video") ?: true
            false -> settingRepository.isShufflePlay
        }
    }

    /**
     * The stored repeat mode
     *
     * @param idle true reads the video setting, false the play setting
     */
    fun getRepeatCount(idle: Boolean): Int {
        return when (idle) {
            true -> settingRepository.prefs.getDecrypted<Int>("repeat_video") ?: 0
            // The repeat_play default depends on config. With repeatAllByDefault set, an unset
            // value gives 2; otherwise it gives 0, and the video side always defaults to 0.
            false -> settingRepository.prefs.read<Int>("repeat_play") ?: if (settingRepository.config.repeatAllByDefault) 2 else 0
        }
    }

    /**
     * This stores "1", not the 0 that getVideoAdCounter reports when nothing is stored, so a reset
     * counter and an unset one differ by one.
     */
    fun resetVideoAdCounter() {
        settingRepository.prefs.putEncrypted("video_ad_counter", "1")
    }

    /**
     * Stores the video ad counter
     *
     * @param counter the new counter value
     */
    fun setVideoAdCounter(counter: Int) {
        // Like every setter here, the value is written as its string form through putEncrypted.
        settingRepository.prefs.putEncrypted("video_ad_counter", counter.toString())
    }

    /**
     * This indicates if the content should be shuffled
     *
     * @param shuffle indicate if content should be played shuffled
     * @param idle true updates the video setting, false the play setting
     */
    fun setShuffle(shuffle: Boolean, idle: Boolean) {
        when (idle) {
            // Video and play keep separate keys, so changing one mode never affects the other.
            true -> settingRepository.prefs.putEncrypted("shuffle_video", shuffle.toString())
            false -> settingRepository.prefs.putEncrypted("shuffle_play", shuffle.toString())
        }
    }

    /**
     * Stores the repeat mode
     *
     * @param count the repeat mode to store
     * @param idle true updates the video setting, false the play setting
     */
    fun setRepeatCount(count: Int, idle: Boolean) {
        when (idle) {
            true -> settingRepository.prefs.putEncrypted("repeat_video", count.toString())
            false -> settingRepository.prefs.putEncrypted("repeat_play", count.toString())
        }
    }

    // region streaming

    /**
     * Posts the playback state, or stores it locally when offline
     *
     * @return observable
     */
    fun streamTrack(
        time: Int?,
        source: PlayerSource,
        product: TrackProduct,
        sessionId: String?,
        state: PlayerState,
        duration: Long,
        quality: AudioQuality
    ): Single<*> {
        val id = product.id
        val isEpisode = product is Episode
        val isAudiobook = product is AudiobookChapter
        // The cache directory depends on whether the product is an episode, an audiobook chapter
        // or neither. A file named after the product id in that directory marks the play as
        // "Download".
        val dir = cacheRepository.filesDirFor(isEpisode, isAudiobook)
        val file = File(dir, id.toString())
        val location = if (file.exists()) "Download" else "Stream"
        // The first matching branch wins. fromSystem beats every source field, and a source with
        // both a station and an album reports "Station". A source with none of them reports
        // "Queue".
        val patron = when {
            source.fromSystem -> "System"
            source.sourceStation != null -> "Station"
            source.sourceArtist != null -> "Artist"
            source.sourceAlbum != null -> "Album"
            source.sourcePlaylist != null -> "Playlist"
            source.sourcePodcast != null -> "Podcast"
            source.sourceAudiobook != null -> "Audiobook"
            else -> "Queue"
        }
        val device = deviceRepository as DeviceInfoProvider
        // A car connection takes priority over the tablet resource flag, so a tablet in a car
        // reports CAR.
        val playerType = when {
            device.autoConnected -> PlayerType.CAR
            device.context.resources.getBoolean(R.bool.tablet) -> PlayerType.TABLET
            else -> PlayerType.MOBILE
        }
        // When the source id is -22, the product's own id is sent instead. For example, product 57
        // played from source -22 is reported with source id 57.
        val playbackState = PlaybackState(
            product.id,
            state.action,
            location,
            duration,
            patron,
            if (source.sourceId == -22) product.id else source.sourceId,
            sessionId,
            quality,
            playerType
        )
        return when {
            // This path is taken when offline mode is on or the device has no connection. The
            // state is then written locally with the current epoch milliseconds and makes no
            // network call; either branch returns a Single.
            settingRepository.isOffline || !device.isOnline() -> {
                realmTransaction(PlaybackTickAction(playbackState, System.currentTimeMillis(), 0))
            }
            else -> {
                // The online chain posts the state, passes the response and time to
                // PostedPlayStep, then maps it through PlaybackStateCallback with the same
                // playbackState.
                streamRepository.postPlay(time, playbackState)
                        .flatMap(PostedPlayStep(14, this, time))
                        .map(PlaybackStateCallback(this, playbackState, 1))
            }
        }
    }

    /**
     * logs track play
     *
     * @return observable
     */
    fun logTrackPlay(
        source: PlayerSource,
        trackProduct: TrackProduct,
        duration: Long,
        sessionId: String?,
        percent: Float
    ): Single<*> {
        // Converts milliseconds to whole seconds by truncating. For example, 4999 ms gives 4, so
        // the 5-second step first fires at 5000 ms.
        val position = duration / 1000

        // sessionId!! throws NullPointerException here when the id is null, before any flag is
        // set. logTrackSkip and logTrackFinish instead return early on null. The start step needs
        // a position above 0.
        val canUpdate1 = position > 0 && playStartedBySession[sessionId!!] != true
        if (canUpdate1)
            playStartedBySession[sessionId!!] = true

        val canUpdate5 = position >= 5L && fiveSecondsLogged[sessionId] != true
        if (canUpdate5)
            fiveSecondsLogged[sessionId!!] = true

        val canUpdate30 = position >= 30L && thirtySecondsLogged[sessionId] != true
        if (canUpdate30)
            thirtySecondsLogged[sessionId!!] = true

        // Worked example: with a track duration of 200, percent 1.0 and position 185, the result
        // is 200 - 185 = 15, which is at most 20, so this fires once.
        val canUpdate20 = ((trackProduct.duration.toFloat() * percent) - position) <= 20F && nearEndLogged[sessionId!!] != true
        if (canUpdate20)
            nearEndLogged[sessionId!!] = true

        // These local functions run only when the zip call below invokes them. Their analytics and
        // preference writes happen as soon as logTrackPlay is called, while the isValid chains run
        // on subscription.
        fun logPlay(): Single<*> = when {
            canUpdate1.not() -> Single.just(Unit)
            else -> {
                Logger.log("PlaybackUseCase -> logTrackPlay start SessionId:$sessionId")
                val sourceType = source.sourceType
                analytics.logEvent(analytics.context, "stream_by_source", mapOf("source" to sourceType, "sessionId" to sessionId))
                // The begin_play bundle event is sent only for new users. It includes whether
                // remote config reports enabled.
                if (analytics.isNewUser()) {
                    val enabled = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().isEnabled()
                    AnalyticsTracker.logBundleEvent(analytics.eventLogger, "begin_play", BundleLogger(analytics, source, enabled, 3))
                }
                // Audiobook and plain queue sources map to null, so they leave the play-count
                // string untouched.
                val countType = when {
                    source.sourceStation != null -> PlayCountType.STATION
                    source.sourceArtist != null -> PlayCountType.ARTIST
                    source.sourceAlbum != null -> PlayCountType.ALBUM
                    source.sourcePlaylist != null -> PlayCountType.PLAYLIST
                    source.sourcePodcast != null -> PlayCountType.PODCAST
                    else -> null
                }
                if (countType != null) {
                    // play counts are stored as "type:count" pairs separated by commas
                    val userPrefs = userRepository.preferences
                    val stored = userPrefs.read<String>("product_play_count") ?: ""
                    Logger.log("product play count string: " + stored)
                    // Each "type:count" pair becomes a mutable list. For example,
                    // "station:3,album:1" with ALBUM finds index 1 and becomes
                    // "station:3,album:2". An empty string splits to one empty pair with no match,
                    // so the result is just "album:1" with no leading comma.
                    val counts = stored.split(",").map { it.split(":").toMutableList() }.toMutableList()
                    val index = counts.indexOfFirst { it[0] == countType.name.lowercase(Locale.getDefault()) }
                    val updated = if (index < 0) {
                        (if (stored.length > 0) "$stored," else stored) + countType.name.lowercase(Locale.getDefault()) + ":1"
                    } else {
                        val count = counts[index][1].toIntOrNull() ?: 0
                        counts[index][1] = (count + 1).toString()
                        counts.joinToString(",", transform = ListJoiner(19))
                    }
                    MiscHelpers.logConcatenated("product play count string after: ", updated)
                    userPrefs.putEncrypted("product_play_count", updated)
                }
                // TaggedHolder, SessionTask and ImagePickerHelper are all the same imported
                // SessionTask type. This is the only step with onErrorReturn, so its failures
                // become startFallback, while an error in any other step fails the zipped Single.
                userRepository.isValid()
                        .flatMap(TaggedHolder(this, source, trackProduct, sessionId, 6))
                        .flatMap(TaskHolder(16, trackProduct, this, false))
                        .map(PlaybackLogFunctions.startResult)
                        .onErrorReturn(PlaybackLogFunctions.startFallback)
            }
        }

        fun logPlay5Sec(): Single<*> = when {
            // A skipped step still emits a placeholder value, because Single.zip needs every
            // source to succeed.
            canUpdate5.not() -> Single.just(Any())
            else -> {
                Logger.log("PlaybackUseCase -> logTrackPlay 5Sec SessionId:$sessionId")
                userRepository.isValid()
                        .flatMap(SessionTask(this, source, trackProduct, sessionId, 5))
                        .map(PlaybackLogFunctions.fiveSecondsResult)
            }
        }

        fun logPlay30Sec(): Single<*> = when {
            canUpdate30.not() -> Single.just(Any())
            else -> {
                MiscHelpers.logConcatenated("PlaybackUseCase -> logTrackPlay 30Sec SessionId:", sessionId)
                analytics.logPlay(source, trackProduct, false)
                // ad_counter counts 30-second plays of tracks only, leaving out episodes and
                // audiobook chapters. identifier_counter below counts every 30-second play.
                if (trackProduct !is Episode && trackProduct !is AudiobookChapter) {
                    val adCounter = settingRepository.prefs.read<Int>("ad_counter") ?: 0
                    settingRepository.prefs.putEncrypted("ad_counter", (adCounter + 1).toString())
                }
                val identifierCounter = settingRepository.prefs.read<Int>("identifier_counter") ?: 0
                settingRepository.prefs.putEncrypted("identifier_counter", (identifierCounter + 1).toString())
                userRepository.isValid()
                        .flatMap(ImagePickerHelper(this, source, trackProduct, sessionId))
                        .flatMap(PlayAction(this, 19))
                        .map(PlaybackLogFunctions.thirtySecondsResult)
            }
        }

        fun logPlayNearEnd(): Single<*> = when {
            canUpdate20.not() -> Single.just(Unit)
            else -> Single.just(PreloadAction.DO_TRACK_EXTRA)
        }

        // Single.zip waits for all four Singles and emits what PlaybackLogFunctions.combine builds
        // from them.
        return Single.zip(logPlay(), logPlay5Sec(), logPlay30Sec(), logPlayNearEnd(), PlaybackLogFunctions.combine)
    }

    fun logTrackSkip(source: PlayerSource, trackProduct: TrackProduct, duration: Long, sessionId: String?): Single<*> {
        MiscHelpers.logConcatenated("PlaybackUseCase -> logTrackSkip SessionId:", sessionId)
        // A null session id returns Unit without calling the server, unlike logTrackPlay, which
        // throws on null.
        sessionId ?: return Single.just(Unit)

        // A LongRef holds the played seconds so SkipCallback gets the clamped value. For example,
        // 250000 ms on a track of duration 240 gives 250, which is clamped to 240.
        val d = Ref.LongRef()
        d.element = duration / 1000
        if (d.element > trackProduct.duration)
            d.element = trackProduct.duration.toLong()

        return userRepository.isValid()
                .flatMap(SkipCallback(this, source, trackProduct, sessionId, d, 7))
    }

    fun logTrackFinish(source: PlayerSource, trackProduct: TrackProduct, duration: Long, sessionId: String?): Single<*> {
        MiscHelpers.logConcatenated("PlaybackUseCase -> logTrackFinish SessionId:", sessionId)
        sessionId ?: return Single.just(Unit)

        // Unlike the skip case, these seconds are not clamped to the track duration.
        val d = duration / 1000

        analytics.logPlay(source, trackProduct, true)
        val context = analytics.context
        // The listening type comes from the application's foreground flag. The application context
        // must be a TunedApplication, or the cast throws.
        val listeningType = if ((context.applicationContext as TunedApplication).isInForeground) "on_app" else "background_play"
        analytics.logEvent(context, "listening_type", mapOf("type" to listeningType, "sessionId" to sessionId))
        if (analytics.isNewUser()) {
            val enabled = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().isEnabled()
            AnalyticsTracker.logBundleEvent(analytics.eventLogger, "end_play", BundleLogger(analytics, source, enabled, 0))
        }

        // All five fields are filled in before the object is passed to flatMap, which calls it
        // with the isValid result.
        val finishLogger = FinishLogFunction()
        finishLogger.useCase = this
        finishLogger.source = source
        finishLogger.trackProduct = trackProduct
        finishLogger.sessionId = sessionId
        finishLogger.seconds = d

        return userRepository.isValid()
                .flatMap(finishLogger)
                .flatMap(TaskHolder(13, trackProduct, this))
    }

    /**
     * A null id does nothing. Otherwise all four milestones are set back to false, so a reused id
     * can log its start, 5-second, 30-second and near-end steps again.
     */
    fun startSession(sessionId: String?) {
        sessionId?.let {
            playStartedBySession.put(it, false)
            fiveSecondsLogged.put(it, false)
            thirtySecondsLogged.put(it, false)
            nearEndLogged.put(it, false)
        }
    }

    /**
     * Clears every session's flags, so any later id starts with all milestones unlogged.
     */
    fun resetSessionFlags() {
        playStartedBySession.clear()
        fiveSecondsLogged.clear()
        thirtySecondsLogged.clear()
        nearEndLogged.clear()
    }

    fun logLiveShowPlayback(liveShow: LiveShow, position: Long, debug: String?): Single<*> {
        val productId = liveShow.stringIdField
        // A null localized name is sent as an empty string.
        val name = localize("en", liveShow.name) ?: ""
        // A position of exactly 0 reports START, and any other position, even a negative one,
        // reports PROGRESS.
        val playerState = if (position == 0L)
            PlayerState.START.action
        else
            PlayerState.PROGRESS.action
        // Live states carry epoch seconds, while the realm saves in this class use epoch
        // milliseconds.
        val created = System.currentTimeMillis() / 1000
        val state = LivePlaybackState(productId, name, playerState, created, "LiveVideo", liveShow.parentId, "Stream", debug)
        return userRepository.isValid()
                .flatMap(TaskHolder(12, this, state))
    }

    /**
     * Stores the product type of the playback source
     */
    fun fetchProductDetails(source: PlayerSource): Single<*> {
        // The checks use the same order as streamTrack, but fromSystem is not checked here. A
        // source with none of the six fields returns Unit and writes nothing.
        val type = when {
            source.sourceStation != null -> ProductType.STATION.value
            source.sourceArtist != null -> ProductType.ARTIST.value
            source.sourceAlbum != null -> ProductType.ALBUM.value
            source.sourcePlaylist != null -> ProductType.PLAYLIST.value
            source.sourcePodcast != null -> ProductType.PODCAST.value
            source.sourceAudiobook != null -> ProductType.AUDIOBOOK.value
            else -> return Single.just(Unit)
        }
        val sourceId = source.sourceId
        val now = System.currentTimeMillis()
        // The realm repository is cast to ProductRepository, and the save is then followed by
        // SourceTask with the chosen type.
        return realmTransaction(RealmSaveAction(realmRepository as ProductRepository, sourceId, type, now, 0))
                .flatMap(SourceTask(this, source, type, 20))
    }

    // endregion

    /** Stores how far [episodeId] was heard ([seconds]), unfinished, as the player saves an episode's progress. */
    fun saveEpisodeProgress(seconds: Long, episodeId: Int): Single<Any> =
        realmTransaction { realm -> app.product.EpisodePlayedWriter(seconds, episodeId, false).invoke(realm) }

    /** Stores how far [chapter] was heard ([seconds]), unfinished, as the player saves a chapter's progress. */
    fun saveChapterProgress(chapter: AudiobookChapter, seconds: Long): Single<Any> =
        realmTransaction { realm -> app.product.AudiobookReadHistoryUpdate(chapter, seconds, false).invoke(realm) }
}
