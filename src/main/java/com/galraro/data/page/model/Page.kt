/*
 * Gson model of one page item, with localised title, subtitle and image lists, an optional tile
 * URL, ad settings and an attached product. Subtitle and TileUrl accept two JSON spellings. The
 * companion builds a Page from a Station.
 */
package com.galraro.data.page.model

import com.google.gson.annotations.SerializedName
import com.galraro.data.product.model.Product
import com.galraro.data.station.model.Station
import com.galraro.data.util.LocalisedString

data class Page(
    @SerializedName("ObjectType") val type: String?,
    @SerializedName("ObjectId") val itemId: Int,
    @SerializedName("Title") val title: List<LocalisedString>,
    @SerializedName(value = "Subtitle", alternate = ["SubTitle"]) val subtitle: List<LocalisedString>,
    @SerializedName("Image") val image: List<LocalisedString>,
    @SerializedName(value = "TileUrl", alternate = ["TileURL"]) val tileUrl: String?,
    @SerializedName("AndroidAdUnitID") val adUnitId: String? = null,
    @SerializedName("ShowAdToAllUsers") val showAdToAllUsers: Boolean? = null,
    val product: Product? = null) {

    companion object {
        /**
         * Passes the station itself as product, so Station is a Product subtype. A missing
         * alternate image becomes an empty list, and the tile URL is "/stations/" plus the id,
         * e.g. "/stations/42".
         */
        fun createFromStation(station: Station): Page {
            return Page(
                "Station", station.id,
                station.name, station.description,
                station.alternateImage ?: emptyList(),
                "/stations/" + station.id,
                product = station)
        }
    }
}
