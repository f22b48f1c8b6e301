// Kinds of ViewBindingFactory from another version of the app: view bindings for dialogs and screens not in this
// tree, and callbacks no code in this tree creates (its callers pass only 13 and 18). The default branch
// (18) is the old crossfade engine's fade stop, built only by TaskRunnableOtherVersionKinds. Left out of the build.
package app.viewbinding

import app.lanranex.PlaybackNotifier
import com.galraro.service.music.MusicPlayerServiceImpl
import app.binding.AdDialogBinding
import app.binding.BannerBinding
import app.binding.ButtonRowBinding
import app.binding.DeferredOptionAction
import app.binding.FooterBinding
import app.binding.ListAction
import app.binding.ListHeaderBinding
import databinding.PlayerControlsBinding
import app.binding.ProductDialogAction
import app.binding.TrackAction
import app.di2.AppComponent
import app.notification2.ViewUtils
import app.profile.ProfilePlaylistsView
import albumlist.AlbumViewHolder
import app.service.ConfirmationDialog
import app.ui.dialog.ImagePreviewDialog
import app.ui.dialog.ModalDialog
import app.ui.dialog.NextTrackAdDialog
import app.ui.dialog.PaymentDialog
import app.ui.dialog.StakkarDialog
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.exoplayer2.ui.PlayerView
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.service.auto.misc.AndroidAutoLocalUriContentProvider
import com.galraro.service.messaging.MessagingService
import com.wang.avi.AVLoadingIndicatorView
import prefs.PreferenceStore
import recycler.BaseViewHolder
import support.MiscHelpers
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A () -> Any whose one call builds what [caseIndex] selects from [source]: a view binding
 * inflated through a dialog's layout inflater, an app component's provider, a preference store, or
 * a side effect that returns Unit. [source] is cast to the type its case needs, so an index paired
 * with the wrong source throws ClassCastException when invoke runs, not at construction.
 */
