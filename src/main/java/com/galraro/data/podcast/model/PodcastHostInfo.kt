package com.galraro.data.podcast.model

import P6.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable via Parcelize, so it can travel in a Bundle. Image is the only field that may be
 * null.
 */
@Parcelize
data class PodcastHostInfo(
        @b_2("AuthorId") val id: Int,
        @b_2("Name") val name: String,
        @b_2("Role") val role: String,
        @b_2("Image") val image: String?) : Parcelable
