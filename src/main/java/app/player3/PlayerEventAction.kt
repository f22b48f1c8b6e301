package app.player3

import android.content.Context
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.station.model.Station
import com.galraro.data.station.model.request.PlaybackState
import com.galraro.data.stream.model.PlayerType
import com.galraro.data.track.model.Track
import com.galraro.service.music.MusicPlayerServiceImpl
import controller.ExternalRadioMediaAsset
import app.auto.DeviceInfoProvider
import stations.ReportPlaybackFunction
import app.notification2.playbackStateBuilder
import app.notification2.subscribeSilently

/**
 * kind picks the event: 0 plays a station, 1 plays one track, 2 handles stream metadata, 3 and 4
 * return a display name, 5 and 6 publish a playback state, and any other value ticks the radio
 * position.
 */
class PlayerEventAction(
    val playerService: MusicPlayerServiceImpl,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val station = p1 as Station
            playerService.playStation(station)
        }
        1 -> {
            val track = p1 as Track
            val playlist = listOf(track)
            playerService.loadTracks(playlist)
        }
        2 -> {
            val metadata = p1 as Metadata
            val player = playerService.externalRadioController

            metadata.get(0).also {
                if (it is IcyInfo) {
                    // The text splits into program and channel. Blank parts become null, and a
                    // missing second part leaves channel null. With ',' the text "Talk, FM 1"
                    // gives program "Talk" and channel "FM 1".
                    val splitChar = if (player.config.useColonSeparator) ':' else ','
                    (it.title ?: "").split(splitChar).map { it.trim() }
                        .run {
                            val program = get(0).run { if (isNullOrBlank()) null else this }
                            val channel = if (size > 1) get(1).run { if (isNullOrBlank()) null else this }
                            else null

                            player.playStation(station = (player.current as ExternalRadioMediaAsset).station, program = program, channel = channel)
                        }
                }
            }
            metadata.get(0).also {
                if (it is TextInformationFrame) {
                    // Each frame sets only one of program or channel: TIT2 gives the program and
                    // TPE1 the channel.
                    val program = if (it.id == "TIT2") it.value?.toString() else null
                    val channel = if (it.id == "TPE1") it.value?.toString() else null

                    player.playStation(station = (player.current as ExternalRadioMediaAsset).station, program = program, channel = channel)
                }
            }
            Unit
        }
        3 -> {
            val info = p1 as ArtistInfo
            with(playerService) {
                info.getDisplayName(this)
            }
        }
        4 -> {
            val info = p1 as ArtistInfo
            with(playerService) {
                info.getDisplayName(this)
            }
        }
        6 -> {
            val context = p1 as Context
            with(playerService) {
                val playbackState = mediaSession.playbackStateBuilder(false).apply {
                    // Same as kind 5, except the position is fixed at -1.
                    d = -1L
                }.build()
                publishPlaybackState(playbackState)
            }
            Unit
        }
        else -> {
            val context = p1 as Context
            with(playerService) {
                val player = externalRadioController

                // report the station's playback position on every full minute
                if (player.lastPosition % 60_000L == 0L) {
                    val asset = player.current as ExternalRadioMediaAsset
                    val id = player.current!!.sessionId
                    // Milliseconds to seconds, e.g. 120000 gives 120.
                    val position = player.lastPosition / 1_000L
                    val reporter = player.reporter
                    val station = asset.station
                    val deviceInfo = reporter.deviceInfo as DeviceInfoProvider
                    // A car takes precedence over the tablet check, and everything else counts as
                    // mobile.
                    val type = if (deviceInfo.isCar) PlayerType.CAR
                    else if (deviceInfo.context.resources.getBoolean(2131034119)) PlayerType.TABLET
                    else PlayerType.MOBILE
                    val state = PlaybackState(1, "position", "ExtRadio", position, "Station", station.id, id, playerType = type)

                    val source = com.bumptech.glide.c_2.k(reporter.authSource, false, 3)
                    val request = app.single.zip.FlatMapObservable(source, ReportPlaybackFunction(reporter, state, 0), 0)
                    app.single.zip.ObserveOnObservable(request, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread(), 0).subscribeSilently()
                }
                // Each call advances 1000 ms, so a report goes out on every 60th call, starting
                // with the call at 0.
                player.lastPosition += 1_000L
            }
            Unit
        }
    }
}
