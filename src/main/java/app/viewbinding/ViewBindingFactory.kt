package app.viewbinding

import app.lanranex.PlaybackNotifier
import app.binding.ListScreenBinding
import app.binding.ToolbarHeaderBinding
import androidx.viewbinding.ViewBindings
import com.galraro.R
import com.galraro.presentation.alarm.view.AlarmActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

// Shared body of several no-argument callbacks; caseIndex selects which one runs on source.
class ViewBindingFactory(
    @JvmField val source: Any,
    @JvmField val caseIndex: Int,
) : () -> Any {
    /**
     * Each branch casts source to the one type that branch expects, so a caseIndex paired with the
     * wrong source throws ClassCastException. Any index above 17 reaches the final branch and
     * requires a MusicPlayerServiceImpl. Branches that only perform work end in Unit so that every
     * branch fits the shared Any return type.
     */
    override fun invoke(): Any =
        when (caseIndex) {
            13 -> {
                val view = (source as AlarmActivity).layoutInflater
                    .inflate(R.layout.playlist_detail, null, false)
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.paylist_detail_rootview)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(
                            R.id.paylist_detail_rootview
                        )}"
                    )

                val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.shimmer_view_container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(
                            R.id.shimmer_view_container
                        )}"
                    )

                val root = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rclProdDetail)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(
                            R.id.rclProdDetail
                        )}"
                    )

                // The header is found as a plain View and then given to ToolbarHeaderBinding.bind
                // for its nested binding. A missing header throws before bind is reached.
                val toolbarHeader = ViewBindings.findChildViewById<View>(view, R.id.toolbarHeader)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(
                            R.id.toolbarHeader
                        )}"
                    )
                val toolbarHeaderBinding = ToolbarHeaderBinding.bind(toolbarHeader)


                ListScreenBinding(
                    view as CoordinatorLayout,
                    layout,
                    root,
                    toolbarHeaderBinding
                )
            }

            14 -> {
                // A ContentProvider has no context until it is attached. Calling this earlier
                // throws at the !! and not later.
                val context = (source as AndroidAutoLocalUriContentProvider).context!!
                // The application object must be the app's own Application subclass that exposes
                // appComponent, or this cast throws.
                val application = context.applicationContext as TunedApplication
                (application.applicationComponent as AppComponent).localUriProvider()
            }

            15 -> {
                val base = source as BaseViewHolder
                val albumName = (base as AlbumViewHolder).binding.albumName
                val layoutParams = albumName.layoutParams as ViewGroup.MarginLayoutParams
                // The end margin is given as 16 and converted with the item's own resources, so
                // the result follows that view's display density.
                layoutParams.marginEnd = ViewUtils.dpToPx(base.itemView.resources, 16)
                // The params are assigned back, not only mutated. Setting them again makes the
                // view request a new layout, so the margin takes effect.
                albumName.layoutParams = layoutParams
                Unit
            }

            16 -> {
                val context: Context = source as MessagingService
                // The store name is built from the package name plus "_notifications". Builds with
                // a different package name therefore read a separate store.
                PreferenceStore(context, MiscHelpers.appendSuffix(context.packageName, "_notifications"))
            }

            17 -> {
                val presenter = (source as ProfilePlaylistsView).getPresenter()
                // A null loadJob is the only guard. A new page load starts only when none is
                // pending, so repeated triggers during a load do not raise the limit more than
                // once.
                if (presenter.loadJob == null) {
                    // The page grows by 10 entries each time, so a limit of 20 becomes 30 and the
                    // fetch below asks for 30.
                    presenter.limit += 10
                    // loadJob is assigned in the same step that raises the limit. Later calls then
                    // see a non-null job and skip until it is cleared.
                    presenter.loadJob = presenter.fetch(presenter.ownerId)
                    presenter.extraJob = presenter.fetchExtra()
                }
                Unit
            }

            else -> {
                val musicPlayerServiceImpl = source as MusicPlayerServiceImpl
                // Code 7 is posted with the service's event source and false before the fade is
                // stopped and the volume restored.
                PlaybackNotifier.post(7, musicPlayerServiceImpl.eventSource(), false)

                // The fade is cancelled before the volume is set, so a running fade-in cannot
                // change the volume set below afterwards. When no fade exists, the null-safe call
                // does nothing.
                musicPlayerServiceImpl.fadeInAnimator?.cancel()

                // The player goes back to the stored track volume and not to any level a fade had
                // reached.
                musicPlayerServiceImpl.currentPlayer.setVolume(musicPlayerServiceImpl.trackVolume)
                Unit
            }
        }
}
