/*
 * Routes the results and errors of the bottom sheet presenter's requests back into the presenter,
 * its view and its router. A single invoke dispatches on a kind code fixed at construction, and
 * casts param to whatever that branch expects. Most branches first null the request field they
 * belong to, such as saveRequest, removeRequest or creditsRequest, and then update the view, the
 * playlist cover or the router. Kind 2 stores the loaded product and can start a play count
 * request whose results go to further BottomSheetCallback kinds. Each kind therefore has to be
 * paired with a stream that emits the type its branch casts to.
 */
package app.bottomsheet.presenter

import app.mapping.ProductTracksRepository
import app.resources.ResourceUtils
import app.playerstate.PlayerStateCache as PlayerState
import app.productpicker.ProductSheet
import app.productpicker.CoverImageUploader
import kotlin.jvm.internal.Ref
import com.galraro.data.credits.model.CreditContributor
import app.ui.dialog.LoadingDialogHelper
import app.notification2.applySchedulers
import extensions.productId
import extensions.isAudiobook
import app.notification2.showToast
import app.notification2.ViewUtils.startService
import app.notification2.subscribeBy
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track
import com.galraro.presentation.player.view.PlayerView
import com.galraro.service.music.MusicPlayerServiceImpl

/**
 * Holds the presenter and a kind code set at construction; the kind picks both the branch and how
 * param is cast.
 */
