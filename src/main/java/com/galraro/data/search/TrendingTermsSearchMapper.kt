/*
 * Wraps each trending term string in a result, keeping the input order; an empty input gives an
 * empty list.
 */
package com.galraro.data.search

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.search.model.TrendingTermsSearchResult

internal object TrendingTermsSearchMapper : Function<List<String>, List<TrendingTermsSearchResult>> {
    override fun apply(
        terms: List<String>
    ): List<TrendingTermsSearchResult> = terms.map {
        TrendingTermsSearchResult(it)
    }
}
