/*
 * Routes the result or failure of one of the artist presenter's asynchronous requests to the
 * matching section of the artist page, using a case number fixed when the callback is built. Every
 * case first casts the incoming value to the type that case expects, sets one of the presenter's
 * request fields to null, and then updates the view's binding or calls a view method. Success
 * cases make a section visible and clickable, pick between a see-all text and an arrow through
 * config.dmcaSeeAll, and hand the loaded items to the list's adapter. Failure cases tell an HTTP
 * 404 apart from other errors: a 404 usually removes the section, while other errors keep the
 * section and show its error state with a non-clickable header. The case number and the value's
 * runtime type must agree, or the cast at the top of the case throws before any state changes.
 */
package app.artist

import app.callbacks.SectionLayoutAction
import app.notification2.ViewUtils
import app.productlist.adapter.MediaItemAdapter3 as ProductListHorizontalAdapter
import app.productlist.adapter.ShelfAdapter as ProductListShelfAdapter
import com.galraro.data.page.model.Content
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import retrofit2.HttpException

/**
 * One instance serves exactly one case, picked by caseIndex at construction, so a request needs
 * one instance for its success and another for its failure. Implementing the (Any?) -> Unit
 * function type lets the instance be passed wherever a plain single-argument callback is expected.
 * It holds the presenter and reaches the view, binding, config and lists through it, so those are
 * read at call time, not copied.
 */
