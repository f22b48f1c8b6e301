/*
 * Turns a bottom-sheet product picker's callbacks into actions, choosing the behaviour from the
 * kind passed in at construction. When an option is picked, the option is first offered to the
 * picker's onActionSelected hook, and otherwise dispatched by ordinal to the presenter, its view,
 * its router or a repository chain. Many options are asynchronous: the chain is stored in one of
 * the presenter's request fields before subscribing, and that field is checked again on the next
 * tap. After dispatch the picker records a dismiss result and is usually dismissed. The other
 * kinds fill alert dialog builders, set loaded bitmaps on the product art view, or produce a
 * localised tag label.
 */
package app.productpicker

import android.app.Dialog
import android.graphics.Bitmap
import com.galraro.data.download.model.SortOption
import bottomsheet.BottomSheetOption
import bottomsheet.ProductPickerType
import app.bottomsheet.presenter.BottomSheetCallback
import app.bottomsheet.presenter.PlaylistViewModelHelper
import app.bottomsheet.presenter.PresenterCallback
import callbacks.SubscribeCallback
import app.errors.ErrorFallback
import app.mapping.CacheUpdateHandler
import app.mapping.CatalogMapper
import app.mapping.ContentMapper
import app.mapping.DownloadCacheUpdater
import app.mapping.AudiobookProductMapper
import app.mapping.ProductFetchStep
import app.mapping.ProductSaver
import app.mapping.ProductSourceMapper
import app.mapping.ProductTrackLoader
import app.mapping.ProductTracksMapper
import app.mapping.ProductTracksRepository
import app.mapping.StationTrackMapper
import app.intents.IdIntentExtras
import app.callbacks.ViewCallbackHandler
import app.presentation.actions.PremiumVideoPlayerCallback
import app.callbacks.ProductPickerAction
import app.product.ProductRepository as RealmDownloadRepository
import app.product.AudiobookReadHistoryUpdate
import app.product.EpisodePlayedWriter
import app.notification2.ViewUtils
import app.executors2.BitmapLoader
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.realm.model.ProductType
import com.galraro.data.tag.model.TypedTag
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.profile.view.ProfileActivity
import com.galraro.presentation.evrino.view.EvriNoActivity
import com.galraro.service.music.model.PlaybackSpeed

/**
 * One Function1 implementation serves several unrelated callbacks, so the cast applied to the
 * argument depends entirely on kind. Passing a value of the wrong type for the kind throws
 * ClassCastException.
 */
