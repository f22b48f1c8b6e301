package app.lanranex

import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.data.PlaybackUseCase
import app.mapping.PlaybackPolicy
import com.galraro.data.device.DeviceRepository
import com.galraro.service.music.MusicPlayerServiceImpl
import java.util.WeakHashMap

/**
 * What SwitchTask kind 0 provides: builds the music service's [PlaybackController], playing
 * through [policy], and keeps the playback use case and analytics that its callbacks read.
 */
class PlaybackControllerFactory(
    val policy: PlaybackPolicy,
    val playbackSettings: PlaybackUseCase,
    val analytics: AnalyticsTracker,
    val config: AppConfig,
    val deviceRepository: DeviceRepository,
) {
    /** The controller of [service]'s queue, remembered with this factory. */
    fun create(service: MusicPlayerServiceImpl): PlaybackController =
        PlaybackController(service, policy, deviceRepository, config).also { built[it] = this }

    companion object {
        /** The factory that built each live controller. */
        private val built = WeakHashMap<PlaybackController, PlaybackControllerFactory>()

        fun of(controller: PlaybackController): PlaybackControllerFactory = built.getValue(controller)
    }
}

/** The playback use case (progress logging, player preferences) of this controller's factory. */
val PlaybackController.playbackSettings: PlaybackUseCase get() = PlaybackControllerFactory.of(this).playbackSettings

/** The analytics tracker of this controller's factory. */
val PlaybackController.analytics: AnalyticsTracker get() = PlaybackControllerFactory.of(this).analytics
