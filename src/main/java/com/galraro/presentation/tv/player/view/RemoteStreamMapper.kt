package com.galraro.presentation.tv.player.view

import app.mapping.PlaybackPolicy
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.stream.model.StreamProvider
import com.galraro.data.stream.model.StreamType
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.User
import extensions.ModelUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * A merged lambda of the TV player's (kind 13, the one it creates): for the signed-in user, the
 * stream of [track] from [provider] for this device, under the play session [requestId].
 */
class RemoteStreamMapper(
    val kind: Int,
    private val requestId: String,
    private val repository: PlaybackPolicy,
    private val track: Track,
    private val provider: StreamProvider,
) : Function<Any, Single<MediaAsset>> {
    override fun apply(user: Any): Single<MediaAsset> {
        val deviceId = ModelUtils.deviceId(repository.deviceRepository.uniqueId, (user as User).devices)
        return repository.streamRepository.getStream(deviceId, track.id, requestId, StreamType.Music, provider)
    }
}
