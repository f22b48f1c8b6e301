/*
 * Holds a track's entry in a playlist: its own playlist-track id plus the track id.
 */
package com.galraro.data.playlist.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaylistTrack(
        @SerializedName("PlaylistTrackId") var id: Int,
        @SerializedName("TrackId") var trackId: Int
) : Parcelable
