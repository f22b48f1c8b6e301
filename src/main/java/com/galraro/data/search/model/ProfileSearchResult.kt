/*
 * Holds one profile search hit with verified status, rights text and an enable flag.
 */
package com.galraro.data.search.model

data class ProfileSearchResult(
    val id: Int,
    val name: String,
    val image: String?,
    val isVerified: Boolean,
    val rights: String,
    var enable: Boolean = true,
) : SearchResult
