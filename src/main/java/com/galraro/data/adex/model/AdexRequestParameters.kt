/*
 * Holds the fields of one request, with Gson serializing each property under the snake_case key in
 * its annotation; the app type, app name, business unit and data source are required, while
 * artist, playlist, event action and category default to null.
 */
package com.galraro.data.adex.model

import com.google.gson.annotations.SerializedName

data class AdexRequestParameters(

        @SerializedName("app_type")
        var appType: String,

        @SerializedName("app_name")
        var appName: String,

        @SerializedName("business_unit")
        var businessUnit: String,

        @SerializedName("data_source")
        var dataSource: String,

        @SerializedName("artist")
        var artistName: String? = null,

        @SerializedName("playlist")
        var playlistName: String? = null,

        @SerializedName("event_action")
        var action: String? = null,

        @SerializedName("event_category")
        var category: String? = null
)
