/*
 * Search result that holds one trending search term as text.
 */
package com.galraro.data.search.model

data class TrendingTermsSearchResult(
    val value: String
) : SearchResult