class SelectionAction(
    val owner: BottomSheetProductPicker,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Gets its result in three stages: offer the option to the external hook, run the built-in
     * action when the hook did not take it, then set dismissResult and maybe dismiss. An exception
     * thrown by a type check in the middle stage leaves the method before the last stage, so the
     * picker is then neither given a dismiss result nor dismissed.
     */
    private fun onOptionSelected(o: Any?): Any {
        val option = o as BottomSheetOption
        val picker = owner
        // The == true comparison makes a missing hook (null) count as not handled, the same as a
        // hook that returns false.
        val handled = picker.onActionSelected?.invoke(option) == true
        if (!handled) {
            val presenter = picker.presenter
            val config = presenter.config
            val facade = presenter.productFacade
            // Read once and used with contentTier < 2 as the premium gate for ordinals 23, 13 to
            // 15, 17 and 18. For example, offline allowed and tier 1 opens the premium screen,
            // while tier 2 goes on to the action.
            val offlineAllowed = config.isOfflineAllowed
            // Options are dispatched by their position in BottomSheetOption
            when (option.ordinal) {
                38 -> presenter.addToPlaylist()
                0 -> {
                    val router = presenter.router
                    val product = router.product
                    if (product != null) {
                        val context = router.context
                        // The share dialog is built from the router's context and product. A null
                        // product shows nothing and leaves dismissHandled unchanged.
                        StoryShareDialog(context, product, ShareDialogCallback(router, 0)).show()
                        router.dismissHandled = true
                    }
                }
                // Ordinals 1 and 4 both call loadProductInfo, and 3 and 6 both call refreshStatus.
                // No picker type check is made for either pair.
                1 -> presenter.loadProductInfo()
                3 -> presenter.refreshStatus()
                4 -> presenter.loadProductInfo()
                6 -> presenter.refreshStatus()
                22 -> presenter.verifyOwnerEmail()
                23 -> {
                    // The facade is cast to ProductTracksRepository only when offlineAllowed is
                    // true, because && stops at false. With offline not allowed, the alert is
                    // shown whatever the tier.
                    if (offlineAllowed && (facade as ProductTracksRepository).contentTier < 2) {
                        presenter.view.openPremium(true)
                    } else {
                        val view = presenter.view
                        // The alert builder is filled by a SelectionAction of kind 1 whose owner
                        // is presenter.view. Kind 1 sets the title from the track's video flag and
                        // wires the positive button to DialogClickListener with owner and 0.
                        ViewUtils.showAlert(view.context, SelectionAction(view, 1))
                    }
                }
                20 -> {
                    // productTypeMap groups picker types into the cases handled here; -1 when no type is set
                    val group = presenter.productType?.let { PlaylistViewModelHelper.productTypeMap[it.ordinal] } ?: -1
                    // Only groups 1 to 4 pass. For example, a null productType gives -1 and an
                    // unmapped group such as 5 also fails, so both throw before any track is
                    // played.
                    if (group != 1 && group != 2 && group != 3 && group != 4) {
                        throw IllegalStateException("This type does not support play next")
                    }
                    val view = presenter.view
                    val track = presenter.product as Track
                    // Ordinal 20 passes true as the second argument and ordinal 19 passes false.
                    // Both take the offline and explicit-content flags from the same
                    // settingRepository.
                    view.playTracks(
                        listOf(track),
                        true,
                        (facade as ProductTracksRepository).settingRepository.isOffline,
                        facade.settingRepository.isExplicitContentEnabled
                    )
                }
                19 -> {
                    val type = presenter.productType
                    if (type != null && type.isSongType) {
                        val view = presenter.view
                        val track = presenter.product as Track
                        view.playTracks(
                            listOf(track),
                            false,
                            (facade as ProductTracksRepository).settingRepository.isOffline,
                            facade.settingRepository.isExplicitContentEnabled
                        )
                    } else {
                        val queueType = presenter.productType
                        // Accepts ALBUM or any type whose isPlaylistType is true. A null type
                        // fails the second test as well, so it throws.
                        if (queueType != ProductPickerType.ALBUM && (queueType == null || !queueType.isPlaylistType)) {
                            throw IllegalStateException("This type does not support add to queue")
                        }
                        // Each async action stores its request in a pendingRequest field as it is
                        // created, before subscribing. While that field is non-null, further taps
                        // do nothing, so repeated taps never start a second request.
                        // addToPlaylistRequest is shared by add to queue, add songs and start radio, so
                        // one of them in flight blocks the other two.
                        if (presenter.addToPlaylistRequest == null) {
                            val id = presenter.product!!.id
                            val pickerType = presenter.productType!!
                            // The request is stored through also before subscribeSafe receives it,
                            // so the guard field is already set when the subscription starts.
                            // BottomSheetCallback kinds 1 and 2 are passed as the two handlers.
                            ViewUtils.subscribeSafe(
                                presenter.fetchItems(id, pickerType).also { presenter.addToPlaylistRequest = it },
                                BottomSheetCallback(presenter, 1),
                                BottomSheetCallback(presenter, 2)
                            )
                        }
                    }
                }
                // When onCustomAction is null, the safe call does nothing, and the picker is still
                // dismissed.
                21 -> presenter.view.onCustomAction?.invoke()
                40 -> {
                    val view = presenter.view
                    val product = view.product
                    val context = view.context
                    // A second picker is opened around ProductPickerAction with the view's product
                    // and 6. A null product throws at !! before any sheet is shown.
                    BottomSheetProductPicker(context, ProductPickerAction(product!!, 6)).show()
                }
                41 -> {
                    val group = presenter.productType?.let { PlaylistViewModelHelper.productTypeMap[it.ordinal] } ?: -1
                    if (group != 5 && group != 6 && group != 7) {
                        throw IllegalStateException("This type does not support mark as played")
                    }
                    // saveRequest is set in the also below, so a tap while the history write is
                    // pending does nothing.
                    if (presenter.saveRequest == null) {
                        val product = presenter.product!!
                        val pickerType = presenter.productType!!
                        val repository = facade as ProductTracksRepository
                        val downloads = repository.realmRepository
                        // The writer is chosen by picker type ordinal. For example, ordinals 23 or
                        // 24 write an EpisodePlayedWriter for the product id, ordinal 3 writes an
                        // AudiobookReadHistoryUpdate for the chapter with -1L, and every other
                        // ordinal produces the error value.
                        val single = when (pickerType.ordinal) {
                            23, 24 -> {
                                val id = product.id
                                // The timestamp is read once, when the action is built, not when
                                // the Single runs.
                                val now = System.currentTimeMillis()
                                downloads as RealmDownloadRepository
                                ViewUtils.singleOf(EpisodePlayedWriter(now, id, true))
                            }
                            3 -> {
                                val chapter = product as AudiobookChapter
                                downloads as RealmDownloadRepository
                                ViewUtils.singleOf(AudiobookReadHistoryUpdate(chapter, -1L, true))
                            }
                            else -> com.appsflyer.internal.h_2.g("Cannot add history for this product", "error(...)")
                        }
                        // The Single is wrapped with asRequest before being stored in saveRequest.
                        // PresenterCallback kinds 1 and 3 are the handlers.
                        ViewUtils.subscribeSafe(
                            ViewUtils.asRequest(single).also { presenter.saveRequest = it },
                            PresenterCallback(presenter, 1),
                            PresenterCallback(presenter, 3)
                        )
                    }
                }
                42 -> {
                    val group = presenter.productType?.let { PlaylistViewModelHelper.productTypeMap[it.ordinal] } ?: -1
                    if (group != 5 && group != 6 && group != 7) {
                        throw IllegalStateException("This type does not support unmark as played")
                    }
                    // removeRequest is shared with ordinal 35, so a pending removal blocks both
                    // options.
                    if (presenter.removeRequest == null) {
                        val product = presenter.product!!
                        val pickerType = presenter.productType!!
                        // removeHistory gets the product and its picker type, so the type decides
                        // which history is cleared. PresenterCallback kinds 11 and 12 are the
                        // handlers, the same pair used by ordinal 35.
                        ViewUtils.subscribeSafe(
                            presenter.removeHistory(product, pickerType).also { presenter.removeRequest = it },
                            PresenterCallback(presenter, 11),
                            PresenterCallback(presenter, 12)
                        )
                    }
                }
                9, 11, 12 -> {
                    val type = presenter.productType
                    // Track item types take the first artist of the track. An empty artist list
                    // opens nothing and leaves no error.
                    if (type != null && type.isTrackItemType) {
                        val artist = (presenter.product as Track).artists.firstOrNull()
                        if (artist != null) {
                            presenter.router.openArtistPage(artist.id)
                        }
                    } else {
                        if (presenter.productType != ProductPickerType.ALBUM) {
                            throw IllegalStateException("This type does not support show artist")
                        }
                        val product = presenter.product
                        // An Album is resolved through its primaryRelease, and any other product
                        // is cast to Release, which throws ClassCastException for other classes.
                        val primaryRelease = if (product is Album) product.primaryRelease else product as Release
                        val artist = primaryRelease.artists.firstOrNull()
                        if (artist != null) {
                            presenter.router.openArtistPage(artist.id)
                        }
                    }
                }
                10 -> {
                    val type = presenter.productType
                    // AUDIOBOOK and AUDIOBOOK_CHAPTER differ only in the cast used to reach
                    // authors. Both open AudiobookAuthorActivity with the first author's id in
                    // IdIntentExtras. Other types throw.
                    if (type == ProductPickerType.AUDIOBOOK) {
                        val author = (presenter.product as Audiobook).authors.firstOrNull()
                        if (author != null) {
                            val router = presenter.router
                            val id = author.id
                            ViewUtils.startActivity(router.context, AudiobookAuthorActivity::class, IdIntentExtras(id, 27), 2)
                        }
                    } else {
                        if (type != ProductPickerType.AUDIOBOOK_CHAPTER) {
                            throw IllegalStateException("This type does not support show artist")
                        }
                        val author = (presenter.product as AudiobookChapter).authors.firstOrNull()
                        if (author != null) {
                            val router = presenter.router
                            val id = author.id
                            ViewUtils.startActivity(router.context, AudiobookAuthorActivity::class, IdIntentExtras(id, 27), 2)
                        }
                    }
                }
                24 -> {
                    val type = presenter.productType
                    // Only song types reach the album page. The release id comes from the track,
                    // so no album object is loaded here.
                    if (type == null || !type.isSongType) {
                        throw IllegalStateException("This type does not support show album")
                    }
                    val router = presenter.router
                    val releaseId = (presenter.product as Track).releaseId
                    // IntentExtrasSetter gets the release id, the router and 0. The podcast page
                    // below uses the same setter with 1.
                    ViewUtils.startActivity(router.context, AlbumActivity::class, IntentExtrasSetter(releaseId, router, 0), 2)
                }
                32 -> {
                    val group = presenter.productType?.let { PlaylistViewModelHelper.productTypeMap[it.ordinal] } ?: -1
                    // Only group 8 passes. The product is then read as a Playlist, and its
                    // creatorId is given to ProfileActivity.
                    if (group != 8) {
                        throw IllegalStateException("This type does not support show profile")
                    }
                    val router = presenter.router
                    val creatorId = (presenter.product as Playlist).creatorId
                    ViewUtils.startActivity(router.context, ProfileActivity::class, IdIntentExtras(creatorId, 25), 2)
                }
                33 -> {
                    val group = presenter.productType?.let { PlaylistViewModelHelper.productTypeMap[it.ordinal] } ?: -1
                    // Groups 6 and 7 read hosts from an Episode, and group 9 reads them from a
                    // Podcast. For example, group 9 opens the first podcast host, group 6 opens
                    // the first episode host, and any other group throws.
                    if (group != 6 && group != 7) {
                        if (group != 9) {
                            throw IllegalStateException("This type does not support show podcast host")
                        }
                        val host = (presenter.product as Podcast).hosts.firstOrNull()
                        if (host != null) {
                            presenter.router.openPodcastHost(host)
                        }
                    } else {
                        val host = (presenter.product as Episode).hosts.firstOrNull()
                        if (host != null) {
                            presenter.router.openPodcastHost(host)
                        }
                    }
                }
                34 -> {
                    val group = presenter.productType?.let { PlaylistViewModelHelper.productTypeMap[it.ordinal] } ?: -1
                    // Only group 6 passes, which is narrower than the groups accepted for the host
                    // above. The episode's podcastId is what opens PodcastActivity.
                    if (group != 6) {
                        throw IllegalStateException("This type does not support show podcast")
                    }
                    val router = presenter.router
                    val podcastId = (presenter.product as Episode).podcastId
                    ViewUtils.startActivity(router.context, PodcastActivity::class, IntentExtrasSetter(podcastId, router, 1), 2)
                }
                25 -> {
                    val type = presenter.productType
                    if (type == null || !type.isSongType) {
                        throw IllegalStateException("This type does not support play video")
                    }
                    val token = (facade as ProductTracksRepository).authenticationTokenRepository.getToken()
                    // A null token compares as not equal to true, so missing authentication goes
                    // to openPremium(false) just as a missing video right does.
                    if (token?.hasVideoPlayRight == true) {
                        val view = presenter.view
                        // The !! throws for a song whose video is null, after the right check has
                        // already passed.
                        val video = (presenter.product as Track).video!!
                        val videos = listOf(video)
                        // With confirmation off, the player opens directly. With it on, the alert
                        // appears only when the session metadata is non-null and hasActiveMedia is
                        // true for it; otherwise the player opens at once.
                        if (view.config.isVideoConfirmEnabled) {
                            val context = view.context
                            val metadata = view.mediaSession.controller?.metadata
                            // Ask before replacing media that is currently loaded
                            if (metadata != null && ViewUtils.hasActiveMedia(metadata)) {
                                ViewUtils.showAlert(context, VideoReplaceAlert(context, view, videos))
                            } else {
                                view.openVideoPlayer(videos)
                            }
                        } else {
                            view.openVideoPlayer(videos)
                        }
                    } else {
                        presenter.view.openPremium(false)
                    }
                }
                7 -> {
                    val group = presenter.productType?.let { PlaylistViewModelHelper.productTypeMap[it.ordinal] } ?: -1
                    // Only groups 10 and 11 pass. The exception text is the same as the video
                    // option's, so the thrown message does not tell the two apart.
                    if (group != 10 && group != 11) {
                        throw IllegalStateException("This type does not support play video")
                    }
                    if (presenter.submitRequest == null) {
                        val id = presenter.product!!.id
                        val pickerType = presenter.productType!!
                        val repository = facade as ProductTracksRepository
                        // MIX uses stationRepository.clearVotes and ARTIST uses
                        // artistRepository.getArtistVotes. A type in groups 10 or 11 that is
                        // neither ends in an error Single, which still takes the submitRequest
                        // guard and reaches BottomSheetCallback kind 6 rather than throwing here.
                        val single = when (pickerType) {
                            ProductPickerType.MIX -> repository.stationRepository.clearVotes(id)
                            ProductPickerType.ARTIST -> repository.artistRepository.getArtistVotes(id)
                            else -> io.reactivex.rxjava3.core.Single.error(IllegalStateException("This product type does not support clear votes"))
                        }
                        ViewUtils.subscribeSafe(
                            ViewUtils.asRequest(single).also { presenter.submitRequest = it },
                            BottomSheetCallback(presenter, 5),
                            BottomSheetCallback(presenter, 6)
                        )
                    }
                }
                13, 14, 15 -> {
                    val group = presenter.productType?.let { PlaylistViewModelHelper.productTypeMap[it.ordinal] } ?: -1
                    // The group check comes first, so an unsupported type throws before the
                    // premium gate. Ordinal 17 checks in the opposite order.
                    when (group) {
                        12, 13, 14 -> {
                            if (offlineAllowed && (facade as ProductTracksRepository).contentTier < 2) {
                                presenter.view.openPremium(true)
                            } else if (presenter.addToPlaylistRequest == null) {
                                val id = presenter.product!!.id
                                val pickerType = presenter.productType!!
                                ViewUtils.subscribeSafe(
                                    presenter.fetchItems(id, pickerType).also { presenter.addToPlaylistRequest = it },
                                    BottomSheetCallback(presenter, 20),
                                    BottomSheetCallback(presenter, 22)
                                )
                            }
                        }
                        else -> throw IllegalStateException("This type does not support add songs")
                    }
                }
                17 -> {
                    // The premium gate runs before the group check. A user who hits the gate
                    // therefore sees the premium screen even for an unsupported type, and never
                    // reaches the exception.
                    if (offlineAllowed && (facade as ProductTracksRepository).contentTier < 2) {
                        presenter.view.openPremium(true)
                    } else {
                        val group = presenter.productType?.let { PlaylistViewModelHelper.productTypeMap[it.ordinal] } ?: -1
                        when (group) {
                            12, 13, 14 -> {
                                val router = presenter.router
                                // The playlist, context and id all come from the router, not the
                                // presenter. A null router productId throws at !!.
                                val playlist = router.product as Playlist
                                val context = router.context
                                val productId = router.productId!!
                                val name = playlist.name
                                // The localised playlist name is given as the hint.
                                // PlaylistRenameCallback around the router receives the
                                // confirmation.
                                val title = ViewUtils.localise(router.context, name)
                                val isVideo = playlist.isVideo
                                PlaylistEditSheet(
                                    context,
                                    playlistId = productId,
                                    hint = title,
                                    isEditMode = isVideo,
                                    onConfirm = PlaylistRenameCallback(router)
                                ).show()
                            }
                            else -> throw IllegalStateException("This type does not support change name")
                        }
                    }
                }
                18 -> {
                    if (offlineAllowed && (facade as ProductTracksRepository).contentTier < 2) {
                        presenter.view.openPremium(true)
                    } else {
                        val view = presenter.view
                        // After the premium gate, kind 3 fills the alert with its message, title
                        // and buttons, and the positive button goes to DialogClickListener with
                        // owner and 1.
                        ViewUtils.showAlert(view.context, SelectionAction(view, 3))
                    }
                }
                // Ordinals 30 and 31 both call changeVisibility with no type or premium check.
                30 -> presenter.changeVisibility()
                31 -> presenter.changeVisibility()
                // The gates run in order and each can end the action. They are catalogue sync
                // right, then reward offline time, then the one-time offline notice, then the
                // in-flight guard on downloadRequest.
                26, 29 -> run download@{
                    val repository = facade as ProductTracksRepository
                    val token = repository.authenticationTokenRepository.getToken()
                    // A missing token and a token without the catalogue sync right are handled the
                    // same way, with openPremium(false) and no further gates.
                    if (token == null || !token.hasCatalogueSyncRight) {
                        presenter.view.openPremium(false)
                        return@download
                    }
                    val settings = repository.settingRepository
                    if (config.isEvriNoEnabled) {
                        val users = repository.userRepository
                        val user = users.currentUser
                        // Only a user without an active subscription is limited by reward offline
                        // time. Zero or less remaining opens EvriNoActivity instead of
                        // downloading.
                        if (user == null || !user.hasActiveSub) {
                            val currentUser = users.currentUser
                            // The current user is read a second time. If that read now reports an
                            // active subscription, the stored reward offline data is cleared and
                            // remaining becomes 0. Otherwise remaining comes from settings. For
                            // example, a stored 0 or a negative value opens EvriNoActivity, while
                            // a positive value moves on to the network check.
                            val remaining = if (currentUser != null && currentUser.hasActiveSub) {
                                settings.clearEvriNo()
                                0L
                            } else {
                                settings.evriNoRemaining
                            }
                            if (remaining <= 0L) {
                                val router = presenter.router
                                ViewUtils.startActivity(router.context, EvriNoActivity::class, null, 4)
                                return@download
                            }
                        }
                    }
                    // Unless offline mode is on, a download needs a mobile or Wi-Fi network. Without
                    // one, the network state is read again for the next tap and the tap ends here.
                    if (!settings.isOfflineModeEnabled()) {
                        val notices = repository.network
                        if (!notices.hasActiveMobileOrWifi()) {
                            notices.refresh()
                            val view = presenter.view
                            ViewUtils.showAlert(view.context, OfflineAlert)
                            return@download
                        }
                    }
                    // All gates above run on every tap, even while a download is pending. Only
                    // building and subscribing a new chain is skipped while downloadRequest is
                    // set.
                    if (presenter.downloadRequest == null) {
                        val product = presenter.product!!
                        val pickerType = presenter.productType!!
                        // Each branch starts from a source Single and passes it through
                        // FlatMapObservable steps in order, each step taking the previous result.
                        // The step classes and their numeric arguments differ per type, so the
                        // order within a branch should not be changed.
                        val single = when (pickerType) {
                            // ALBUM handles both shapes of product. An Album and a Release take
                            // different step sequences and end in different CatalogMapper values.
                            // Any other product class gives an error Single.
                            ProductPickerType.ALBUM -> when (product) {
                                is Album -> {
                                    val tracks = repository.getTracksForDownload(product.id, pickerType)
                                    val fetched = app.single.zip.FlatMapObservable(tracks, CacheUpdateHandler(repository, 5), 0)
                                    val mapped = app.single.zip.FlatMapObservable(fetched, ProductTrackLoader(repository, product, 2), 0)
                                    val cached = app.single.zip.FlatMapObservable(mapped, ProductSaver(repository, product, 2), 0)
                                    app.single.zip.FlatMapObservable(cached, DownloadCacheUpdater(repository, 7), 0).e(CatalogMapper.IGNORE_VALUE)
                                }
                                is Release -> {
                                    val tracks = repository.getTracksForDownload(product.id, pickerType)
                                    val fetched = app.single.zip.FlatMapObservable(tracks, CacheUpdateHandler(repository, 8), 0)
                                    val mapped = app.single.zip.FlatMapObservable(fetched, ProductTracksMapper(repository, product, 2), 0)
                                    val loaded = app.single.zip.FlatMapObservable(mapped, ProductSourceMapper(repository, product, 2), 0)
                                    val stepped = app.single.zip.FlatMapObservable(loaded, CacheUpdateHandler(repository, 9), 0)
                                    app.single.zip.FlatMapObservable(stepped, ContentMapper(repository, 4), 0).e(CatalogMapper.DISCARD_VALUE)
                                }
                                else -> io.reactivex.rxjava3.core.Single.error(IllegalStateException("Cannot download product of this type"))
                            }
                            ProductPickerType.MIX -> {
                                val tracks = repository.getTracksForDownload(product.id, pickerType)
                                val sourced = app.single.zip.FlatMapObservable(tracks, AudiobookProductMapper(repository, 5), 0)
                                val catalogued = app.single.zip.FlatMapObservable(sourced, StationTrackMapper(repository, product), 0)
                                val mapped = app.single.zip.FlatMapObservable(catalogued, ProductTrackLoader(repository, product, 0), 0)
                                app.single.zip.FlatMapObservable(mapped, DownloadCacheUpdater(repository, 5), 0)
                            }
                            ProductPickerType.PLAYLIST,
                            ProductPickerType.PLAYLIST_OWNER,
                            ProductPickerType.PLAYLIST_VERIFIED_OWNER,
                            ProductPickerType.PLAYLIST_VERIFIED_PUBLIC_OWNER,
                            ProductPickerType.PLAYLIST_PUBLIC -> {
                                val tracks = repository.getTracksForDownload(product.id, pickerType)
                                val fetched = app.single.zip.FlatMapObservable(tracks, CacheUpdateHandler(repository, 4), 0)
                                val cached = app.single.zip.FlatMapObservable(fetched, ProductSaver(repository, product, 0), 0)
                                val mapped = app.single.zip.FlatMapObservable(cached, ProductTracksMapper(repository, product, 0), 0)
                                app.single.zip.FlatMapObservable(mapped, AudiobookProductMapper(repository, 6), 0)
                            }
                            ProductPickerType.SONG,
                            ProductPickerType.ARTIST_SONG,
                            ProductPickerType.ALBUM_SONG,
                            ProductPickerType.PLAYLIST_SONG,
                            ProductPickerType.SONG_PLAYER,
                            ProductPickerType.SONG_QUEUE -> {
                                // Song types do not look up tracks by product id. They start from
                                // getDownloadableTracks(1), and the product reaches the chain only
                                // through ProductSourceMapper.
                                val quota = repository.getDownloadableTracks(1)
                                app.single.zip.FlatMapObservable(quota, ProductSourceMapper(repository, product, 0), 0)
                            }
                            ProductPickerType.PODCAST -> {
                                val id = product.id
                                // Podcast episodes are requested with 0 and newest first, and
                                // audiobook chapters below with 1 and oldest first. Each gets a
                                // fresh empty ArrayList.
                                val podcast = repository.podcastRepository.loadEpisodes(id, 0, SortOption.DATE_DESCENDING, ArrayList())
                                val sourced = app.single.zip.FlatMapObservable(podcast, AudiobookProductMapper(repository, 7), 0)
                                val mapped = app.single.zip.FlatMapObservable(sourced, ProductTrackLoader(repository, product, 1), 0)
                                val cached = app.single.zip.FlatMapObservable(mapped, ProductSaver(repository, product, 1), 0)
                                app.single.zip.FlatMapObservable(cached, DownloadCacheUpdater(repository, 6), 0)
                            }
                            ProductPickerType.AUDIOBOOK -> {
                                val id = product.id
                                val audiobook = repository.audiobookRepository.getChapters(id, 1, SortOption.DATE_ASCENDING, ArrayList())
                                val fetched = app.single.zip.FlatMapObservable(audiobook, CacheUpdateHandler(repository, 6), 0)
                                val mapped = app.single.zip.FlatMapObservable(fetched, ProductTracksMapper(repository, product, 1), 0)
                                val loaded = app.single.zip.FlatMapObservable(mapped, ProductSourceMapper(repository, product, 1), 0)
                                app.single.zip.FlatMapObservable(loaded, AudiobookProductMapper(repository, 8), 0)
                            }
                            else -> io.reactivex.rxjava3.core.Single.error(IllegalStateException("Cannot download product of this type"))
                        }
                        val onSuccess = CacheUpdateHandler(repository, 7)
                        // The type-specific chain is wrapped once more with CacheUpdateHandler
                        // kind 7 before being stored. Because of this wrapper, the
                        // unsupported-type error Singles also pass through it.
                        val withSuccess = app.single.zip.DoOnSubscribeObservable(single, onSuccess, 2)
                        // BottomSheetCallback kinds 14 and 15 are the handlers. Because the picker
                        // is not dismissed for DOWNLOAD when the built-in action runs, the sheet
                        // stays open while this request is pending.
                        ViewUtils.subscribeSafe(
                            ViewUtils.asRequest(withSuccess).also { presenter.downloadRequest = it },
                            BottomSheetCallback(presenter, 14),
                            BottomSheetCallback(presenter, 15)
                        )
                    }
                }
                // removeDownloadRequest is a separate guard, so removing a download and starting
                // one do not block each other.
                27 -> if (presenter.removeDownloadRequest == null) {
                    val id = presenter.product!!.id
                    val pickerType = presenter.productType!!
                    val repository = facade as ProductTracksRepository
                    val downloads = repository.realmRepository
                    // Dispatch is by picker type ordinal. Each branch looks up the downloaded
                    // record under the matching ProductType value and ends in its own
                    // CatalogMapper result.
                    val single = when (pickerType.ordinal) {
                        0 -> {
                            val query = downloads.queryProduct(id, ProductType.ALBUM.value)
                            val updated = app.single.zip.FlatMapObservable(query, ContentMapper(repository, 3), 0)
                            val saved = app.single.zip.FlatMapObservable(updated, DownloadCacheUpdater(repository, 4), 0)
                            val mapped = app.single.zip.FlatMapObservable(saved, ProductFetchStep(repository, id, 10), 0)
                            app.single.zip.DoOnSubscribeObservable(mapped, CacheUpdateHandler(repository, 1), 2).e(CatalogMapper.IGNORE_PAIR)
                        }
                        4 -> {
                            val query = downloads.queryProduct(id, ProductType.STATION.value)
                            val saved = app.single.zip.FlatMapObservable(query, DownloadCacheUpdater(repository, 1), 0)
                            val sourced = app.single.zip.FlatMapObservable(saved, AudiobookProductMapper(repository, 2), 0)
                            val mapped = app.single.zip.FlatMapObservable(sourced, ProductFetchStep(repository, id, 3), 0)
                            app.single.zip.DoOnSubscribeObservable(mapped, ContentMapper(repository, 2), 2).e(CatalogMapper.DISCARD_PAIR)
                        }
                        5, 7, 8, 9, 6 -> {
                            val query = downloads.queryProduct(id, ProductType.PLAYLIST.value)
                            val sourced = app.single.zip.FlatMapObservable(query, AudiobookProductMapper(repository, 3), 0)
                            val fetched = app.single.zip.FlatMapObservable(sourced, CacheUpdateHandler(repository, 2), 0)
                            val mapped = app.single.zip.FlatMapObservable(fetched, ProductFetchStep(repository, id, 4), 0)
                            app.single.zip.DoOnSubscribeObservable(mapped, DownloadCacheUpdater(repository, 2), 2).e(CatalogMapper.DROP_PAIR)
                        }
                        // Song types read the downloaded SONGS collection instead of one record by
                        // id. This is the only branch with an ErrorFallback step.
                        10, 12, 13, 14, 16, 17 -> {
                            val value = ProductType.SONGS.value
                            // The lookup uses the fixed id -22 with the SONGS type value rather
                            // than the product id. The product id enters at the following
                            // ProductFetchStep, whose constructor takes the id before the
                            // repository.
                            val query = (downloads as RealmDownloadRepository).queryProduct(-22, value)
                            val filtered = app.single.zip.FlatMapObservable(query, ProductFetchStep(id, repository, 5), 0)
                            val sourced = app.single.zip.FlatMapObservable(filtered, AudiobookProductMapper(repository, 4), 0)
                            val mapped = app.single.zip.FlatMapObservable(sourced, ProductFetchStep(repository, id, 8), 0)
                            val removed = app.single.zip.FlatMapObservable(mapped, ProductFetchStep(repository, id, 9), 0).e(CatalogMapper.IGNORE_LIST)
                            // SingleOnErrorReturn turns an error anywhere in the song chain into a
                            // success value from ErrorFallback(10). Song removals therefore reach
                            // BottomSheetCallback kind 16, not kind 17.
                            io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn(removed, ErrorFallback(10), null)
                        }
                        22 -> {
                            val query = downloads.queryProduct(id, ProductType.PODCAST.value)
                            val mapped = app.single.zip.FlatMapObservable(query, ProductFetchStep(repository, id, 6), 0)
                            app.single.zip.DoOnSubscribeObservable(mapped, CacheUpdateHandler(repository, 3), 2).e(CatalogMapper.SKIP_PAIR)
                        }
                        2 -> {
                            val query = downloads.queryProduct(id, ProductType.AUDIOBOOK.value)
                            val mapped = app.single.zip.FlatMapObservable(query, ProductFetchStep(repository, id, 7), 0)
                            app.single.zip.DoOnSubscribeObservable(mapped, DownloadCacheUpdater(repository, 3), 2).e(CatalogMapper.CONSUME_PAIR)
                        }
                        else -> com.appsflyer.internal.h_2.g("Cannot remove download product of this type", "error(...)")
                    }
                    // The unsupported-type branch produces its error value the same way as the
                    // mark-as-played branch. It is still stored as removeDownloadRequest and
                    // subscribed with kinds 16 and 17.
                    ViewUtils.subscribeSafe(
                        ViewUtils.asRequest(single).also { presenter.removeDownloadRequest = it },
                        BottomSheetCallback(presenter, 16),
                        BottomSheetCallback(presenter, 17)
                    )
                }
                // This is the same removeHistory call and callback pair as ordinal 42, but without
                // the group 5 to 7 type check.
                35 -> if (presenter.removeRequest == null) {
                    val product = presenter.product!!
                    val pickerType = presenter.productType!!
                    ViewUtils.subscribeSafe(
                        presenter.removeHistory(product, pickerType).also { presenter.removeRequest = it },
                        PresenterCallback(presenter, 11),
                        PresenterCallback(presenter, 12)
                    )
                }
                39 -> {
                    val view = presenter.view
                    val context = view.context
                    val dialog: Dialog
                    // Phones get a ticked list sheet and tablets get PlaybackSpeedDialog. Both
                    // dialogs receive the same dismiss listener and flag afterwards.
                    if (!ViewUtils.isTablet(context)) {
                        val entries = PlaybackSpeed.entries
                        val sheetContext = view.context
                        val title = view.context.getString(2131952752)
                        val viewConfig = view.config
                        val options = PlaybackSpeed.entries
                        // The index is looked up in the same entries list that is shown as
                        // options, so it points at the current speed. If no entry matches
                        // view.playbackSpeed, -1 is passed as the selection.
                        val selectedIndex = entries.indexOfFirst { it.playbackSpeed == view.playbackSpeed }
                        val onSelected = ViewCallbackHandler(view, 3)
                        val speedEnabled = viewConfig.isPlaybackSpeedEnabled
                        // ViewCallbackHandler with the view and 3 receives the chosen entry. The
                        // config's isPlaybackSpeedEnabled flag is passed to the sheet as well.
                        dialog = TickedOptionsBottomSheet(sheetContext, speedEnabled, title, options, selectedIndex, onSelected)
                    } else {
                        val dialogContext = view.context
                        val speed = view.playbackSpeed
                        val listener = view.speedListener
                        dialog = PlaybackSpeedDialog(dialogContext, speed, listener)
                    }
                    // The listener is set before show, so dismissing the speed dialog is always
                    // reported to DismissListener with the view and 1.
                    dialog.setOnDismissListener(DismissListener(view, 1))
                    dialog.show()
                    // dismissHandled is set on the view, not the router. The share branch sets it
                    // on the router instead.
                    view.dismissHandled = true
                }
                43 -> if (presenter.productRequest == null) {
                    val id = presenter.product!!.id
                    val pickerType = presenter.productType!!
                    val repository = facade as ProductTracksRepository
                    // Song-group types load their credits from trackRepository, and ALBUM and
                    // AUDIOBOOK from albumRepository. Any other type is given an
                    // IllegalArgumentException.
                    val single: io.reactivex.rxjava3.core.Single<*> = if (pickerType.typeGroup == ProductPickerType.TypeGroup.SONG_TYPE) {
                        repository.trackRepository.getContributors(id)
                    } else if (pickerType != ProductPickerType.ALBUM && pickerType != ProductPickerType.AUDIOBOOK) {
                        io.reactivex.rxjava3.core.Single.error<Any>(IllegalArgumentException("This product type does not support this api"))
                    } else {
                        repository.albumRepository.getAlbumContributors(id)
                    }
                    val onSubscribe = SubscribeCallback(presenter, 12)
                    // The Single is wrapped with asRequest first, and SubscribeCallback with
                    // presenter and 12 is then attached with 1. The stored productRequest is this
                    // outer wrapper.
                    val subscribed = app.single.zip.DoOnSubscribeObservable(ViewUtils.asRequest(single), onSubscribe, 1)
                    // The handlers mix types: PresenterCallback kind 15 first and
                    // BottomSheetCallback kind 0 second.
                    ViewUtils.subscribeSafe(
                        subscribed.also { presenter.productRequest = it },
                        PresenterCallback(presenter, 15),
                        BottomSheetCallback(presenter, 0)
                    )
                }
                44 -> {
                    val type = presenter.productType
                    if (type != null && type.isSongType) {
                        val router = presenter.router
                        val track = presenter.product as Track
                        // Song types go to the router with the single track and only the
                        // explicit-content flag. No offline flag is passed, unlike playTracks
                        // above.
                        router.playTracksOrRadio(listOf(track), (facade as ProductTracksRepository).settingRepository.isExplicitContentEnabled)
                    } else {
                        val radioType = presenter.productType
                        if (radioType != ProductPickerType.ALBUM && (radioType == null || !radioType.isPlaylistType)) {
                            throw IllegalStateException("This type does not support start radio show")
                        }
                        // The same fetchItems request as ordinals 19 and 13 to 15, with
                        // PresenterCallback kinds 13 and 14, so the loaded items go to the radio
                        // handlers.
                        if (presenter.addToPlaylistRequest == null) {
                            val id = presenter.product!!.id
                            val pickerType = presenter.productType!!
                            ViewUtils.subscribeSafe(
                                presenter.fetchItems(id, pickerType).also { presenter.addToPlaylistRequest = it },
                                PresenterCallback(presenter, 13),
                                PresenterCallback(presenter, 14)
                            )
                        }
                    }
                }
                else -> {}
            }
        }
        // dismissResult depends only on the option, not on whether the hook handled it. Only the
        // six navigation options (GO_TO_ARTIST, GO_TO_SERIES, GO_TO_SINGER, GO_TO_ALBUM,
        // GO_TO_HOST, GO_TO_PODCAST) give true, and every other option gives false.
        picker.dismissResult = when (option) {
            BottomSheetOption.GO_TO_ARTIST,
            BottomSheetOption.GO_TO_SERIES,
            BottomSheetOption.GO_TO_SINGER,
            BottomSheetOption.GO_TO_ALBUM,
            BottomSheetOption.GO_TO_HOST,
            BottomSheetOption.GO_TO_PODCAST -> true
            else -> false
        }
        // A hook-handled option is always dismissed. A built-in option is dismissed unless it is
        // DOWNLOAD, which covers gates that returned early from the download branch too.
        if (handled || option != BottomSheetOption.DOWNLOAD) {
            picker.dismiss()
        }
        return Unit
    }

    /**
     * Runs the behaviour chosen by kind. Kind 2 returns Unit through onOptionSelected, the else
     * branch returns a String, and the other kinds return Unit after changing the view or the
     * builder.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val bitmap = o as Bitmap
                // The round art view is reset before the new bitmap is set. Kinds 0 and 4 run
                // identical steps.
                ViewUtils.resetImage(owner.binding.ivProductArtRound)
                BitmapLoader.setBitmap(owner.binding.ivProductArtRound, bitmap)
                Unit
            }

            1 -> {
                val builder = o as androidx.appcompat.app.AlertDialog.Builder
                val track = owner.product as Track
                // The title resource depends on the owner's track being a video. A product that is
                // not a Track throws ClassCastException before the builder is changed.
                builder.setTitle(if (track.isVideo) 2131952772 else 2131952771)
                builder.setPositiveButton(2131951981, DialogClickListener(owner, 0))
                // A null listener on the negative button closes the dialog with no further action.
                // Kind 3 does the same with its own resource.
                builder.setNegativeButton(2131951978, null)
                Unit
            }

            2 -> onOptionSelected(o)

            3 -> {
                val builder = o as androidx.appcompat.app.AlertDialog.Builder
                builder.setMessage(2131952798)
                builder.setTitle(2131952797)
                builder.setNegativeButton(2131951979, null)
                // The positive button uses DialogClickListener kind 1, while the kind 1 dialog
                // above uses kind 0 with the same owner.
                builder.setPositiveButton(2131951982, DialogClickListener(owner, 1))
                Unit
            }

            4 -> {
                val bitmap = o as Bitmap
                ViewUtils.resetImage(owner.binding.ivProductArtRound)
                BitmapLoader.setBitmap(owner.binding.ivProductArtRound, bitmap)
                Unit
            }

            else -> {
                val tag = o as TypedTag
                val displayName = tag.displayName
                val context = owner.context
                // When localise returns null, the label falls back to a single space, so the
                // caller always gets a non-null String.
                ViewUtils.localise(context, displayName) ?: " "
            }
        }
    }
}
