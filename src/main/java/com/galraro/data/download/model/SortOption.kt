/*
 * Defines the sort choices offered for downloaded content and which of them each content screen
 * shows. Each entry pairs a label string resource with an optional query value and a server sort
 * order, and only the two date entries set these. The companion's builders return ordered lists,
 * most of them opening with RECENTLY_ADDED. They swap in other labels when AppConfig flags ask for
 * story, station, series, singer or audio drama wording.
 */
package com.galraro.data.download.model

import com.galraro.R
import androidx.annotation.StringRes
import adex.config.AppConfig
import app.interceptors.SortOrder

/**
 * value and productSortType default to an empty string and null, so callers must handle those
 * defaults for every entry except DATE_ASCENDING and DATE_DESCENDING.
 */
enum class SortOption(@StringRes val resId: Int, val value: String = "", val productSortType: SortOrder? = null) {
    RECENTLY_ADDED(R.string.radio_my_radio_drawer_sorted_by_date_added),
    ARTIST_NAME(R.string.all_albums_sorted_by_artist_name),
    TRACK_TITLE(R.string.all_tracks_sorted_by_track_title),
    ALBUM_TITLE(R.string.all_albums_sorted_by_album_title),
    STORY_TITLE(R.string.all_albums_sorted_by_story_title),
    SERIES_NAME(R.string.all_albums_sorted_by_series_name),
    SINGER_NAME(R.string.all_albums_sorted_by_singer_name),
    MIX_TITLE(R.string.all_mixes_sorted_by_mix_title),
    STATION_TITLE(R.string.all_mixes_sorted_by_station_title),
    PLAYLIST_TITLE(R.string.all_albums_sorted_by_playlist_title),
    CREATOR_NAME(R.string.all_playlists_sorted_by_creator),
    PODCAST_TITLE(R.string.dwl_all_by_podcast_title),
    HOST_NAME(R.string.dwl_all_by_host_name),
    /**
     * Ascending date maps to OLD_RELEASE with the value "Asc", and descending maps to NEW_RELEASE
     * with "Desc".
     */
    DATE_ASCENDING(R.string.podcasts_podcast_sorting_date_ascending, "Asc", SortOrder.OLD_RELEASE),
    DATE_DESCENDING(R.string.podcasts_podcast_sorting_date_descending, "Desc", SortOrder.NEW_RELEASE),
    AUDIOBOOK_NAME(R.string.sorted_by_audiobook_name),
    AUDIO_DRAMA_NAME(R.string.sorted_by_audio_drama),
    AUTHOR_NAME(R.string.sorted_by_author);

    companion object {
        fun getAlbumSortOptions(config: AppConfig): List<SortOption> {
            // useStoryTitles swaps only the title label; the artist slot still comes from
            // getArtistOption.
            val titleOption = if (config.useStoryTitles) STORY_TITLE else ALBUM_TITLE
            val artistOption = getArtistOption(config)
            return listOf(
                RECENTLY_ADDED,
                titleOption,
                artistOption
            )
        }

        /**
         * Lists newest first, the reverse of the podcast episode order below.
         */
        fun getAlbumsByArtistSortOptions(): List<SortOption> = listOf(
            DATE_DESCENDING,
            DATE_ASCENDING
        )

        fun getMixSortOptions(config: AppConfig): List<SortOption> {
            val titleOption = if (config.useStationTitles) STATION_TITLE else MIX_TITLE
            return listOf(
                RECENTLY_ADDED,
                titleOption
            )
        }

        fun getPlaylistSortOptions(): List<SortOption> = listOf(
            RECENTLY_ADDED,
            PLAYLIST_TITLE,
            CREATOR_NAME
        )

        fun getTrackSortOptions(config: AppConfig): List<SortOption> {
            val artistOption = getArtistOption(config)
            return listOf(
                RECENTLY_ADDED,
                TRACK_TITLE,
                artistOption
            )
        }

        fun getPodcastSortOptions(): List<SortOption> = listOf(
            RECENTLY_ADDED,
            PODCAST_TITLE,
            HOST_NAME
        )

        fun getPodcastEpisodeSortOptions(): List<SortOption> = listOf(
            DATE_ASCENDING,
            DATE_DESCENDING
        )

        /**
         * The author option stays fixed; only the name label follows useAudioDramaNames.
         */
        fun getAudiobookSortOptions(config: AppConfig): List<SortOption> {
            val nameOption = if (config.useAudioDramaNames) AUDIO_DRAMA_NAME else AUDIOBOOK_NAME
            return listOf(
                RECENTLY_ADDED,
                nameOption,
                AUTHOR_NAME
            )
        }

        // The artist label depends on how the configured app names its artists
        private fun getArtistOption(config: AppConfig) = when {
            // The flags are checked in order, so if both useSeriesNames and useSingerNames are
            // true, SERIES_NAME wins.
            config.useSeriesNames -> SERIES_NAME
            config.useSingerNames -> SINGER_NAME
            else -> ARTIST_NAME
        }
    }

}
