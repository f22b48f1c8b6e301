/*
 * Request body logging a search term, serialized by Gson under the annotated JSON names; only
 * searchTerm is non-nullable, and every other field may be null.
 */
package com.galraro.data.search.model.request

import com.google.gson.annotations.SerializedName

data class SearchTermLogRequest(
    @SerializedName("searchType")
    var searchType: String?,

    @SerializedName("searchTerm")
    var searchTerm: String,

    @SerializedName("productType")
    var productType: String?,

    @SerializedName("productName")
    var productName: String?,

    @SerializedName("productId")
    var productId: String?,

    @SerializedName("userId")
    var userId: Int?
)
