/*
 * Runs one of three actions for an ArtistSelectionActivity when it is invoked as a no-argument
 * function, with the action chosen by kind. Kind 0 sends the presenter's selected artists to its
 * view. Kind 1 starts loading the next page of artists unless a request is already set. Any other
 * kind inflates a layout, binds its child views into an ActionScreenBinding and returns it, while
 * the first two kinds return Unit.
 */
package app.callbacks

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionScreenBinding
import app.binding.ToolbarHeaderBinding
import androidx.viewbinding.ViewBindings
import com.galraro.presentation.artist.view.ArtistSelectionActivity
import com.wang.avi.AVLoadingIndicatorView

class ArtistSelectionProvider(
	activity: ArtistSelectionActivity,
	kind: Int,
) : () -> Any {

	@JvmField
	val kind: Int = kind

	@JvmField
	val activity: ArtistSelectionActivity = activity

	override fun invoke(): Any {
		return when (kind) {
			0 -> {
				val presenter = activity.presenter
				presenter.view.showSelectedArtists(presenter.selectedArtists)
				Unit
			}

			1 -> {
				val presenter = activity.presenter
				// A non-null artistsRequest blocks a new load, so repeated calls while it is set
				// change nothing, not even the offset.
				if (presenter.artistsRequest == null) {
					val offset = presenter.offset
					val pageSize = presenter.pageSize
					// The offset moves before the load starts, so with offset 0 and pageSize 20
					// the request starts at 20 and the offset stays 20.
					presenter.offset = offset + pageSize
					presenter.artistsRequest = presenter.loadArtists(presenter.offset, pageSize)
					presenter.nextRequest = presenter.requestNext()
				}
				Unit
			}

			else -> {
				val root = activity.layoutInflater.inflate(2131558434, null, false)
				// id always holds the ID of the view being looked up, so when a lookup returns
				// null the exception below names that view.
				var id = 2131362083
				val button = ViewBindings.findChildViewById(root, 2131362083) as Button?
				if (button != null) {
					id = 2131362124
					val button1 = ViewBindings.findChildViewById(root, 2131362124) as Button?
					if (button1 != null) {
						id = 2131362976
						val layout = ViewBindings.findChildViewById(root, 2131362976) as LinearLayout?
						if (layout != null) {
							id = 2131363371
							val loadingView = ViewBindings.findChildViewById(root, 2131363371) as AVLoadingIndicatorView?
							if (loadingView != null) {
								id = 2131363631
								val recyclerView = ViewBindings.findChildViewById(root, 2131363631) as RecyclerView?
								if (recyclerView != null) {
									id = 2131363956
									val toolbarView: View? = ViewBindings.findChildViewById(root, 2131363956)
									if (toolbarView != null) {
										val toolbar = ToolbarHeaderBinding.bind(toolbarView)
										id = 2131364035
										val textView = ViewBindings.findChildViewById(root, 2131364035) as TextView?
										if (textView != null) {
											// The root is cast to CoordinatorLayout, so an
											// inflated root of any other type throws
											// ClassCastException here.
											return ActionScreenBinding(
												root as CoordinatorLayout, button, button1, layout,
												loadingView, recyclerView, toolbar, textView
											)
										}
									}
								}
							}
						}
					}
				}
				// This line runs only after a lookup failed, and it turns the last tried ID into
				// its resource name for the message.
				val resourceName = root.resources.getResourceName(id)
				throw NullPointerException("Missing required view with ID: $resourceName")
			}
		}
	}
}
