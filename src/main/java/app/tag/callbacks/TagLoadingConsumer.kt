/*
 * Puts one section of the tag screen into its loading state when an RxJava subscription starts.
 * RxJava calls the consumer with the subscription's Disposable. The consumer ignores that argument
 * and uses [kind] to pick the section. Each branch hides the section's navigation arrow, see-all
 * link, error view and list, makes its header unclickable and shows its progress bar. A branch
 * acts only for page 1, so a later page load leaves the list on screen.
 */
package app.tag.callbacks

import app.notification2.ViewUtils
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

// On subscription, shows the loading state of the section selected by [kind] when [page] is 1.
class TagLoadingConsumer(
    val page: Int,
    val presenter: TagPresenter,
    val kind: Int
) : Consumer<Disposable> {
    /**
     * The Disposable argument is not used. The call only changes the view, through presenter.view
     * and its binding.
     */
    override fun accept(t: Disposable) {
        // Kinds 0 to 4 pick albums, artists, audiobooks, playlists and podcasts. Any other value,
        // including negatives or 6, falls through to the stations section.
        when (kind) {
            0 -> {
                // For any other page nothing changes. For example, page = 2 with kind 0 leaves the
                // album list and header as they were while the next page loads.
                if (page == 1) {
                    with(presenter.view) {
                        ViewUtils.gone(binding.ivAlbumNavigationArrow, null)
                        ViewUtils.gone(binding.tvSeeAllAlbum, null)
                        // While this state holds, a tap on the header does nothing. The matching
                        // error branches in TagPageHandler also leave it unclickable.
                        binding.albumsHeader.isClickable = false
                        ViewUtils.gone(binding.albumsError, null)
                        // The progress bar is the only view made visible. The error view is hidden
                        // first so a retry after a failure does not show both.
                        ViewUtils.visible(binding.albumsProgressBar, null)
                        ViewUtils.gone(binding.rvAlbums, null)
                    }
                }
            }
            1 -> {
                if (page == 1) {
                    with(presenter.view) {
                        ViewUtils.gone(binding.ivArtistNavigationArrow, null)
                        ViewUtils.gone(binding.tvSeeAllArtist, null)
                        binding.artistsHeader.isClickable = false
                        ViewUtils.gone(binding.artistsError, null)
                        ViewUtils.visible(binding.artistsProgressBar, null)
                        ViewUtils.gone(binding.rvArtists, null)
                    }
                }
            }
            2 -> {
                if (page == 1) {
                    with(presenter.view) {
                        ViewUtils.gone(binding.ivAudiobookNavigationArrow, null)
                        ViewUtils.gone(binding.tvSeeAllAudiobook, null)
                        binding.audiobooksHeader.isClickable = false
                        ViewUtils.gone(binding.audiobooksError, null)
                        ViewUtils.visible(binding.audiobooksProgressBar, null)
                        ViewUtils.gone(binding.rvAudiobooks, null)
                    }
                }
            }
            3 -> {
                if (page == 1) {
                    with(presenter.view) {
                        ViewUtils.gone(binding.ivPlaylistNavigationArrow, null)
                        ViewUtils.gone(binding.tvSeeAllPlaylist, null)
                        binding.playlistsHeader.isClickable = false
                        ViewUtils.gone(binding.playlistsError, null)
                        // The playlists progress bar is bound as progressBarPlaylist, unlike the
                        // other sections' progress bar fields.
                        ViewUtils.visible(binding.progressBarPlaylist, null)
                        ViewUtils.gone(binding.rvPlaylists, null)
                    }
                }
            }
            4 -> {
                if (page == 1) {
                    with(presenter.view) {
                        ViewUtils.gone(binding.ivPodcastNavigationArrow, null)
                        ViewUtils.gone(binding.tvSeeAllPodcast, null)
                        binding.podcastsHeader.isClickable = false
                        ViewUtils.gone(binding.podcastsError, null)
                        ViewUtils.visible(binding.podcastsProgressBar, null)
                        ViewUtils.gone(binding.rvPodcasts, null)
                    }
                }
            }
            else -> {
                // The stations branch follows the same page-1 rule and view steps as the other
                // five.
                if (page == 1) {
                    with(presenter.view) {
                        ViewUtils.gone(binding.ivStationNavigationArrow, null)
                        ViewUtils.gone(binding.tvSeeAllStation, null)
                        binding.stationsHeader.isClickable = false
                        ViewUtils.gone(binding.stationsError, null)
                        ViewUtils.visible(binding.stationsProgressBar, null)
                        ViewUtils.gone(binding.rvStations, null)
                    }
                }
            }
        }
    }
}
