package com.galraro.data.realm.model

import com.galraro.data.podcast.model.Podcast
import io.realm.RealmList
import io.realm.RealmObject

open class roPodcast : RealmObject() {
    /** The Id of the podcast. */
    var podcastId = -1

    /** The title of the podcast. */
    var title: String = ""

    /** The description of the podcast. */
    var description: String = ""

    /** The language of the podcast. */
    var language: String = ""

    /** The image of the podcast. */
    var image: String? = null

    /** Flag setting the content as explicit or not. */
    var isExplicit: Boolean = false

    /** Flag indicating if the podcast is prioritised. */
    var priority: Boolean = false

    /** The total number of series in this podcast. */
    var seriesCount = -1

    /** The total number of episodes in this podcast. */
    var episodeCount = -1

    /** The total duration of this podcast. */
    var duration = -1L

    /** Profiles of the podcast hosts. */
    var hosts: RealmList<roPodcastHostInfo> = RealmList()

    /**
     * Episodes of this podcast, or null when there are none.
     */
    var episodes: RealmList<roEpisode>? = null

    /**
     * Hosts are appended, so calling this twice on one object duplicates them. Episodes are
     * handled differently and replaced with a new list.
     */
    fun fromPodcast(podcast: Podcast): roPodcast {
        podcastId = podcast.id
        title = podcast.title
        description = podcast.description
        language = podcast.language
        image = podcast.image
        isExplicit = podcast.isExplicit
        priority = podcast.priority
        seriesCount = podcast.seriesCount
        episodeCount = podcast.episodeCount
        duration = podcast.duration
        hosts.addAll(podcast.hosts.map { hostInfo ->
            roPodcastHostInfo().fromPodcastHostInfo(hostInfo)
        })
        // A null episode list leaves episodes null, while an empty list becomes an empty
        // RealmList. The two cases stay distinct, so toPodcast gives back null or empty to match.
        podcast.episodes?.let { episodeList ->
            episodes = RealmList()
            // episodes cannot be null here because it was assigned on the line above.
            episodes!!.addAll(episodeList.map { ro ->
                    roEpisode().fromEpisode(
                        ro
                    )
            })
        }
        return this
    }

    /**
     * Hosts always come back as a list, possibly empty. Episodes come back null if none were
     * stored.
     */
    fun toPodcast(): Podcast {
        return Podcast(
            id = podcastId,
            title = title,
            description = description,
            language = language,
            image = image,
            isExplicit = isExplicit,
            priority = priority,
            seriesCount = seriesCount,
            episodeCount = episodeCount,
            duration = duration,
            hosts = hosts.map { roHostInfo -> roHostInfo.toPodcastHostInfo() },
            episodes = episodes?.map { roEpisode -> roEpisode.toEpisode() }
        )
    }
}
