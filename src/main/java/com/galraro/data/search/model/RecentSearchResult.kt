/*
 * Wraps one past query string so it can be listed among search results.
 */
package com.galraro.data.search.model

data class RecentSearchResult(
        val value: String
) : SearchResult