class ArtistPageCallback(
    val presenter: ArtistPresenter,
    val caseIndex: Int
) : (Any?) -> Unit {
    /**
     * The casts to List<Any> and List<Track> are unchecked because generic element types are
     * erased at runtime. Only the List itself is checked, so a list holding the wrong element type
     * passes here and fails later, wherever an element is used as a Track or product.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Cases come in pairs for most sections, one for success and one for failure: 1/2 similar
        // artists, 3/4 albums, 5/6 popular tracks, 7/8 appears-on albums, 9/11 video appears-in,
        // 10/14 station, 12/13 playlists with artist, 15/16 content, 17/18 featured, 19/20
        // appears-in, and else/0 latest tracks.
        when (caseIndex) {
            // Failure of the latest-tracks request, whose success is the else branch at the end;
            // both clear artistInfoObservable.
            0 -> {
                // A null value or any non-Throwable makes this cast throw, so the request field
                // below stays set and no view changes happen.
                val t = value as Throwable
                presenter.run {
                    // Cleared first, before any view work, so the field no longer refers to the
                    // request that just ended even if a later view call throws.
                    artistInfoObservable = null
                    // A 404 is treated as "no latest tracks" and hides both the view-more header
                    // and the container. Any other status, or a non-HTTP error such as a network
                    // failure, goes to the else branch and shows an error state.
                    if (t is HttpException && t.code() == 404) {
                        view.run {
                            binding.run {
                                // hide latest tracks view more
                                ViewUtils.hide(
                                    artistsLatestViewMore,
                                    null
                                )
                                // hide latest tracks list
                                ViewUtils.hide(
                                    latestTracksContainer,
                                    null
                                )
                            }
                        }
                    } else {
                        // Error state: the header and container stay visible, but the see-all
                        // text, the arrow and the list are hidden, and the progress bar is swapped
                        // for the error view.
                        view.run {
                            binding.run {
                                ViewUtils.show(
                                    artistsLatestViewMore,
                                    null
                                )
                                ViewUtils.show(
                                    latestTracksContainer,
                                    null
                                )

                                ViewUtils.hide(
                                    tvSeeAllLatest,
                                    null
                                )
                                ViewUtils.hide(
                                    ivLatestNavigationArrow,
                                    null
                                )

                                // Set to false so the header of a failed section cannot be tapped;
                                // the success branch at the end sets it back to true.
                                artistsLatestViewMore.isClickable = false

                                ViewUtils.hide(
                                    progressBarLatestTracks,
                                    null
                                )
                                ViewUtils.show(
                                    latestTracksError,
                                    null
                                )
                                ViewUtils.hide(
                                    latestTracksList,
                                    null
                                )
                            }
                        }
                    }
                }
            }
            // Success of the similar-artists request. It clears albumsObservable, the same field
            // case 2 clears, fills the shelf and then decides whether the artist station button is
            // enabled.
            1 -> {
                val artists = value as List<Any>
                presenter.run {
                    albumsObservable = null
                    view.run {
                        binding.run {
                            ViewUtils.show(
                                similarArtistsViewMore,
                                null
                            )
                            ViewUtils.show(
                                similarArtistsContainer,
                                null
                            )

                            // either the see-all text or the navigation arrow, depending on config
                            ViewUtils.showIf(
                                tvSeeAllSimilarArtists,
                                config.dmcaSeeAll,
                                SectionLayoutAction(10, presenter.view),
                                2
                            )
                            // This gets the negated flag while the see-all text above gets
                            // config.dmcaSeeAll itself. Only the text call carries a
                            // SectionLayoutAction; the arrow gets null.
                            ViewUtils.showIf(
                                ivSimilarArtistsNavigationArrow,
                                !config.dmcaSeeAll,
                                null,
                                6
                            )

                            // Turns clickability back on, which an earlier failure in case 2 may
                            // have switched off.
                            similarArtistsViewMore.isClickable = true

                            ViewUtils.hide(
                                similarArtistsProgressBar,
                                null
                            )
                            ViewUtils.hide(
                                similarArtistsError,
                                null
                            )
                            ViewUtils.show(
                                similarArtistsList,
                                null
                            )
                            (similarArtistsList.adapter as ProductListShelfAdapter).run {
                                // The list's adapter must be the shelf adapter, or the cast above
                                // throws; the whole shelf content is replaced by this list.
                                setProducts(artists)
                            }
                        }
                    }
                    // needs at least three similar artists and DMCA disabled
                    val radioAvailable = artists.size >= 3 &&
                            facade.userRepository.getSettings()?.dmcaEnabled != true
                    // Traces: 2 artists gives disabled whatever the settings; 3 artists with
                    // getSettings() returning null gives null != true, which is true, so enabled;
                    // 5 artists with dmcaEnabled true gives disabled. A null settings object
                    // therefore counts the same as DMCA being off.
                    if (radioAvailable) {
                        view.setArtistStationEnabled()
                    } else {
                        view.setArtistStationDisabled()
                    }
                }
            }
            // Failure of the similar-artists request. Its UI follows the same 404 versus
            // other-error split as case 0, and it also turns the station button off.
            2 -> {
                val t = value as Throwable
                presenter.run {
                    albumsObservable = null
                    if (t is HttpException && t.code() == 404) {
                        view.run {
                            binding.run {
                                // hide artist's similar artists see more
                                ViewUtils.hide(
                                    similarArtistsViewMore,
                                    null
                                )
                                // hide artist's similar artists view
                                ViewUtils.hide(
                                    similarArtistsContainer,
                                    null
                                )
                            }
                        }
                    } else {
                        view.run {
                            binding.run {
                                ViewUtils.show(
                                    similarArtistsViewMore,
                                    null
                                )
                                ViewUtils.show(
                                    similarArtistsContainer,
                                    null
                                )

                                ViewUtils.hide(
                                    tvSeeAllSimilarArtists,
                                    null
                                )
                                ViewUtils.hide(
                                    ivSimilarArtistsNavigationArrow,
                                    null
                                )

                                similarArtistsViewMore.isClickable = false

                                ViewUtils.hide(
                                    similarArtistsProgressBar,
                                    null
                                )
                                ViewUtils.show(
                                    similarArtistsError,
                                    null
                                )
                                ViewUtils.hide(
                                    similarArtistsList,
                                    null
                                )
                            }
                        }
                    }
                    // Runs after both branches, so any failure, 404 or not, leaves the artist
                    // station disabled; only case 1 can enable it.
                    view.setArtistStationDisabled()
                }
            }
            // Success of an albums page. Items are appended to albumItems rather than replacing
            // it, so each page adds to the earlier ones, and the whole accumulated list goes to
            // the view.
            3 -> {
                val albums = value as List<Any>
                presenter.run {
                    newReleaseAlbumsObservable = null
                    albumItems.addAll(albums)
                    // The second argument is true only when this page alone had 10 or more items:
                    // a page of 10 after 20 earlier gives true, a page of 7 gives false.
                    view.showAlbums(
                        albumItems,
                        albums.size >= 10
                    )
                }
            }
            // Failure of an albums page. How it is handled depends on both the status code and
            // whether earlier pages already filled albumItems.
            4 -> {
                val t = value as Throwable
                presenter.run {
                    newReleaseAlbumsObservable = null
                    if (t is HttpException && t.code() == 404) {
                        // A 404 with nothing loaded yet means the artist has no albums, so the
                        // section is removed.
                        if (albumItems.isEmpty()) {
                            view.run {
                                binding.run {
                                    // hide albums view more
                                    ViewUtils.hide(albumsViewMore, null)
                                    // hide albums view
                                    ViewUtils.hide(albumsContainer, null)
                                }
                            }
                        } else {
                            // A 404 after earlier pages keeps the albums already shown and passes
                            // false so no further page is offered.
                            view.showAlbums(
                                albumItems,
                                false
                            )
                        }
                    } else {
                        // Any non-404 error shows the error state and hides the list, even when
                        // albumItems already holds earlier pages; albumItems itself is not
                        // cleared.
                        view.run {
                            binding.run {
                                ViewUtils.show(albumsViewMore, null)
                                ViewUtils.show(albumsContainer, null)

                                ViewUtils.hide(
                                    tvSeeAllAlbums,
                                    null
                                )
                                ViewUtils.hide(
                                    ivAlbumsNavigationArrow,
                                    null
                                )

                                albumsViewMore.isClickable = false

                                ViewUtils.hide(albumsProgressBar, null)
                                ViewUtils.hide(albumsList, null)
                                ViewUtils.show(albumsError, null)
                            }
                        }
                    }
                }
            }
            // Success of the popular-tracks request: stores the tracks on the presenter, shows
            // them, and may start playback.
            5 -> {
                val trackItems = value as List<Track>
                presenter.run {
                    tracksObservable = null

                    // tracks is stored before the view and the autoplay path use it.
                    tracks = trackItems

                    // Called before playAllTracks, so the list is on screen by the time playback
                    // of that list starts.
                    view.showPopularTracks(trackItems)
                    // autoPlay is read from the presenter at this moment; nothing here resets it,
                    // so any later call of this case with autoPlay still true plays again.
                    if (autoPlay) {
                        playAllTracks()
                    }
                }
            }
            // Failure of the popular-tracks request. Both branches call hidePopularTracks, so a
            // 404 and any other error end the same way, and this section gets no error state.
            6 -> {
                val t = value as Throwable
                presenter.run {
                    tracksObservable = null
                    if (t is HttpException && t.code() == 404) {
                        view.hidePopularTracks()
                    } else {
                        view.hidePopularTracks()
                    }
                }
            }
            // Success of the appears-on-albums request. Unlike cases 3, 9 and 12, nothing is
            // accumulated on the presenter: the shelf gets just this list and drops what it held
            // before.
            7 -> {
                val albums = value as List<Any>
                presenter.run {
                    newReleasesObservable = null
                    view.run {
                        binding.run {
                            ViewUtils.show(appearsOnAlbumsViewMore, null)
                            ViewUtils.show(appearsOnAlbumsContainer, null)

                            // either the see-all text or the navigation arrow, depending on config
                            ViewUtils.showIf(
                                tvSeeAllAppearsOnAlbums,
                                config.dmcaSeeAll,
                                SectionLayoutAction(4, presenter.view),
                                2
                            )
                            ViewUtils.showIf(
                                ivAppearsOnAlbumsNavigationArrow,
                                !config.dmcaSeeAll,
                                null,
                                6
                            )

                            // Undoes the false set by case 8 when an earlier attempt failed.
                            appearsOnAlbumsViewMore.isClickable = true

                            ViewUtils.hide(
                                appearsOnAlbumsProgressBar,
                                null
                            )
                            ViewUtils.hide(
                                appearsOnAlbumsError,
                                null
                            )
                            ViewUtils.show(
                                appearsOnAlbumsList,
                                null
                            )
                            (appearsOnAlbumsList.adapter as ProductListShelfAdapter).run {
                                // The shelf adapter's loadMoreEnabled is not touched here, so it
                                // keeps whatever value it already had.
                                setProducts(
                                    albums
                                )
                            }
                        }
                    }
                }
            }
            // Failure of the appears-on-albums request, split into section removal on 404 and an
            // error state otherwise.
            8 -> {
                val t = value as Throwable
                presenter.run {
                    newReleasesObservable = null
                    if (t is HttpException && t.code() == 404) {
                        view.run {
                            binding.run {
                                // hide appears on albums view more
                                ViewUtils.hide(
                                    appearsOnAlbumsViewMore,
                                    null
                                )
                                // hide appears on albums view
                                ViewUtils.hide(
                                    appearsOnAlbumsContainer,
                                    null
                                )
                            }
                        }
                    } else {
                        view.run {
                            binding.run {
                                ViewUtils.show(
                                    appearsOnAlbumsViewMore,
                                    null
                                )
                                ViewUtils.show(
                                    appearsOnAlbumsContainer,
                                    null
                                )

                                ViewUtils.hide(
                                    tvSeeAllAppearsOnAlbums,
                                    null
                                )
                                ViewUtils.hide(
                                    ivAppearsOnAlbumsNavigationArrow,
                                    null
                                )

                                // Keeps the header of the failed section from being tapped.
                                appearsOnAlbumsViewMore.isClickable = false

                                ViewUtils.hide(
                                    appearsOnAlbumsProgressBar,
                                    null
                                )
                                ViewUtils.hide(
                                    appearsOnAlbumsList,
                                    null
                                )
                                ViewUtils.show(
                                    appearsOnAlbumsError,
                                    null
                                )
                            }
                        }
                    }
                }
            }
            // Success of a video page. Items are appended to the presenter's trackItems, and the
            // shelf gets the whole accumulated list, not just this batch.
            9 -> {
                val videoTracks = value as List<Any>
                presenter.run {
                    videoTracksObservable = null
                    // trackItems belongs to the presenter and is not the local trackItems of case
                    // 5, which only exists inside that branch.
                    trackItems.addAll(videoTracks)

                    view.run {
                        // Based on this batch alone: 12 new items give true, 4 give false,
                        // whatever the accumulated total.
                        val loadMoreEnabled = videoTracks.size >= 10
                        binding.run {
                            ViewUtils.show(
                                videoAppearsInViewMore,
                                null
                            )
                            ViewUtils.show(
                                videoAppearsInContainer,
                                null
                            )

                            // either the see-all text or the navigation arrow, depending on config
                            ViewUtils.showIf(
                                tvSeeAllVideoAppearsIn,
                                config.dmcaSeeAll,
                                SectionLayoutAction(13, presenter.view),
                                2
                            )
                            ViewUtils.showIf(
                                ivVideoAppearsInNavigationArrow,
                                !config.dmcaSeeAll,
                                null,
                                6
                            )

                            // Restores clickability that case 11 may have switched off.
                            videoAppearsInViewMore.isClickable = true

                            ViewUtils.hide(
                                videoAppearsInProgressBar,
                                null
                            )
                            ViewUtils.hide(
                                videoAppearsInError,
                                null
                            )
                            ViewUtils.show(
                                videoAppearsInList,
                                null
                            )
                            (videoAppearsInList.adapter as ProductListShelfAdapter).run {
                                // Set before setProducts, so the adapter already has the new flag
                                // when it receives the items.
                                this.loadMoreEnabled =
                                        loadMoreEnabled
                                setProducts(
                                    trackItems
                                )
                            }
                        }
                    }
                }
            }
            // Success of the station request: plays the station unless the user's tier blocks it.
            10 -> {
                val station = value as Station
                presenter.run {
                    stationObservable = null

                    // Both conditions must hold to block playback: a non-paying user with a
                    // tier-locked station gets openContentOrPrompt(true), and the station is
                    // neither stored nor played. A paying user with a locked station, or anyone
                    // with an unlocked one, takes the else branch.
                    if (config.isNonPayingUser && station.isTierLocked) {
                        view.openContentOrPrompt(true)
                    } else {
                        // The label is needed because the plain name station would resolve to the
                        // local val above; this@run points to the presenter, the receiver of the
                        // run block, so its property is assigned.
                        this@run.station = station
                        view.run {
                            // Playback starts before resetArtistsSection, both called on the view,
                            // and only after the presenter has stored the station.
                            playStation(station)
                            resetArtistsSection()
                        }
                    }
                }
            }
            // Failure of the video request. It clears videoTracksObservable, the field case 9
            // clears, and applies the usual 404 versus other-error split.
            11 -> {
                val t = value as Throwable
                presenter.run {
                    videoTracksObservable = null
                    if (t is HttpException && t.code() == 404) {
                        view.run {
                            binding.run {
                                // hide video appears in see more
                                ViewUtils.hide(
                                    videoAppearsInViewMore,
                                    null
                                )
                                // hide video appears in view
                                ViewUtils.hide(
                                    videoAppearsInContainer,
                                    null
                                )
                            }
                        }
                    } else {
                        view.run {
                            binding.run {
                                ViewUtils.show(
                                    videoAppearsInViewMore,
                                    null
                                )
                                ViewUtils.show(
                                    videoAppearsInContainer,
                                    null
                                )

                                ViewUtils.hide(
                                    tvSeeAllVideoAppearsIn,
                                    null
                                )
                                ViewUtils.hide(
                                    ivVideoAppearsInNavigationArrow,
                                    null
                                )

                                // Leaves the failed video header unclickable until case 9
                                // succeeds.
                                videoAppearsInViewMore.isClickable = false

                                ViewUtils.hide(
                                    videoAppearsInProgressBar,
                                    null
                                )
                                // Hides the list but leaves the presenter's trackItems as they
                                // are, so a later success in case 9 appends to them.
                                ViewUtils.hide(
                                    videoAppearsInList,
                                    null
                                )
                                ViewUtils.show(
                                    videoAppearsInError,
                                    null
                                )
                            }
                        }
                    }
                }
            }
            // Success of the playlists-with-artist request. It clears radioTierObservable and
            // appends to the presenter's videoItems, so repeated calls accumulate.
            12 -> {
                val playlists = value as List<Any>
                presenter.run {
                    radioTierObservable = null
                    videoItems.addAll(playlists)

                    view.run {
                        binding.run {
                            ViewUtils.show(playlistsWithArtistViewMore, null)
                            ViewUtils.show(playlistsWithArtistContainer, null)

                            // either the see-all text or the navigation arrow, depending on config
                            ViewUtils.showIf(
                                tvSeeAllPlaylistsWithArtist,
                                config.dmcaSeeAll,
                                SectionLayoutAction(5, presenter.view),
                                2
                            )
                            ViewUtils.showIf(
                                ivPlaylistsWithArtistNavigationArrow,
                                !config.dmcaSeeAll,
                                null,
                                6
                            )

                            // Re-enables the header after a failure in case 13.
                            playlistsWithArtistViewMore.isClickable = true

                            ViewUtils.hide(
                                playlistsWithArtistProgressBar,
                                null
                            )
                            ViewUtils.hide(
                                playlistsWithArtistError,
                                null
                            )

                            ViewUtils.show(
                                playlistsWithArtistList,
                                null
                            )
                            (playlistsWithArtistList.adapter as ProductListShelfAdapter).run {
                                // Always false here, unlike case 9 where it depends on batch size,
                                // so this shelf never offers more items however many arrive.
                                loadMoreEnabled = false
                                // Passes the whole accumulated videoItems list, not just this
                                // call's playlists.
                                setProducts(videoItems)
                            }
                        }
                    }
                }
            }
            // Failure of the playlists-with-artist request, clearing the same radioTierObservable
            // field as case 12.
            13 -> {
                val t = value as Throwable
                presenter.run {
                    radioTierObservable = null
                    if (t is HttpException && t.code() == 404) {
                        view.run {
                            binding.run {
                                // hide playlists with artist see more
                                ViewUtils.hide(playlistsWithArtistViewMore, null)
                                // hide playlists with artist view
                                ViewUtils.hide(playlistsWithArtistContainer, null)
                            }
                        }
                    } else {
                        view.run {
                            binding.run {
                                ViewUtils.show(playlistsWithArtistViewMore, null)
                                ViewUtils.show(playlistsWithArtistContainer, null)
                                ViewUtils.hide(tvSeeAllPlaylistsWithArtist, null)
                                ViewUtils.hide(ivPlaylistsWithArtistNavigationArrow, null)
                                // Disables the header so the error section cannot open a see-all
                                // page.
                                playlistsWithArtistViewMore.isClickable = false
                                ViewUtils.hide(playlistsWithArtistProgressBar, null)
                                ViewUtils.hide(playlistsWithArtistList, null)
                                ViewUtils.show(playlistsWithArtistError, null)
                            }
                        }
                    }
                }
            }
            // Failure of the station request; the incoming value is not read. The station button
            // is turned back on, and a toast chosen from four resource ids is shown.
            14 -> {
                presenter.run {
                    stationObservable = null
                    view.run {
                        setArtistStationEnabled()

                        // The first matching branch wins: isBlocksArtistPage and
                        // isExperimentVariant1 both true take the first id; isBlocksArtistPage
                        // alone the second; isExperimentVariant1 alone the third; neither the
                        // fourth.
                        val stringResId = when {
                            config.isBlocksArtistPage && config.isExperimentVariant1 -> 2131952324
                            config.isBlocksArtistPage -> 2131952323
                            config.isExperimentVariant1 -> 2131952733
                            else -> 2131952731
                        }
                        ViewUtils.showToast(
                            stringResId,
                            context,
                            0
                        )
                    }
                }
            }
            // Success of the content request: keeps the content on the presenter's artist and
            // renders it.
            15 -> {
                val content = value as Content
                presenter.run {
                    contentObservable = null

                    // The safe call skips storing when the presenter has no artist, yet the
                    // content below is still shown, so the screen and artist?.content can disagree
                    // in that case.
                    artist?.content = content

                    view.run {
                        binding.run {
                            contentView.showContent(content)
                        }
                    }
                }
            }
            // Failure of the content request. The value is not read and there is no 404 check, so
            // every failure hides the content view.
            16 -> {
                presenter.run {
                    contentObservable = null
                    view.run {
                        ViewUtils.hide(
                            binding.contentView,
                            null
                        )
                    }
                }
            }
            // Success of the featured request. The value is not read, and the only visible effect
            // is a toast.
            17 -> {
                presenter.run {
                    featuredObservable = null
                    view.run {
                        ViewUtils.showToast(
                            2131951886,
                            context,
                            0
                        )
                    }
                }
            }
            // Failure of the featured request. A 404 shows the same toast id that the success in
            // case 17 uses; any other error shows a different id.
            18 -> {
                val t = value as Throwable
                presenter.run {
                    featuredObservable = null
                    view.run {
                        if (t is HttpException && t.code() == 404) {
                            ViewUtils.showToast(
                                2131951886,
                                context,
                                0
                            )
                        } else {
                            ViewUtils.showToast(
                                2131951885,
                                context,
                                0
                            )
                        }
                    }
                }
            }
            // Success of the appears-in request, filling its shelf with the received list, which
            // replaces the shelf's earlier content.
            19 -> {
                val stations = value as List<Any>
                presenter.run {
                    artistTierObservable = null
                    view.run {
                        binding.run {
                            ViewUtils.show(
                                appearsInViewMore,
                                null
                            )
                            ViewUtils.show(
                                appearsInContainer,
                                null
                            )

                            // either the see-all text or the navigation arrow, depending on config
                            ViewUtils.showIf(
                                tvSeeAllAppearsIn,
                                config.dmcaSeeAll,
                                SectionLayoutAction(8, presenter.view),
                                2
                            )
                            ViewUtils.showIf(
                                ivAppearsInNavigationArrow,
                                !config.dmcaSeeAll,
                                null,
                                6
                            )

                            // The title is only set when isBlocksArtistPage is true; with the flag
                            // false the title is left as it is, with no reset.
                            if (config.isBlocksArtistPage) {
                                verticalAppearsInTitle.setText(
                                    2131952310
                                )
                            }

                            // Restores clickability that case 20 may have switched off.
                            appearsInViewMore.isClickable = true

                            ViewUtils.hide(
                                appearsInProgressBar,
                                null
                            )
                            ViewUtils.hide(
                                appearsInError,
                                null
                            )
                            ViewUtils.show(
                                appearsInList,
                                null
                            )
                            (appearsInList.adapter as ProductListShelfAdapter).run {
                                setProducts(
                                    stations
                                )
                            }
                        }
                    }
                }
            }
            // Failure of the appears-in request, with section removal on 404 and an error state
            // for any other error.
            20 -> {
                val t = value as Throwable
                presenter.run {
                    artistTierObservable = null
                    if (t is HttpException && t.code() == 404) {
                        view.run {
                            binding.run {
                                // hide appears in see more
                                ViewUtils.hide(
                                    appearsInViewMore,
                                    null
                                )
                                // hide appears in view
                                ViewUtils.hide(
                                    appearsInContainer,
                                    null
                                )
                            }
                        }
                    } else {
                        view.run {
                            binding.run {
                                ViewUtils.show(
                                    appearsInViewMore,
                                    null
                                )
                                ViewUtils.show(
                                    appearsInContainer,
                                    null
                                )

                                ViewUtils.hide(
                                    tvSeeAllAppearsIn,
                                    null
                                )
                                ViewUtils.hide(
                                    ivAppearsInNavigationArrow,
                                    null
                                )

                                // Disables the header of the failed appears-in section.
                                appearsInViewMore.isClickable = false

                                ViewUtils.hide(
                                    appearsInProgressBar,
                                    null
                                )
                                ViewUtils.hide(
                                    appearsInList,
                                    null
                                )
                                ViewUtils.show(
                                    appearsInError,
                                    null
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // Any caseIndex not in 0 to 20, such as 21 or -1, lands here and is handled as a
                // latest-tracks success. The value must then be a List, or the cast throws.
                val tracks = value as List<Any>
                presenter.run {
                    artistInfoObservable = null
                    // Stores the list on the presenter before the view update, replacing any
                    // earlier value rather than appending to it.
                    latestTracks = tracks
                    view.run {
                        binding.run {
                            ViewUtils.show(
                                artistsLatestViewMore,
                                null
                            )
                            ViewUtils.show(
                                latestTracksContainer,
                                null
                            )

                            // either the see-all text or the navigation arrow, depending on config
                            ViewUtils.showIf(
                                tvSeeAllLatest,
                                config.dmcaSeeAll,
                                SectionLayoutAction(3, presenter.view),
                                2
                            )
                            ViewUtils.showIf(
                                ivLatestNavigationArrow,
                                !config.dmcaSeeAll,
                                null,
                                6
                            )

                            // Undoes the false set by case 0 after an earlier failure.
                            artistsLatestViewMore.isClickable = true

                            ViewUtils.hide(
                                progressBarLatestTracks,
                                null
                            )
                            ViewUtils.show(
                                latestTracksList,
                                null
                            )
                            (latestTracksList.adapter as ProductListHorizontalAdapter).run {
                                // This list uses the horizontal media adapter imported under the
                                // alias ProductListHorizontalAdapter, not the shelf adapter used
                                // by the other sections, so a shelf adapter here makes the cast
                                // throw.
                                setProducts(tracks)
                            }
                            // The error view is hidden only after the list is shown and filled, so
                            // a failing adapter cast above leaves an error from case 0 on screen.
                            ViewUtils.hide(
                                latestTracksError,
                                null
                            )
                        }
                    }
                }
            }
        }
    }
}
