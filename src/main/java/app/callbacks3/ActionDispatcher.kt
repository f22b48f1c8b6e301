/*
 * Implements a single Function1 whose behaviour is picked by the integer kind fixed at
 * construction, with two captured arguments whose types depend on that kind. invoke casts p1 and
 * both captured values to the types its branch expects, so a dispatcher built with a mismatched
 * kind and arguments fails with ClassCastException only when it is invoked, not when it is
 * created. Most branches fill in an object passed as p1: intents get extras, dialog builders get a
 * message and buttons, and bottom-sheet pickers and list adapters get their product, status and
 * callbacks. The remaining branches push a result into a media session, an image view, an app bar
 * or a data store. Every branch returns Unit, and any kind without its own branch falls through to
 * the album-art case at the end.
 */
package app.callbacks3

import android.support.v4.media.session.PlaybackStateCompat
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.galraro.data.alarm.model.Alarm
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.live.model.LiveShow
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.profile.model.Profile
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.user.UserSessionManager
import com.galraro.data.user.model.User
import com.galraro.presentation.alarm.view.AlarmActivity
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.live.view.LiveShowUpcomingActivity
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.player.view.MovableFloatingView
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.profile.view.ProfileActivity
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsReadyStatus
import java.util.Locale
import analytics.AnalyticsTracker
import analytics.ActionDispatcher as ShelfCallback
import app.auto2.AndroidAutoManager
import app.callbacks.ProductActionDispatcher
import app.contents.AlbumPlayAction
import app.contents.CardShape
import app.executors2.BitmapLoader
import app.home.LandingCallback
import app.home2.HomeViewTask
import app.home2.LandingCallbacks2
import app.mapping.CollectionLoader
import app.mapping.ProductCollector
import app.mapping.ProductPairer
import app.mapping.StreamMapper
import app.ops.ClickAction
import app.player.callbacks.ProductAdapter
import app.player.presenter2.HPPresenter
import app.playlist.ui.PlaylistEventHandler
import app.podcast.host.PodcastActivityAction
import app.presentation.actions.PlayerViewUpdater
import app.productlist.adapter.ProductListAdapter
import app.productpicker.BottomSheetProductPicker
import app.profile.ProfileActionHandler
import bottomsheet.CollectionStatus
import bottomsheet.ProductPickerType as ProductType2
import app.search.results.AlertClickListener
import app.settings.FenriRixSettingsView
import app.settings.SupportSettingsView
import app.ui.dialog.ModalDialog
import app.notification2.ViewUtils
import captions.CaptionTrack as ClosedCaptionMapBuilder
import androidx.appcompat.app.AlertDialog.Builder
import android.support.v4.media.MediaMetadataCompat.Builder as MetadataBuilder
import support.MiscHelpers
import albumlist.AddListener

/** Runs one of several callbacks, chosen by [kind], on the given argument. */
class ActionDispatcher(val kind: Int, val firstArg: Any?, val secondArg: Any?) : Function1<Any?, Any?> {

    /**
     * Builds a kind-24 dispatcher with the two values swapped into place: the error message
     * becomes firstArg and the manager becomes secondArg, which is the order the kind-24 branch
     * casts them in.
     */
    constructor(receiver: AndroidAutoManager, errorMessage: String) : this(24, errorMessage, receiver)

