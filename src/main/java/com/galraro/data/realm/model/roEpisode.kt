/*
 * Maps a podcast Episode to a Realm object and back. fromEpisode copies an Episode onto this
 * instance and returns it, so it can be chained on a new roEpisode(). toEpisode builds a fresh
 * Episode from the stored fields. Hosts are kept as a RealmList of roPodcastHostInfo and converted
 * one at a time, in list order, in each direction. Accessors go through realmGet$/realmSet$ when
 * the instance is a RealmObjectProxy, and through the backing field otherwise.
 */
package com.galraro.data.realm.model

import com.galraro.data.podcast.model.Episode
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import java.util.Date

open class roEpisode: RealmObject() {
    var episodeId: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$episodeId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$episodeId`(value) else field = value }
    open fun `realmGet$episodeId`(): Int = episodeId
    open fun `realmSet$episodeId`(value: Int) { this.episodeId = value }

    var podcastId: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$podcastId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$podcastId`(value) else field = value }
    open fun `realmGet$podcastId`(): Int = podcastId
    open fun `realmSet$podcastId`(value: Int) { this.podcastId = value }

    var title: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$title`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$title`(value) else field = value }
    open fun `realmGet$title`(): String = title
    open fun `realmSet$title`(value: String) { this.title = value }

    var description: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$description`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$description`(value) else field = value }
    open fun `realmGet$description`(): String = description
    open fun `realmSet$description`(value: String) { this.description = value }

    var duration: Long = 0
        get() = if (this is RealmObjectProxy) `realmGet$duration`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$duration`(value) else field = value }
    open fun `realmGet$duration`(): Long = duration
    open fun `realmSet$duration`(value: Long) { this.duration = value }

    var series: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$series`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$series`(value) else field = value }
    open fun `realmGet$series`(): Int = series
    open fun `realmSet$series`(value: Int) { this.series = value }

    var episideNumber: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$episideNumber`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$episideNumber`(value) else field = value }
    open fun `realmGet$episideNumber`(): Int = episideNumber
    open fun `realmSet$episideNumber`(value: Int) { this.episideNumber = value }

    var isExplicit : Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isExplicit`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isExplicit`(value) else field = value }
    open fun `realmGet$isExplicit`(): Boolean = isExplicit
    open fun `realmSet$isExplicit`(value: Boolean) { this.isExplicit = value }

    var releaseDate : Date? = null
        get() = if (this is RealmObjectProxy) `realmGet$releaseDate`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$releaseDate`(value) else field = value }
    open fun `realmGet$releaseDate`(): Date? = releaseDate
    open fun `realmSet$releaseDate`(value: Date?) { this.releaseDate = value }

    var image : String = ""
        get() = if (this is RealmObjectProxy) `realmGet$image`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$image`(value) else field = value }
    open fun `realmGet$image`(): String = image
    open fun `realmSet$image`(value: String) { this.image = value }

    var hosts = RealmList<roPodcastHostInfo>()
        get() = if (this is RealmObjectProxy) `realmGet$hosts`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$hosts`(value) else field = value }
    open fun `realmGet$hosts`(): RealmList<roPodcastHostInfo> = hosts
    open fun `realmSet$hosts`(value: RealmList<roPodcastHostInfo>) { this.hosts = value }

    var allowStream: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$allowStream`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$allowStream`(value) else field = value }
    open fun `realmGet$allowStream`(): Boolean = allowStream
    open fun `realmSet$allowStream`(value: Boolean) { this.allowStream = value }

    /**
     * Replaces the zero defaults with -1 for the ids, duration, series and episideNumber. It sets
     * allowStream to true, which fromEpisode keeps when the Episode gives no value. isExplicit
     * stays false and releaseDate stays null.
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
        // A null Episode image is stored as "", and toEpisode turns it back into null.
        this.image = episode.image.orEmpty()
        // addAll appends without clearing first. The list holds exactly the episode's hosts only
        // if it was empty before, as it is on a fresh object from init.
        this.hosts.addAll(episode.hosts.map { roPodcastHostInfo().fromPodcastHostInfo(it) })
        // Only a non-null allowStream overwrites the stored flag. With null, the current value is
        // kept, which is true on a fresh object.
        episode.allowStream?.let {
            this.allowStream = it
        }
        return this
    }

    /**
     * Builds a new Episode each call. The image maps back through ifBlank, so both "" and "  "
     * become null. The three false values and -1L are literals, not stored fields, so every
     * Episode built here carries them whatever the Episode given to fromEpisode held.
     */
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
