/*
 * Routes the outcome of each tag page request to the presenter and its view. [kind] fixes which
 * request field an instance clears, which accumulated list it grows and which view method it
 * calls. Success kinds cast the argument to a list, append it and tell the view whether another
 * page may follow. Error kinds cast it to a Throwable and show either the loaded items, an empty
 * state or the section's error views. Every branch first clears its request field; kind 5 also
 * stores the fetched Tag and refreshes, while kind 14 and any other value handle the content
 * block.
 */
package app.tag.callbacks

import app.notification2.ViewUtils
import app.tag.coroutine.TagShelfLambda
import com.galraro.data.page.model.Content
import com.galraro.data.tag.model.Tag
import retrofit2.HttpException

// Handles the results and errors of the tag page requests; [kind] selects the section.
class TagPageHandler(
    val presenter: TagPresenter,
    val kind: Int
) : (Any) -> Unit {
    /**
     * The List<Nothing> casts cannot check element types at runtime, since generics are erased, so
     * the unchecked warning is silenced.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // This only checks that p1 is a List, and a non-list throws ClassCastException.
                // List<Nothing> lets addAll accept it into the presenter's list whatever its
                // element type.
                p1 as List<Nothing>
                // artistsRequest is the same field the error branch for this list, kind 7, clears.
                presenter.artistsRequest = null
                presenter.albumItems.addAll(p1)

                // The whole accumulated list is passed, not just this page. The flag is true when
                // this page held at least 10 items, so 10 items gives true and 9 gives false.
                with(presenter.view) { showAudiobooks(presenter.albumItems, p1.size >= 10) }
                presenter.hideProgress()
            }
            // Success half of the pair with kind 2: playlistsRequest, artistItems and the podcasts
            // view.
            1 -> {
                p1 as List<Nothing>
                presenter.playlistsRequest = null
                presenter.artistItems.addAll(p1)

                with(presenter.view) {
                    showPodcasts(
                        presenter.artistItems,
                        p1.size >= 10
                    )
                }
                presenter.hideProgress()
            }
            2 -> {
                p1 as Throwable
                presenter.playlistsRequest = null

                // A 404 is handled as running out of data rather than as a failure. With nothing
                // loaded it shows the empty state. Otherwise it shows the items already loaded
                // with the more flag set to false.
                if (p1 is HttpException && p1.code() == 404) {
                    if (presenter.artistItems.isEmpty()) {
                        with(presenter.view) { showNoPodcasts() }
                    } else {
                        with(presenter.view) {
                            showPodcasts(
                                presenter.artistItems,
                                false
                            )
                        }
                    }
                } else {
                    // Any other error, including a throwable that is not an HttpException,
                    // reverses the loading state that TagLoadingConsumer kind 4 set. It shows the
                    // error view and hides the progress bar and list.
                    with(presenter.view) {
                        ViewUtils.gone(binding.ivPodcastNavigationArrow, null)
                        ViewUtils.gone(binding.tvSeeAllPodcast, null)
                        binding.podcastsHeader.isClickable = false
                        ViewUtils.visible(binding.podcastsError, null)
                        ViewUtils.gone(binding.podcastsProgressBar, null)
                        ViewUtils.gone(binding.rvPodcasts, null)
                    }
                }
                // Progress is hidden on both error paths, as it is after success.
                presenter.hideProgress()
            }
            // Success half of the pair with kind 4: bannersRequest, bannerItems and the playlists
            // view.
            3 -> {
                p1 as List<Nothing>
                presenter.bannersRequest = null
                presenter.bannerItems.addAll(p1)

                with(presenter.view) {
                    showPlaylists(
                        presenter.bannerItems,
                        p1.size >= 10
                    )
                }
                presenter.hideProgress()
            }
            4 -> {
                p1 as Throwable
                presenter.bannersRequest = null

                if (p1 is HttpException && p1.code() == 404) {
                    if (presenter.bannerItems.isEmpty()) {
                        with(presenter.view) { showNoPlaylists() }
                    } else {
                        with(presenter.view) {
                            showPlaylists(
                                presenter.bannerItems,
                                false
                            )
                        }
                    }
                } else {
                    with(presenter.view) {
                        ViewUtils.gone(binding.ivPlaylistNavigationArrow, null)
                        ViewUtils.gone(binding.tvSeeAllPlaylist, null)
                        binding.playlistsHeader.isClickable = false
                        ViewUtils.visible(binding.playlistsError, null)
                        ViewUtils.gone(binding.progressBarPlaylist, null)
                        ViewUtils.gone(binding.rvPlaylists, null)
                    }
                }
                presenter.hideProgress()
            }
            5 -> {
                p1 as Tag
                presenter.tagByNameRequest = null
                // The tag is stored before refresh(true) runs, so the presenter already holds it
                // during the refresh.
                presenter.tag = p1

                presenter.view.showTag(p1, presenter.displayType, presenter.displayTitle)
                presenter.refresh(true)
            }
            6 -> {
                p1 as Throwable
                presenter.tagByNameRequest = null
                // On failure the branch shows an alert built with the view and a TagShelfLambda.
                // Unlike the section errors, it does not call hideProgress.
                with(presenter.view) { ViewUtils.showAlert(this, TagShelfLambda(this, 20)) }
            }
            7 -> {
                p1 as Throwable
                presenter.artistsRequest = null

                // Same 404 rule as kind 2, applied to albumItems and the audiobooks views, the
                // pair of kind 0.
                if (p1 is HttpException && p1.code() == 404) {
                    if (presenter.albumItems.isEmpty()) {
                        with(presenter.view) { showNoAudiobooks() }
                    } else {
                        with(presenter.view) {
                            showAudiobooks(
                                presenter.albumItems,
                                false
                            )
                        }
                    }
                } else {
                    with(presenter.view) {
                        ViewUtils.gone(binding.ivAudiobookNavigationArrow, null)
                        ViewUtils.gone(binding.tvSeeAllAudiobook, null)
                        binding.audiobooksHeader.isClickable = false
                        ViewUtils.visible(binding.audiobooksError, null)
                        ViewUtils.gone(binding.audiobooksProgressBar, null)
                        ViewUtils.gone(binding.rvAudiobooks, null)
                    }
                }
                presenter.hideProgress()
            }
            // Success half of the pair with kind 9: albumsRequest, contentItems and the stations
            // view.
            8 -> {
                p1 as List<Nothing>
                presenter.albumsRequest = null
                presenter.contentItems.addAll(p1)

                with(presenter.view) {
                    showStations(
                        presenter.contentItems,
                        p1.size >= 10
                    )
                }
                presenter.hideProgress()
            }
            9 -> {
                p1 as Throwable
                presenter.albumsRequest = null

                // Same 404 rule for contentItems. Other errors show the stations error view,
                // reversing the loading state of TagLoadingConsumer's default branch.
                if (p1 is HttpException && p1.code() == 404) {
                    if (presenter.contentItems.isEmpty()) {
                        with(presenter.view) { showNoStations() }
                    } else {
                        with(presenter.view) {
                            showStations(
                                presenter.contentItems,
                                false
                            )
                        }
                    }
                } else {
                    with(presenter.view) {
                        ViewUtils.gone(binding.ivStationNavigationArrow, null)
                        ViewUtils.gone(binding.tvSeeAllStation, null)
                        binding.stationsHeader.isClickable = false
                        ViewUtils.visible(binding.stationsError, null)
                        ViewUtils.gone(binding.stationsProgressBar, null)
                        ViewUtils.gone(binding.rvStations, null)
                    }
                }
                presenter.hideProgress()
            }
            // Success half of the pair with kind 11: contentsRequest, albumPageItems and the
            // albums view.
            10 -> {
                p1 as List<Nothing>
                presenter.contentsRequest = null
                presenter.albumPageItems.addAll(p1)

                with(presenter.view) { showAlbums(presenter.albumPageItems, p1.size >= 10) }
                presenter.hideProgress()
            }
            11 -> {
                p1 as Throwable
                presenter.contentsRequest = null

                // Same 404 rule for albumPageItems. Other errors reverse the loading state of
                // TagLoadingConsumer kind 0.
                if (p1 is HttpException && p1.code() == 404) {
                    if (presenter.albumPageItems.isEmpty()) {
                        with(presenter.view) { showNoAlbums() }
                    } else {
                        with(presenter.view) {
                            showAlbums(
                                presenter.albumPageItems,
                                false
                            )
                        }
                    }
                } else {
                    with(presenter.view) {
                        ViewUtils.gone(binding.ivAlbumNavigationArrow, null)
                        ViewUtils.gone(binding.tvSeeAllAlbum, null)
                        binding.albumsHeader.isClickable = false
                        ViewUtils.visible(binding.albumsError, null)
                        ViewUtils.gone(binding.albumsProgressBar, null)
                        ViewUtils.gone(binding.rvAlbums, null)
                    }
                }
                presenter.hideProgress()
            }
            // Success half of the pair with kind 13: videosRequest, videoItems and the artists
            // view.
            12 -> {
                p1 as List<Nothing>
                presenter.videosRequest = null
                presenter.videoItems.addAll(p1)

                with(presenter.view) { showArtists(presenter.videoItems, p1.size >= 10) }
                presenter.hideProgress()
            }
            13 -> {
                p1 as Throwable
                presenter.videosRequest = null

                // Same 404 rule for videoItems. Other errors reverse the loading state of
                // TagLoadingConsumer kind 1.
                if (p1 is HttpException && p1.code() == 404) {
                    if (presenter.videoItems.isEmpty()) {
                        with(presenter.view) { showNoArtists() }
                    } else {
                        with(presenter.view) {
                            showArtists(
                                presenter.videoItems,
                                false
                            )
                        }
                    }
                } else {
                    with(presenter.view) {
                        ViewUtils.gone(binding.ivArtistNavigationArrow, null)
                        ViewUtils.gone(binding.tvSeeAllArtist, null)
                        binding.artistsHeader.isClickable = false
                        ViewUtils.visible(binding.artistsError, null)
                        ViewUtils.gone(binding.artistsProgressBar, null)
                        ViewUtils.gone(binding.rvArtists, null)
                    }
                }
                presenter.hideProgress()
            }
            14 -> {
                // The content result is a single Content, not a page of items, so nothing is
                // accumulated and no more flag is passed.
                p1 as Content
                presenter.tagContentRequest = null
                // The content is handed straight to contentView, and the progress state is left
                // unchanged.
                with(presenter.view) { binding.contentView.showContent(p1) }
            }
            else -> {
                // Any kind other than 0 to 14 lands here and treats p1 as a Throwable, so a
                // non-throwable argument throws ClassCastException.
                p1 as Throwable
                presenter.tagContentRequest = null
                // Content errors make no 404 distinction: any failure hides the whole content
                // view.
                with(presenter.view) { ViewUtils.gone(binding.contentView, null) }
            }
        }
    }
}
