/*
 * Dispatches the results of the bottom sheet presenter's asynchronous requests back to its view
 * through a single invoke that switches on the integer kind given at construction. Each kind
 * expects one value type (Throwable, Boolean, Int, Pair, a model or a list of tracks) and casts to
 * it unchecked, so a callback must only be handed results of its own request. Most branches null
 * the presenter's matching request field, then update the view, the options adapter or the router,
 * or show a toast. Visibility, submit, collection, download and remove-download outcomes have
 * success and failure kinds that share one request field.
 */
package app.bottomsheet.presenter

import app.productpicker.ActionSheetDialog
import app.productpicker.OptionsAdapter
import app.productpicker.ServiceConnectionHandler
import app.ui.dialog.LoadingDialogHelper
import com.galraro.R
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.presentation.common.LimitReachedException
import com.galraro.service.sync.SyncServiceImpl
import extensions.bindToService
import extensions.collectionName as collectionLabel
import extensions.showText as showTextToast
import app.notification2.showToast
import app.mapping.ProductTracksRepository as ProductFacade
import bottomsheet.ArtistStationStatus
import bottomsheet.BottomSheetOption
import bottomsheet.CollectionStatus
import bottomsheet.ProductPickerType.*
import retrofit2.HttpException

// One callback object per request result of the presenter; kind selects the handler.
class BottomSheetCallback(
    val presenter: BottomSheetProductPresenter,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * A value of the wrong type for this kind fails its cast with a ClassCastException. Kinds 4,
     * 8, 19 and 24 ignore the value entirely, and any kind above 28 falls to the vote branch at
     * the end.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val throwable = value as Throwable
                // Nulls the product request reference before checking the error, so it is cleared
                // for a 404 and for every other failure alike.
                presenter.productRequest = null
                if (throwable is HttpException && throwable.code() == 404) {
                    val view = presenter.view
                    // The loading dialog is held in a shared helper field, not by the presenter,
                    // so it is read from there.
                    val dialog = LoadingDialogHelper.dialog
                    if (dialog != null) {
                        // Dismissing can fail when the dialog's window is already gone
                        try {
                            dialog.dismiss()
                        } catch (e: Exception) {
                        }
                    }
                    // Cleared even when dismiss threw, so the helper never keeps a dialog that is
                    // already gone.
                    LoadingDialogHelper.dialog = null
                    showToast(2131952657, view.context, 0)
                } else {
                    // Any error other than an HTTP 404, including non-HTTP throwables, only gets
                    // the view's generic error toast.
                    presenter.view.showErrorToast()
                }
            }

            1 -> {
                val result = value as List<Track>
                presenter.addToPlaylistRequest = null
                // Filter to only playable tracks
                val playable =
                    result.filter { it.allowStream && !it.isVideo }
                if (playable.isNotEmpty()) {
                    val view = presenter.view
                    val facade = presenter.productFacade as ProductFacade
                    // The offline and explicit-content flags come from the facade's settings at
                    // the moment the result arrives.
                    view.playTracks(
                        playable,
                        false,
                        facade.settingRepository.isOffline,
                        facade.settingRepository.isExplicitContentEnabled
                    )
                } else {
                    presenter.view.showErrorToast()
                }
            }

            2 -> {
                presenter.addToPlaylistRequest = null
                presenter.view.showErrorToast()
            }

            3 -> {
                val audiobook = value as Audiobook
                // The presenter and the view both get the new audiobook before the progress
                // display is refreshed from it.
                presenter.product = audiobook
                val nonNullView = presenter.view
                nonNullView.product = audiobook
                nonNullView.updateAudiobookProgress()
            }

            4 -> {}
            5 -> {
                presenter.submitRequest = null
                showToast(2131951886, presenter.view.context, 0)
            }

            6 -> {
                val error = value as Throwable
                presenter.submitRequest = null
                // A 404 gets the same message as the success in kind 5. Any other error gets a
                // different one.
                if (error is HttpException && error.code() == 404) {
                    showToast(2131951886, presenter.view.context, 0)
                } else {
                    showToast(2131951885, presenter.view.context, 0)
                }
            }

            7 -> {
                val result = value as Boolean
                // The Boolean result maps directly: true means IN_COLLECTION and false means
                // NOT_IN_COLLECTION.
                presenter.view.updateCollectionStatus(
                    if (result) CollectionStatus.IN_COLLECTION else CollectionStatus.NOT_IN_COLLECTION
                )
            }

            8 -> {}

            9 -> {
                val playlist = value as Playlist
                presenter.visibilityRequest = null
                // The returned playlist replaces the product on both the presenter and the view,
                // so later actions use its new visibility.
                presenter.product = playlist
                val view = presenter.view
                view.product = playlist
                view.onItemSelected?.invoke(playlist)
                // The toast reports the playlist's new state: isPublic true selects the public
                // message, false the personal one.
                showToast(
                    if (playlist.isPublic) {
                        R.string.visibility_changed_to_public
                    } else {
                        R.string.visibility_changed_to_personal
                    },
                    view.context,
                    0
                )
            }

            10 -> {
                // Success of a remove-from-collection request. The toast names the collection via
                // collectionLabel(false).
                presenter.statusRequest = null
                val nonNullView = presenter.view
                when (nonNullView.itemType) {
                    TRACK, SONG, ARTIST_SONG, ALBUM_SONG, ALBUM, MIX, STATION, AUDIOBOOK, PLAYLIST, PLAYLIST_PUBLIC, PLAYLIST_SONG, SONG_PLAYER, SONG_QUEUE, ARTIST, PLAYLIST_OWNER, PLAYLIST_VERIFIED_OWNER, PLAYLIST_VERIFIED_PUBLIC_OWNER -> {
                        with(nonNullView.context) {
                            showTextToast(getString(
                                R.string.remove_from_collection,
                                collectionLabel(false)
                            ))
                        }
                    }

                    // PODCAST gets no toast but still records the change. Any type not listed throws
                    // before trackCollectionChange runs.
                    PODCAST -> {}
                    else -> error("This type does not support remove to collection")
                }
                // Runs only for the listed types and PODCAST, with false meaning the item left the
                // collection.
                presenter.view.notifyCollectionChanged(false)
            }

            11 -> {
                presenter.visibilityRequest = null
                presenter.view.showErrorToast()
            }

            12 -> {
                // The first flag decides whether download state is shown at all, and the second is
                // checked only when the first is true.
                val (isFavourited, isKept) = value as Pair<Boolean, Boolean>
                val facade = presenter.productFacade
                if (!isFavourited) {
                    // Not favourited: offline mode drops the download option, and online mode
                    // refreshes it by product id. That refresh needs presenter.product to be
                    // non-null, or !! throws.
                    if ((facade as ProductFacade).settingRepository.isOffline) {
                        presenter.view.removeDownloadOption()
                    } else {
                        presenter.view.refreshDownloadState(presenter.product!!.id)
                    }
                } else if (isKept) {
                    presenter.view.showRemoveDownload()
                } else if ((facade as ProductFacade).settingRepository.isOffline) {
                    presenter.view.showRemoveDownload()
                } else {
                    val view = presenter.view
                    val adapter = view.binding.rvOptions.adapter as OptionsAdapter
                    val options = adapter.items.toMutableList()
                    val index = ActionSheetDialog.indexOfDownloadAction(options)
                    // For example, with the download action at index 1 in [A, DOWNLOAD, B], the
                    // list becomes [A, REMOVE_DOWNLOAD, RE_SYNC_DOWNLOAD, B]. A negative index
                    // leaves the adapter untouched.
                    if (index >= 0) {
                        options.removeAt(index)
                        options.add(index, BottomSheetOption.REMOVE_DOWNLOAD)
                        options.add(index + 1, BottomSheetOption.RE_SYNC_DOWNLOAD)
                        adapter.setItems(options)
                    }
                }
            }

            13 -> {
                // Uses the same offline rule as the not-favourited case of kind 12.
                if ((presenter.productFacade as ProductFacade).settingRepository.isOffline) {
                    presenter.view.removeDownloadOption()
                } else {
                    presenter.view.refreshDownloadState(presenter.product!!.id)
                }
            }

            14 -> {
                presenter.downloadRequest = null
                val nonNullView = presenter.view
                showToast(2131951810, nonNullView.context, 0)
                // With no bound sync service, this only requests a binding and returns. No sync
                // starts here, and the sheet stays open.
                if (nonNullView.syncService == null) {
                    nonNullView.syncConnection =
                        ServiceConnectionHandler(
                            nonNullView,
                            1
                        )
                    nonNullView.context.bindToService(
                        SyncServiceImpl::class,
                        nonNullView.syncConnection!!
                    )
                } else {
                    when {
                        // Song types sync by track id, video types throw, and every other type
                        // syncs as a product. All three paths need itemType and productId to be
                        // non-null.
                        nonNullView.itemType!!.isSongType -> {
                            nonNullView.syncService?.startTrackSync(nonNullView.productId!!)
                        }

                        nonNullView.itemType!!.isVideoType -> {
                            error("Video Items does not support sync")
                        }

                        else -> {
                            nonNullView.syncService?.startProductSync(
                                nonNullView.productId!!,
                                ActionSheetDialog.toSyncProductType(nonNullView.itemType!!)
                            )
                        }
                    }
                    // The sheet is dismissed only after a sync was started through an
                    // already-bound service.
                    nonNullView.dismiss()
                }
            }

            15 -> {
                val result = value as Throwable
                presenter.downloadRequest = null
                // Hitting the offline limit shows its own message and opens the premium screen.
                // Any other failure gets a generic toast.
                if (result is LimitReachedException) {
                    val view = presenter.view
                    showToast(R.string.you_have_reached_your_offline_limit, view.context, 0)
                    view.openPremium(false)
                } else {
                    showToast(2131951990, presenter.view.context, 0)
                }
            }

            16 -> {
                presenter.removeDownloadRequest = null
                presenter.view.showDownloadOption()
                val product = presenter.product
                // Only a Track carries a downloaded flag here, so other product types keep their
                // state unchanged.
                if (product is Track) {
                    product.isDownloaded = false
                }
                val view = presenter.view
                // The optional finished listener runs before the confirmation toast.
                view.onFinished?.invoke()
                showToast(2131952907, view.context, 0)
            }

            17 -> {
                presenter.removeDownloadRequest = null
                showToast(2131952906, presenter.view.context, 0)
            }

            18 -> {
                val result = value as Boolean
                // A false result leaves the station status as it was.
                if (result) {
                    presenter.view.updateStationStatus(ArtistStationStatus.READY)
                }
            }

            19 -> {}
            20 -> {
                val result = value as List<Track>
                presenter.addToPlaylistRequest = null
                // Hands the whole track list to the router unfiltered, unlike kinds 1 and 27.
                presenter.router.addTracksToPlaylist(result)
            }

            21 -> {
                presenter.statusRequest = null
                // Failure of the remove-from-collection request started in kind 10. It shares its
                // toast with kind 26.
                showToast(2131951889, presenter.view.context, 0)
            }

            22 -> {
                val error = value as Throwable
                // The request reference is cleared before branching, so it is null on both the 404
                // path and the error path.
                presenter.addToPlaylistRequest = null
                if (error is HttpException && error.code() == 404) {
                    // A 404 opens the add-products dialog with no tracks instead of showing an
                    // error.
                    presenter.router.addTracksToPlaylist(emptyList())
                } else {
                    presenter.view.showErrorToast()
                }
            }

            23 -> {
                val numberOfPlays: Int = value as Int
                val view = presenter.view
                // Appends a bullet and a play sign to the existing text. For example, "Album" with
                // 1200 plays becomes "Album • ▶ 1200".
                view.binding.tvExtraInfo.text =
                    "${view.binding.tvExtraInfo.text} \u2022 \u25b6 $numberOfPlays"
            }

            24 -> {}

            25 -> {
                // Success of an add-to-collection request. It mirrors kind 10 but uses the added
                // message and passes true.
                presenter.loadRequest = null
                val nonNullView = presenter.view
                when (nonNullView.itemType) {
                    TRACK, SONG, ARTIST_SONG, ALBUM_SONG, ALBUM, MIX, STATION, AUDIOBOOK, PLAYLIST, PLAYLIST_PUBLIC, PLAYLIST_SONG, SONG_PLAYER, SONG_QUEUE, ARTIST, PLAYLIST_OWNER, PLAYLIST_VERIFIED_OWNER, PLAYLIST_VERIFIED_PUBLIC_OWNER -> {
                        with(nonNullView.context) {
                            showTextToast(getString(
                                R.string.added_to_collection,
                                collectionLabel(false)
                            ))
                        }
                    }

                    // PODCAST gets no toast but still records the change. Any type not listed throws
                    // before trackCollectionChange runs.
                    PODCAST -> {}
                    else -> error("This type does not support add to collection")
                }
                presenter.view.notifyCollectionChanged(true)
            }

            26 -> {
                // Failure of the add-to-collection request, with the same toast as kind 21.
                presenter.loadRequest = null
                showToast(2131951889, presenter.view.context, 0)
            }

            27 -> {
                val result = value as List<Track>
                presenter.addToPlaylistRequest = null
                val router = presenter.router

                // Collect the ids of the audio tracks only
                val audioTrackIds =
                    result.filter { !it.isVideo }.map { it.id }
                router.showAddToPlaylist(ArrayList(audioTrackIds), false)
            }

            28 -> {
                presenter.addToPlaylistRequest = null
                presenter.view.showErrorToast()
            }

            else -> {
                // Any kind not matched above swaps the disabled vote option back to the enabled
                // one.
                val view = presenter.view
                val adapter = view.binding.rvOptions.adapter as OptionsAdapter
                val options = adapter.items.toMutableList()
                val loadingTipVoteId =
                    options.indexOf(BottomSheetOption.CLEAR_VOTE)
                val loadingId =
                    options.indexOf(BottomSheetOption.CLEAR_VOTE_DISABLED)
                // Only one of the two vote options is present, so the sum is its index (or -1 if neither)
                val indexToRemove = loadingTipVoteId + loadingId + 1
                if (indexToRemove >= 0) {
                    // For example, CLEAR_VOTE_DISABLED at index 3 with CLEAR_VOTE absent gives -1
                    // + 3 + 1 = 3, so position 3 is replaced by CLEAR_VOTE.
                    options.removeAt(indexToRemove)
                    options.add(indexToRemove, BottomSheetOption.CLEAR_VOTE)
                    adapter.setItems(options)
                }
            }
        }
    }
}
