/*
 * Adapts many callback sites to one function type. Each instance carries a case index and two
 * captured values, and invoke switches on that index. It then casts the captured values and the
 * runtime argument to the types that case expects. Most cases set up a BottomSheetProductPicker
 * with an item type, a product or id, a collection status and follow-up callbacks. Other cases
 * finish media-browser loads with an empty list, build a share message, start a sync, record
 * subscription analytics or forward a playback state. Instances keep no mutable state of their
 * own, so every effect lands on the captured objects or on static helpers.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import androidx.appcompat.app.AlertDialog
import app.ops.ClickAction
import app.auto.browser.ContentBrowseLoader
import app.auto.browser.ContentMediaBrowser
import app.auto.browser.ProductListBrowser
import app.auto.browser.ProductMediaBrowser
import app.lanranex.PlaybackController
import app.lanranex.StakkarAsset
import app.audiobook.ui.AudiobookActivityCallback
import app.audiobook.ui.SyncServiceConnection
import app.dispatch4.Logger
import app.dispatch4.TaggedHolder
import app.mapping.HistoryTrackMapper
import app.mapping.ShareTracker
import app.media.Emitter
import app.media.emit
import app.bottomsheet.presenter.AddToPlaylistPresenter2
import bottomsheet.CollectionStatus
import bottomsheet.ProductPickerType as ProductType2
import app.station.shelf.RatingCallback
import app.station.shelf.StationOverviewPresenter as StationSyncPresenter
import app.productpicker.BottomSheetProductPicker
import app.productpicker.StoryShareDialog
import app.productpicker.AddProductSearchView
import app.productpicker.ActionIntentHandler
import app.search.results.SearchActivityCallback
import app.search.results.SearchActivityLambda
import app.search.results.SearchCategoryActivityCallback
import app.search.results.SearchCategoryLambda
import app.search.results.SongSelectionListener
import app.search.results.AlertClickListener
import app.station.StationActionHandler
import app.station.StationViewBinder
import app.tag.coroutine.TagScreenCallback
import app.tag.coroutine.TagShelfLambda
import app.ui.dialog.LoadingDialogHelper
import app.notification2.ViewUtils
import app.work2.ErrorReporter
import adex.config.AppConfig
import analytics.ActionDispatcher
import analytics.AnalyticsTracker
import security.prefs.EncryptedPrefs
import subscription.process.InAppBillingPresenter
import sync.download.SyncDownloadManager
import io.realm.c0_2
import com.revenuecat.purchases.models.StoreProduct
import com.galraro.R
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.playlist.model.PlaylistTrack
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.profile.model.Profile
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.SearchCategory
import com.galraro.data.station.model.LikedTrack
import com.galraro.data.station.model.Stakkar
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.User
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.search.view.AdvancedSongSearchActivity
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.search.view.SearchCategoryActivity
import com.galraro.presentation.station.view.StationActivity
import com.galraro.presentation.tag.view.TagActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.ErrorStrategy
import com.galraro.service.video.PremiumVideoPlayerServiceImpl
import java.util.Locale
import retrofit2.HttpException

/**
 * One callback class shared by many call sites; [caseIndex] picks the behaviour and
 * [firstArg] and [secondArg] hold the captured values.
 */
class DispatchingLambda(val caseIndex: Int, val firstArg: Any?, val secondArg: Any?) : (Any?) -> Any? {

