/*
 * Frame layout that lists playlists in a vertical RecyclerView and serves as the PlaylistsView for
 * an injected PlaylistsPresenter. During construction it injects its dependencies, attaches itself
 * to the presenter, wires adapter callbacks to the presenter or to PlaylistClickHandler, and adds
 * the presenter to the layout's lifecycle components through RewardViewWrapper. The presenter then
 * calls back to choose which of the list, empty text, error block or progress bar is visible.
 */
package app.profile

import adex.config.AppConfig
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.binding.ProfilePlaylistsBinding
import app.loader.ImageManager
import app.notification2.gone
import app.notification2.visible
import com.galraro.application.TunedApplication
import app.notification2.onClick
import filter.PlaylistAdapter as PublicPlaylistAdapter
import com.galraro.data.playlist.model.Playlist
import javax.inject.Inject
import profile.PlaylistsPresenter
import profile.PlaylistsView

class ProfilePlaylistsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LifecycleFrameLayout(context, attrs), PlaylistsView {

    val binding = ProfilePlaylistsBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var presenter: PlaylistsPresenter

    @Inject
    lateinit var imageManager: ImageManager

    @Inject
    lateinit var config: AppConfig

    companion object {
        /** The list's scroll state when a playlist is opened from it. */
        const val STATE_IDLE = 0
    }

    /**
     * Injection must run before attachView and the adapter setup, because both read lateinit
     * fields that would throw if unset.
     */
    init {
        (context.applicationContext as TunedApplication).appComponent.inject(this)

        // This view acts as both the presenter's view and its router.
        presenter.attachView(this, this)

        binding.run {
            rvProfilePlaylist.layoutManager = LinearLayoutManager(context)
            // Row taps and more-menu taps both go through PlaylistClickHandler and differ only by
            // its second argument; play goes straight to the presenter, and binding the footer row
            // asks the presenter for more.
            rvProfilePlaylist.adapter = PublicPlaylistAdapter(
                imageManager = imageManager,
                config = config,
                onClickListener = { PlaylistClickHandler(this@ProfilePlaylistsView, 0).invoke(it) },
                onMoreSelectedListener = { PlaylistClickHandler(this@ProfilePlaylistsView, 1).invoke(it) },
                onPlayListener = { presenter.onPlayClicked(it) },
                onFooterBind = { presenter.loadMore() }
            )
            rvProfilePlaylist.isNestedScrollingEnabled = false
            retryButton.onClick { presenter.onRetryClicked() }
        }

        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    /**
     * Shows the list and hides the other three states; the cast holds because init installs this
     * adapter type.
     */
    override fun showPlaylists(playlists: ArrayList<Playlist>, hasFooter: Boolean) {
        binding.run {
            rvProfilePlaylist.visible()
            tvPlaylistsEmpty.gone()
            llLoadingError.gone()
            progressBar.gone()

            val adapter = rvProfilePlaylist.adapter as PublicPlaylistAdapter
            adapter.hasFooter = hasFooter
            adapter.setPlaylists(playlists)
        }
    }

    override fun showLoading() {
        binding.run {
            // The list is hidden as well, so old rows are not visible behind the progress bar.
            rvProfilePlaylist.gone()
            tvPlaylistsEmpty.gone()
            llLoadingError.gone()
            progressBar.visible()
        }
    }
}
