/*
 * Carries the editable fields of a playlist as a request body, with JSON keys set by
 * SerializedName.
 */
package com.galraro.data.playlist.model.request

import com.google.gson.annotations.SerializedName
import com.galraro.data.util.LocalisedString

/**
 * Every field defaults to null, so a caller sets only what it changes, as setPlaylistPublic does
 * with isPublic alone.
 */
data class PlaylistInfo(@SerializedName("Name") var name: List<LocalisedString>? = null,
                        @SerializedName("Description") var description: List<LocalisedString>? = null,
                        @SerializedName("IsPublic") var isPublic: Boolean? = null,
                        @SerializedName("IsVideo") var isVideo: Boolean? = null)