class PresenterCallback(
    val presenter: BottomSheetProductPresenter,
    val kind: Int
) : (Any) -> Unit {
    /**
     * Runs inside with(presenter), so bare names such as view, product and router resolve to the
     * presenter's members.
     */
    override fun invoke(param: Any) {
        with(presenter) {
            when (kind) {
                0 -> {
                    // The error is ignored
                }
                // Clears saveRequest and marks an episode or audiobook chapter as played; other
                // product types only get the reset.
                1 -> {
                    saveRequest = null
                    val localProduct = product
                    if (localProduct is Episode) {
                        view.markEpisodePlayed(true)
                    } else if (localProduct is AudiobookChapter) {
                        view.markAudiobookPlayed(true)
                    }
                }
                2 -> {
                    // The cast throws ClassCastException if this kind is paired with a stream that
                    // emits something other than a Product.
                    val localProduct = param as Product
                    product = localProduct

                    view.bindProduct(localProduct)

                    // loadStatuses runs after product is assigned, so it sees the new product.
                    loadStatuses()

                    // A null productType compares as false, so play counts are fetched only for
                    // track item types with the config flag on; the subscription is kept in
                    // trackItemSubscription.
                    if (productType?.isTrackItemType() == true && config.isTrackDetailsEnabled) {
                        // product was assigned the non-null localProduct just above.
                        val id = product!!.id
                        trackItemSubscription =
                        (productFacade as ProductTracksRepository).trackRepository.getPlayCounts(id).applySchedulers()
                                .subscribeBy(
                                    BottomSheetCallback(this, 23),
                                    BottomSheetCallback(this, 24)
                                )
                    }
                }
                3 -> {
                    saveRequest = null
                }
                // Each success and error pair shares one request field, and both branches null it
                // so the presenter can issue that request again.
                4 -> {
                    playlistOwnersRequest = null

                    showToast(2131951808, view.context, 0)
                }
                5 -> {
                    playlistOwnersRequest = null

                    view.showErrorToast()
                }
                6 -> {
                    updateRequest = null

                    // The view's retry hook runs, if one is set, before the toast is shown.
                    view.onRetry?.invoke()

                    showToast(2131952773, view.context, 0)
                }
                7 -> {
                    updateRequest = null

                    view.showErrorToast()
                }
                // Every cover image value is cleared before the playlist goes to onItemSelected;
                // the cast fails if the view's product is not a Playlist.
                8 -> {
                    // Null the cover image
                    (view.product as Playlist).coverImage.forEach { image ->
                        image.value = null
                    }

                    view.onItemSelected?.invoke(view.product as Playlist)
                }
                9 -> {
                    // Get a collage from the tracks
                    val tracks = param as List<Track>
                    // Tracks without an image are dropped, and the first remaining image seeds
                    // prepareCollection; with no images this branch does nothing.
                    val covers = tracks.mapNotNull { track -> track.image }
                    val defaultUrl = covers.firstOrNull()
                    if (defaultUrl != null) {
                        // Track covers are joined into one collage filter without their https prefix
                        var collage = "distributed_collage(grid,"
                        covers.forEachIndexed { index, cover ->
                            if (index != 0) {
                                collage = collage + "%7C"
                            }
                            collage = collage + cover.removePrefix("https://")
                        }
                        val collageFilter = collage + ")"

                        // The playlist id comes from the presenter's product, while the cover
                        // values below are written to the view's product.
                        val playlistId = product!!.id
                        val filters: Collection<String> = listOf(collageFilter)

                        val context = view.context
                        // The same pixel size is passed to startWithFillerUri and to
                        // CoverImageUploader.
                        val placeholderSize = ResourceUtils.getDimensionPixelSize(2131165402, context)
                        var url = ""

                        // Calls run in order: attach to the application context, prepare with the
                        // first cover, start with the collage filter, observe the URL, then
                        // complete into a file.
                        view.imageManager.run {
                            attachToContext(view.context.applicationContext)
                            prepareCollection(defaultUrl)
                            startWithFillerUri(placeholderSize, null, null, filters.toTypedArray())

                            // `url` and the uploader's holder are assigned only from this callback,
                            // and the upload and the cover loop below read them afterwards.
                            val urlRef = Ref.ObjectRef<String>().apply { element = url }
                            observeUrl { resolvedUrl ->
                                url = resolvedUrl
                                urlRef.element = resolvedUrl
                            }

                            // The uploader gets the Ref rather than a string, so it reads whatever
                            // observeUrl has stored in it.
                            completeIntoFile(CoverImageUploader(placeholderSize, view, playlistId, urlRef))
                        }

                        // Set the cover image
                        (view.product as Playlist).coverImage.forEach { image ->
                            image.value = url
                        }

                        view.onItemSelected?.invoke(view.product as Playlist)
                    }
                }
                10 -> {
                    view.dismiss()
                    val context = view.context
                    showToast(2131952205, context, 0)
                }
                11 -> {
                    // Clears removeRequest, then picks the follow-up by the type of the removed
                    // product.
                    removeRequest = null

                    when (product) {
                        is Audiobook -> {
                            presenter.view.run {
                                // A missing controller or metadata counts as no audiobook playing.
                                val isAudiobookPlaying =
                                    mediaSession.controller?.metadata?.isAudiobook() ?: false

                                // Both must hold: an audiobook is playing and its metadata
                                // productId equals the removed product's id.
                                val isCurrentAudiobook = isAudiobookPlaying &&
                                        (mediaSession.controller?.metadata?.let { metadata ->
                                            metadata.productId() == product!!.id
                                        } ?: false)

                                // Stop playback when the removed audiobook is the one playing
                                if (isCurrentAudiobook) {
                                    // Sends ACTION_STOP to the music service, then resets the
                                    // cached player state.
                                    startService(context, MusicPlayerServiceImpl::class) { intent ->
                                        intent.action = MusicPlayerServiceImpl.ACTION_STOP
                                    }
                                    PlayerView.instances
                                    PlayerState.reset()
                                }

                                // The status listener receives the view's product, asserted
                                // non-null.
                                onStatusChanged?.invoke(view.product!!)
                            }
                        }
                        is Episode -> {
                            // Removal reverses the played mark, passing false for episodes and
                            // chapters.
                            presenter.view.markEpisodePlayed(false)
                        }
                        is AudiobookChapter -> {
                            presenter.view.markAudiobookPlayed(false)
                        }
                        else -> {
                            presenter.view.run {
                                onStatusChanged?.invoke(view.product!!)
                            }
                        }
                    }
                }
                12 -> {
                    // Error counterpart of kind 11: episodes and chapters get no update, while any
                    // other product still notifies the status listener.
                    removeRequest = null

                    when (product) {
                        is Episode -> {
                            // Ignore
                        }
                        is AudiobookChapter -> {
                            // Ignore
                        }
                        else -> {
                            presenter.view.run {
                                onStatusChanged?.invoke(view.product!!)
                            }
                        }
                    }
                }
                13 -> {
                    addToPlaylistRequest = null

                    val playables = param as List<Track>

                    // Filter the track list down
                    val filteredPlayables = playables.filter { track ->
                        track.allowStream == true
                                && track.isVideo == false
                    }

                    // Only tracks with allowStream true and isVideo false remain, and nulls fail
                    // both checks; three tracks where one is a video and one has allowStream null
                    // leave one track to play.
                    if (filteredPlayables.isNotEmpty()) {
                        // The explicit content setting is read from the repository at the moment
                        // of playing.
                        router.playTracksOrRadio(
                            filteredPlayables,
                            (productFacade as ProductTracksRepository).settingRepository.isExplicitContentEnabled
                        )
                    } else {
                        view.showErrorToast()
                    }
                }
                14 -> {
                    addToPlaylistRequest = null

                    view.showErrorToast()
                }
                else -> {
                    // Any kind not matched above, including negative values, lands here and treats
                    // param as a list of credit contributors.
                    creditsRequest = null

                    val creditContributors = param as List<CreditContributor>

                    // Close any loading dialog before the credits are shown
                    LoadingDialogHelper.dialog?.let { dialog ->
                        try {
                            // Dismiss failures are swallowed so the credits sheet still opens, and
                            // the shared dialog reference is cleared either way.
                            dialog.dismiss()
                        } catch (e: Exception) {
                        }
                    }
                    LoadingDialogHelper.dialog = null

                    val context = router.context
                    // itemType is asserted non-null; the sheet's close callback resets
                    // creditsDialogShown to false.
                    ProductSheet(context, router.title, router.itemType!!, creditContributors) {
                        router.creditsDialogShown = false
                    }.show()
                    // The flag is set true after show is called.
                    router.creditsDialogShown = true
                }
            }
        }
    }
}
