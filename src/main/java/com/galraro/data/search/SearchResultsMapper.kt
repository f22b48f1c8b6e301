/*
 * Converts a list of keyed Elastic search buckets into one SearchResults object holding fifteen
 * typed result lists. As an RxJava Function, it can be used in a stream's map step. The apply
 * method looks up each content kind by its bucket key and maps that bucket's hits into the
 * matching result class. Every hit's rights go through the injected repository's
 * joinElasticRightCountries. Buckets are handled independently, so they can be read in any order,
 * but the lists must be passed to the SearchResults constructor in its positional order.
 */
package com.galraro.data.search

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.audiobook.model.AudiobookAuthor
import com.galraro.data.podcast.model.PodcastHostInfo
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.data.search.model.AudiobookAuthorSearchResult
import com.galraro.data.search.model.AudiobookSearchResult
import com.galraro.data.search.model.EpisodeSearchResult
import com.galraro.data.search.model.KaraokeSearchResult
import com.galraro.data.search.model.LiveChannelSearchResult
import com.galraro.data.search.model.LiveShowSearchResult
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.PodcastHostSearchResult
import com.galraro.data.search.model.PodcastSearchResult
import com.galraro.data.search.model.ProfileSearchResult
import com.galraro.data.search.model.SearchResults
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.VideoSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult.Results.Hits.Hit.Source.ElasticMetadata
import com.galraro.data.util.LocalisedString

/**
 * Turns the keyed Elastic search buckets into typed [SearchResults]; a missing bucket yields a null list.
 */
