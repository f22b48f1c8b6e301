/*
 * Holds a Stakkar record as Gson parses it from JSON. fromMediaMetadata builds one from media
 * session metadata instead, filling the fields the metadata lacks with fixed values.
 */
package com.galraro.data.station.model

import android.support.v4.media.MediaMetadataCompat
import com.google.gson.annotations.SerializedName
import com.galraro.data.util.LocalisedString
import app.notification2.ViewUtils
import app.lanranex.MediaType2

data class Stakkar(
    @SerializedName("StakkarId")
    var id: Int,
    @SerializedName("PublisherImage")
    var publisherImage: String,
    @SerializedName("PublisherDisplayName")
    var publisherName: String,
    @SerializedName("Type")
    var type: MediaType,
    @SerializedName("Links")
    var links: List<LocalisedString>,
    @SerializedName("BannerURL")
    var bannerUrl: String?,
    @SerializedName("BannerImage")
    var bannerImage: List<LocalisedString>?,
    @SerializedName("IsStationIdentity")
    var hideDialog: Boolean
) {

    enum class MediaType {
        @SerializedName("Video")
        VIDEO,
        @SerializedName("Audio")
        AUDIO
    }

    companion object {

        /**
         * The two !! assertions throw NullPointerException when the metadata has no publisher
         * image or no publisher name.
         */
        fun fromMediaMetadata(metadata: MediaMetadataCompat): Stakkar {
            val id: Int = ViewUtils.getStakkarId(metadata)
            val pubImage = ViewUtils.getPublisherImage(metadata)!!
            val pubName = ViewUtils.getPublisherName(metadata)!!
            // Only VIDEO_STAKKAR maps to VIDEO; every other media type becomes AUDIO.
            val type = when (ViewUtils.getMediaType(metadata)) {
                MediaType2.VIDEO_STAKKAR -> MediaType.VIDEO
                else -> MediaType.AUDIO
            }
            val links = emptyList<LocalisedString>()
            val bannerUrl = metadata.getString("click_uri")
            val bannerImgUrl = metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI)
            // Always one banner image entry, wrapping the art URI as read; links are always empty.
            val list = listOf(LocalisedString(value = bannerImgUrl))
            // True only when the stored value is exactly 1. A missing key reads as 0 and gives
            // false.
            val hideDialog = (metadata.getLong("hide_dialog") == 1L)
            return Stakkar(id, pubImage, pubName, type, links, bannerUrl, list, hideDialog)
        }
    }
}
