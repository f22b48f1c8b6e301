package bottomsheet

import com.galraro.R

/**
 * One action of a product sheet: its icon and label. The sheets list them per ProductType2
 * (BottomSheetProductPicker.buildOptions) and hand the tapped one back to their presenter. A
 * _DISABLED entry stands in for its option while the product's state is being fetched; it shows
 * dimmed and takes no taps. EPISODE_DESCRIPTION shows its payload, the episode's description,
 * in place of a label. The order is the one SelectionAction dispatches on (option.ordinal): the
 * entries that share a handler there sit side by side (1 and 4 add, 3 and 6 remove, 9, 11 and 12 go
 * to the artist, 13 to 15 add items, 26 and 29 download, 30 and 31 toggle visibility).
 */
enum class BottomSheetOption(val resIcon: Int?, val resLabel: Int?) {
    SHARE(R.drawable.ic_bottom_sheet_option, R.string.option_share),
    ADD_TO_COLLECTION(R.drawable.ic_bottom_sheet_option, R.string.search_action_add_collection),
    ADD_TO_COLLECTION_DISABLED(R.drawable.ic_bottom_sheet_option, R.string.search_action_add_collection),
    REMOVE_FROM_COLLECTION(R.drawable.ic_bottom_sheet_option, R.string.search_action_remove_collection),
    FOLLOW(R.drawable.ic_bottom_sheet_option, R.string.follow),
    FOLLOW_DISABLED(R.drawable.ic_bottom_sheet_option, R.string.follow),
    UNFOLLOW(R.drawable.ic_bottom_sheet_option, R.string.option_unfollow),
    CLEAR_VOTE(R.drawable.ic_bottom_sheet_option, R.string.option_clear_vote),
    CLEAR_VOTE_DISABLED(R.drawable.ic_bottom_sheet_option, R.string.option_clear_vote),
    GO_TO_ARTIST(R.drawable.ic_bottom_sheet_option, R.string.option_go_to_artist),
    GO_TO_AUTHOR(R.drawable.ic_bottom_sheet_option, R.string.option_go_to_author),
    GO_TO_SINGER(R.drawable.ic_bottom_sheet_option, R.string.option_go_to_singer),
    GO_TO_SERIES(R.drawable.ic_bottom_sheet_option, R.string.option_go_to_series),
    ADD_SONGS(R.drawable.ic_bottom_sheet_option, R.string.option_add_songs),
    ADD_VIDEOS(R.drawable.ic_bottom_sheet_option, R.string.option_add_videos),
    ADD_STORIES(R.drawable.ic_bottom_sheet_option, R.string.option_add_stories),
    VIEW_STATION(R.drawable.ic_bottom_sheet_option, R.string.option_view_station),
    CHANGE_PLAYLIST_NAME(R.drawable.ic_bottom_sheet_option, R.string.option_change_playlist_name),
    REMOVE_PLAYLIST(R.drawable.ic_bottom_sheet_option, R.string.option_remove_playlist),
    ADD_TO_QUEUE(R.drawable.ic_bottom_sheet_option, R.string.option_add_to_queue),
    PLAY_NEXT(R.drawable.ic_bottom_sheet_option, R.string.option_play_next),
    REMOVE_FROM_QUEUE(R.drawable.ic_bottom_sheet_option, R.string.option_remove_from_queue),
    VIEW_IMAGE(R.drawable.ic_bottom_sheet_option, R.string.option_view_image),
    REMOVE_FROM_PLAYLIST(R.drawable.ic_bottom_sheet_option, R.string.option_remove_from_playlist),
    GO_TO_ALBUM(R.drawable.ic_bottom_sheet_option, R.string.option_go_to_album),
    PLAY_VIDEO(R.drawable.ic_bottom_sheet_option, R.string.option_play_video),
    DOWNLOAD(R.drawable.ic_bottom_sheet_option, R.string.option_download),
    REMOVE_DOWNLOAD(R.drawable.ic_bottom_sheet_option, R.string.option_remove_download),
    DOWNLOAD_IN_PROGRESS(R.drawable.ic_bottom_sheet_option, R.string.option_download_in_progress),
    RE_SYNC_DOWNLOAD(R.drawable.ic_bottom_sheet_option, R.string.option_re_sync_download),
    MAKE_PUBLIC(R.drawable.ic_bottom_sheet_option, R.string.option_make_public),
    MAKE_PRIVATE(R.drawable.ic_bottom_sheet_option, R.string.option_make_private),
    GO_TO_DJ(R.drawable.ic_bottom_sheet_option, R.string.option_go_to_dj),
    GO_TO_HOST(R.drawable.ic_bottom_sheet_option, R.string.option_go_to_host),
    GO_TO_PODCAST(R.drawable.ic_bottom_sheet_option, R.string.option_go_to_podcast),
    REMOVE_FROM_HISTORY(R.drawable.ic_bottom_sheet_option, R.string.option_remove_from_history),
    START_STATION(R.drawable.ic_bottom_sheet_option, R.string.option_start_station),
    START_STATION_DISABLED(R.drawable.ic_bottom_sheet_option, R.string.option_start_station),
    ADD_TO_PLAYLIST(R.drawable.ic_bottom_sheet_option, R.string.add_to_playlist),
    SET_PLAYBACK_SPEED(R.drawable.ic_bottom_sheet_option, R.string.action_configure_playback_speed),
    SHOW_EPISODE_DESCRIPTION(R.drawable.ic_bottom_sheet_option, R.string.option_show_episode_description),
    MARK_AS_PLAYED(R.drawable.ic_bottom_sheet_option, R.string.option_mark_as_played),
    UNMARK_AS_PLAYED(R.drawable.ic_bottom_sheet_option, R.string.option_unmark_as_played),
    CREDITS(R.drawable.ic_bottom_sheet_option, R.string.option_credits),
    START_RADIO_SHOW(R.drawable.ic_bottom_sheet_option, R.string.option_start_radio_show),
    EPISODE_DESCRIPTION(null, null),
    DOWNLOAD_TO_CLOUD(R.drawable.ic_bottom_sheet_option, R.string.option_download_to_cloud),
    REPORT_CONTENT(R.drawable.ic_bottom_sheet_option, R.string.option_report_content),
    REMOVE_BLOCK_CONTENT(R.drawable.ic_bottom_sheet_option, R.string.option_remove_block_content);

    var payload: String? = null
}
