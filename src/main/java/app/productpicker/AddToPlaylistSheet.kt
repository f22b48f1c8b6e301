/*
 * Shows a bottom sheet of the user's playlists so the given tracks can be added to one of them.
 * onCreate builds the presenter, image manager and config from the application's subcomponent,
 * then styles the views and sets up the grid and its adapter. onStart hands the track ids to the
 * presenter and onStop disposes it, so the presenter must already exist from onCreate. The
 * presenter gets this sheet as both view and router, and drives the state methods and callbacks
 * below. A successful add broadcasts the updated playlist as an intent and closes the sheet.
 */
package app.productpicker

import com.galraro.R
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.c_2
import com.galraro.application.TunedApplication
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.user.model.User
import com.galraro.data.util.LocalisedString
import app.ui.dialog.LoadingDialogHelper
import app.bottomsheet.presenter.AddToPlaylistPresenter3
import app.loader.ImageManager
import adex.config.AppConfig
import app.dispatch3.MultiModeDispatcher
import app.binding.AddToPlaylistBinding
import app.service.GridSpacingItemDecoration
import app.notification2.hide
import app.notification2.ViewUtils.isTablet
import app.notification2.ViewUtils.putExtras
import app.notification2.screenWidth
import app.notification2.setVisible
import app.notification2.show
import app.notification2.showToast
import app.notification2.ViewUtils.startActivitySafely
import app.resources.ResourceUtils
import app.notification2.bindClick
import app.notification2.ViewUtils.show
import app.notification2.ViewUtils.hide

