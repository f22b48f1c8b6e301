package com.galraro.data.search.model.response

import com.google.gson.annotations.SerializedName
import com.galraro.data.station.model.Station
import com.galraro.data.util.LocalisedString

/**
 * Root of a search response. The nested Results, Hits and Hit classes follow the JSON shape level
 * by level. Fields without a SerializedName annotation are matched to JSON keys by their Kotlin
 * name.
 */
data class ElasticSearchResult(var key: String, var results: Results) {

    /**
     * Wraps the outer "hits" object. The matched documents sit one level deeper, in Hits.hits.
     */
    data class Results(var hits: Hits) {

        /**
         * The inner "hits" array, with one Hit per matched document.
         */
        data class Hits(var hits: List<Hit>) {
            /**
             * One match: the indexed document under "_source" and its relevance under "_score".
             * The score is nullable, so a hit without a score still maps.
             */
            data class Hit(@SerializedName("_source") var source: Source, @SerializedName("_score") var score: Float?) {
                /** The hit's metadata: the first entry of its "meta" list, or one with every field absent when that list is null or empty. */
                val metadata: Source.ElasticMetadata get() = source.meta?.firstOrNull()
                        ?: Source.ElasticMetadata(null, null, null, null, null, null, null, null, null, null)

                /**
                 * The indexed document. Every field after name is nullable, so meta, images,
                 * artists and translations can be null rather than empty. wilson_score is read
                 * both here and in ElasticMetadata.
                 */
                data class Source(var id: Int,
                                  var guid: String,
                                  var name: String,
                                  var meta: List<ElasticMetadata>?,
                                  var images: List<ElasticImage>?,
                                  var image: String?,
                                  @SerializedName("station_type") var type: Station.StationType?,
                                  @SerializedName("verified") var isVerified: Boolean?,
                                  @SerializedName("wilson_score") var wilsonScore: Float?,
                                  var artists: List<ElasticArtist>?,
                                  var authors: List<ElasticAuthor>?,
                                  var rights: List<ElasticRight>?,
                                  @SerializedName("plugin_meta") var pluginMetadata: ElasticPluginMetadata?,
                                  var translations: List<LocalisedString>?,
                                  @SerializedName("content_tier") var contentTier: Int?,
                                  @SerializedName("artist_translations") var artistTranslations: List<ElasticArtistTranslation>?) {

                    // Read through Hit.metadata, which uses only the first entry of the meta list.
                    // Keys such as "isexplicit" have no separators, so each field carries an
                    // explicit SerializedName.
                    data class ElasticMetadata(var image: String?,
                                               @SerializedName("album_image") var albumImage: String?,
                                               @SerializedName("album_id") var albumId: Int?,
                                               @SerializedName("wilson_score") var wilsonScore: Float?,
                                               @SerializedName("track_count") var trackCount: Int?,
                                               @SerializedName("creator_name") var createName: String?,
                                               @SerializedName("isexplicit") var isExplicit: Boolean?,
                                               @SerializedName("isvideo") var isVideo: Boolean?,
                                               @SerializedName("parent_id") var parentId: String?,
                                               @SerializedName("isblockchain") var isBlockchain: Boolean?)

                    // An image keyed by a language string. Its value may be null.
                    data class ElasticImage(var language: String, var value: String?)

                    data class ElasticAuthor(var id: Int, var name: String)

                    data class ElasticArtist(var id: Int, var name: String)

                    data class ElasticArtistTranslation(val id: Int, val translations: List<LocalisedString>?)

                    // A single rights entry. Country is nullable.
                    data class ElasticRight(var country: String?)

                    // Only tempo is mapped from the plugin metadata object, so any other key in it
                    // is not read into this class.
                    data class ElasticPluginMetadata(@SerializedName("tempo") var tempo: Float?)
                }
            }
        }
    }
}
