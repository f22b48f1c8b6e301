package com.galraro.service.music

import android.content.Context
import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.test.core.app.ApplicationProvider
import com.galraro.application.TunedApplication
import com.galraro.data.album.model.Album
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.station.view.StationActivity
import app.station.FeedScreen
import com.galraro.service.sync.SyncServiceImpl
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.player.view.PlayerView
import com.galraro.presentation.tapAt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import android.media.AudioTrack
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Looper
import android.os.SystemClock
import com.galraro.stubs.server.ApiServer
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Runs the main looper in 10 ms steps of fake time (ExoPlayer's work is scheduled on it), with a
 * little real time for its loader threads, until [condition] holds or 15 s of real time pass.
 */
fun runUntil(what: String, diagnostics: () -> String = { "" }, condition: () -> Boolean) {
    val deadline = System.nanoTime() + Duration.ofSeconds(15).toNanos()
    while (!condition()) {
        if (System.nanoTime() > deadline) throw AssertionError("timed out waiting for $what: ${diagnostics()}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(2)
    }
}

/** Runs the app until the station [screen] shows its overview page, with the page's Play button. */
fun runUntilPage(screen: StationActivity): FeedScreen {
    var page: FeedScreen? = null
    runUntil("the station's overview") { page = screen.viewPagerAdapter.getPageView(0) as FeedScreen?; page?.binding?.playStation?.isShown == true }
    return page!!
}

/** The API stand-in; other test runs on this machine may hold its port for a while. */
fun startStandIn(): ApiServer {
    val deadline = System.nanoTime() + Duration.ofSeconds(120).toNanos()
    while (true) {
        try {
            return ApiServer.ensureStarted()
        } catch (e: java.net.BindException) {
            if (System.nanoTime() > deadline) throw e
            Thread.sleep(500)
        }
    }
}

/** Lets [fakeMs] of fake time pass in 10 ms steps. */
fun idleFor(fakeMs: Long) {
    for (t in 0 until fakeMs step 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(2)
    }
}

/**
 * The device's audio output plays in time: the stock shadow counts every written frame as played,
 * so a whole track would end within one step. The head moves sampleRate frames a second of fake
 * time while playing, never past what was written.
 */
@Implements(AudioTrack::class)
class PacedShadowAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playStartMs = -1L
    private var framesAtPlay = 0L
    private var pausedFrames = 0L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val written = super.getPlaybackHeadPosition().toLong()
        val position = if (playStartMs < 0) pausedFrames
        else framesAtPlay + (SystemClock.uptimeMillis() - playStartMs) * track.sampleRate / 1000
        return minOf(written, position).toInt()
    }

    @Implementation
    override fun play() {
        super.play()
        framesAtPlay = pausedFrames
        playStartMs = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun pause() {
        pausedFrames = getPlaybackHeadPosition().toLong()
        playStartMs = -1
        reflector(AudioTrackReflector::class.java, track).pause()
    }

    @Implementation
    override fun flush() {
        super.flush()
        pausedFrames = 0
        framesAtPlay = 0
    }

    @ForType(AudioTrack::class)
    interface AudioTrackReflector {
        @Direct
        fun pause()
    }
}

/**
 * The system's session service: on a device the metadata, queue and events a session publishes reach every
 * controller of that session. Robolectric's session and controller don't talk, so this hands them on.
 */
@Implements(MediaSession::class)
class LinkedShadowMediaSession : ShadowMediaSession() {
    @RealObject
    private lateinit var session: MediaSession

    /** What the system hands a controller's transport controls and the media buttons to. */
    var callback: MediaSession.Callback? = null
        private set

    @Implementation
    protected fun setCallback(callback: MediaSession.Callback?, handler: android.os.Handler?) {
        this.callback = callback
        all += this
        // The session's own part: the callback's media-button handling reads its session and handler.
        reflector(MediaSessionReflector::class.java, session).setCallback(callback, handler)
    }

    val token: MediaSession.Token get() = session.sessionToken

    /** The controllers of this session, which the system hands what it publishes. */
    private val controllers get() = LinkedShadowMediaController.all.filter { it.token == token }

    fun dispatchMediaButton(intent: Intent) = reflector(MediaSessionReflector::class.java, session)
        .dispatchMediaButton(MediaSessionManager.RemoteUserInfo("com.android.systemui", android.os.Process.myPid(), android.os.Process.myUid()), intent)

    @ForType(MediaSession::class)
    interface MediaSessionReflector {
        @Direct
        fun setCallback(callback: MediaSession.Callback?, handler: android.os.Handler?)

        fun dispatchMediaButton(caller: MediaSessionManager.RemoteUserInfo, intent: Intent)
    }

    companion object {
        val all = mutableListOf<LinkedShadowMediaSession>()
    }

    @Implementation
    protected fun setQueueTitle(title: CharSequence?) {
        controllers.forEach { it.sessionQueueTitle = title }
    }

    @Implementation
    protected fun setQueue(queue: List<MediaSession.QueueItem>?) {
        controllers.forEach { it.sessionQueue = queue }
    }

    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) {
        controllers.forEach {
            it.setMetadata(metadata)
            it.executeOnMetadataChanged(metadata)
        }
    }

    @Implementation
    protected fun sendSessionEvent(event: String, extras: android.os.Bundle?) {
        controllers.forEach { c -> c.callbacks.toList().forEach { it.onSessionEvent(event, extras) } }
    }
}

