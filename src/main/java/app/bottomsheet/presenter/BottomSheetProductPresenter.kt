/*
 * Drives a product options bottom sheet. For the held product and its picker type, it chooses a
 * facade repository call: adding to or removing from the collection, status and sync queries,
 * history removal, visibility, owner checks, or adding to a playlist. It wraps that call with
 * applySchedulers and subscribes with numbered callbacks. product and productType must be set
 * before most methods run, since they are read with !!. restoreState either reloads a missing
 * product or, when one is present, runs loadStatuses and the optional play-count stream. Request
 * fields act as in-flight guards, Disposable fields hold long-lived subscriptions for onDestroy,
 * and most methods cast the facade to BottomSheetProductFacadeImpl.
 */
package app.bottomsheet.presenter

import android.os.Bundle
import app.base.Presenter
import bottomsheet.BottomSheetOption
import app.bottomsheet.BottomSheetProductFacade
import bottomsheet.ProductPickerType
import app.bottomsheet.facade.BottomSheetProductFacadeImpl
import app.bottomsheet.facade.FacadeConsumer
import app.bottomsheet.facade.FacadeFlatMapFunction
import app.bottomsheet.facade.FacadeFunction
import app.bottomsheet.facade.FacadeIdFunction
import app.bottomsheet.facade.FacadeMappers
import app.bottomsheet.presenter.BottomSheetCallback
import adex.config.AppConfig
import app.functions.IdFunction
import app.productpicker.OptionsAdapter
import app.productpicker.BottomSheetProductPicker
import app.product.ProductRepository
import analytics.ActionDispatcher
import analytics.FollowUserReceiver as RealmIdTransaction
import app.notification2.applySchedulers
import app.notification2.realmTransaction as fromRealmTransaction
import app.notification2.subscribeSafely
import app.extensions.withProductInfo as withPlayInfo
import app.notification2.ViewUtils
import app.ui.dialog.LoadingDialogHelper
import com.galraro.R
import com.galraro.data.audiobook.AudiobookFunction
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.PlaylistMappers
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.PodcastFunction
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.user.UserRepository as UserRepositoryImpl

/**
 * The config flags gate the premium, guest, owner-verification and play-count paths.
 * bottomSheetProductFacade is cast to BottomSheetProductFacadeImpl before use, so any other
 * implementation fails with ClassCastException in those methods.
 */