    /**
     * Returns the result of configureArtistPicker for case 1 and Unit for every other case that
     * completes; case 20 can throw instead of returning. The suppression covers the Emitter casts,
     * whose type parameter cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // Each index must be built with arguments of exactly the types its branch casts to,
        // otherwise the cast throws ClassCastException. Indexes with no branch (2, 3, 4, 15, 19,
        // 25, anything above 27 and negatives) all fall to the else branch and are treated as a
        // tag-screen playlist picker.
        when (caseIndex) {
            // Sets up the picker for an artist's song; the track is both the picker's product and
            // a captured value of the finish action.
            0 -> {
                val picker = argument as BottomSheetProductPicker
                picker.itemType = ProductType2.ARTIST_SONG
                val track = firstArg as Track
                picker.product = track
                val view = secondArg as ArtistOverviewView
                picker.onFinished = ClickAction(2, view, track)
            }

            // The only branch whose result is passed back to the caller instead of Unit.
            1 -> {
                val picker = argument as BottomSheetProductPicker
                val artist = firstArg as Artist
                val view = secondArg as ArtistOverviewView
                return view.configureArtistPicker(artist, picker)
            }

            // The chapter is given its audiobook's title and image before it becomes the picker's
            // product, so the picker can show them without the parent audiobook. Unlike the
            // audiobook case, no follow-up callback is attached.
            5 -> {
                val picker = argument as BottomSheetProductPicker
                picker.itemType = ProductType2.AUDIOBOOK_CHAPTER
                val chapter = firstArg as AudiobookChapter
                val audiobook = secondArg as Audiobook
                chapter.audiobookTitle = audiobook.title
                chapter.audiobookThumbnail = audiobook.image
                picker.product = chapter
            }

            6 -> {
                val picker = argument as BottomSheetProductPicker
                picker.itemType = ProductType2.AUDIOBOOK
                val audiobook = firstArg as Audiobook
                picker.product = audiobook
                val activity = secondArg as AudiobookActivity
                val inCollection: Boolean? = activity.showStar
                // Maps the nullable flag to three states: true gives IN_COLLECTION, false gives
                // NOT_IN_COLLECTION, and null (status not known yet) gives PENDING_UPDATE.
                picker.collectionStatus = if (inCollection == true) CollectionStatus.IN_COLLECTION else if (inCollection == false) CollectionStatus.NOT_IN_COLLECTION else CollectionStatus.PENDING_UPDATE
                picker.onActionSelected = AudiobookActivityCallback(activity, 6)
            }

            // Cases 7 to 14 end a browse load: they clear the loader's subscription field so a new
            // load can be started, then emit an empty list. The runtime argument is ignored here.
            7 -> {
                (firstArg as ContentBrowseLoader).subscription = null
                val list = ArrayList<Any?>()
                (secondArg as Emitter<Any?>).emit(list)
            }

            8 -> {
                (firstArg as ContentBrowseLoader).subscription = null
                val list = ArrayList<Any?>()
                (secondArg as Emitter<Any?>).emit(list)
            }

            9 -> {
                (firstArg as ContentBrowseLoader).subscription = null
                val list = ArrayList<Any?>()
                (secondArg as Emitter<Any?>).emit(list)
            }

            10 -> {
                (firstArg as ContentMediaBrowser).loadSubscription = null
                val list = ArrayList<Any?>()
                (secondArg as Emitter<Any?>).emit(list)
            }

            11 -> {
                (firstArg as ProductMediaBrowser).loadSubscription = null
                val list = ArrayList<Any?>()
                (secondArg as Emitter<Any?>).emit(list)
            }

            12 -> {
                (firstArg as ContentBrowseLoader).subscription = null
                val list = ArrayList<Any?>()
                (secondArg as Emitter<Any?>).emit(list)
            }

            // Unlike its neighbours, this case reads the argument as the failure; a null or
            // non-Throwable argument makes that cast throw before the subscription is cleared.
            // Both the 404 branch and the other branch emit an empty list.
            13 -> {
                val error = argument as Throwable
                (firstArg as ProductListBrowser).productListSubscription = null
                val emitter = secondArg as Emitter<Any?>
                if (error is HttpException && error.code() == 404) {
                    emitter.emit(ArrayList<Any?>())
                } else {
                    emitter.emit(ArrayList<Any?>())
                }
            }

            14 -> {
                (firstArg as ContentBrowseLoader).subscription = null
                val list = ArrayList<Any?>()
                (secondArg as Emitter<Any?>).emit(list)
            }

            // Only the playlist id reaches the picker, not a product object. The retry and
            // selection callbacks both point back at the search activity.
            16 -> {
                val picker = argument as BottomSheetProductPicker
                picker.itemType = ProductType2.PLAYLIST
                val result = firstArg as PlaylistSearchResult
                picker.productId = result.id
                val activity = secondArg as SearchActivity
                picker.onRetry = SearchActivityLambda(activity, 0)
                picker.onItemSelected = SearchActivityCallback(activity, 2)
            }

            // Adds the query under "search_query" and the category's name under "search_category"
            // as extras of the intent being built.
            17 -> {
                val intent = argument as Intent
                val query = Pair("search_query", firstArg as String)
                val category = (secondArg as SearchCategory).name
                ViewUtils.addExtras(intent, query, Pair("search_category", category))
            }

            // Same setup as case 16, but the callbacks target the category search activity.
            18 -> {
                val picker = argument as BottomSheetProductPicker
                picker.itemType = ProductType2.PLAYLIST
                val result = firstArg as PlaylistSearchResult
                picker.productId = result.id
                val activity = secondArg as SearchCategoryActivity
                picker.onRetry = SearchCategoryLambda(activity, 2)
                picker.onItemSelected = SearchCategoryActivityCallback(activity, 3)
            }

            // Runs when a share link is ready. The captured holder supplies the ads config, the
            // share tracker and the share dialog, and the second captured value is the product
            // being shared.
            20 -> {
                val link = argument as String
                val holder = firstArg as TaggedHolder
                // Share completion is tracked only when ads are enabled in the config.
                if ((holder.secondary as AppConfig).adsEnabled) {
                    (holder.primary as ShareTracker).trackShareDone()
                }
                val router = holder.quaternary as StoryShareDialog
                val product = secondArg as Product
                val loadingDialog = LoadingDialogHelper.loadingDialog
                // The shared loading dialog is dismissed first and its static reference cleared.
                // Any exception from dismiss is ignored, so the share still goes ahead.
                if (loadingDialog != null) {
                    try {
                        loadingDialog.dismiss()
                    } catch (ignored: Exception) {
                    }
                }
                LoadingDialogHelper.loadingDialog = null
                val message: String
                // Picks a text resource by product type. Album and Release use the same album
                // text. Playlist and Profile fill it with name, Podcast and Audiobook with title,
                // and the rest with getDisplayName. A Track chooses the video or the track text by
                // isVideo.
                if (product is Album) {
                    message = router.context.getString(R.string.share_album_intent_text, product.getDisplayName(router.context))
                } else if (product is Release) {
                    message = router.context.getString(R.string.share_album_intent_text, product.getDisplayName(router.context))
                } else if (product is Station) {
                    message = router.context.getString(R.string.share_station_intent_text, product.getDisplayName(router.context))
                } else if (product is Artist) {
                    message = router.context.getString(R.string.share_artist_intent_text, product.getDisplayName(router.context))
                } else if (product is Playlist) {
                    message = router.context.getString(R.string.share_playlist_intent_text, product.name)
                } else if (product is Track) {
                    if (product.isVideo) {
                        message = router.context.getString(R.string.share_video_intent_text, product.getDisplayName(router.context))
                    } else {
                        message = router.context.getString(R.string.share_track_intent_text, product.getDisplayName(router.context))
                    }
                } else if (product is Profile) {
                    message = router.context.getString(R.string.share_user_intent_text, product.name)
                } else if (product is Podcast) {
                    message = router.context.getString(R.string.share_podcast_intent_text, product.title)
                } else if (product is Audiobook) {
                    message = router.context.getString(R.string.share_audiobook_intent_text, product.title)
                } else {
                    // An unsupported type throws here, after the loading dialog is already gone,
                    // so no message is shown and the share dialog stays open.
                    throw IllegalStateException("This product type does not support this api")
                }
                // The message and link are shown before the share dialog is closed, while its
                // context is still in use.
                ViewUtils.showLinkMessage(router.context, message, link)
                router.dismiss()
            }

            // Shows an "update started" toast, then syncs the station either directly or once the
            // sync service is bound.
            21 -> {
                val view = (firstArg as StationSyncPresenter).view
                val stationId = (secondArg as Station).id
                ViewUtils.showToast(R.string.label_update_started, view.context, 0)
                val syncService = view.syncService
                // Without a bound service, a connection that carries the station id is stored on
                // the view and then bound. It is read back from the view for the bind call; the
                // sync then starts from that connection instead of here.
                if (syncService == null) {
                    view.serviceConnection = SyncServiceConnection(view, stationId, 1)
                    ViewUtils.bindService(view.context, SyncServiceImpl::class, view.serviceConnection!!)
                } else {
                    SyncServiceImpl.startProductSync(syncService, stationId, ProductType.STATION)
                }
            }

            22 -> {
                // The error strategy is set before the product is handed to the download manager,
                // so the manager receives it already configured.
                val product = argument as roProduct
                product.errorStrategy = firstArg as ErrorStrategy
                val downloadManager = secondArg as SyncDownloadManager
                downloadManager.addProduct(product)
            }

            23 -> {
                val view = firstArg as AddProductSearchView
                val presenter = view.presenter
                // The captured text is trimmed and lowercased with the default locale before
                // searching; for example "  Rock " becomes "rock".
                val query = (secondArg as String).trim().lowercase(Locale.getDefault())
                presenter.doSearch(query)
            }

            // Same collection-status mapping as case 6, for a station shown as a mix. The station
            // activity supplies both the action handler and the finish callback.
            24 -> {
                val picker = argument as BottomSheetProductPicker
                picker.itemType = ProductType2.MIX
                val station = firstArg as Station
                picker.product = station
                val activity = secondArg as StationActivity
                val inCollection: Boolean? = activity.isInCollection
                picker.collectionStatus = if (inCollection == true) CollectionStatus.IN_COLLECTION else if (inCollection == false) CollectionStatus.NOT_IN_COLLECTION else CollectionStatus.PENDING_UPDATE
                picker.onActionSelected = StationActionHandler(activity, 2)
                picker.onFinished = StationViewBinder(activity, 1)
            }

            // Runs after a subscription purchase is verified. It logs the product id, shows the
            // subscribe loading state and records the subscribe event with the product's id and
            // price.
            26 -> {
                val reporter = ErrorReporter.getInstance()
                val product = firstArg as StoreProduct
                reporter.log("Verification success: " + product.id)
                val presenter = secondArg as InAppBillingPresenter
                presenter.view.showSubscribeLoading()
                val productId = product.id
                val price = product.price
                val analytics = presenter.analytics
                analytics.logSubscribe(productId, price)
                // This extra event fires only when analytics is enabled and the user is eligible
                // for a trial.
                if (presenter.config.analyticsEnabled && presenter.isTrialEligible) {
                    analytics.trackAdjustEvent("q57vp0")
                }
                presenter.router.showCancelDialog()
                // The commission event is sent only for this offering id, and only when both the
                // ads flag and the event-logging flag are on in the analytics config.
                if (presenter.offeringId == "Monthly_ACT79thb") {
                    val costId = product.id
                    val costPrice = product.price
                    val config = analytics.config
                    if (config.adsEnabled && config.appsFlyerEnabled) {
                        val context = analytics.context
                        // The current user is read from encrypted preferences named after the
                        // package plus "_user_preferences". No event is sent when no user is
                        // stored.
                        val prefs = EncryptedPrefs(context, context.packageName + "_user_preferences")
                        val storedUser = prefs.getDecrypted("current_user")
                        val user = if (storedUser != null) c0_2.h(prefs.gson, User::class.java, storedUser) else null
                        if (user != null) {
                            val userId = user.userId
                            val eventValues = mutableMapOf<String, Any?>("userId" to userId, "costId" to costId)
                            // Revenue fields are added only when a price exists. Micros are
                            // divided by one million, so 4990000 micros become 4.99, and the
                            // currency code goes with it.
                            if (costPrice != null) {
                                eventValues["af_revenue"] = costPrice.amountMicros / 1E06
                                eventValues["af_currency"] = costPrice.currencyCode
                            }
                            analytics.logAppsFlyerEvent(context, "Subscribe_AT_Commissionable", eventValues)
                        }
                    }
                }
            }

            // Forwards the captured playback state to the video service's media session; the
            // runtime argument is not used.
            27 -> {
                val session = (firstArg as PremiumVideoPlayerServiceImpl).videoMediaSession
                val state = secondArg as PlaybackStateCompat
                session.setPlaybackState(state)
            }

            else -> {
                // Fallback for every unlisted index. It treats the captured product as a playlist
                // and wires selection and retry back to the tag activity.
                val picker = argument as BottomSheetProductPicker
                picker.itemType = ProductType2.PLAYLIST
                val product = firstArg as Product
                picker.product = product
                val activity = secondArg as TagActivity
                picker.onItemSelected = TagShelfLambda(activity, 21)
                picker.onRetry = TagScreenCallback(activity, 17)
            }
        }
        return Unit
    }
}
