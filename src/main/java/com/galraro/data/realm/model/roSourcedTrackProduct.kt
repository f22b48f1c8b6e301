/*
 * Stores a playable track product together with the player source it came from as a Realm object.
 * fromSourcedTrackProduct copies the source fields, the product id and two kind flags from a
 * TrackProduct, then computes hash from those six values through getPrimaryHash, so hash must be
 * set last. All properties use the proxy-aware accessor pattern, with -1, the empty string and
 * false as unset values.
 */
package com.galraro.data.realm.model

import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.TrackProduct

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roSourcedTrackProduct : RealmObject() {

    var sourceId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$sourceId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$sourceId`(value) else field = value }
    open fun `realmGet$sourceId`(): Int = sourceId
    open fun `realmSet$sourceId`(value: Int) { this.sourceId = value }

    var sourceType: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$sourceType`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$sourceType`(value) else field = value }
    open fun `realmGet$sourceType`(): String = sourceType
    open fun `realmSet$sourceType`(value: String) { this.sourceType = value }

    var fromSystem: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$fromSystem`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$fromSystem`(value) else field = value }
    open fun `realmGet$fromSystem`(): Boolean = fromSystem
    open fun `realmSet$fromSystem`(value: Boolean) { this.fromSystem = value }

    var trackProductId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$trackProductId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$trackProductId`(value) else field = value }
    open fun `realmGet$trackProductId`(): Int = trackProductId
    open fun `realmSet$trackProductId`(value: Int) { this.trackProductId = value }

    var isEpisode: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isEpisode`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isEpisode`(value) else field = value }
    open fun `realmGet$isEpisode`(): Boolean = isEpisode
    open fun `realmSet$isEpisode`(value: Boolean) { this.isEpisode = value }

    var isAudiobookChapter: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isAudiobookChapter`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isAudiobookChapter`(value) else field = value }
    open fun `realmGet$isAudiobookChapter`(): Boolean = isAudiobookChapter
    open fun `realmSet$isAudiobookChapter`(value: Boolean) { this.isAudiobookChapter = value }

    /**
     * Reads -1 until fromSourcedTrackProduct runs; it is stored rather than derived on read, so
     * changing one of the six fields afterwards leaves hash describing the old values.
     */
    var hash: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$hash`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$hash`(value) else field = value }
    open fun `realmGet$hash`(): Int = hash
    open fun `realmSet$hash`(value: Int) { this.hash = value }

    // Hash over the source and track fields, used as the record's identity
    private fun getPrimaryHash(): Int {
        // Each read goes through the property accessors, so on a proxy the values come from
        // realmGet$ calls rather than backing fields.
        val sourceId = this.sourceId
        val sourceType = this.sourceType
        val fromSystem = this.fromSystem
        val trackProductId = this.trackProductId
        val isEp = this.isEpisode
        val isAudiobookChapterFlag = this.isAudiobookChapter
        // Records with the same six values give the same string and so the same hash;
        // String.hashCode can also collide for different strings, so equal hashes do not prove
        // equal fields.
        val primaryKey = "sourceId=$sourceId,sourceType=$sourceType,fromSystem=$fromSystem,trackProductId=$trackProductId,isEpisode=$isEp,isAudiobookChapter=$isAudiobookChapterFlag"
        return primaryKey.hashCode()
    }

    fun fromSourcedTrackProduct(sourcedTrackProduct: TrackProduct): roSourcedTrackProduct {
        // A null playerSource gives sourceId -1, an empty sourceType and fromSystem false, the
        // same values as a fresh instance.
        sourceId = sourcedTrackProduct.playerSource?.sourceId ?: -1
        sourceType = sourcedTrackProduct.playerSource?.sourceType ?: ""
        fromSystem = sourcedTrackProduct.playerSource?.fromSystem ?: false
        trackProductId = sourcedTrackProduct.id
        // Both flags come from the runtime type; a product that is neither an Episode nor an
        // AudiobookChapter leaves both false.
        isEpisode = sourcedTrackProduct is Episode
        isAudiobookChapter = sourcedTrackProduct is AudiobookChapter
        hash = getPrimaryHash()
        return this
    }

}
