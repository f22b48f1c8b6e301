/*
 * Gson model of a right in a search response: group, country and country name, each nullable.
 */
package com.galraro.data.search.model.response

import com.google.gson.annotations.SerializedName

data class ElasticRight(
    @SerializedName("Group")
    var group: String?,
    @SerializedName("Country")
    var country: String?,
    @SerializedName("CountryName")
    var countryName: String?
)
