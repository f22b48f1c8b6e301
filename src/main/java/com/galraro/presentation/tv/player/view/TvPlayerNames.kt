@file:Suppress("DEPRECATION") // ExoPlayer 2.19.x marks every class @Deprecated

package com.galraro.presentation.tv.player.view

import app.ads.LifecycleActivity
import app.cache2.MediaCacheManager
import app.mapping.PlaybackPolicy
import com.galraro.data.device.DeviceRepository
import com.galraro.data.device.model.Device
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.Settings
import com.galraro.service.music.model.TrackQueue
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Single

// The members the TV player calls by other names (another build's ExoPlayer fields, its own
// repositories' and queue's), pointed at the ones that hold them here.

/** The presenters that follow this screen's lifecycle. */
val LifecycleActivity.presenterDelegates get() = lifecycleComponents

fun TvPlayerActivity.E(): FragmentManager = supportFragmentManager

/** The fragment lifecycle callbacks of a fragment manager. */
val FragmentManager.n: FragmentCallbacks get() = FragmentCallbacks(this)

class FragmentCallbacks(private val fragmentManager: FragmentManager) {
    fun add(callbacks: FragmentManager.FragmentLifecycleCallbacks) = fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
}

val PlaybackPolicy.trackCache: MediaCacheManager get() = cacheRepository
val PlaybackPolicy.deviceStore: DeviceRepository get() = deviceRepository

/** Enters track [id] in the media cache: a kept copy of it moves there. */
fun MediaCacheManager.put(id: Int) = cacheTrack(id)

fun DeviceRepository.currentDevice(): Device = getDevice()

/** The signed-in user's settings as stored, or null. */
fun UserRepository.cachedSettings(): Settings? = getSettings()

/** The signed-in user's session, for this [device]. */
fun UserRepository.sessionFor(device: Device): Single<Any> = refreshUser(false, false).map { it }

fun TrackQueue.getRepeatMode(): Int = repeatMode
fun TrackQueue.hasPrevious(): Boolean = currentIndex > 0

/** Stops; with [reset] the player also forgets its media. */
fun ExoPlayer.stop(reset: Boolean) {
    stop()
    if (reset) clearMediaItems()
}

val MappingTrackSelector.MappedTrackInfo.rendererTrackGroups: Array<TrackGroupArray?>
    get() = Array(rendererCount) { getTrackGroups(it) }

val TrackGroupArray.a: Int get() = length
val TrackGroupArray.b: List<TrackGroup> get() = List(length) { get(it) }
val TrackGroup.a: Int get() = length
val TrackGroup.b: List<Format> get() = List(length) { getFormat(it) }
val Format.i: String? get() = sampleMimeType
val Format.f: String? get() = codecs
val Format.e: Int get() = bitrate
val Format.v: Int get() = width
val Format.w: Int get() = height
val Format.D: Int get() = channelCount
@get:JvmName("getSampleRateE") val Format.E: Int get() = sampleRate