/** A controller that [LinkedShadowMediaSession] finds by its session's token. */
@Implements(MediaController::class)
class LinkedShadowMediaController : ShadowMediaController() {
    var token: MediaSession.Token? = null
    var sessionQueueTitle: CharSequence? = null

    var sessionQueue: List<MediaSession.QueueItem>? = null

    @Implementation
    protected fun getQueueTitle(): CharSequence? = sessionQueueTitle

    @Implementation
    protected fun getQueue(): List<MediaSession.QueueItem>? = sessionQueue

    /** The system hands a controller's media button to its session, which passes it to its callback. */
    @Implementation
    protected fun dispatchMediaButtonEvent(key: android.view.KeyEvent): Boolean {
        LinkedShadowMediaSession.all.last { it.token == token }.dispatchMediaButton(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, key))
        return true
    }

    @Implementation
    override fun __constructor__(context: Context, token: MediaSession.Token) {
        super.__constructor__(context, token)
        this.token = token
        all += this
    }

    companion object {
        val all = mutableListOf<LinkedShadowMediaController>()
    }
}

/**
 * The app as Android runs it: the manifest's TunedApplication, signed in by its splash screen at
 * the first start, with the music and sync services created as Android creates them for the
 * screens that bind them.
 */
@Config(shadows = [PacedShadowAudioTrack::class, LinkedShadowMediaSession::class, LinkedShadowMediaController::class])
abstract class SignedInPlayerTest {
    protected val app: TunedApplication = ApplicationProvider.getApplicationContext()
    protected lateinit var music: ServiceController<MusicPlayerServiceImpl>
    private lateinit var sync: ServiceController<SyncServiceImpl>
    protected val service get() = music.get()
    private var startId = 0

    protected fun state() = service.mediaSession.controller.playbackState?.state

    protected fun title() = service.mediaSession.controller.metadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE)

    protected fun diagnostics() = "state=${state()} exo=${service.exoPlayer.playbackState} error=${service.exoPlayer.playerError} " +
        "queue=${service.controller.queue?.currentIndex} item=${service.exoPlayer.currentMediaItem?.localConfiguration?.uri}"

    @Before
    fun startSignedIn() {
        LinkedShadowMediaController.all.clear()
        LinkedShadowMediaSession.all.clear()
        MediaCodecUtil.clearDecoderInfoCache()
        com.galraro.presentation.myprofile.signIn(app)
        music = Robolectric.buildService(MusicPlayerServiceImpl::class.java).create()
        sync = Robolectric.buildService(SyncServiceImpl::class.java).create()
        val musicIntent = Intent(app, MusicPlayerServiceImpl::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(musicIntent, musicIntent.component, service.onBind(musicIntent))
        val syncIntent = Intent(app, SyncServiceImpl::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(syncIntent, syncIntent.component, sync.get().onBind(syncIntent))
    }

    @After
    fun stopService() {
        if (::music.isInitialized) music.destroy()
    }

    /** Hands the service the commands the app started it with (notification, session callback, screens), as Android does. */
    protected fun deliverCommands() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.className == MusicPlayerServiceImpl::class.java.name) music.withIntent(intent).startCommand(0, ++startId)
        }
    }

    /** The session's callback as the system calls it for a controller's transport controls or a media button. */
    protected fun transportControls(): android.media.session.MediaSession.Callback =
        (Shadow.extract<LinkedShadowMediaSession>(service.mediaSession.mediaSession as android.media.session.MediaSession)).callback!!

    /** The album screen, opened on [albumId] as the home screen's shelves open it, with its tracks loaded. */
    protected fun openAlbum(albumId: Int): AlbumActivity {
        val album = app.appComponent.getAlbumFacadeProvider().get().albumRepository.getAlbum(albumId).blockingGet() as Album
        val screen = Robolectric.buildActivity(AlbumActivity::class.java,
            Intent(app, AlbumActivity::class.java).putExtra("album_key", album)).setup().get()
        runUntil("the album's tracks") { screen.presenter.tracks != null }
        return screen
    }

    /** The expanded player, opened by a tap at the centre of the mini player [mini]. */
    protected fun expand(mini: CollapsedPlayerContentView): ExpandedPlayerContentView {
        val sheet = mini.parent as PlayerView
        tapAt(mini)
        var expanded: ExpandedPlayerContentView? = null
        runUntil("the expanded player", { "${sheet.bottomSheetBehaviour?.state} ${sheet.contentViewsOf}" }) {
            expanded = sheet.contentViewsOf.singleOrNull() as? ExpandedPlayerContentView
            expanded != null && sheet.bottomSheetBehaviour?.state == BottomSheetBehavior.STATE_EXPANDED && sheet.top == 0
        }
        return expanded!!
    }

    /** Plays album [albumId] from its first track as the album screen does, until it plays. */
    protected fun playAlbum(albumId: Int): AlbumActivity {
        val screen = openAlbum(albumId)
        screen.playTracks(screen.presenter.album!!, screen.presenter.tracks!!, 0)
        runUntil("playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        return screen
    }
}
