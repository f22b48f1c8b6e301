/*
 * Models a podcast host for catalogue listings: a Parcelable, Gson-mapped Product that takes its
 * title from the host's identity name and its image from its own field. It never offers a
 * description, an explicit flag or Android Auto browsing.
 */
package com.galraro.data.podcast.model

import com.google.gson.annotations.SerializedName

import adex.config.AppConfig

import android.content.Context
import android.os.Parcelable

import com.galraro.data.product.model.Product

import kotlinx.parcelize.Parcelize

/**
 * The id has no serialized name and falls back to -1 when no value is passed.
 */
@Parcelize
data class PodcastHost(
    override val id: Int = -1,
    @SerializedName("Identity")
    val identity: PodcastHostInfo,
    @SerializedName("Image")
    val image: String?
) : Parcelable, Product {

    override fun getProductTitle(context: Context): String = identity.name

    /**
     * The Nothing? return type means this override can only return null.
     */
    override fun getProductDescription(context: Context, config: AppConfig): Nothing? = null

    override fun getProductImage(context: Context): String? = image

    override val isProductExplicit: Boolean get() = false

    override val isBrowsableOnAndroidAuto: Boolean get() = false

    /**
     * Two hosts are equal when their id, identity and image all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PodcastHost) return false

        if (id != other.id) return false
        if (identity != other.identity) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Hashes the same three fields as equals, treating a null image as 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + identity.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PodcastHost(id=$id, identity=$identity, image=$image)"
    }
}