class SearchResultsMapper(val rightsResolver: SearchRepository) :
    Function<List<ElasticSearchResult>, SearchResults> {

    /**
     * Builds each list in its own step, and no list depends on another. A key that is absent, or a
     * bucket whose results, hits or inner hits is null, leaves that list null rather than empty.
     * Several fields are asserted non-null with !!, so a single hit missing one of them throws
     * NullPointerException and fails the whole mapping, not just that bucket.
     */
    @Throws(Exception::class)
    override fun apply(t1: List<ElasticSearchResult>): SearchResults {
        // find returns the first bucket with the key, so a second bucket under the same key is
        // ignored. This lookup pattern is repeated for every kind below.
        val stations = t1.find {
            it.key == "station"
        }?.results?.hits?.hits?.map {
            // Each image entry becomes a LocalisedString from its language and value. A missing
            // score falls back to 0f and a missing content tier falls back to 0.
            StationSearchResult(
                it.source.id,
                it.source.name,
                it.source.images!!.map { image -> LocalisedString(image.language, image.value) },
                it.source.type,
                it.score ?: 0f,
                rightsResolver.joinElasticRightCountries(it.source.rights),
                it.source.contentTier ?: 0
            )
        }

        // The artist image comes from the hit's metadata rather than its source, and it must be
        // present.
        val artists = t1.find {
            it.key == "artist"
        }?.results?.hits?.hits?.map {
            ArtistSearchResult(
                it.source.id,
                it.source.name,
                it.source.translations,
                it.metadata.image!!,
                it.score ?: 0f,
                rightsResolver.joinElasticRightCountries(it.source.rights),
            )
        }

        // Profiles come from the bucket keyed "user". They carry no score, and each hit must have
        // isVerified set.
        val profiles = t1.find {
            it.key == "user"
        }?.results?.hits?.hits?.map {
            ProfileSearchResult(
                it.source.id,
                it.source.name,
                it.source.image,
                it.source.isVerified!!,
                rightsResolver.joinElasticRightCountries(it.source.rights)
            )
        }

        // The lambda parameter is named source, so source.source is the hit's source document and
        // source.metadata is the hit's metadata.
        val albums = t1.find {
            it.key == "album"
        }?.results?.hits?.hits?.map { source ->
            val artists = source.source.artists!!.map {
                // Builds one Artist per artist on the hit. Its translations are taken from the
                // first artistTranslations entry whose id matches that artist. No match, or no
                // artistTranslations at all, gives null translations instead of failing.
                com.galraro.data.artist.model.Artist(
                    it.id,
                    it.name,
                    "",
                    source.source.artistTranslations?.find { p1 -> p1.id == it.id }?.translations,
                    null
                )
            }

            val metadata = source.metadata

            AlbumSearchResult(
                source.source.id,
                source.source.name,
                source.source.translations,
                metadata.image!!,
                artists,
                source.score ?: 0f,
                rightsResolver.joinElasticRightCountries(source.source.rights),
                isExplicit = metadata.isExplicit ?: false,
                isBlockchain = metadata.isBlockchain ?: false
            )
        }

        // Playlists are built from translations instead of a name, and they require both
        // translations and a track count. The video flag defaults to false and the content tier
        // defaults to 0.
        val playlists = t1.find {
            it.key == "playlist"
        }?.results?.hits?.hits?.map {
            PlaylistSearchResult(
                it.source.id,
                it.source.translations!!,
                it.source.images!!.map { image -> LocalisedString(image.language, image.value) },
                it.metadata.trackCount!!,
                it.score ?: 0f,
                rightsResolver.joinElasticRightCountries(it.source.rights),
                isVideo = it.metadata.isVideo ?: false,
                contentTier = it.source.contentTier ?: 0
            )
        }

        // Song hits follow the same artist-building step as albums, videos and karaoke.
        val songs = t1.find {
            it.key == "song"
        }?.results?.hits?.hits?.map { source ->
            val metadata = source.metadata
            // Prefers the album image over the hit's own image. For example, if both are set,
            // albumImage wins. If both are null, the !! below throws.
            val image = metadata.albumImage ?: metadata.image
            val artists = source.source.artists!!.map {
                com.galraro.data.artist.model.Artist(
                    it.id,
                    it.name,
                    "",
                    source.source.artistTranslations?.find { p1 -> p1.id == it.id }?.translations,
                    null
                )
            }
            // The tempo is optional: a null pluginMetadata or a null tempo leaves tempoBpm null.
            val bpm: Int? = source.source.pluginMetadata?.tempo?.toInt()

            SongSearchResult(
                source.source.id,
                source.source.name,
                image!!,
                artists,
                source.score ?: 0f,
                rightsResolver.joinElasticRightCountries(source.source.rights),
                isExplicit = metadata.isExplicit ?: false,
                tempoBpm = bpm,
                isBlockchain = metadata.isBlockchain ?: false
            )
        }

        // Videos use the same image fallback and artist building as songs but carry no tempo.
        val videos = t1.find {
            it.key == "video"
        }?.results?.hits?.hits?.map { source ->
            val metadata = source.metadata
            val image = metadata.albumImage ?: metadata.image
            val artists = source.source.artists!!.map {
                com.galraro.data.artist.model.Artist(
                    it.id,
                    it.name,
                    "",
                    source.source.artistTranslations?.find { p1 -> p1.id == it.id }?.translations,
                    null
                )
            }

            VideoSearchResult(
                source.source.id,
                source.source.name,
                image!!,
                artists,
                source.score ?: 0f,
                rightsResolver.joinElasticRightCountries(source.source.rights),
                isExplicit = metadata.isExplicit ?: false,
                isBlockchain = metadata.isBlockchain ?: false
            )
        }

        // Podcasts are read from the bucket keyed "channel", and each hit's authors become the
        // hosts.
        val podcasts = t1.find {
            it.key == "channel"
        }?.results?.hits?.hits?.map { source ->
            val hosts = source.source.authors!!.map {
                // Each host keeps only its id and name; the other two arguments are filled with an
                // empty string and null.
                PodcastHostInfo(it.id, it.name, "", null)
            }
            // The image is passed as is, without the non-null assertion used for episodes, so a
            // podcast hit with no image does not stop the mapping.
            PodcastSearchResult(
                source.source.id,
                source.source.name,
                source.metadata.image,
                hosts,
                source.score ?: 0f,
                rightsResolver.joinElasticRightCountries(source.source.rights),
                isExplicit = source.metadata.isExplicit ?: false
            )
        }

        // Episodes require both an authors list and a metadata image.
        val episodes = t1.find {
            it.key == "episode"
        }?.results?.hits?.hits?.map { source ->
            val hosts = source.source.authors!!.map {
                PodcastHostInfo(it.id, it.name, "", null)
            }
            EpisodeSearchResult(
                source.source.id,
                source.source.name,
                source.metadata.image!!,
                hosts,
                source.score ?: 0f,
                rightsResolver.joinElasticRightCountries(source.source.rights),
                isExplicit = source.metadata.isExplicit ?: false
            )
        }

        // Podcast hosts come from the bucket keyed "author".
        val podcastHosts = t1.find {
            it.key == "author"
        }?.results?.hits?.hits?.map {
            PodcastHostSearchResult(
                it.source.id,
                it.source.name,
                it.metadata.image!!,
                it.score ?: 0f,
                rightsResolver.joinElasticRightCountries(it.source.rights)
            )
        }

        // Live channels are identified by the source's guid rather than its id, and they need both
        // translations and images.
        val livechannels = t1.find {
            it.key == "livechannel"
        }?.results?.hits?.hits?.map {
            LiveChannelSearchResult(
                it.source.guid,
                it.source.translations!!,
                it.source.images!!.map { image -> LocalisedString(image.language, image.value) },
                it.score ?: 0f,
                rightsResolver.joinElasticRightCountries(it.source.rights),
                it.metadata.isExplicit ?: false
            )
        }

        // Results keyed "liveshow" are stored in the livevideos list.
        val livevideos = t1.find {
            it.key == "liveshow"
        }?.results?.hits?.hits?.map {
            val metadata = it.metadata
            // Also uses guid as the identifier, and it carries the metadata's parentId as the
            // second argument.
            LiveShowSearchResult(
                it.source.guid,
                metadata.parentId,
                it.source.translations!!,
                it.source.images!!.map { image -> LocalisedString(image.language, image.value) },
                it.score ?: 0f,
                rightsResolver.joinElasticRightCountries(it.source.rights),
                it.metadata.isExplicit ?: false
            )
        }

        // The hosts variable here holds AudiobookAuthor values, not podcast hosts. Each one keeps
        // only its id and name.
        val audiobooks = t1.find {
            it.key == "audiobook"
        }?.results?.hits?.hits?.map { source ->
            val hosts = source.source.authors!!.map {
                AudiobookAuthor(it.id, it.name, null, null)
            }
            AudiobookSearchResult(
                source.source.id,
                source.source.name,
                source.metadata.image!!,
                hosts,
                source.score ?: 0f,
                rightsResolver.joinElasticRightCountries(source.source.rights),
                isExplicit = source.metadata.isExplicit ?: false
            )
        }

        // Audiobook authors come from the bucket keyed "audiobookauthor". Each must have a
        // metadata image, and the explicit flag defaults to false.
        val audiobookAuthors = t1.find {
            it.key == "audiobookauthor"
        }?.results?.hits?.hits?.map {
            AudiobookAuthorSearchResult(
                it.source.id,
                it.source.name,
                it.metadata.image!!,
                it.score ?: 0f,
                rightsResolver.joinElasticRightCountries(it.source.rights),
                it.metadata.isExplicit ?: false
            )
        }

        // Karaoke hits are mapped the same way as videos: the same image fallback, artist building
        // and flags.
        val karaoke = t1.find {
            it.key == "karaoke"
        }?.results?.hits?.hits?.map { source ->
            val metadata = source.metadata
            val image = metadata.albumImage ?: metadata.image
            val artists = source.source.artists!!.map {
                com.galraro.data.artist.model.Artist(
                    it.id,
                    it.name,
                    "",
                    source.source.artistTranslations?.find { p1 -> p1.id == it.id }?.translations,
                    null
                )
            }

            KaraokeSearchResult(
                source.source.id,
                source.source.name,
                image!!,
                artists,
                source.score ?: 0f,
                rightsResolver.joinElasticRightCountries(source.source.rights),
                isExplicit = metadata.isExplicit ?: false,
                isBlockchain = metadata.isBlockchain ?: false
            )
        }

        // Arguments are positional, so their order must stay in step with the SearchResults
        // constructor. Any list whose bucket was absent is passed as null.
        return SearchResults(
            stations,
            artists,
            profiles,
            albums,
            playlists,
            songs,
            videos,
            podcasts,
            episodes,
            podcastHosts,
            livechannels,
            livevideos,
            audiobooks,
            audiobookAuthors,
            karaoke
        )
    }
}
