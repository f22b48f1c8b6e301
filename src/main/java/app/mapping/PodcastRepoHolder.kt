/*
 * Holds a PodcastRepository as its one public value, with no behavior.
 */
package app.mapping

import com.galraro.data.podcast.PodcastRepository

class PodcastRepoHolder(
    val podcastRepository: PodcastRepository
)
