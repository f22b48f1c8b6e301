package com.galraro.data.search

import bb.f_2
import com.galraro.data.search.model.TrendingTermsSearchResult

/**
 * Wraps each term in order. No terms gives no results.
 */
internal object TrendingTermsSearchMapper : f_2<List<String>, List<TrendingTermsSearchResult>> {
    override fun apply(
        terms: List<String>
    ): List<TrendingTermsSearchResult> = terms.map {
        TrendingTermsSearchResult(it)
    }
}