class ViewBindingFactoryOtherVersionKinds(
    @JvmField val source: Any,
    @JvmField val caseIndex: Int,
) : () -> Any {
    /**
     * Each call does the work again: binding cases inflate a new view tree every time, and cases
     * 15, 17 and the default branch repeat their side effects. Any index without its own branch,
     * 13 and 0 to 2 among them, falls to the default branch and so needs a MusicPlayerServiceImpl
     * as source.
     */
    override fun invoke(): Any =
        when (caseIndex) {
            // Builds AdDialogBinding from the ads dialog layout; if any lookup below fails, the
            // call throws before a binding exists.
            3 -> {
                // Inflated with a null parent and attachToRoot false, so the view returned is the
                // layout's own root and not a container; the cast to LinearLayout further down
                // relies on that.
                val view = (source as NextTrackAdDialog).layoutInflater
                    .inflate(R.layout.ads_dialog, null, false)
                // findChildViewById searches the inflated tree for the ID and returns null when it
                // is absent; the elvis turns that null into a NullPointerException carrying the
                // resource's name.
                val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131361879)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131361879)}")

                val secondFrameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131361880)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131361880)}")

                // The PlayerView is required like the rest, so a layout without it cannot produce
                // a binding at all.
                val playerView = ViewBindings.findChildViewById<PlayerView>(view, 2131361882)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131361882)}")

                val thirdFrameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131361890)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131361890)}")

                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362153)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362153)}")

                // Looked up only to require the view: the result is dropped and never reaches the
                // binding.
                ViewBindings.findChildViewById<ImageView>(view, 2131362721)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362721)}")

                val secondImageView = ViewBindings.findChildViewById<ImageView>(view, 2131362776)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362776)}")

                // The root is passed to AdDialogBinding as both its first and eighth argument; a
                // layout whose root is another class throws ClassCastException here.
                val root = view as LinearLayout
                val innerLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363060)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363060)}")

                val textView = ViewBindings.findChildViewById<TextView>(view, 2131364020)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364020)}")

                val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131364149)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364149)}")

                val thirdTextView = ViewBindings.findChildViewById<TextView>(view, 2131364150)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364150)}")

                // Also checked for presence only; AdDialogBinding takes twelve views and this one
                // is not among them.
                ViewBindings.findChildViewById<TextView>(view, R.id.tvSend)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvSend)}")

                // Arguments follow the order of the lookups above, with the two presence-only
                // views left out and root given twice.
                AdDialogBinding(
                    root,
                    frameLayout,
                    secondFrameLayout,
                    playerView,
                    thirdFrameLayout,
                    imageView,
                    secondImageView,
                    root,
                    innerLayout,
                    textView,
                    secondTextView,
                    thirdTextView
                )
            }

            // Download list item: one required button, wrapped together with the LinearLayout
            // root.
            4 -> {
                val view = (source as ModalDialog).layoutInflater
                    .inflate(R.layout.download_action_list_item, null, false)
                val button = ViewBindings.findChildViewById<Button>(view, R.id.btnDownload)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnDownload)}")

                // The root must be a LinearLayout, or the cast throws ClassCastException.
                ListAction(view as LinearLayout, button)
            }

            // The inflater comes from an ImagePreviewDialog, and the layout's root must be a
            // FrameLayout for the cast below.
            5 -> {
                val view = (source as ImagePreviewDialog).layoutInflater
                    .inflate(R.layout.product_dialog, null, false)
                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.dialogPreviewImage)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.dialogPreviewImage)}")

                // The loader must be an AVLoadingIndicatorView; it is handed to the binding next
                // to the preview image.
                val loader = ViewBindings.findChildViewById<AVLoadingIndicatorView>(view, R.id.loader_view)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.loader_view)}")

                ProductDialogAction(view as FrameLayout, imageView, loader)
            }

            // Uses the same ModalDialog inflater as cases 4, 7, 9 and 10, each with a different
            // layout.
            6 -> {
                val view = (source as ModalDialog).layoutInflater
                    .inflate(R.layout.stakkar_purchase_view, null, false)
                val button = ViewBindings.findChildViewById<Button>(view, R.id.btnPayAndJoinTidal)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnPayAndJoinTidal)}")

                // This LinearLayout root becomes the first ButtonRowBinding argument.
                val root = view as LinearLayout
                // sheetGrip is required but not kept; cases 7, 9 and 10 check it the same way.
                ViewBindings.findChildViewById<ImageView>(view, R.id.sheetGrip)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sheetGrip)}")

                val featureGrid = ViewBindings.findChildViewById<LinearLayout>(view, R.id.featureGrid)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.featureGrid)}")

                val tvLearnMore = ViewBindings.findChildViewById<TextView>(view, R.id.tvLearnMore)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvLearnMore)}")

                // Four views: the root, the pay button, featureGrid and tvLearnMore.
                ButtonRowBinding(root, button, featureGrid, tvLearnMore)
            }

            // Player action list item for a ModalDialog: five child views plus the root.
            7 -> {
                val view = (source as ModalDialog).layoutInflater
                    .inflate(R.layout.player_action_list_item, null, false)
                val button = ViewBindings.findChildViewById<Button>(view, R.id.actionBtn)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.actionBtn)}")

                // scanBarcode is simply the inflated root cast to LinearLayout; it becomes the
                // binding's first argument.
                val scanBarcode = view as LinearLayout
                // Required only; the binding does not receive the grip view.
                ViewBindings.findChildViewById<ImageView>(view, R.id.sheetGrip)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sheetGrip)}")

                val ivArrow = ViewBindings.findChildViewById<ImageView>(view, R.id.ivArrow)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivArrow)}")

                val tvAction = ViewBindings.findChildViewById<TextView>(view, R.id.tvAction)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvAction)}")

                val tvSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvSubtitle)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvSubtitle)}")

                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvTitle)}")

                // Arguments follow lookup order, with the root first and sheetGrip left out.
                PlayerControlsBinding(
                    scanBarcode,
                    button,
                    ivArrow,
                    tvAction,
                    tvSubtitle,
                    tvTitle
                )
            }

            // The inflater is a StakkarDialog's; every view except ivArrow ends up in
            // BannerBinding.
            8 -> {
                val view = (source as StakkarDialog).layoutInflater
                    .inflate(R.layout.stakkar_dialog_ad, null, false)
                val btnClose = ViewBindings.findChildViewById<ImageView>(view, R.id.btnClose)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnClose)}")

                // Only checks that ivArrow exists; its result is discarded.
                ViewBindings.findChildViewById<ImageView>(view, R.id.ivArrow)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivArrow)}")

                val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.container)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.container)}")

                // mediaPlayer is the root cast to LinearLayout and is passed as the binding's
                // root.
                val mediaPlayer = view as LinearLayout
                // Both ShapeableImageView lookups must find that class or its subclasses.
                val profPicThumbnail = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.profPicThumbnail)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.profPicThumbnail)}")

                val sampleWorkResults = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.sampleWorkResults)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sampleWorkResults)}")

                val textentry = ViewBindings.findChildViewById<TextView>(view, R.id.textentry)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textentry)}")

                val sharerow = ViewBindings.findChildViewById<ImageView>(view, R.id.sharerow)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sharerow)}")

                // vscan is the loading indicator that closes the BannerBinding argument list.
                val vscan = ViewBindings.findChildViewById<AVLoadingIndicatorView>(view, R.id.vscan)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.vscan)}")

                // Eight arguments: the root, then the views in lookup order, with ivArrow left
                // out.
                BannerBinding(
                    mediaPlayer,
                    btnClose,
                    container,
                    profPicThumbnail,
                    sampleWorkResults,
                    textentry,
                    sharerow,
                    vscan
                )
            }

            // Sheet header for a ModalDialog; two of its lookups only check presence.
            9 -> {
                val view = (source as ModalDialog).layoutInflater
                    .inflate(R.layout.quick_action_sheet_header, null, false)
                val tvHeader = ViewBindings.findChildViewById<TextView>(view, R.id.tvHeader)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvHeader)}")

                val btnNext = ViewBindings.findChildViewById<Button>(view, R.id.btnNext)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnNext)}")

                // The header's LinearLayout root, passed first to ListHeaderBinding.
                val scanBarcode = view as LinearLayout
                val barcodeList = ViewBindings.findChildViewById<FrameLayout>(view, R.id.barcodeList)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.barcodeList)}")

                ViewBindings.findChildViewById<ImageView>(view, R.id.sheetGrip)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sheetGrip)}")

                val searchsec = ViewBindings.findChildViewById<LinearLayout>(view, R.id.searchsec)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.searchsec)}")

                val loadingIndicator = ViewBindings.findChildViewById<AVLoadingIndicatorView>(view, R.id.loadingIndicator)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.loadingIndicator)}")

                // desc holds the view with ID title; the view with ID desc is checked by the next
                // lookup but not kept.
                val desc = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.title)}")

                ViewBindings.findChildViewById<TextView>(view, R.id.desc)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.desc)}")

                // Seven arguments, root first; sheetGrip and the view with ID desc are left out.
                ListHeaderBinding(
                    scanBarcode,
                    tvHeader,
                    btnNext,
                    barcodeList,
                    searchsec,
                    loadingIndicator,
                    desc
                )
            }

            // Sheet footer: an edit button, a cancel text and the root.
            10 -> {
                val view = (source as ModalDialog).layoutInflater
                    .inflate(R.layout.quick_action_sheet_footer, null, false)
                val button = ViewBindings.findChildViewById<Button>(view, R.id.btnEdit)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnEdit)}")

                // favriteList is the footer's LinearLayout root.
                val favriteList = view as LinearLayout
                ViewBindings.findChildViewById<ImageView>(view, R.id.sheetGrip)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sheetGrip)}")

                val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tvCancel)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvCancel)}")

                // sheetGrip, checked above, is not passed on.
                FooterBinding(favriteList, button, tvCancel)
            }

            // The inflater comes from a ConfirmationDialog; variable names here differ from the
            // IDs they hold, so go by the ID when editing.
            11 -> {
                val view = (source as ConfirmationDialog).layoutInflater
                    .inflate(R.layout.selected_item_action_list_item, null, false)
                // The FrameLayout root is passed as both the first and second TrackAction
                // argument.
                val tracktab = view as FrameLayout
                // tracklisttab holds ivArrow, profilefanwall holds cartlayout and
                // profileappbarlayout holds tvSend.
                val tracklisttab = ViewBindings.findChildViewById<ImageView>(view, R.id.ivArrow)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivArrow)}")

                val profilefanwall = ViewBindings.findChildViewById<LinearLayout>(view, R.id.cartlayout)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cartlayout)}")

                val profileappbarlayout = ViewBindings.findChildViewById<TextView>(view, R.id.tvSend)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvSend)}")

                TrackAction(
                    tracktab,
                    tracktab,
                    tracklisttab,
                    profilefanwall,
                    profileappbarlayout
                )
            }

            // The inflater comes from a PaymentDialog and the layout's root must be a FrameLayout.
            12 -> {
                val view = (source as PaymentDialog).layoutInflater
                    .inflate(R.layout.auto_dialog, null, false)
                // shopTab is required but not bound.
                ViewBindings.findChildViewById<ImageView>(view, R.id.shopTab)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.shopTab)}")

                val darkGray = ViewBindings.findChildViewById<FrameLayout>(view, R.id.darkGray)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.darkGray)}")

                // btnSell is the root; it goes in as the first and third DeferredOptionAction
                // argument.
                val btnSell = view as FrameLayout
                val cartlayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.cartlayout)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cartlayout)}")

                val vcpayment = ViewBindings.findChildViewById<AVLoadingIndicatorView>(view, R.id.vcpayment)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.vcpayment)}")

                val closeText = ViewBindings.findChildViewById<TextView>(view, R.id.closeText)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.closeText)}")

                val fansWallText = ViewBindings.findChildViewById<TextView>(view, R.id.fansWallText)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fansWallText)}")

                // The ID is textviewsuccessmsg, kept under a camel-case name.
                val textviewSuccessMessage = ViewBindings.findChildViewById<TextView>(view, R.id.textviewsuccessmsg)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textviewsuccessmsg)}")

                val tvSend = ViewBindings.findChildViewById<TextView>(view, R.id.tvSend)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvSend)}")

                // Nine arguments: root, darkGray, root again, then the rest in lookup order.
                DeferredOptionAction(
                    btnSell,
                    darkGray,
                    btnSell,
                    cartlayout,
                    vcpayment,
                    closeText,
                    fansWallText,
                    textviewSuccessMessage,
                    tvSend
                )
            }

            // Returns the local URI provider from the application's component instead of a
            // binding.
            14 -> {
                // A ContentProvider's context is null until the provider is attached, so calling
                // this earlier makes !! throw NullPointerException.
                val context = (source as AndroidAutoLocalUriContentProvider).context!!
                // Throws ClassCastException unless the application object is a TunedApplication.
                val application = context.applicationContext as TunedApplication
                (application.appComponent as AppComponent).localUriProvider()
            }

            // Gives an AlbumViewHolder's album name an end margin of 16 dp; the source must be
            // that subclass of BaseViewHolder.
            15 -> {
                val base = source as BaseViewHolder
                val albumName = (base as AlbumViewHolder).binding.albumName
                // The margin is set on the params, which are then assigned back: assigning
                // layoutParams makes the view lay out again, while changing the object alone would
                // not.
                val layoutParams = albumName.layoutParams as ViewGroup.MarginLayoutParams
                // 16 is in dp and converted with the item view's resources; calling again sets the
                // same margin rather than adding to it.
                layoutParams.marginEnd = ViewUtils.dpToPx(base.itemView.resources, 16)
                albumName.layoutParams = layoutParams
                // Unit gives this branch a value, since the when is the function's result.
                Unit
            }

            16 -> {
                val context: Context = source as MessagingService
                // Each call creates a new PreferenceStore whose name is the package name passed
                // through MiscHelpers.appendSuffix with "_notifications".
                PreferenceStore(context, MiscHelpers.appendSuffix(context.packageName, "_notifications"))
            }

            // Loads more of the profile's playlists through its presenter.
            17 -> {
                val presenter = (source as ProfilePlaylistsView).getPresenter()
                // Only when no load job is set does it start fetching, so a trigger while loadJob
                // is non-null changes nothing.
                if (presenter.loadJob == null) {
                    // The limit rises before fetch is called, e.g. from 20 to 30.
                    presenter.limit += 10
                    presenter.loadJob = presenter.fetch(presenter.ownerId)
                    // A second job runs fetchExtra beside the main fetch; both jobs are stored on
                    // the presenter.
                    presenter.extraJob = presenter.fetchExtra()
                }
                Unit
            }

            else -> {
                // Stops a fade on the music service: posts an event, cancels the fade-in and
                // restores the volume.
                val musicPlayerServiceImpl = source as MusicPlayerServiceImpl
                // PlaybackNotifier.post gets 7, the service's event source and false, and runs
                // before the fade is cancelled.
                PlaybackNotifier.post(7, musicPlayerServiceImpl.eventSource(), false)

                // A null fadeInAnimator is skipped by the safe call.
                musicPlayerServiceImpl.fadeInAnimator?.cancel()

                // Sets the current player straight to trackVolume, so the volume does not stay at
                // whatever level the cancelled fade had reached.
                musicPlayerServiceImpl.currentPlayer.setVolume(musicPlayerServiceImpl.trackVolume)
                Unit
            }
        }
}
