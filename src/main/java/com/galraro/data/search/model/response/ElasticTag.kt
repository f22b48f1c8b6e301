/*
 * Holds one tag from a search response, whose "Name" may be null.
 */
package com.galraro.data.search.model.response

import com.google.gson.annotations.SerializedName

data class ElasticTag(
        @SerializedName("Name") var name: String?
)
