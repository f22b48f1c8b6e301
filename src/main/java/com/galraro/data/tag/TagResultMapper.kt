/*
 * Converts raw API values inside RxJava map steps. The repository uses one shared instance per
 * index from the companion. All ten paged constants behave the same way; the index only chooses
 * between the two branches. In the profile branch each incoming Profile is changed in place, so
 * the caller's original objects also read verified afterwards; for example, index 10 in
 * VERIFIED_PROFILES takes that branch.
 */
package com.galraro.data.tag

import com.galraro.data.profile.model.Profile
import com.galraro.data.util.PagedResults
import io.reactivex.rxjava3.functions.Function

/** Indices 0..9 unwrap paged results; any other index marks a list of profiles as verified. */
class TagResultMapper(private val index: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any =
        when (index) {
            !in 0..9 -> (value as List<Profile>).mapTo(mutableListOf()) { it.apply { verified = true } }
            else -> (value as PagedResults<*>).results
        }

    companion object {
        val PAGED_RESULTS_0 = TagResultMapper(0)
        val PAGED_RESULTS_1 = TagResultMapper(1)
        val PAGED_RESULTS_2 = TagResultMapper(2)
        val PAGED_RESULTS_3 = TagResultMapper(3)
        val PAGED_RESULTS_4 = TagResultMapper(4)
        val PAGED_RESULTS_5 = TagResultMapper(5)
        val PAGED_RESULTS_6 = TagResultMapper(6)
        val PAGED_RESULTS_7 = TagResultMapper(7)
        val PAGED_RESULTS_8 = TagResultMapper(8)
        val PAGED_RESULTS_9 = TagResultMapper(9)
        val VERIFIED_PROFILES = TagResultMapper(10)
    }

}
