/*
 * Maps an Rx response to one part of it, with one shared instance per mode in the companion. Modes
 * 0, 1, 3, 4 and 6 return the page's results list, mode 2 its total, and mode 5 the hosts. Mode 7
 * and any other number read a PodcastContext's favourited flag. A response of the wrong type makes
 * the cast throw ClassCastException, which fails the Single.
 */
package com.galraro.data.podcast

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.podcast.model.PodcastHost
import com.galraro.data.podcast.model.PodcastHostInfo
import com.galraro.data.podcast.model.response.PodcastContext
import com.galraro.data.util.PagedResults

/*
 * Extracts a value from an API response; the mode selects which one.
 */
class PagedResultsMapper(private val mode: Int) : Function<Any, Any> {

    companion object {
        val episodes = PagedResultsMapper(0)
        val favouritePodcasts = PagedResultsMapper(1)
        val total = PagedResultsMapper(2)
        val newPodcasts = PagedResultsMapper(3)
        val authorPodcasts = PagedResultsMapper(4)
        val podcastHosts = PagedResultsMapper(5)
        val trendingPodcasts = PagedResultsMapper(6)
        val favourited = PagedResultsMapper(7)
    }

    override fun apply(t: Any): Any {
        when (mode) {
            0 -> {
                t as PagedResults<*>
                return t.results
            }
            1 -> {
                t as PagedResults<*>
                return t.results
            }
            2 -> {
                t as PagedResults<*>
                return t.total
            }
            3 -> {
                t as PagedResults<*>
                return t.results
            }
            4 -> {
                t as PagedResults<*>
                return t.results
            }
            5 -> {
                t as PagedResults<PodcastHostInfo>
                // The generic cast is unchecked, so elements are only cast here when p is read;
                // each PodcastHost takes the info's id and image and also keeps the info itself.
                return t.results.map { p ->
                    PodcastHost(p.id, p, p.image)
                }
            }
            6 -> {
                t as PagedResults<Podcast>
                return t.results
            }
            else -> {
                // Unlike the other modes, this branch expects a PodcastContext rather than a page,
                // so only the favourited instance may reach it.
                t as PodcastContext
                return t.isFavourited
            }
        }
    }


}
