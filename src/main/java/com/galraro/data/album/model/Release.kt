/*
 * Holds one release of an album as Gson reads it from the API and as it travels in a Parcel, and
 * exposes it as a product. The display name comes from translations with name as fallback. The
 * artist line joins each artist's display name, swapping in the artistTranslations entry with the
 * same id. The product title, description, image and explicit flag are these same values.
 */
package com.galraro.data.album.model

import android.content.Context
import android.os.Parcelable
import com.galraro.R
import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.product.model.Product
import com.galraro.data.util.LocalisedString
import com.google.gson.annotations.SerializedName
import adex.config.AppConfig
import kotlinx.parcelize.Parcelize
import localisation.findTranslation
import java.util.Calendar
import java.util.Date

/**
 * One edition of an album with its track ids. The constructor order is the one
 * roRelease.toRelease passes.
 */
@Parcelize
data class Release(
    @SerializedName("ReleaseId") override val id: Int,
    @SerializedName("AlbumId") val albumId: Int,
    @SerializedName("UPC") val upc: String?,
    @SerializedName("Artists") val artists: List<ArtistInfo>,
    @SerializedName("ArtistTranslations") val artistTranslations: List<ArtistInfo>?,
    @SerializedName("Name") val name: String,
    @SerializedName("IsExplicit") val isExplicit: Boolean,
    @SerializedName("NumberOfVolumes") val numberOfVolumes: Int,
    @SerializedName("TrackIds") val trackIds: List<Int>,
    @SerializedName("Duration") val duration: Int,
    @SerializedName("Volumes") val volumes: List<Volume>,
    @SerializedName("Image") val image: String,
    @SerializedName("WebPath") val webPath: String?,
    @SerializedName("CopyRight") val copyRight: String?,
    @SerializedName("Label") val label: Label,
    @SerializedName("OriginalReleaseDate") val originalReleaseDate: Date?,
    @SerializedName("PhysicalReleaseDate") val physicalReleaseDate: Date?,
    @SerializedName("DigitalReleaseDate") val digitalReleaseDate: Date?,
    @SerializedName("SaleAvailabilityDateTime") val saleAvailabilityDateTime: Date?,
    @SerializedName("StreamAvailabilityDateTime") val streamAvailabilityDateTime: Date?,
    @SerializedName("AllowDownload") val allowDownload: Boolean,
    @SerializedName("AllowStream") val allowStream: Boolean,
    @SerializedName("Translations") val translations: List<LocalisedString>?,
    @SerializedName("IsBlockchain") val isBlockchain: Boolean
) : Parcelable, Product {

    /** The release's own artists, before any translation. */
    val originalArtists: List<ArtistInfo> get() = artists

    // The result is name whenever translations is null or the findTranslation chain yields null.
    fun getDisplayName(context: Context): String =
        translations?.let { findTranslation(context, it) } ?: name

    // With no artists at all the line is the string resource text_album_and_releases_various
    // instead of an empty string.
    fun getArtistString(context: Context, config: AppConfig): String =
        if (artists.isNotEmpty()) {
            // For each artist the first artistTranslations entry with the same id replaces it,
            // else the artist itself is used, and joinToString puts ", " between names. Example:
            // artists with ids 1 and 2 and a translation only for id 2 give artist 1's display
            // name, then ", ", then the translated entry's display name.
            artists.joinToString { artist ->
                (artistTranslations?.firstOrNull { it.id == artist.id } ?: artist).getDisplayName(context)
            }
        } else context.getString(R.string.text_album_and_releases_various)

    /** The year of the original release date, or null when the release has none. */
    fun releaseYear(): Int? = originalReleaseDate?.let { date ->
        Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)
    }

    // The getter returns true for every release, and the explicit flag is the release's own
    // isExplicit.
    override val isBrowsableOnAndroidAuto: Boolean get() = true
    override val isProductExplicit: Boolean get() = isExplicit
    override fun getProductTitle(context: Context) = getDisplayName(context)
    // The description is the artist line, so it follows the same translation lookup and the
    // fallback for an empty artist list.
    override fun getProductDescription(context: Context, config: AppConfig): String? = getArtistString(context, config)
    override fun getProductImage(context: Context): String? = image
}
