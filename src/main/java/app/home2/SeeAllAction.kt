package app.home2

import app.notification2.ViewUtils

/**
 * Runs when a shelf of [HomeView2] shows "see all" as text ([kind]: 12 current reading,
 * 13 artists, 0 albums, 1 my playlists, 2 favourite playlists, 3 songs, 4 finished): the text
 * takes the configured see-all style.
 */
class SeeAllAction(private val view: HomeView2, private val kind: Int) : () -> Unit {

    override fun invoke() {
        val binding = view.binding
        val text = when (kind) {
            12 -> binding.tvSeeAllCurrentReading
            13 -> binding.tvSeeAllMyArtists
            0 -> binding.tvSeeAllMyAlbums
            1 -> binding.tvSeeAllMyPlaylists
            2 -> binding.tvSeeAllFavPlaylists
            3 -> binding.tvSeeAllMySongs
            else -> binding.tvSeeAllFinished
        }
        ViewUtils.applySeeAllStyle(text, view.config)
    }
}