    /**
     * The unchecked cast is needed for the generic function types in kinds 2 and 22, whose type
     * arguments are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 6 and 12 to 15 have no branch, so they land in else together with any negative
        // kind or any kind above 28.
        return when (kind) {
            // Same pattern as kinds 9, 10 and 23: firstArg is a raw address resolved through
            // ViewUtils, and the title comes from a string resource read through the captured
            // screen.
            0 -> {
                val intent = p1 as Intent
                val url = ViewUtils.resolveUrl(firstArg as String)
                val title = (secondArg as EmailVerifyActivity).getString(2131953150)
                ViewUtils.putExtras(intent, Pair("url_key", url), Pair("title_key", title))
                Unit
            }
            // Fills a Bundle of event parameters, probably for analytics, from the query in
            // firstArg and the search id of the tracker in secondArg.
            1 -> {
                val bundle = p1 as Bundle
                val locale = Locale.getDefault()
                val query = (firstArg as String).lowercase(locale)
                bundle.putString("text", query)
                bundle.putString("guid", (secondArg as AnalyticsTracker).searchId)
                Unit
            }
            // firstArg is an optional callback; when it is null, only the app bar background is
            // set.
            2 -> {
                val bitmap = p1 as Bitmap
                val finished = firstArg as Function1<Bitmap, *>?
                if (finished != null) {
                    // The callback sees the bitmap before it is installed as the app bar
                    // background.
                    finished.invoke(bitmap)
                }
                val appBar = secondArg as AppBarLayout
                val resources = appBar.resources
                appBar.background = BitmapDrawable(resources, bitmap)
                Unit
            }
            // Sets up the intent for a one-column list of upcoming live broadcasts that belong to
            // the same parent as the captured show.
            3 -> {
                val intent = p1 as Intent
                intent.putExtra("activity_name", (firstArg as LiveShowUpcomingActivity).getString(2131952458))
                intent.putExtra("product_list_type", "LIVEBROADCAST_UPCOMING")
                intent.putExtra("product_list_string_id", (secondArg as LiveShow).parentId)
                intent.putExtra("num_columns", 1)
                intent.putExtra("item_display_type", CardShape.LANDSCAPE_LARGE.value)
                Unit
            }
            // Wires a list adapter to two helpers, one built from the context in firstArg and one
            // from the home view in secondArg.
            4 -> {
                val adapter = p1 as ProductListAdapter
                adapter.labelFormatter = ProductActionDispatcher(firstArg as Context, 10)
                adapter.onLoadMore = HomeViewTask(secondArg as HomeView, 0)
                Unit
            }
            // With a stored session token and no restored session yet, the branch asks
            // Usercentrics to restore that session and leaves consent handling to the two
            // callbacks; otherwise it handles consent now.
            5 -> {
                val status = p1 as UsercentricsReadyStatus
                val token = firstArg as String?
                val activity = secondArg as LandingActivity
                if (token != null && !activity.config.sessionRestored) {
                    Usercentrics.getInstance().restoreUserSession(token, LandingCallbacks2(activity, 9), LandingCallbacks2(activity, 10))
                } else {
                    // Reached both when no token is stored and when the session was already
                    // restored, so consent handling can run again on a later ready status.
                    activity.handleConsent(status.shouldCollectConsent)
                    val controllerId = Usercentrics.getInstance().controllerId
                    val presenter = activity.presenter
                    // Only one consent request is started per presenter
                    if (presenter.userSource == null) {
                        // The presenter's facade must be a CollectionLoader here, or this cast
                        // throws.
                        val loader = presenter.landingFacade as CollectionLoader
                        val request = com.bumptech.glide.c_2.B(
                            loader.userRepository, null, null, null, null, null, null, null, null,
                            null, controllerId, null, 7679
                        ).map(StreamMapper(4))
                        // The scheduled request is stored before the subscription, so the null
                        // check above sees it on the next call and starts no second request.
                        val scheduled = ViewUtils.applySchedulers(request)
                        presenter.userSource = scheduled
                        presenter.userSubscription = ViewUtils.subscribeBy(scheduled, LandingCallback(presenter, 1), LandingCallback(presenter, 2))
                    }
                }
                Unit
            }
            // firstArg must be the session manager and secondArg the user whose data is backed up;
            // p1 is not used.
            7 -> {
                // The music service has let the Realm go: the user's data is backed up once more and
                // the live file removed, so the next sign-in starts from its own backup.
                (firstArg as UserSessionManager).realmRepository.backupRealm((secondArg as User).userId, true)
                // The player has let go of the Realm: the user's backup is taken again and the live file removed.
                Unit
            }
            // Builds a confirm dialog for the captured profile; the negative button has no
            // listener and only closes the dialog.
            8 -> {
                val builder = p1 as Builder
                builder.setMessage(2131951973)
                val settingsView = firstArg as FenriRixSettingsView
                val profile = secondArg as FenriRix
                builder.setPositiveButton(2131951982, AlertClickListener(settingsView, profile, 3))
                builder.setNegativeButton(2131951978, null)
                Unit
            }
            // Same as kind 0, but the title is read through the settings view's context instead of
            // an activity.
            9 -> {
                val intent = p1 as Intent
                val url = ViewUtils.resolveUrl(firstArg as String)
                val title = (secondArg as SupportSettingsView).context.getString(2131952852)
                ViewUtils.putExtras(intent, Pair("url_key", url), Pair("title_key", title))
                Unit
            }
            10 -> {
                val intent = p1 as Intent
                val url = ViewUtils.resolveUrl(firstArg as String)
                val title = (secondArg as AcceptTermsActivity).getString(2131953150)
                ViewUtils.putExtras(intent, Pair("url_key", url), Pair("title_key", title))
                Unit
            }
            // Forwards the position in p1 together with the captured caption data to the
            // activity's setPlayerState.
            11 -> {
                val position = p1 as Int
                val captions = secondArg as ClosedCaptionMapBuilder
                (firstArg as PremiumVideoPlayerActivity).setPlayerState(position, captions)
                Unit
            }
            // Marks the intent as a skip-to-next request and stores the pager's current page
            // mapped into the product list.
            16 -> {
                val intent = p1 as Intent
                intent.action = "action_next"
                val binding = (firstArg as ExpandedPlayerContentView).binding
                // The remainder maps the pager page onto the list: page 7 with 3 products gives 1;
                // the adapter must hold at least one product, since an integer remainder by zero
                // throws ArithmeticException.
                val position = binding.viewPager.currentItem % (secondArg as ProductAdapter).products.size
                intent.putExtra("action_next", position)
                Unit
            }
            // The URL captured with the load is checked against the view's current image URL, so a
            // late bitmap from an earlier request is dropped and does not replace a newer image.
            17 -> {
                val bitmap = p1 as Bitmap
                val view = secondArg as MovableFloatingView
                val url = firstArg as String
                if (url == view.currentImageUrl) {
                    val radioFabIcon = view.binding.radioFabIcon
                    ViewUtils.hideView(radioFabIcon, null)
                    val radioFabPlusIcon = view.binding.radioFabPlusIcon
                    ViewUtils.hideView(radioFabPlusIcon, null)
                    val radioFabImage = view.binding.radioFabImage as ShapeableImageView
                    radioFabImage.setImageBitmap(bitmap)
                    // lastImageUrl is only updated when the bitmap was actually shown.
                    view.lastImageUrl = url
                }
                Unit
            }
            // Marks the playlist as owned when its creator is the captured user, then sets its
            // tier lock from the current user's content tier.
            18 -> {
                val playlist = p1 as Playlist
                playlist.setOwner(playlist.creatorId == (firstArg as User).userId)
                val currentUser = (secondArg as ProductPairer).userRepository.currentUser
                // With no signed-in user the tier passed is null.
                playlist.initIsTierLocked(currentUser?.contentTier)
                Unit
            }
            // Same steps as kind 18; only the object holding the user repository has a different
            // type.
            19 -> {
                val playlist = p1 as Playlist
                playlist.setOwner(playlist.creatorId == (firstArg as User).userId)
                val currentUser = (secondArg as ProductCollector).userRepository.currentUser
                playlist.initIsTierLocked(currentUser?.contentTier)
                Unit
            }
            // Prepares the product picker for a playlist; the activity's nullable inCollection
            // flag maps to three states, and null (not yet known) becomes PENDING_UPDATE.
            20 -> {
                val picker = p1 as BottomSheetProductPicker
                picker.itemType = ProductType2.PLAYLIST
                picker.product = firstArg as Playlist
                val activity = secondArg as PlaylistActivity
                val status = when (activity.inCollection) {
                    true -> CollectionStatus.IN_COLLECTION
                    false -> CollectionStatus.NOT_IN_COLLECTION
                    null -> CollectionStatus.PENDING_UPDATE
                }
                picker.collectionStatus = status
                picker.onActionSelected = PlaylistEventHandler(activity, 7)
                Unit
            }
            // Same as kind 20 for a podcast, with the podcast activity's action handler as the
            // picker callback.
            21 -> {
                val picker = p1 as BottomSheetProductPicker
                picker.itemType = ProductType2.PODCAST
                picker.product = firstArg as Podcast
                val activity = secondArg as PodcastActivity
                val status = when (activity.inCollection) {
                    true -> CollectionStatus.IN_COLLECTION
                    false -> CollectionStatus.NOT_IN_COLLECTION
                    null -> CollectionStatus.PENDING_UPDATE
                }
                picker.collectionStatus = status
                picker.onActionSelected = PodcastActivityAction(activity, 3)
                Unit
            }
            // The adapter is read-only exactly when its config is not editable.
            22 -> {
                val adapter = p1 as ProductListAdapter
                adapter.readOnly = !adapter.config.isEditable
                val labelFormatter = ShelfCallback(firstArg as PodcastActivityAction, 26)
                adapter.labelFormatter = labelFormatter
                // The cast to a product callback is unchecked, so a wrong callback type only shows
                // up when the adapter calls it.
                adapter.onSecondaryClick = ShelfCallback(secondArg as PodcastActivityAction, 27) as (Product) -> Unit
                Unit
            }
            // Unlike kinds 0, 9 and 10, the captured value is already a Uri and goes into the
            // intent unresolved.
            23 -> {
                val intent = p1 as Intent
                val uri = firstArg as Uri
                val title = (secondArg as ModalDialog).context.getString(2131953150)
                ViewUtils.putExtras(intent, Pair("url_key", uri), Pair("title_key", title))
                Unit
            }
            // p1 is only cast to check its type and is not used further, so a non-Context argument
            // still throws.
            24 -> {
                p1 as Context
                val manager = secondArg as AndroidAutoManager
                val session = manager.mediaSessionCompat
                // The builder is started from the manager's media session, and the state set below
                // then replaces its playback state.
                val builder = ViewUtils.newPlaybackStateBuilder(manager.mediaSessionCompat, true)
                // Reports an error state at position 0 with normal speed, and the captured message
                // becomes the error text for an expired authentication.
                builder.setState(PlaybackStateCompat.STATE_ERROR, 0L, 1.0F)
                builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_AUTHENTICATION_EXPIRED, firstArg as String)
                session.setPlaybackState(builder.build())
                Unit
            }
            // Builds a confirm dialog for the captured alarm; the negative button has no listener
            // and only closes the dialog.
            25 -> {
                val builder = p1 as Builder
                builder.setTitle(2131951698)
                val activity = firstArg as AlarmActivity
                val alarm = secondArg as Alarm
                builder.setPositiveButton(2131951697, AlertClickListener(activity, alarm, 4))
                builder.setNegativeButton(2131951696, null)
                Unit
            }
            // A track picker gets no collection status, unlike the album, playlist, podcast and
            // profile branches; its onFinished callback gets the activity and the same track.
            26 -> {
                val picker = p1 as BottomSheetProductPicker
                picker.itemType = ProductType2.ALBUM_SONG
                val track = firstArg as Track
                picker.product = track
                val activity = secondArg as AlbumActivity
                picker.onFinished = PlayerViewUpdater(11, activity, track)
                Unit
            }
            // Same as kind 20 for an album, reading the activity's albumInCollection flag.
            27 -> {
                val picker = p1 as BottomSheetProductPicker
                picker.itemType = ProductType2.ALBUM
                picker.product = firstArg as Album
                val activity = secondArg as AlbumActivity
                val status = when (activity.albumInCollection) {
                    true -> CollectionStatus.IN_COLLECTION
                    false -> CollectionStatus.NOT_IN_COLLECTION
                    null -> CollectionStatus.PENDING_UPDATE
                }
                picker.collectionStatus = status
                picker.onActionSelected = AddListener(activity, 3)
                Unit
            }
            // Same as kind 20 for a profile, with the profile activity's action handler as the
            // callback.
            28 -> {
                val picker = p1 as BottomSheetProductPicker
                picker.itemType = ProductType2.PROFILE
                picker.product = firstArg as Profile
                val activity = secondArg as ProfileActivity
                val status = when (activity.inCollection) {
                    true -> CollectionStatus.IN_COLLECTION
                    false -> CollectionStatus.NOT_IN_COLLECTION
                    null -> CollectionStatus.PENDING_UPDATE
                }
                picker.collectionStatus = status
                picker.onActionSelected = ProfileActionHandler(activity, 2)
                Unit
            }
            else -> {
                val bitmap = p1 as Bitmap
                val builder = firstArg as MetadataBuilder
                builder.putBitmap("android.media.metadata.ALBUM_ART", bitmap)
                val service = secondArg as MusicPlayerServiceImpl
                // The metadata is rebuilt from the shared builder on each call, so values set on
                // it earlier are published again along with the new art.
                service.mediaSession.setMetadata(builder.build())
                Unit
            }
        }
    }
}
