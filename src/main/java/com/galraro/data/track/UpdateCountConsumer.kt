/*
 * Runs after a successful collection add or remove and tells the rest of the app that the count
 * changed. It uses the repository's Context to broadcast an UPDATE_COUNT_INTENT. The intent says
 * whether the item is a video or a track and whether it was added. For audio tracks with
 * notifyService set, it also starts the music player service with the same add flag.
 */
package com.galraro.data.track

import extensions.broadcast
import app.notification2.startService
import app.notification2.putExtras as withExtras

import android.content.Intent

import com.galraro.service.music.MusicPlayerServiceImpl

import io.reactivex.rxjava3.functions.Consumer

/**
 * Broadcasts a collection count update; [mode] 0 means the track was added, otherwise removed.
 */
internal class UpdateCountConsumer(
    private val isVideo: Boolean,
    private val repository: TrackRepository,
    private val notifyService: Boolean,
    private val mode: Int
    ) : Consumer<Any> {
    /**
     * The emitted response t is ignored; only mode, isVideo and notifyService decide what is sent.
     */
    override fun accept(t: Any) {
        if (mode == 0) {
            val intent = Intent("com.galraro.android.UPDATE_COUNT_INTENT")
            intent.withExtras("update_count_type" to if (isVideo) "VIDEO" else "TRACK", "is_add_count" to true)
            repository.context.broadcast(intent)

            if (!isVideo && notifyService) {
                repository.context.startService(MusicPlayerServiceImpl::class) { it.putExtra("is_add_count", true) }
            }
        } else {
            val intent = Intent("com.galraro.android.UPDATE_COUNT_INTENT")
            intent.withExtras("update_count_type" to if (isVideo) "VIDEO" else "TRACK", "is_add_count" to false)
            repository.context.broadcast(intent)

            if (!isVideo && notifyService) {
                repository.context.startService(MusicPlayerServiceImpl::class) { it.putExtra("is_add_count", false) }
            }
        }
    }
}
