/*
 * Lists the categories that search results are grouped under, each paired with a string resource
 * used as its on-screen label. The order of declaration sets each entry's ordinal and the order
 * returned by values().
 */
package com.galraro.data.search.model

import com.galraro.R

/**
 * resLabel is a string resource id, so it has to be resolved through a Context or Resources before
 * it can be shown.
 */
enum class SearchCategory(val resLabel: Int) {
    TOP_HIT(R.string.search_top_hit),
    ARTISTS(R.string.section_title_artists),
    SINGERS(R.string.search_singers),
    ALBUMS(R.string.section_title_albums),
    SONGS(R.string.section_title_songs),
    VIDEOS(R.string.main_cat_videos),
    MIXES(R.string.section_title_mixes),
    STATIONS(R.string.section_title_stations),
    PLAYLISTS(R.string.profile_playlist_title),
    /**
     * Shows under the same label as MIXES, so code telling the two apart must compare the enum
     * value, not the label.
     */
    PLAYLISTS_AS_MIX(R.string.section_title_mixes),
    PROFILES(R.string.profile_list_profiles),
    PODCASTS(R.string.section_title_podcasts),
    PODCAST_EPISODES(R.string.section_title_episodes),
    PODCAST_HOSTS(R.string.section_title_hosts),
    LIVE_CHANNELS(R.string.section_title_live_stations),
    LIVE_SHOWS(R.string.section_title_live_show),
    SERIES(R.string.section_title_series),
    STORIES(R.string.section_title_stories),
    EPISODES(R.string.section_title_series_episodes),
    RECENT(R.string.section_title_recent),
    TRENDING(R.string.section_title_trending),
    AUDIOBOOKS(R.string.section_title_audiobooks),
    AUDIO_DRAMAS(R.string.section_title_audio_dramas),
    AUDIOBOOK_AUTHORS(R.string.section_title_audiobook_authors),
    AUDIO_DRAMA_AUTHORS(R.string.section_title_audio_drama_authors),
    KARAOKE(R.string.section_title_karaoke),
    ALL(R.string.records_all),
}