class AddToPlaylistSheet(
    context: Context,
    private val trackIds: List<Int>,
    val isVideo: Boolean = false,
    val isTabletLayout: Boolean = false
) : BaseBottomSheet(context) {

    lateinit var presenter: AddToPlaylistPresenter3

    lateinit var imageManager: ImageManager

    lateinit var config: AppConfig

    var coverImageUrl: String? = null

    private val binding: AddToPlaylistBinding by lazy { AddToPlaylistBinding.inflate(layoutInflater) }

    lateinit var themeHelper: MultiModeDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val component =
            (getContext().getApplicationContext() as TunedApplication).createSubcomponent()
        val repository = component.playlistUserRepositories.get()
        val mainComponent = component.appComponent
        val presenterConfig = mainComponent.cache
        c_2.c(presenterConfig)
        this.presenter = AddToPlaylistPresenter3(repository, presenterConfig)
        val loadedImageManager = mainComponent.downloadManager
        c_2.c(loadedImageManager)
        this.imageManager = loadedImageManager
        val loadedConfig = mainComponent.cache
        c_2.c(loadedConfig)
        this.config = loadedConfig
        // The presenter is wired to this sheet before onStart runs presenter.onCreate, so its
        // first callbacks have a view to reach.
        this.presenter.view = this
        this.presenter.router = this
        this.themeHelper = MultiModeDispatcher(
            getContext(),
            this.config.darkMode
        )

        // On phones the sheet keeps 75% of the screen width
        val mode =
            if (isTablet(getContext())) SheetStates.PRIMARY else FixedSheetHeight(
                screenWidth(
                    getContext()
                ) * 3 / 4
            )
        // Tablets use SheetStates.PRIMARY. Phones get a fixed height of three quarters of the
        // screen width, multiplied before dividing: for example 1080 px gives 1080 * 3 / 4 = 810
        // px.
        applyMode(mode, this.themeHelper.getAcceptColor())

        binding.lineIndicator.setBackgroundTintList(ColorStateList.valueOf(this.themeHelper.getAcceptColor()))
        binding.tvTitle.setTextColor(this.themeHelper.getIconColor())
        binding.tvMyPlaylistEmpty.setTextColor(this.themeHelper.getTextColor())
        binding.tvMyPlaylistError.setTextColor(this.themeHelper.getTextColor())
        binding.btClose.imageTintList = ColorStateList.valueOf(this.themeHelper.getDeclineColor())

        // Sub-profiles cannot create playlists
        val user: User? = presenter.facade.userRepository.currentUser
        // A null user counts as not a sub-profile, so the add button stays visible.
        binding.ivAdd.setVisible(!(user?.isSubProfile ?: false))
        binding.ivAdd.bindClick {
            presenter.onCreatePlaylistClicked()
        }
        binding.btMyPlaylistRetry.bindClick {
            presenter.onRetryClicked()
        }
        var columns = 3
        // Columns based on device type - Phone: 2, Tablet: 3
        if (!isTablet(getContext())) {
            columns = 2
        }

        val layoutManager = GridLayoutManager(getContext(), columns)
        // The footer spans the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The value 2 matches PlaylistAdapter's footer view type. With 2 columns the
                // footer takes span 2 and fills its own row, while each playlist takes 1.
                return if (binding.rvPlaylists.adapter?.getItemViewType(position) == 2) columns else 1
            }
        }
        // Horizontal padding when using three or more columns
        if (columns >= 3) {
            val padding = ResourceUtils.dimen(R.dimen.vertical_rhs_padding, getContext())
            binding.rvPlaylists.setPadding(
                padding,
                binding.rvPlaylists.getPaddingTop(),
                padding,
                binding.rvPlaylists.getPaddingBottom()
            )
        }
        binding.rvPlaylists.setLayoutManager(layoutManager)
        binding.rvPlaylists.addItemDecoration(
            GridSpacingItemDecoration(
                columns
            )
        )
        // Tapping a playlist asks the presenter to add all trackIds to it. The second lambda runs
        // whenever the adapter binds its footer.
        binding.rvPlaylists.setAdapter(
            PlaylistAdapter(
                this.imageManager,
                this.config,
                columns,
                this.themeHelper,
                { playlist: Playlist ->
                    presenter.onPlaylistClicked(playlist.id, trackIds)
                },
                {
                    presenter.onLoadMoreClicked()
                })
        )
    }

    override fun onStart() {
        super.onStart()

        // Pass track IDs to presenter in onCreate Bundle
        val bundle: Bundle = ResourceUtils.bundleOf(
            Pair<String, IntArray>(
                "track_ids",
                trackIds.toIntArray()
            ),
            Pair<String, Boolean>("is_video", isVideo)
        )
        // This runs on every start, not once, and onStop disposes the presenter each time. The
        // bundle carries the tracks as an IntArray under "track_ids" and the video flag under
        // "is_video".
        presenter.onCreate(bundle)
    }

    override fun onStop() {
        super.onStop()
        presenter.dispose()
    }

    /**
     * Notifies listeners of a playlist update using an implicit intent.
     */
    fun notifyPlaylistUpdated(playlist: Playlist) {
        val loadingDialog = LoadingDialogHelper.loadingDialog
        if (loadingDialog != null) {
            try {
                // Any exception from closing the shared loading dialog is ignored, so the toast,
                // the intent and the sheet dismissal still happen.
                loadingDialog.dismiss()
            } catch (__: Exception) {
            }
        }
        // The shared reference is cleared even when it was already null, so no later code tries to
        // close the same dialog again.
        LoadingDialogHelper.loadingDialog = null
        // Show confirmation Toast.
        showToast(R.string.add_to_playlist_added, getContext(), Toast.LENGTH_SHORT)

        // Put the chosen cover image into the playlist
        if (coverImageUrl != null) {
            // When a cover was chosen, it replaces the playlist's cover list with a single entry.
            // When coverImageUrl is null, the playlist's own covers stay.
            playlist.coverImage = mutableListOf(LocalisedString(value = coverImageUrl!!))
        }
        // Create implicit intent.
        val intent =
            Intent("com.galraro.android.ADD_TO_PLAYLIST_INTENT")
        // "updated_cover_image" is put even when coverImageUrl is null, next to the possibly
        // modified playlist.
        putExtras(
            intent,
            Pair("updated_playlist", playlist),
            Pair(
                "updated_cover_image",
                coverImageUrl
            )
        )

        // Send the intent and dismiss sheet.
        startActivitySafely(getContext(), intent)
        // The sheet closes right after the intent is sent, whatever the outcome of
        // startActivitySafely.
        dismiss()
    }

    /**
     * This method and the three after it each leave exactly one of the list, spinner, error block
     * and empty text visible.
     */
    fun showPlaylists(playlists: ArrayList<Playlist>, hasMoreResults: Boolean) {
        show(binding.rvPlaylists, null)
        hide(binding.avLoading, null)
        hide(
            binding.llMyPlaylistError,
            null
        )
        hide(binding.tvMyPlaylistEmpty, null)

        val adapter: PlaylistAdapter = binding.rvPlaylists.getAdapter() as PlaylistAdapter
        // The setter copies the list and refreshes the adapter. showFooter raises no notification
        // of its own, so it is set right after, while that refresh is still pending.
        adapter.playlists = playlists
        adapter.showFooter = hasMoreResults
    }

    fun showLoading() {
        hide(binding.rvPlaylists, null)
        show(binding.avLoading, null)
        hide(binding.llMyPlaylistError, null)
        hide(binding.tvMyPlaylistEmpty, null)
    }

    fun showEmptyPlaylists() {
        hide(binding.rvPlaylists, null)
        hide(binding.avLoading, null)
        hide(binding.llMyPlaylistError, null)
        show(binding.tvMyPlaylistEmpty, null)
    }

    fun showError() {
        hide(binding.rvPlaylists, null)
        hide(binding.avLoading, null)
        show(binding.llMyPlaylistError, null)
        hide(binding.tvMyPlaylistEmpty, null)
    }

    /** The tracks are already in the chosen playlist (the add answered 304): the add's loading dialog closes, the sheet stays open. */
    fun showTrackExist() {
        // The sheet stays open, so the user can pick another playlist.
        LoadingDialogHelper.dismiss()
        showToast(R.string.add_to_playlist_track_exists, getContext(), Toast.LENGTH_SHORT)
    }

    fun showAddError() {
        LoadingDialogHelper.dismiss()
        showToast(R.string.an_error_occurred, getContext(), Toast.LENGTH_SHORT)
    }

    /** The playlist got the tracks: its cover becomes the collage of their images. */
    fun playlistUpdated(playlist: Playlist, firstImage: String, coverImages: List<String>) {
        // The first collage image wins, and firstImage is used only when coverImages is empty. For
        // example, ["a", "b"] gives "a", and [] gives firstImage.
        coverImageUrl = coverImages.firstOrNull() ?: firstImage
        notifyPlaylistUpdated(playlist)
    }

    /** Opens the playlist editor; the new playlist gets the tracks once it is saved (DispatchLambda kind 6). */
    fun openCreatePlaylist() {
        // The sheet closes before the editor opens. The editor receives the same trackIds.
        dismiss()
        PlaylistEditSheet(getContext(), trackIds, navigator = app.callbacks.DispatchLambda(this, 6)).show()
    }

}
