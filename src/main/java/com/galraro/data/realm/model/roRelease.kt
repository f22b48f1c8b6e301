/*
 * Stores an album release as a Realm object and converts it to and from the Release model.
 * fromRelease fills a fresh instance from a Release, converting each nested artist, volume, label
 * and translation entry through the matching ro type. toRelease builds a new Release by turning
 * those nested objects back and copying the Realm lists into plain lists. Every stored property
 * uses the same accessor pattern: reads and writes go through the open realmGet$/realmSet$ pair
 * when the instance is a RealmObjectProxy, and through the backing field otherwise.
 */
package com.galraro.data.realm.model

import com.galraro.data.album.model.Release

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

import java.util.Date

/**
 * Open and non-final so Realm can subclass it; every property has a default, so the no-argument
 * constructor that RealmObject requires yields a usable, empty record.
 */
open class roRelease : RealmObject() {

    /**
     * Unset numeric fields read -1; the getter and setter pick the proxy or field path on each
     * call, so the same property works on plain and proxy instances alike.
     */
    var releaseId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$releaseId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$releaseId`(value) else field = value }
    /**
     * The base versions read and write through the property, so any class implementing
     * RealmObjectProxy must override both; otherwise the getter and this method would call each
     * other without end.
     */
    open fun `realmGet$releaseId`(): Int = releaseId
    open fun `realmSet$releaseId`(value: Int) { this.releaseId = value }

    var albumId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$albumId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$albumId`(value) else field = value }
    open fun `realmGet$albumId`(): Int = albumId
    open fun `realmSet$albumId`(value: Int) { this.albumId = value }

    var upc: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$upc`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$upc`(value) else field = value }
    open fun `realmGet$upc`(): String? = upc
    open fun `realmSet$upc`(value: String?) { this.upc = value }

    /**
     * Starts as an empty, unmanaged RealmList so fromRelease can append to it straight away on a
     * new instance.
     */
    var artists: RealmList<roArtistInfo> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$artists`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$artists`(value) else field = value }
    open fun `realmGet$artists`(): RealmList<roArtistInfo> = artists
    open fun `realmSet$artists`(value: RealmList<roArtistInfo>) { this.artists = value }

    var artistTranslations: RealmList<roArtistInfo> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$artistTranslations`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$artistTranslations`(value) else field = value }
    open fun `realmGet$artistTranslations`(): RealmList<roArtistInfo> = artistTranslations
    open fun `realmSet$artistTranslations`(value: RealmList<roArtistInfo>) { this.artistTranslations = value }

    var name: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$name`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$name`(value) else field = value }
    open fun `realmGet$name`(): String = name
    open fun `realmSet$name`(value: String) { this.name = value }

    var isExplicit: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isExplicit`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isExplicit`(value) else field = value }
    open fun `realmGet$isExplicit`(): Boolean = isExplicit
    open fun `realmSet$isExplicit`(value: Boolean) { this.isExplicit = value }

    var numberOfVolumes: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$numberOfVolumes`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$numberOfVolumes`(value) else field = value }
    open fun `realmGet$numberOfVolumes`(): Int = numberOfVolumes
    open fun `realmSet$numberOfVolumes`(value: Int) { this.numberOfVolumes = value }

    /**
     * Holds only the track ids as plain Ints, not track objects; toRelease copies them out with
     * toList.
     */
    var trackIds: RealmList<Int> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$trackIds`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$trackIds`(value) else field = value }
    open fun `realmGet$trackIds`(): RealmList<Int> = trackIds
    open fun `realmSet$trackIds`(value: RealmList<Int>) { this.trackIds = value }

    var duration: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$duration`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$duration`(value) else field = value }
    open fun `realmGet$duration`(): Int = duration
    open fun `realmSet$duration`(value: Int) { this.duration = value }

    var volumes: RealmList<roVolume> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$volumes`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$volumes`(value) else field = value }
    open fun `realmGet$volumes`(): RealmList<roVolume> = volumes
    open fun `realmSet$volumes`(value: RealmList<roVolume>) { this.volumes = value }

    var image: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$image`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$image`(value) else field = value }
    open fun `realmGet$image`(): String = image
    open fun `realmSet$image`(value: String) { this.image = value }

    var webPath: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$webPath`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$webPath`(value) else field = value }
    open fun `realmGet$webPath`(): String? = webPath
    open fun `realmSet$webPath`(value: String?) { this.webPath = value }

    var copyRight: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$copyRight`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$copyRight`(value) else field = value }
    open fun `realmGet$copyRight`(): String? = copyRight
    open fun `realmSet$copyRight`(value: String?) { this.copyRight = value }

    /**
     * Nullable here but required by toRelease, which dereferences it with !! and so throws
     * NullPointerException while it is still null.
     */
    var label: roLabel? = null
        get() = if (this is RealmObjectProxy) `realmGet$label`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$label`(value) else field = value }
    open fun `realmGet$label`(): roLabel? = label
    open fun `realmSet$label`(value: roLabel?) { this.label = value }

    /**
     * The five date fields are nullable and are passed straight across in both directions without
     * conversion.
     */
    var originalReleaseDate: Date? = null
        get() = if (this is RealmObjectProxy) `realmGet$originalReleaseDate`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$originalReleaseDate`(value) else field = value }
    open fun `realmGet$originalReleaseDate`(): Date? = originalReleaseDate
    open fun `realmSet$originalReleaseDate`(value: Date?) { this.originalReleaseDate = value }

    var physicalReleaseDate: Date? = null
        get() = if (this is RealmObjectProxy) `realmGet$physicalReleaseDate`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$physicalReleaseDate`(value) else field = value }
    open fun `realmGet$physicalReleaseDate`(): Date? = physicalReleaseDate
    open fun `realmSet$physicalReleaseDate`(value: Date?) { this.physicalReleaseDate = value }

    var digitalReleaseDate: Date? = null
        get() = if (this is RealmObjectProxy) `realmGet$digitalReleaseDate`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$digitalReleaseDate`(value) else field = value }
    open fun `realmGet$digitalReleaseDate`(): Date? = digitalReleaseDate
    open fun `realmSet$digitalReleaseDate`(value: Date?) { this.digitalReleaseDate = value }

    var saleAvailabilityDateTime: Date? = null
        get() = if (this is RealmObjectProxy) `realmGet$saleAvailabilityDateTime`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$saleAvailabilityDateTime`(value) else field = value }
    open fun `realmGet$saleAvailabilityDateTime`(): Date? = saleAvailabilityDateTime
    open fun `realmSet$saleAvailabilityDateTime`(value: Date?) { this.saleAvailabilityDateTime = value }

    var streamAvailabilityDateTime: Date? = null
        get() = if (this is RealmObjectProxy) `realmGet$streamAvailabilityDateTime`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$streamAvailabilityDateTime`(value) else field = value }
    open fun `realmGet$streamAvailabilityDateTime`(): Date? = streamAvailabilityDateTime
    open fun `realmSet$streamAvailabilityDateTime`(value: Date?) { this.streamAvailabilityDateTime = value }

    var allowDownload: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$allowDownload`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$allowDownload`(value) else field = value }
    open fun `realmGet$allowDownload`(): Boolean = allowDownload
    open fun `realmSet$allowDownload`(value: Boolean) { this.allowDownload = value }

    var allowStream: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$allowStream`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$allowStream`(value) else field = value }
    open fun `realmGet$allowStream`(): Boolean = allowStream
    open fun `realmSet$allowStream`(value: Boolean) { this.allowStream = value }

    var translations: RealmList<roLocalisedString> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$translations`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$translations`(value) else field = value }
    open fun `realmGet$translations`(): RealmList<roLocalisedString> = translations
    open fun `realmSet$translations`(value: RealmList<roLocalisedString>) { this.translations = value }

    var isBlockchain: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isBlockchain`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isBlockchain`(value) else field = value }
    open fun `realmGet$isBlockchain`(): Boolean = isBlockchain
    open fun `realmSet$isBlockchain`(value: Boolean) { this.isBlockchain = value }

    /**
     * Fills this instance from release and returns the same object, so a call reads as
     * roRelease().fromRelease(r). Scalars are overwritten, but lists are appended with addAll, so
     * calling it twice on one instance doubles every list, for example 3 track ids become 6.
     */
    fun fromRelease(release: Release): roRelease {
        releaseId = release.id
        albumId = release.albumId
        upc = release.upc
        // Each ArtistInfo gets its own new roArtistInfo; volumes below are converted the same way
        // through roVolume.
        artists.addAll(release.artists.map { roArtistInfo().fromArtistInfo(it) })
        // artistTranslations on Release can be null; then nothing is added and the list keeps its
        // current contents, which on a new instance is empty.
        release.artistTranslations?.also { releaseArtistTranslations -> artistTranslations.addAll(releaseArtistTranslations.map { roArtistInfo().fromArtistInfo(it) }) }
        name = release.name
        isExplicit = release.isExplicit
        numberOfVolumes = release.numberOfVolumes
        trackIds.addAll(release.trackIds)
        duration = release.duration
        volumes.addAll(release.volumes.map { roVolume().fromVolume(it) })
        image = release.image
        webPath = release.webPath
        copyRight = release.copyRight
        // A new roLabel is created on each call and filled from release.label, replacing any
        // previous label reference.
        label = roLabel().fromLabel(release.label)
        originalReleaseDate = release.originalReleaseDate
        physicalReleaseDate = release.physicalReleaseDate
        digitalReleaseDate = release.digitalReleaseDate
        saleAvailabilityDateTime = release.saleAvailabilityDateTime
        streamAvailabilityDateTime = release.streamAvailabilityDateTime
        allowDownload = release.allowDownload
        allowStream = release.allowStream
        // Same null handling as artistTranslations: a null list leaves translations untouched.
        release.translations?.also { releaseTranslations -> translations.addAll( releaseTranslations.map { roLocalisedString().fromLocalisedString(it) }) }
        isBlockchain = release.isBlockchain
        return this
    }

    /**
     * Builds a detached Release: each nested Realm object is mapped to its model type, and each
     * RealmList becomes a new Kotlin List through map or toList, so the result holds no RealmList.
     * A Release whose translation lists were null comes back with empty lists instead, since
     * fromRelease stored nothing for them.
     */
    fun toRelease(): Release {
        val artists = this.artists.map { it.toArtistInfo() }
        val artistTranslations = this.artistTranslations.map { it.toArtistInfo() }
        val trackIds = this.trackIds.toList()
        val volumes = this.volumes.map { it.toVolume() }
        val translations = this.translations.map { it.toLocalisedString() }
        // Arguments are positional and must stay in the order of the Release constructor; many
        // share a type, such as the five Date? values and the Int ids, so a swap would still
        // compile.
        return Release(releaseId, albumId, upc, artists, artistTranslations, name, isExplicit, numberOfVolumes, trackIds, duration, volumes, image, webPath, copyRight, label!!.toLabel(), originalReleaseDate, physicalReleaseDate, digitalReleaseDate, saleAvailabilityDateTime, streamAvailabilityDateTime, allowDownload, allowStream, translations, isBlockchain)
    }

}
