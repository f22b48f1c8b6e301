package com.galraro.data.realm.model

import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.TrackProduct

import io.realm.RealmObject

open class roSourcedTrackProduct : RealmObject() {

    var sourceId: Int = -1

    var sourceType: String = ""

    var fromSystem: Boolean = false

    var trackProductId: Int = -1

    var isEpisode: Boolean = false

    var isAudiobookChapter: Boolean = false

    var hash: Int = -1

    // Hash over the source and track fields, used as the record's identity
    private fun getPrimaryHash(): Int {
        val sourceId = this.sourceId
        val sourceType = this.sourceType
        val fromSystem = this.fromSystem
        val trackProductId = this.trackProductId
        val isEp = this.isEpisode
        val isAudiobookChapterFlag = this.isAudiobookChapter
        val primaryKey = "sourceId=$sourceId,sourceType=$sourceType,fromSystem=$fromSystem,trackProductId=$trackProductId,isEpisode=$isEp,isAudiobookChapter=$isAudiobookChapterFlag"
        // String.hashCode can collide, so two different field combinations may share a hash.
        return primaryKey.hashCode()
    }

    fun fromSourcedTrackProduct(sourcedTrackProduct: TrackProduct): roSourcedTrackProduct {
        // With no playerSource, the source fields fall back to -1, "" and false. All source-less
        // records for the same track then get the same hash.
        sourceId = sourcedTrackProduct.playerSource?.sourceId ?: -1
        sourceType = sourcedTrackProduct.playerSource?.sourceType ?: ""
        fromSystem = sourcedTrackProduct.playerSource?.fromSystem ?: false
        trackProductId = sourcedTrackProduct.id
        isEpisode = sourcedTrackProduct is Episode
        isAudiobookChapter = sourcedTrackProduct is AudiobookChapter
        // The hash must be computed after every field it reads is assigned. Computing it earlier
        // would hash the default values.
        hash = getPrimaryHash()
        return this
    }

}
