package app.viewbinding

import app.binding.ListScreenBinding
import app.binding.ToolbarHeaderBinding
import androidx.viewbinding.ViewBindings
import com.galraro.R
import com.galraro.presentation.alarm.view.AlarmActivity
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
     * wrong source throws ClassCastException. Branches that only perform work end in Unit so that every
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

            else -> throw IllegalStateException("ViewBindingFactory case $caseIndex builds nothing")
        }
}
