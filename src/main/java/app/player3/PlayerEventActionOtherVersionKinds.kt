// PlayerEventAction kinds that served the old crossfade engine, moved here verbatim: kind 5 publishes
// the playback state at the engine's current player position (only PlayerTaskOtherVersionKinds, the
// engine's tick, built it); kind 2 handles the external-radio stream metadata (HlsAssetPlayer's
// metadataListener) and the unnamed kind ticks the external-radio position (PlayerTask kind 1, which
// only the HLS pre-buffer in PlayerCallbacksOtherVersionKinds.kt started). Nothing else builds them.
package app.player3

import android.content.Context
import com.galraro.service.music.MusicPlayerServiceImpl
import app.notification2.playbackStateBuilder
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.galraro.data.station.model.request.PlaybackState
import com.galraro.data.stream.model.PlayerType
import controller.ExternalRadioMediaAsset
import app.auto.DeviceInfoProvider
import stations.ReportPlaybackFunction
import app.notification2.subscribeSilently

/**
 * Runs one of three actions picked by [kind] on the value it is invoked with: 2 reads stream
 * metadata, 5 publishes playback state, and every other kind ticks the external-radio position;
 * each returns Unit.
 */
class PlayerEventActionOtherVersionKinds(
    val playerService: MusicPlayerServiceImpl,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            val metadata = p1 as Metadata
            val player = playerService.externalRadioController

            // Icy metadata carries program and channel in one title, split on a colon or a comma
            // as the controller's config says; for "News: Live" with the colon set, program is
            // "News" and channel is "Live", and any part after the second is dropped.
            metadata.get(0).also {
                if (it is IcyInfo) {
                    val splitChar = if (player.config.useColonSeparator) ':' else ','
                    (it.title ?: "").split(splitChar).map { it.trim() }
                        .run {
                            // A missing title splits into one empty part, so program and channel
                            // both end up null, and blank parts also become null.
                            val program = get(0).run { if (isNullOrBlank()) null else this }
                            val channel = if (size > 1) get(1).run { if (isNullOrBlank()) null else this }
                            else null

                            // Both metadata paths need the controller's current asset to be an
                            // ExternalRadioMediaAsset, or the cast throws.
                            player.playStation(station = (player.current as ExternalRadioMediaAsset).station, program = program, channel = channel)
                        }
                }
            }
            // An ID3 text frame fills one field: TIT2 sets the program and TPE1 sets the channel,
            // while the other stays null; a frame with any other id still calls playStation with
            // both null.
            metadata.get(0).also {
                if (it is TextInformationFrame) {
                    val program = if (it.id == "TIT2") it.value?.toString() else null
                    val channel = if (it.id == "TPE1") it.value?.toString() else null

                    player.playStation(station = (player.current as ExternalRadioMediaAsset).station, program = program, channel = channel)
                }
            }
            Unit
        }
        5 -> {
            val context = p1 as Context
            with(playerService) {
                // The state takes the current player's position before build(), then goes to
                // publishPlaybackState.
                val playbackState = mediaSession.playbackStateBuilder(false).apply {
                    d = currentPlayer.currentPosition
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
                    // The position is sent in whole seconds, so 60000 ms becomes 60.
                    val position = player.lastPosition / 1_000L
                    val reporter = player.reporter
                    val station = asset.station
                    val deviceInfo = reporter.deviceInfo as DeviceInfoProvider
                    // The car check comes before the tablet resource flag, and a device that is
                    // neither reports MOBILE.
                    val type = if (deviceInfo.isCar) PlayerType.CAR
                    else if (deviceInfo.context.resources.getBoolean(2131034119)) PlayerType.TABLET
                    else PlayerType.MOBILE
                    val state = PlaybackState(1, "position", "ExtRadio", position, "Station", station.id, id, playerType = type)

                    // The report request is chained after the reporter's auth source, and its
                    // result is observed on the Android main thread.
                    val source = com.bumptech.glide.c_2.k(reporter.authSource, false, 3)
                    val request = app.single.zip.FlatMapObservable(source, ReportPlaybackFunction(reporter, state, 0), 0)
                    app.single.zip.ObserveOnObservable(request, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread(), 0).subscribeSilently()
                }
                // The advance happens after the check, so the check sees the position from before
                // this tick: starting at 0, reports go out at 0 and at 60000 ms, and a
                // lastPosition off the 1000 ms grid never lands on a full minute.
                player.lastPosition += 1_000L
            }
            Unit
        }
    }
}
