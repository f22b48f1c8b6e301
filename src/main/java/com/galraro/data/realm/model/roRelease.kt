package com.galraro.data.realm.model

import com.galraro.data.album.model.Release

import io.realm.RealmList
import io.realm.RealmObject

import java.util.Date

/**
 * Realm copy of a Release. fromRelease fills this object from a Release, and toRelease builds a
 * new Release from the stored fields.
 */
open class roRelease : RealmObject() {

    var releaseId: Int = -1

    var albumId: Int = -1

    var upc: String? = null

    var artists: RealmList<roArtistInfo> = RealmList()

    var artistTranslations: RealmList<roArtistInfo> = RealmList()

    var name: String = ""

    var isExplicit: Boolean = false

    var numberOfVolumes: Int = -1

    var trackIds: RealmList<Int> = RealmList()

    var duration: Int = -1

    var volumes: RealmList<roVolume> = RealmList()

    var image: String = ""

    var webPath: String? = null

    var copyRight: String? = null

    var label: roLabel? = null

    var originalReleaseDate: Date? = null

    var physicalReleaseDate: Date? = null

    var digitalReleaseDate: Date? = null

    var saleAvailabilityDateTime: Date? = null

    var streamAvailabilityDateTime: Date? = null

    var allowDownload: Boolean = false

    var allowStream: Boolean = false

    var translations: RealmList<roLocalisedString> = RealmList()

    var isBlockchain: Boolean = false

    fun fromRelease(release: Release): roRelease {
        releaseId = release.id
        albumId = release.albumId
        upc = release.upc
        // The addAll calls append to the lists. Calling fromRelease twice on the same object
        // duplicates the artists, track ids, volumes and translations.
        artists.addAll(release.artists.map { roArtistInfo().fromArtistInfo(it) })
        name = release.name
        isExplicit = release.isExplicit
        numberOfVolumes = release.numberOfVolumes
        trackIds.addAll(release.trackIds)
        duration = release.duration
        volumes.addAll(release.volumes.map { roVolume().fromVolume(it) })
        image = release.image
        webPath = release.webPath
        copyRight = release.copyRight
        label = roLabel().fromLabel(release.label)
        originalReleaseDate = release.originalReleaseDate
        physicalReleaseDate = release.physicalReleaseDate
        digitalReleaseDate = release.digitalReleaseDate
        saleAvailabilityDateTime = release.saleAvailabilityDateTime
        streamAvailabilityDateTime = release.streamAvailabilityDateTime
        allowDownload = release.allowDownload
        allowStream = release.allowStream
        // Translations are copied only when the Release has them. A null list leaves this list
        // unchanged, so toRelease returns an empty list, not null.
        release.translations?.also { releaseTranslations -> translations.addAll( releaseTranslations.map { roLocalisedString().fromLocalisedString(it) }) }
        isBlockchain = release.isBlockchain
        return this
    }

    fun toRelease(): Release {
        val artists = this.artists.map { it.toArtistInfo() }
        val artistTranslations = this.artistTranslations.map { it.toArtistInfo() }
        // toList copies the Realm-backed list into a plain Kotlin list for the returned Release.
        val trackIds = this.trackIds.toList()
        val volumes = this.volumes.map { it.toVolume() }
        val translations = this.translations.map { it.toLocalisedString() }
        // label!! throws if no label is stored, for example on an object that was never filled by
        // fromRelease.
        return Release(releaseId, albumId, upc, artists, artistTranslations, name, isExplicit, numberOfVolumes, trackIds, duration, volumes, image, webPath, copyRight, label!!.toLabel(), originalReleaseDate, physicalReleaseDate, digitalReleaseDate, saleAvailabilityDateTime, streamAvailabilityDateTime, allowDownload, allowStream, translations, isBlockchain)
    }

}
