package com.galraro.data.realm.model

import com.galraro.data.podcast.model.Episode
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

open class roEpisode: RealmObject() {
    var episodeId: Int = 0

    var podcastId: Int = 0

    var title: String = ""

    var description: String = ""

    var duration: Long = 0

    var series: Int = 0

    var episideNumber: Int = 0

    var isExplicit : Boolean = false

    var releaseDate : Date? = null

    var image : String = ""

    var hosts = RealmList<roPodcastHostInfo>()

    var allowStream: Boolean = false

    /**
     * Ids, duration and numbers start at -1. Streaming is allowed unless the source episode says
     * otherwise.
     */
    init {
        episodeId = -1
        podcastId = -1
        title = ""
        description = ""
        duration = -1
        series = -1
        episideNumber = -1
        image  = ""
        hosts = RealmList()
        allowStream = true
    }

    fun fromEpisode(episode: Episode): roEpisode {
        this.episodeId = episode.id
        this.podcastId = episode.podcastId
        this.title = episode.name
        this.description = episode.description
        this.duration = episode.duration
        this.series = episode.series
        this.episideNumber = episode.episideNumber
        this.isExplicit = episode.isExplicit
        this.releaseDate = episode.releaseDate
        // A null image is stored as empty; toEpisode turns blank back into null.
        this.image = episode.image.orEmpty()
        // addAll appends, so calling this twice on one object duplicates the hosts.
        this.hosts.addAll(episode.hosts.map { roPodcastHostInfo().fromPodcastHostInfo(it) })
        // A null allowStream keeps the current value, which is true on a fresh object.
        episode.allowStream?.let {
            this.allowStream = it
        }
        return this
    }

    fun toEpisode(): Episode {
        // A blank stored image means no image
        return Episode(id = this.episodeId, podcastId = this.podcastId,
                        name = this.title, description = this.description,
                        duration = this.duration, series = this.series,
                        episideNumber = this.episideNumber, isExplicit = this.isExplicit,
                        releaseDate = this.releaseDate,
                        image = this.image.ifBlank { null },
                        hosts = this.hosts.map { it.toPodcastHostInfo() },
                        false, false, false, -1L,
                        allowStream = this.allowStream)
    }
}
