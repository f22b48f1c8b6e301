package com.galraro.data.search.model.response

import P6.b_2
import com.galraro.data.station.model.Station
import com.galraro.data.util.LocalisedString

/**
 * The nesting results.hits.hits follows the shape of an Elasticsearch search response, where each
 * hit carries its document under "_source".
 */
data class ElasticSearchResult(var key: String, var results: Results) {

    data class Results(var hits: Hits) {

        data class Hits(var hits: List<Hit>) {
            /**
             * A hit's score is nullable, so hits that arrive without a score still map; callers
             * must not assume one is present when ranking.
             */
            data class Hit(@b_2("_source") var source: Source, @b_2("_score") var score: Float?) {
                /**
                 * Only id, guid and name are declared non-null. Every other field, including each
                 * list, may be null, and null means absent rather than empty.
                 */
                data class Source(var id: Int,
                                  var guid: String,
                                  var name: String,
                                  var meta: List<ElasticMetadata>?,
                                  var images: List<ElasticImage>?,
                                  var image: String?,
                                  @b_2("station_type") var type: Station.StationType?,
                                  @b_2("verified") var isVerified: Boolean?,
                                  @b_2("wilson_score") var wilsonScore: Float?,
                                  var artists: List<ElasticArtist>?,
                                  var authors: List<ElasticAuthor>?,
                                  var rights: List<ElasticRight>?,
                                  @b_2("plugin_meta") var pluginMetadata: ElasticPluginMetadata?,
                                  var translations: List<LocalisedString>?,
                                  @b_2("content_tier") var contentTier: Int?,
                                  @b_2("artist_translations") var artistTranslations: List<ElasticArtistTranslation>?) {

                    data class ElasticMetadata(var image: String?,
                                               @b_2("album_image") var albumImage: String?,
                                               @b_2("album_id") var albumId: Int?,
                                               @b_2("wilson_score") var wilsonScore: Float?,
                                               @b_2("track_count") var trackCount: Int?,
                                               @b_2("creator_name") var createName: String?,
                                               @b_2("isexplicit") var isExplicit: Boolean?,
                                               @b_2("isvideo") var isVideo: Boolean?,
                                               @b_2("parent_id") var parentId: String?,
                                               @b_2("isblockchain") var isBlockchain: Boolean?)

                    /**
                     * Language is required but value may be null, so an entry can name a language
                     * without giving an image.
                     */
                    data class ElasticImage(var language: String, var value: String?)

                    data class ElasticAuthor(var id: Int, var name: String)

                    data class ElasticArtist(var id: Int, var name: String)

                    data class ElasticArtistTranslation(val id: Int, val translations: List<LocalisedString>?)

                    data class ElasticRight(var country: String?)

                    data class ElasticPluginMetadata(@b_2("tempo") var tempo: Float?)
                }
            }
        }
    }
}