class BottomSheetProductPresenter(
    val bottomSheetProductFacade: BottomSheetProductFacade,
    val config: AppConfig,
) : Presenter {

    /**
     * Both fields are lateinit and must be assigned before addToPlaylist, verifyOwnerEmail,
     * loadStatuses or loadProductInfo touch them. Otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: BottomSheetProductPicker
    lateinit var router: BottomSheetProductPicker

    /**
     * Null until set or loaded. restoreState treats null as the sign to fetch the product by its
     * saved id instead of loading statuses.
     */
    var product: Product? = null
    /**
     * Every type switch reads this with !!, so it must be set before restoreState, refreshStatus,
     * loadStatuses or loadProductInfo run.
     */
    var productType: ProductPickerType? = null
    /**
     * Holds the product reload started in restoreState. It is disposed in onDestroy.
     */
    var productSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Holds the collection-status query from loadStatuses.
     */
    var detailsSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Holds the artist-station query, which runs only for ARTIST.
     */
    var artistSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Holds the sync-status query that loadStatuses may start on each call.
     */
    var syncStatusSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var loadRequest: io.reactivex.rxjava3.core.Single<*>? = null

    /**
     * Guards refreshStatus. While it is non-null, further calls start no new request.
     */
    var statusRequest: io.reactivex.rxjava3.core.Single<*>? = null
    var pendingRequest: io.reactivex.rxjava3.core.Single<*>? = null
    var queuedRequest: io.reactivex.rxjava3.core.Single<*>? = null
    /**
     * Restored from the saved bundle. When true, loadStatuses skips the collection-status query.
     */
    var haveCollectionStatus = false
    /**
     * Restored from the saved bundle. When true, loadStatuses skips the artist-station query.
     */
    var haveArtistStationStatus = false
    /**
     * Guards the album branch of addToPlaylist, which fetches the album's items first.
     */
    var addToPlaylistRequest: io.reactivex.rxjava3.core.Single<*>? = null
    /**
     * Guards the owner check in verifyOwnerEmail.
     */
    var playlistOwnersRequest: io.reactivex.rxjava3.core.Single<*>? = null
    /**
     * Guards loadProductInfo, so a repeated tap while the add is running starts nothing.
     */
    var productInfoRequest: io.reactivex.rxjava3.core.Single<*>? = null
    var deferredRequest: io.reactivex.rxjava3.core.Single<*>? = null
    var extraRequest: io.reactivex.rxjava3.core.Single<*>? = null
    var backgroundRequest: io.reactivex.rxjava3.core.Single<*>? = null
    /**
     * Guards changeVisibility.
     */
    var visibilityRequest: io.reactivex.rxjava3.core.Single<*>? = null
    var secondaryRequest: io.reactivex.rxjava3.core.Single<*>? = null
    /**
     * Holds the play-count stream that restoreState starts for track item types.
     */
    var trackItemSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    private var mixSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    private var playInfoSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    companion object {
        @JvmField
        val QUEUE_ACTIONS = listOf(
            BottomSheetOption.ADD_TO_QUEUE,
            BottomSheetOption.PLAY_NEXT,
            BottomSheetOption.REMOVE_FROM_QUEUE,
            BottomSheetOption.REMOVE_DOWNLOAD
        )

        /**
         * DOWNLOAD, its in-progress state and REMOVE_DOWNLOAD together. restrictedOptions returns
         * this same list.
         */
        @JvmField
        val DOWNLOAD_ACTIONS = listOf(
            BottomSheetOption.DOWNLOAD,
            BottomSheetOption.DOWNLOAD_IN_PROGRESS,
            BottomSheetOption.REMOVE_DOWNLOAD
        )

        /** The options that the offline sheet keeps (ActionIntentHandler kind 8): the queue actions. */
        val excludedOptions get() = QUEUE_ACTIONS

        /** The options that a user who can't edit playlists keeps (ActionIntentHandler kind 9). */
        val restrictedOptions get() = DOWNLOAD_ACTIONS
    }

    /**
     * Only the seven Disposable fields are disposed here. The request fields hold Single values
     * rather than subscriptions and are left as they are.
     */
    override fun onDestroy() {
        productSubscription?.dispose()
        detailsSubscription?.dispose()
        artistSubscription?.dispose()
        syncStatusSubscription?.dispose()
        trackItemSubscription?.dispose()
        mixSubscription?.dispose()
        playInfoSubscription?.dispose()
    }

    /**
     * Takes the product out of the user's collection by type: collection removal, station or
     * playlist deletion, or unfollowing an artist or user. product and productType must be
     * non-null, or the !! throws NullPointerException.
     */
    fun refreshStatus() {
        if (statusRequest == null) {
            val id = product!!.id
            val type = productType!!
            val facade = bottomSheetProductFacade as BottomSheetProductFacadeImpl
            // The branch chooses the repository, so a type missing from every branch ends in the
            // else case.
            val `object` = when (type) {
                ProductPickerType.AUDIOBOOK -> {
                    facade.audiobookRepository.removeFromCollection(id)
                }

                ProductPickerType.ALBUM -> {
                    facade.albumRepository.removeFromCollection(id)
                }

                ProductPickerType.STATION -> {
                    facade.stationRepository.deleteStation(id)
                }

                ProductPickerType.ARTIST -> {
                    facade.artistRepository.unfollowArtist(id)
                }

                // Every playlist kind, MIX included, deletes the playlist here. PLAYLIST_OWNER and
                // PLAYLIST_PUBLIC are not in this list and fall to else.
                ProductPickerType.PLAYLIST,
                ProductPickerType.PLAYLIST_VERIFIED_OWNER, ProductPickerType.PLAYLIST_VERIFIED_PUBLIC_OWNER,
                ProductPickerType.MIX, ProductPickerType.PUBLIC_PLAYLIST -> {
                    (facade.playlistRepository as PlaylistRepositoryImpl).deletePlaylist(id)
                }

                ProductPickerType.TRACK,
                ProductPickerType.SONG,
                // The sheet's song kinds (BottomSheetProductPicker) are the tracks of this branch.
                ProductPickerType.ARTIST_SONG, ProductPickerType.ALBUM_SONG, ProductPickerType.PLAYLIST_SONG, ProductPickerType.SONG_PLAYER, ProductPickerType.SONG_QUEUE,
                ProductPickerType.ALBUM_TRACK, ProductPickerType.PLAYLIST_TRACK,
                ProductPickerType.MIX_TRACK, ProductPickerType.PODCAST_TRACK -> {
                    // Song kinds pass false as the second argument and video kinds pass true
                    // below. The third argument is true for both.
                    facade.trackRepository.removeTrackFromCollection(id, false, true)
                }

                // The sheet's video kinds (BottomSheetProductPicker) are the videos of this branch.
                ProductPickerType.BASIC_VIDEO_PLAYER, ProductPickerType.PREMIUM_VIDEO_PLAYER, ProductPickerType.VIDEO_QUEUE,
                ProductPickerType.VIDEO, ProductPickerType.MOVIE, ProductPickerType.ALBUM_VIDEO,
                ProductPickerType.PLAYLIST_VIDEO, ProductPickerType.MIX_VIDEO -> {
                    facade.trackRepository.removeTrackFromCollection(id, true, true)
                }

                ProductPickerType.PROFILE -> {
                    facade.profileRepository.unfollowUser(id)
                }

                ProductPickerType.PODCAST -> {
                    facade.podcastRepository.removeFromCollection(id)
                }

                else -> {
                    // Types not listed above reach here, for example PODCAST_EPISODE and
                    // AUDIOBOOK_CHAPTER.
                    com.appsflyer.internal.h_2.g("This product type does not support this api", "error(...)")
                }
            }
            // The guard is stored before subscribing, so a second call made while the request runs
            // finds it set and returns.
            val request = `object`.applySchedulers()
            statusRequest = request
            request.subscribeSafely(BottomSheetCallback(this, 10), BottomSheetCallback(this, 21))
        }
    }

    /**
     * Checks run in order: the premium gate, song kinds, video kinds, then albums. A type matching
     * an earlier check never reaches a later one.
     */
    fun addToPlaylist() {
        // With the flag on, a contentTier of 0 or 1 opens the premium screen and stops. A tier of
        // 2 or more goes on to the type checks.
        if (config.accessLevelCheckEnabled && (bottomSheetProductFacade as BottomSheetProductFacadeImpl).contentTier < 2) {
            view.openPremium(true)
            return
        }
        // A song skips any request and opens the playlist chooser with a one-element id list and
        // false.
        if (productType != null && productType!!.isSongType()) {
            val ids = listOf(product!!).map { it.id }
            router.showAddToPlaylist(ArrayList(ids), false)
            return
        }
        // A video takes the same path as a song but passes true.
        if (productType != null && productType!!.isVideoType()) {
            val ids = listOf(product!!).map { it.id }
            router.showAddToPlaylist(ArrayList(ids), true)
            return
        }
        // Only ALBUM gets past this point. A null productType also differs from ALBUM and throws
        // IllegalStateException.
        if (productType != ProductPickerType.ALBUM) {
            throw IllegalStateException("This type does not support add to playlist")
        }
        // An album's items must be fetched through fetchItems before anything can be added, so the
        // request is guarded like the others.
        if (addToPlaylistRequest == null) {
            val id = product!!.id
            val type = productType!!
            val request = fetchItems(id, type)
            addToPlaylistRequest = request
            request.subscribeSafely(BottomSheetCallback(this, 27), BottomSheetCallback(this, 28))
        }
    }

    /**
     * The owner check runs only when verification is enabled and the type is
     * PLAYLIST_VERIFIED_PUBLIC_OWNER. Every other case takes the else branch, which closes the
     * loading dialog and shows the verify-email toast.
     */
    fun verifyOwnerEmail() {
        if (!config.ownerVerificationDisabled && productType == ProductPickerType.PLAYLIST_VERIFIED_PUBLIC_OWNER) {
            val facade = bottomSheetProductFacade as BottomSheetProductFacadeImpl
            val user = facade.userRepository.currentUser
            val primaryEmail = user?.primaryEmail
            // A missing or blank email, such as "  ", shows the add-email toast and starts no
            // request.
            if (primaryEmail == null || primaryEmail.isBlank()) {
                ViewUtils.showToast(view.binding.root, "getContext(...)", R.string.profile_add_email_required_desc, 0)
                return
            }
            // A check already in flight makes this call do nothing beyond the email test above.
            if (playlistOwnersRequest == null) {
                val id = product!!.id
                // Refetches the playlist through the private verifyOwner extension below, which
                // fails unless the current user created it.
                val request = (facade.playlistRepository as PlaylistRepositoryImpl).api.verifyOwner(id)
                    .applySchedulers()
                playlistOwnersRequest = request
                request.subscribeSafely(PresenterResultCallback(this, 4), PresenterResultCallback(this, 5))
            }
        } else {
            // Closes the shared loading dialog before the toast, so the sheet is not left behind a
            // spinner.
            val currentView = view
            val dialog = LoadingDialogHelper.dialog
            if (dialog != null) {
                // Exceptions from dismiss are swallowed on purpose, so the toast still shows.
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    // dismissal failures are ignored
                }
            }
            // The shared reference is cleared even when dismiss threw, so a dead dialog is not
            // reused.
            LoadingDialogHelper.dialog = null
            ViewUtils.showToast(currentView.binding.root, "getContext(...)", R.string.profile_verify_email_desc, 0)
        }
    }

    /** Verifies the playlist's owner: the playlist is fetched again and the signed-in user must be its creator. */
    private fun com.galraro.data.playlist.PlaylistApi.verifyOwner(id: Int): io.reactivex.rxjava3.core.Single<Playlist> = fetchPlaylist(id).flatMap { playlist ->
        val userId = (bottomSheetProductFacade as BottomSheetProductFacadeImpl).userRepository.currentUser?.userId
        // The current user's id is read when the fetched playlist arrives. With no signed-in user,
        // userId is null and the check passes only if creatorId is also null. A mismatch emits
        // IllegalStateException to the error callback.
        if (playlist.creatorId == userId) io.reactivex.rxjava3.core.Single.just(playlist) else io.reactivex.rxjava3.core.Single.error(IllegalStateException("not the playlist's owner"))
    }

    /**
     * Builds, but does not subscribe, the history removal for the given product and type. Unlike
     * the other methods, it reads its parameters rather than the product and productType fields,
     * so the caller chooses both and must subscribe itself.
     */
    fun removeHistory(product: Product, productType: ProductPickerType): io.reactivex.rxjava3.core.Single<*> {
        val facade = bottomSheetProductFacade as BottomSheetProductFacadeImpl
        // Casts realmRepository to ProductRepository, so a different repository type fails here
        // with ClassCastException.
        val realmRepository = facade.realmRepository as ProductRepository
        val `object` = when (productType) {
            ProductPickerType.ALBUM -> {
                realmRepository.removeHistory(product.id, ProductType.ALBUM.value)
            }

            ProductPickerType.STATION -> {
                realmRepository.removeHistory(product.id, ProductType.STATION.value)
            }

            ProductPickerType.ARTIST -> {
                realmRepository.removeHistory(product.id, ProductType.ARTIST.value)
            }

            ProductPickerType.PLAYLIST,
            ProductPickerType.PLAYLIST_VERIFIED_OWNER, ProductPickerType.PLAYLIST_VERIFIED_PUBLIC_OWNER,
            ProductPickerType.MIX, ProductPickerType.PUBLIC_PLAYLIST -> {
                realmRepository.removeHistory(product.id, ProductType.PLAYLIST.value)
            }

            // Only TRACK and VIDEO use this path. The other song and video kinds fall to else.
            ProductPickerType.TRACK, ProductPickerType.VIDEO -> {
                fromRealmTransaction(RealmIdTransaction(product.id, 16))
            }

            ProductPickerType.PODCAST -> {
                realmRepository.removeHistory(product.id, ProductType.PODCAST.value)
            }

            ProductPickerType.PODCAST_EPISODE, ProductPickerType.PODCAST_EPISODE_OFFLINE -> {
                fromRealmTransaction(RealmIdTransaction(product.id, 18))
            }

            ProductPickerType.AUDIOBOOK -> {
                fromRealmTransaction(RealmIdTransaction(product.id, 15))
            }

            ProductPickerType.AUDIOBOOK_CHAPTER -> {
                // Assumes the product really is an AudiobookChapter. Any other Product throws
                // ClassCastException.
                val chapter = product as AudiobookChapter
                fromRealmTransaction(ActionDispatcher(chapter, 16))
            }

            else -> {
                // Profiles, MIX_TRACK, SONG and the other kinds not listed above end here.
                com.appsflyer.internal.h_2.g("Cannot remove history for this product", "error(...)")
            }
        }
        // Schedulers are applied here, so callers receive a Single that is ready to subscribe.
        return `object`.applySchedulers()
    }

    /**
     * Starts up to five independent reads: collection status, artist station, mix, audiobook play
     * info and sync status. It then prunes playlist-editing options when the token lacks write
     * rights. The reads do not depend on one another, so their callbacks may arrive in any order.
     */
    fun loadStatuses() {
        val facade = bottomSheetProductFacade as BottomSheetProductFacadeImpl
        // Skipped once haveCollectionStatus is true, for example after restoreState read true from
        // the bundle.
        if (!haveCollectionStatus) {
            val id = product!!.id
            val type = productType!!
            val `object` = when (type) {
                ProductPickerType.AUDIOBOOK -> {
                    facade.audiobookRepository.isInCollection(id)
                }

                ProductPickerType.ALBUM -> {
                    // Albums, artists and playlists read a context or summary object rather than a
                    // plain membership flag. Playlists map theirs through COLLECTION_STATUS.
                    facade.albumRepository.getAlbumContext(id)
                }

                ProductPickerType.STATION -> {
                    facade.stationRepository.isInCollection(id)
                }

                ProductPickerType.ARTIST -> {
                    facade.artistRepository.getArtistSummary(id)
                }

                // This list includes PLAYLIST_OWNER and PLAYLIST_PUBLIC, which refreshStatus and
                // loadProductInfo leave out.
                ProductPickerType.PLAYLIST,
                ProductPickerType.PLAYLIST_VERIFIED_OWNER, ProductPickerType.PLAYLIST_VERIFIED_PUBLIC_OWNER,
                ProductPickerType.MIX, ProductPickerType.PUBLIC_PLAYLIST,
                ProductPickerType.PLAYLIST_OWNER, ProductPickerType.PLAYLIST_PUBLIC -> {
                    (facade.playlistRepository as PlaylistRepositoryImpl).api.fetchPlaylistContext(id)
                        .map(PlaylistMappers.COLLECTION_STATUS)
                }

                ProductPickerType.TRACK,
                ProductPickerType.SONG,
                // The sheet's song kinds (BottomSheetProductPicker) are the tracks of this branch.
                ProductPickerType.ARTIST_SONG, ProductPickerType.ALBUM_SONG, ProductPickerType.PLAYLIST_SONG, ProductPickerType.SONG_PLAYER, ProductPickerType.SONG_QUEUE,
                ProductPickerType.ALBUM_TRACK, ProductPickerType.PLAYLIST_TRACK,
                ProductPickerType.MIX_TRACK, ProductPickerType.PODCAST_TRACK,
                // The sheet's video kinds (BottomSheetProductPicker) are the videos of this branch.
                ProductPickerType.BASIC_VIDEO_PLAYER, ProductPickerType.PREMIUM_VIDEO_PLAYER, ProductPickerType.VIDEO_QUEUE,
                ProductPickerType.VIDEO, ProductPickerType.MOVIE, ProductPickerType.ALBUM_VIDEO,
                ProductPickerType.PLAYLIST_VIDEO, ProductPickerType.MIX_VIDEO -> {
                    facade.trackRepository.isInCollection(id)
                }

                ProductPickerType.PROFILE -> {
                    facade.profileRepository.isFollowing(id)
                }

                ProductPickerType.PODCAST -> {
                    facade.podcastRepository.isFavourited(id)
                }

                else -> {
                    com.appsflyer.internal.h_2.g("This product type does not support this api", "error(...)")
                }
            }
            // Runs the chosen query and stores the subscription, whose result reaches
            // BottomSheetCallback 7 or 8.
            detailsSubscription = `object`.applySchedulers()
                .subscribeSafely(BottomSheetCallback(this, 7), BottomSheetCallback(this, 8))
        }
        // Only ARTIST, and only while the artist-station status is not yet known. The station
        // result is mapped through FacadeFunction before it reaches the callbacks.
        if (!haveArtistStationStatus && productType == ProductPickerType.ARTIST) {
            val id = product!!.id
            val artistStation = facade.stationRepository.getArtistStation(id).map(FacadeFunction(facade, 0))
            artistSubscription = artistStation.applySchedulers()
                .subscribeSafely(BottomSheetCallback(this, 18), BottomSheetCallback(this, 19))
        }
        // Runs for MIX on every call, with no have-status flag. Its error goes to
        // PresenterResultCallback rather than BottomSheetCallback.
        if (productType == ProductPickerType.MIX) {
            val id = product!!.id
            val user = com.bumptech.glide.c_2.k(facade.userRepository, false, 3)
            val mix = app.single.zip.FlatMapObservable(user, FacadeIdFunction(facade, id, 2), 0)
            mixSubscription = mix.applySchedulers()
                .subscribeSafely(BottomSheetCallback(this, 29), PresenterResultCallback(this, 0))
        }
        // Only when totalTime is exactly -1L. Any other value, such as 0 or 3600, skips this. The
        // product must be an Audiobook, or the cast throws.
        if (productType == ProductPickerType.AUDIOBOOK && (product!! as Audiobook).totalTime == -1L) {
            val audiobook = product!! as Audiobook
            playInfoSubscription = io.reactivex.rxjava3.core.Single.just(audiobook).withPlayInfo(facade.realmRepository).applySchedulers()
                .subscribeSafely(BottomSheetCallback(this, 3), BottomSheetCallback(this, 4))
        }
        // The sync-status query runs on every call, whatever the have-status flags say. Only the
        // types listed here get a real query.
        // A profile or a video is never downloaded, so it has no sync status to query.
        val currentProduct = product.takeIf { productType != ProductPickerType.PROFILE && productType?.isVideoType != true }
        // currentProduct is null when product is null, the type is PROFILE, or the type is a
        // video. A null productType passes the filter, and the !! below then throws.
        if (currentProduct != null) {
            val id = currentProduct.id
            // Casts realmRepository to ProductRepository for the sync query, the same cast
            // removeHistory relies on.
            val type = productType!!
            val realmRepository = facade.realmRepository as ProductRepository
            val `object` = when (type) {
                ProductPickerType.ALBUM -> {
                    realmRepository.queryProduct(id, ProductType.ALBUM.value)
                        .map(FacadeMappers.ALBUM_SYNC_STATUS)
                }

                ProductPickerType.STATION -> {
                    realmRepository.queryProduct(id, ProductType.STATION.value)
                        .map(FacadeMappers.STATION_SYNC_STATUS)
                }

                ProductPickerType.PLAYLIST,
                ProductPickerType.PLAYLIST_VERIFIED_OWNER, ProductPickerType.PLAYLIST_VERIFIED_PUBLIC_OWNER,
                ProductPickerType.MIX, ProductPickerType.PUBLIC_PLAYLIST,
                ProductPickerType.PLAYLIST_OWNER, ProductPickerType.PLAYLIST_PUBLIC -> {
                    realmRepository.queryProduct(id, ProductType.PLAYLIST.value)
                        .map(FacadeMappers.PLAYLIST_SYNC_STATUS)
                }

                ProductPickerType.TRACK,
                ProductPickerType.SONG,
                // The sheet's song kinds (BottomSheetProductPicker) are the tracks of this branch.
                ProductPickerType.ARTIST_SONG, ProductPickerType.ALBUM_SONG, ProductPickerType.PLAYLIST_SONG, ProductPickerType.SONG_PLAYER, ProductPickerType.SONG_QUEUE,
                ProductPickerType.ALBUM_TRACK, ProductPickerType.PLAYLIST_TRACK,
                ProductPickerType.MIX_TRACK, ProductPickerType.PODCAST_TRACK -> {
                    // Track kinds query the songs list under the fixed id -22 instead of the
                    // track's own id. The track id goes to IdFunction, which maps that result.
                    realmRepository.queryProduct(-22, ProductType.SONGS.value)
                        .map(IdFunction(id, 8))
                }

                ProductPickerType.PODCAST -> {
                    realmRepository.queryProduct(id, ProductType.PODCAST.value)
                        .map(FacadeMappers.PODCAST_SYNC_STATUS)
                }

                ProductPickerType.AUDIOBOOK -> {
                    realmRepository.queryProduct(id, ProductType.AUDIOBOOK.value)
                        .map(FacadeMappers.AUDIOBOOK_SYNC_STATUS)
                }

                else -> {
                    // ARTIST and the podcast episode and audiobook chapter kinds reach this
                    // branch.
                    com.appsflyer.internal.h_2.g("This product type cannot check sync status", "error(...)")
                }
            }
            syncStatusSubscription = `object`.applySchedulers()
                .subscribeSafely(BottomSheetCallback(this, 12), BottomSheetCallback(this, 13))
        }
        // No token, or a token without playlist write rights, removes the six playlist-editing
        // options from the sheet.
        val token = facade.authenticationTokenRepository.getToken()
        if (token == null || !token.hasPlaylistWriteRight) {
            // This requires the options list adapter to be an OptionsAdapter. The items
            // are copied first so the new list can be set as a whole.
            val adapter = view.binding.rvOptions.adapter as OptionsAdapter
            // MutableList.remove drops only the first match, so a duplicated option would keep one
            // copy.
            val items = adapter.items.toMutableList()
            items.remove(BottomSheetOption.ADD_TO_PLAYLIST)
            items.remove(BottomSheetOption.ADD_SONGS)
            items.remove(BottomSheetOption.ADD_VIDEOS)
            items.remove(BottomSheetOption.CHANGE_PLAYLIST_NAME)
            items.remove(BottomSheetOption.REMOVE_PLAYLIST)
            items.remove(BottomSheetOption.MAKE_PUBLIC)
            // The pruned list replaces the adapter's items in a single setItems call.
            adapter.setItems(items)
        }
    }

    /**
     * Returns false when no user is signed in.
     */
    fun isSubProfileUser(): Boolean {
        val facade = bottomSheetProductFacade as BottomSheetProductFacadeImpl
        val user = facade.userRepository.currentUser
        return user != null && user.isSubProfile
    }

    /**
     * Adds the product to the user's collection, or follows the artist or user, by type. With the
     * guest check enabled, a missing or guest user gets the premium screen instead.
     */
    fun loadProductInfo() {
        val facade = bottomSheetProductFacade as BottomSheetProductFacadeImpl
        if (config.guestCheckEnabled) {
            val user = facade.userRepository.currentUser
            if (user == null || user.isGuestUser) {
                view.openPremium(false)
                return
            }
        }
        // A request already in flight makes the call do nothing.
        if (productInfoRequest == null) {
            val id = product!!.id
            val type = productType!!
            val `object` = when (type) {
                ProductPickerType.AUDIOBOOK -> {
                    facade.audiobookRepository.addToCollection(id)
                }

                ProductPickerType.ALBUM -> {
                    facade.albumRepository.addToCollection(id)
                }

                ProductPickerType.STATION -> {
                    facade.stationRepository.addStationToCollection(id)
                }

                ProductPickerType.ARTIST -> {
                    // followArtists takes a list, so the single id is wrapped in one.
                    facade.artistRepository.followArtists(arrayListOf(id))
                }

                ProductPickerType.PLAYLIST,
                ProductPickerType.PLAYLIST_VERIFIED_OWNER, ProductPickerType.PLAYLIST_VERIFIED_PUBLIC_OWNER,
                ProductPickerType.MIX, ProductPickerType.PUBLIC_PLAYLIST -> {
                    (facade.playlistRepository as PlaylistRepositoryImpl).loadPlaylist(id)
                }

                ProductPickerType.TRACK,
                ProductPickerType.SONG,
                // The sheet's song kinds (BottomSheetProductPicker) are the tracks of this branch.
                ProductPickerType.ARTIST_SONG, ProductPickerType.ALBUM_SONG, ProductPickerType.PLAYLIST_SONG, ProductPickerType.SONG_PLAYER, ProductPickerType.SONG_QUEUE,
                ProductPickerType.ALBUM_TRACK, ProductPickerType.PLAYLIST_TRACK,
                ProductPickerType.MIX_TRACK, ProductPickerType.PODCAST_TRACK -> {
                    facade.trackRepository.addTrackToCollection(id, false, true)
                }

                // The sheet's video kinds (BottomSheetProductPicker) are the videos of this branch.
                ProductPickerType.BASIC_VIDEO_PLAYER, ProductPickerType.PREMIUM_VIDEO_PLAYER, ProductPickerType.VIDEO_QUEUE,
                ProductPickerType.VIDEO, ProductPickerType.MOVIE, ProductPickerType.ALBUM_VIDEO,
                ProductPickerType.PLAYLIST_VIDEO, ProductPickerType.MIX_VIDEO -> {
                    facade.trackRepository.addTrackToCollection(id, true, true)
                }

                ProductPickerType.PROFILE -> {
                    facade.profileRepository.followUser(id)
                }

                ProductPickerType.PODCAST -> {
                    facade.podcastRepository.addToCollection(id)
                }

                else -> {
                    // Unsupported types give Single.error with IllegalStateException, which
                    // reaches BottomSheetCallback 26 once subscribed.
                    io.reactivex.rxjava3.core.Single.error(IllegalStateException("This product type does not support this api"))
                }
            }
            // The request is wrapped in DoOnSubscribeObservable with FacadeConsumer before
            // schedulers are applied, so that consumer is part of the subscription.
            val request = app.single.zip.DoOnSubscribeObservable(`object`, FacadeConsumer(facade, 0), 2).applySchedulers()
            productInfoRequest = request
            request.subscribeSafely(BottomSheetCallback(this, 25), BottomSheetCallback(this, 26))
        }
    }

    /**
     * Only PLAYLIST and PLAYLIST_VERIFIED_OWNER are accepted. Every other type, null included,
     * throws before any guard is checked.
     */
    fun changeVisibility() {
        when (productType) {
            ProductPickerType.PLAYLIST -> {}
            ProductPickerType.PLAYLIST_VERIFIED_OWNER -> {}
            else -> throw IllegalStateException("This type does not support change visibility")
        }
        if (visibilityRequest == null) {
            // The product must be a Playlist, or the cast throws ClassCastException.
            val playlist = product as Playlist
            val id = playlist.id
            // Requests the opposite of the current state. A public playlist (isPublic true) is
            // sent false, and a private one is sent true.
            val makePublic = !playlist.isPublic
            val facade = bottomSheetProductFacade as BottomSheetProductFacadeImpl
            val request = (facade.playlistRepository as PlaylistRepositoryImpl).setPlaylistPublic(id, makePublic)
                .applySchedulers()
            visibilityRequest = request
            request.subscribeSafely(BottomSheetCallback(this, 9), BottomSheetCallback(this, 11))
        }
    }

    /**
     * A null bundle leaves all state untouched.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is missing.
            val id = savedInstanceState.getInt("product_id")
            haveCollectionStatus = savedInstanceState.getBoolean("have_collection_status", false)
            haveArtistStationStatus =
                savedInstanceState.getBoolean("have_artist_station_status", false)
            val facade = bottomSheetProductFacade as BottomSheetProductFacadeImpl
            // With no product held, the product is fetched by type and the method returns, so
            // loadStatuses does not run on this path.
            if (product == null) {
                // productType must already be set here, or the !! throws NullPointerException.
                val type = productType!!
                val podcastRepository = facade.podcastRepository
                val audiobookRepository = facade.audiobookRepository
                val t = when (type) {
                    ProductPickerType.ALBUM -> {
                        facade.albumRepository.getAlbum(id)
                    }

                    ProductPickerType.STATION -> {
                        facade.stationRepository.fetchStationInfo(id)
                    }

                    ProductPickerType.ARTIST -> {
                        facade.artistRepository.refreshArtist(id)
                    }

                    ProductPickerType.PLAYLIST,
                    ProductPickerType.PLAYLIST_VERIFIED_OWNER, ProductPickerType.PLAYLIST_VERIFIED_PUBLIC_OWNER,
                    ProductPickerType.MIX, ProductPickerType.PUBLIC_PLAYLIST -> {
                        (facade.playlistRepository as PlaylistRepositoryImpl).servicesApi.fetchPlaylist(id)
                    }

                    ProductPickerType.TRACK,
                    ProductPickerType.SONG,
                    // The sheet's song kinds (BottomSheetProductPicker) are the tracks of this branch.
                    ProductPickerType.ARTIST_SONG, ProductPickerType.ALBUM_SONG, ProductPickerType.PLAYLIST_SONG, ProductPickerType.SONG_PLAYER, ProductPickerType.SONG_QUEUE,
                    ProductPickerType.ALBUM_TRACK, ProductPickerType.PLAYLIST_TRACK,
                    ProductPickerType.MIX_TRACK, ProductPickerType.PODCAST_TRACK,
                    // The sheet's video kinds (BottomSheetProductPicker) are the videos of this branch.
                    ProductPickerType.BASIC_VIDEO_PLAYER, ProductPickerType.PREMIUM_VIDEO_PLAYER, ProductPickerType.VIDEO_QUEUE,
                    ProductPickerType.VIDEO, ProductPickerType.MOVIE, ProductPickerType.ALBUM_VIDEO,
                    ProductPickerType.PLAYLIST_VIDEO, ProductPickerType.MIX_VIDEO -> {
                        facade.trackRepository.getTrack(id)
                    }

                    ProductPickerType.PROFILE -> {
                        facade.profileRepository.getProfileById(id)
                    }

                    ProductPickerType.PODCAST -> {
                        // Podcasts chain two FlatMapObservable steps from a Single of false, using
                        // PodcastFunction with 2 and then 0.
                        val notCached = io.reactivex.rxjava3.core.Single.just(false)
                        val loaded = app.single.zip.FlatMapObservable(notCached, PodcastFunction(podcastRepository, id, 2), 0)
                        app.single.zip.FlatMapObservable(loaded, PodcastFunction(podcastRepository, id, 0), 2)
                    }

                    ProductPickerType.PODCAST_EPISODE, ProductPickerType.PODCAST_EPISODE_OFFLINE -> {
                        podcastRepository.fetchEpisode(id)
                    }

                    ProductPickerType.AUDIOBOOK -> {
                        val notCached = io.reactivex.rxjava3.core.Single.just(false)
                        val loaded = app.single.zip.FlatMapObservable(notCached, AudiobookFunction(audiobookRepository, id, 2), 0)
                        val audiobook = app.single.zip.FlatMapObservable(loaded, AudiobookFunction(audiobookRepository, id, 0), 2)
                        // Audiobooks take the same two-step chain, then add play info from
                        // realmRepository.
                        audiobook.withPlayInfo(facade.realmRepository)
                    }

                    ProductPickerType.AUDIOBOOK_CHAPTER -> {
                        // Chapters resolve their metadata through FacadeFlatMapFunction and then
                        // map it through FacadeFunction.
                        val chapter = audiobookRepository.getChapterMetadata(id)
                        val resolved = app.single.zip.FlatMapObservable(chapter, FacadeFlatMapFunction(facade, 0), 0)
                        app.single.zip.FlatMapObservable(resolved, FacadeFunction(facade, 1), 0)
                    }

                    else -> {
                        io.reactivex.rxjava3.core.Single.error(IllegalStateException("This product type does not support this api"))
                    }
                }
                // Each branch's result is mapped to a Product through TO_PRODUCT. The result goes
                // to PresenterResultCallback 2, and errors go to 10.
                val mapped = t.map(FacadeMappers.TO_PRODUCT)
                productSubscription = mapped.applySchedulers()
                    .subscribeSafely(PresenterResultCallback(this, 2), PresenterResultCallback(this, 10))
                // Returning here keeps the status queries from running against a product that has
                // not arrived yet.
                return
            }
            // With the product already held, statuses load straight away.
            loadStatuses()
            // The play-count stream needs a track item type and the trackItemUpdatesEnabled flag.
            if (productType != null && productType!!.isTrackItemType() && config.trackItemUpdatesEnabled) {
                val id2 = product!!.id
                trackItemSubscription = facade.trackRepository.getPlayCounts(id2).applySchedulers()
                    .subscribeSafely(BottomSheetCallback(this, 23), BottomSheetCallback(this, 24))
            }
        }
    }

    /**
     * Loads the tracks for download of the given product, applies schedulers, then wraps them in
     * DoOnSubscribeObservable with SubscribeCallback. The result is returned unsubscribed, and
     * addToPlaylist subscribes to it.
     */
    fun fetchItems(id: Int, productType: ProductPickerType): io.reactivex.rxjava3.core.Single<*> {
        val items = (bottomSheetProductFacade as BottomSheetProductFacadeImpl).getTracksForDownload(id, productType)
        return app.single.zip.DoOnSubscribeObservable(items.applySchedulers(), callbacks.SubscribeCallback(this, 12), 1)
    }

    /**
     * Nothing is refreshed on resume.
     */
    override fun onResume() {}

    /**
     * Nothing is paused. Subscriptions live until onDestroy.
     */
    override fun onPause() {}

    /** The facade under the name the sheet and its callbacks read it by. */
    val productFacade: BottomSheetProductFacade get() = bottomSheetProductFacade

    /**
     * The requests that the sheet's options (SelectionAction) start, each kept while it runs so
     * that a second tap starts none; their results (BottomSheetCallback, PresenterCallback) clear
     * them.
     */
    var productRequest: io.reactivex.rxjava3.core.Single<*>? = null
    /**
     * Each guard below is checked for null before its request starts.
     */
    var submitRequest: io.reactivex.rxjava3.core.Single<*>? = null
    var downloadRequest: io.reactivex.rxjava3.core.Single<*>? = null
    var removeDownloadRequest: io.reactivex.rxjava3.core.Single<*>? = null
    var saveRequest: io.reactivex.rxjava3.core.Single<*>? = null
    var removeRequest: io.reactivex.rxjava3.core.Single<*>? = null
    var updateRequest: io.reactivex.rxjava3.core.Single<*>? = null
    /** The credits request, kept in productRequest: the error result clears it under that name. */
    var creditsRequest: io.reactivex.rxjava3.core.Single<*>?
        get() = productRequest
        set(value) {
            // creditsRequest and productRequest share this one field, so setting either one blocks
            // the other until it is null again.
            productRequest = value
        }
}
