/*
 * Builds MediaMetadataCompat objects with the keys that Stakkar.fromMediaMetadata reads. It then
 * checks the parsed fields for a video stakkar and for an audio one.
 */
package com.galraro.data.station.model

import android.app.Application
import android.support.v4.media.MediaMetadataCompat
import app.lanranex.MediaType2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stakkar dialog rebuilds the playing stakkar from the session metadata: only a video stakkar shows as video. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StakkarTest {

    /**
     * The media type goes in as the enum constant's name, and hide_dialog as a long that the test
     * expects as a Boolean: 1 reads as true and 0 as false.
     */
    private fun metadata(type: MediaType2, hideDialog: Long) = MediaMetadataCompat.Builder()
        .putLong("stakkar_id", 42)
        .putString("publisher_image", "https://img/p.png")
        .putString("publisher_name", "Publisher")
        .putString("media_type", type.name)
        .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, "https://img/banner.png")
        .putLong("hide_dialog", hideDialog)
        .build()

    @Test
    fun fromMediaMetadataReadsTheServiceKeys() {
        // The art URI becomes the banner image list, and exactly one entry is expected in it.
        val video = Stakkar.fromMediaMetadata(metadata(MediaType2.VIDEO_STAKKAR, 1))
        assertEquals(42, video.id)
        assertEquals("Publisher", video.publisherName)
        assertEquals(Stakkar.MediaType.VIDEO, video.type)
        assertEquals(true, video.hideDialog)
        assertEquals("https://img/banner.png", video.bannerImage!!.single().value)

        // A Track media type is expected to map to AUDIO, with hide_dialog 0 reading as false.
        val audio = Stakkar.fromMediaMetadata(metadata(MediaType2.Track, 0))
        assertEquals(Stakkar.MediaType.AUDIO, audio.type)
        assertEquals(false, audio.hideDialog)
    }
}
