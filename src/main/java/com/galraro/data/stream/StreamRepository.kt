/*
 * Wraps StreamApi calls for the app and turns a null device id into a DeviceNotAvailableException
 * error Single before any request is built. Stream responses become MediaAsset objects through
 * MediaAssetMapper. Offline plays are split into batches; a failed batch is replaced by a fallback
 * value, and the batch results are then zipped into one Single.
 */
package com.galraro.data.stream

import android.content.Context
import com.galraro.data.device.DeviceNotAvailableException
import com.galraro.data.station.model.request.LivePlaybackState
import com.galraro.data.station.model.request.OfflinePlaybackState
import com.galraro.data.station.model.request.PlaybackState
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.stream.model.StreamProvider
import com.galraro.data.stream.model.StreamType
import app.errors.ErrorFallback
import app.single.zip.FlatMapObservable
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn
import notification.bridge.Logger
import media.MediaAssetMapper
import io.reactivex.rxjava3.core.Single
import io.realm.RealmList
import okhttp3.ResponseBody
import security.prefs.EncryptedPrefs
import repository.RealmRepository
import retrofit2.Response
import retrofit2.Retrofit

open class StreamRepository(context: Context, retrofit: Retrofit, private val realmRepository: RealmRepository) {

    private val api: StreamApi = retrofit.create(StreamApi::class.java)
    /**
     * The preferences file name is derived from the package name, e.g. "com.example" gives
     * "com.example_stream_preferences".
     */
    private val preferences = EncryptedPrefs(context, "${context.packageName}_stream_preferences")

    /**
     * Enums are sent by name, e.g. StreamType.Music becomes "Music" and StreamProvider.TUNED
     * becomes "TUNED". productId fills the {id} path segment.
     */
    fun getStream(deviceId: Int?, productId: Int, sessionId: String, streamType: StreamType, streamProvider: StreamProvider): Single<MediaAsset> {
        return if (deviceId == null) Single.error(DeviceNotAvailableException())
        else api.postStream(sessionId, deviceId, productId, streamType.name, streamProvider.name).map(MediaAssetMapper(productId, sessionId))
    }

    fun fetchSample(sampleUrl: String): Single<Response<ResponseBody>> {
        return api.fetchUrl(sampleUrl)
    }

    /**
     * The returned location string is mapped through Logger, built with the product id, before it
     * reaches subscribers.
     */
    fun getStreamLocation(productId: Int): Single<String> {
        return api.getStreamLocation(productId).map(
            Logger(
                productId,
                3
            )
        )
    }

    /**
     * The RealmList is passed directly as the JSON body list of product ids.
     */
    fun postDownload(deviceId: Int?, trackProductIds: RealmList<Int>, type: StreamType): Single<Any> {
        return when (deviceId) {
            null -> Single.error(DeviceNotAvailableException())
            else -> api.postDownload(deviceId, type, trackProductIds)
        }

    }

    fun postLivePlay(deviceId: Int?, livePlaybackState: LivePlaybackState): Single<Any> {
        return when (deviceId) {
            null -> Single.error(DeviceNotAvailableException())
            else -> api.postLivePlay(deviceId, livePlaybackState)
        }
    }

    fun postOfflinePlays(offlinePlaybackStates: List<OfflinePlaybackState>, deviceId: Int?): Single<Any> {

        return when (deviceId) {
            null -> Single.error(DeviceNotAvailableException())
            else -> {
                // Plays are posted in chunks of 200, each tagged with the date range it covers
                val partitions = offlinePlaybackStates.chunked(200)
                val combinedPostOfflinePlays = partitions.map {
                    // The range comes from the first and last entries as given, so it covers the
                    // chunk only when the input is ordered by time. chunked never yields an empty
                    // chunk, so first() and last() cannot fail.
                    val startDate = it.first().time.time
                    val endDate = it.last().time.time
                    // On success, PostedPlaysRemover receives this chunk's range. ErrorFallback
                    // replaces any error, so one failed batch does not fail the zip.
                    SingleOnErrorReturn<Any>(
                        FlatMapObservable(
                            api.postOfflinePlays(deviceId, it),
                            PostedPlaysRemover(this, startDate, endDate),
                            0
                        ),
                        ErrorFallback(24),
                        null
                    )
                }
                // Empty input produces no batches, so Unit is emitted directly instead of zipping
                // an empty list.
                if (combinedPostOfflinePlays.isEmpty()) return Single.just<Any>(Unit)
                // The zip waits for every batch Single before VoidResultMapper runs.
                return Single.zip<Any, Any>(combinedPostOfflinePlays, VoidResultMapper)
            }
        }
    }

    fun postPlay(deviceId: Int?, playbackState: PlaybackState): Single<Any> {
        return when (deviceId) {
            null -> Single.error(DeviceNotAvailableException())
            else -> api.postPlay(deviceId, playbackState)
        }
    }
}
