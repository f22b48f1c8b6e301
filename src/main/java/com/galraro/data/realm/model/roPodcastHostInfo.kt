/*
 * Maps a podcast host between the PodcastHostInfo model and a Realm-stored object with id, name,
 * role and image. Each property's getter and setter check whether the instance is a
 * RealmObjectProxy. If it is, they go through the open realmGet$/realmSet$ pair, which a proxy
 * subclass can override; otherwise they use the plain backing field. fromPodcastHostInfo copies a
 * model in, and toPodcastHostInfo builds a new model out.
 */
package com.galraro.data.realm.model

import com.galraro.data.podcast.model.PodcastHostInfo
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class roPodcastHostInfo : RealmObject() {

    /**
     * Realm keeps the primary key unique, so all objects still at the -1 default share one key.
     */
    @PrimaryKey
    var id: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$id`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$id`(value) else field = value }
    /**
     * On an unmanaged instance this reads the property, whose getter then falls back to the
     * backing field.
     */
    open fun `realmGet$id`(): Int = id
    open fun `realmSet$id`(value: Int) { this.id = value }

    var name: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$name`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$name`(value) else field = value }
    open fun `realmGet$name`(): String = name
    open fun `realmSet$name`(value: String) { this.name = value }

    var role: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$role`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$role`(value) else field = value }
    open fun `realmGet$role`(): String = role
    open fun `realmSet$role`(value: String) { this.role = value }

    var image: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$image`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$image`(value) else field = value }
    open fun `realmGet$image`(): String? = image
    open fun `realmSet$image`(value: String?) { this.image = value }

    /**
     * Returns this object via apply, so calls can be chained; a null image is copied as null.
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
