package com.galraro.data.realm.model

import com.galraro.data.podcast.model.PodcastHostInfo
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class roPodcastHostInfo : RealmObject() {

    @PrimaryKey
    var id: Int = -1

    var name: String = ""

    var role: String = ""

    var image: String? = null

    /**
     * Returns this instance for chaining. Realm forbids changing the primary key of a managed
     * object, so call this on an unmanaged instance.
     */
    fun fromPodcastHostInfo(podcastHost: PodcastHostInfo) = apply {
        id = podcastHost.id
        name = podcastHost.name
        role = podcastHost.role
        image = podcastHost.image
    }

    fun toPodcastHostInfo() = PodcastHostInfo(
        id = id,
        name = name,
        role = role,
        image = image)
}
