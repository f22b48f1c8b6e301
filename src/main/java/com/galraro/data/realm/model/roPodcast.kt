/*
 * Stores a podcast as a Realm object and converts it to and from the Podcast model. Each property
 * goes through the open realmGet$ and realmSet$ accessors when the instance is a RealmObjectProxy,
 * and through its backing field otherwise. fromPodcast fills a fresh instance from a Podcast,
 * turning hosts into roPodcastHostInfo and episodes into roEpisode objects, and toPodcast maps
 * them back. Unlike hosts, the episode list is nullable, and both directions keep a missing list
 * distinct from an empty one.
 */
package com.galraro.data.realm.model

import com.galraro.data.podcast.model.Podcast
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

/**
 * Open so a proxy subclass can extend it. Counts default to -1 and duration to -1L until
 * fromPodcast fills them.
 */
open class roPodcast : RealmObject() {
    /** The Id of the podcast. */
    var podcastId = -1
        get() = if (this is RealmObjectProxy) `realmGet$podcastId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$podcastId`(value) else field = value }
    /**
     * As in the other models, a RealmObjectProxy subclass has to override these accessors. The
     * base versions go back through the property, and a proxy's getter calls realmGet$.
     */
    open fun `realmGet$podcastId`(): Int = podcastId
    open fun `realmSet$podcastId`(value: Int) { this.podcastId = value }

    /** The title of the podcast. */
    var title: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$title`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$title`(value) else field = value }
    open fun `realmGet$title`(): String = title
    open fun `realmSet$title`(value: String) { this.title = value }

    /** The description of the podcast. */
    var description: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$description`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$description`(value) else field = value }
    open fun `realmGet$description`(): String = description
    open fun `realmSet$description`(value: String) { this.description = value }

    /** The language of the podcast. */
    var language: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$language`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$language`(value) else field = value }
    open fun `realmGet$language`(): String = language
    open fun `realmSet$language`(value: String) { this.language = value }

    /** The image of the podcast. */
    var image: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$image`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$image`(value) else field = value }
    open fun `realmGet$image`(): String? = image
    open fun `realmSet$image`(value: String?) { this.image = value }

    /** Flag setting the content as explicit or not. */
    var isExplicit: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isExplicit`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isExplicit`(value) else field = value }
    open fun `realmGet$isExplicit`(): Boolean = isExplicit
    open fun `realmSet$isExplicit`(value: Boolean) { this.isExplicit = value }

    /** Flag indicating if the podcast is prioritised. */
    var priority: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$priority`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$priority`(value) else field = value }
    open fun `realmGet$priority`(): Boolean = priority
    open fun `realmSet$priority`(value: Boolean) { this.priority = value }

    /** The total number of series in this podcast. */
    var seriesCount = -1
        get() = if (this is RealmObjectProxy) `realmGet$seriesCount`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$seriesCount`(value) else field = value }
    open fun `realmGet$seriesCount`(): Int = seriesCount
    open fun `realmSet$seriesCount`(value: Int) { this.seriesCount = value }

    /** The total number of episodes in this podcast. */
    var episodeCount = -1
        get() = if (this is RealmObjectProxy) `realmGet$episodeCount`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$episodeCount`(value) else field = value }
    open fun `realmGet$episodeCount`(): Int = episodeCount
    open fun `realmSet$episodeCount`(value: Int) { this.episodeCount = value }

    /** The total duration of this podcast. */
    var duration = -1L
        get() = if (this is RealmObjectProxy) `realmGet$duration`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$duration`(value) else field = value }
    /**
     * Here duration is a Long, while roPlaylist keeps its duration as an Int.
     */
    open fun `realmGet$duration`(): Long = duration
    open fun `realmSet$duration`(value: Long) { this.duration = value }

    /** Profiles of the podcast hosts. */
    var hosts: RealmList<roPodcastHostInfo> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$hosts`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$hosts`(value) else field = value }
    open fun `realmGet$hosts`(): RealmList<roPodcastHostInfo> = hosts
    open fun `realmSet$hosts`(value: RealmList<roPodcastHostInfo>) { this.hosts = value }

    /**
     * Episodes of this podcast, or null when there are none.
     */
    var episodes: RealmList<roEpisode>? = null
        get() = if (this is RealmObjectProxy) `realmGet$episodes`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$episodes`(value) else field = value }
    /**
     * On an unmanaged instance this stays null until fromPodcast receives a podcast that has an
     * episode list.
     */
    open fun `realmGet$episodes`(): RealmList<roEpisode>? = episodes
    open fun `realmSet$episodes`(value: RealmList<roEpisode>?) { this.episodes = value }

    /**
     * Copies every field of podcast into this instance and returns this for chaining. hosts is
     * appended to with addAll, so a second call on the same instance duplicates the hosts: with 3
     * hosts, two calls leave 6.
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
        // Each host becomes a new roPodcastHostInfo.
        hosts.addAll(podcast.hosts.map { hostInfo ->
            roPodcastHostInfo().fromPodcastHostInfo(hostInfo)
        })
        // Only a non-null episode list is copied. A null list leaves episodes untouched, which is
        // null on a fresh instance. An empty list produces an empty RealmList, so toPodcast can
        // still tell the two cases apart.
        podcast.episodes?.let { episodeList ->
            episodes = RealmList()
            // The new list is assigned first and then read back through the property to be filled,
            // which is why the non-null assertion appears here.
            episodes!!.addAll(episodeList.map { ro ->
                    roEpisode().fromEpisode(
                        ro
                    )
            })
        }
        return this
    }

    /**
     * Builds a new Podcast. hosts becomes a read-only list of converted hosts. episodes stays null
     * when nothing was stored; otherwise each roEpisode is converted in order.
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
