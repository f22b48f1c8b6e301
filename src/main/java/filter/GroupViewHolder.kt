/*
 * Makes a category header expand or collapse its group of tag rows when tapped. onClick flips the
 * group's flag in the shared ExpandableGroupList and reports the inserted or removed rows to the
 * adapter. It then turns the arrow and tells the optional expand listener the total height of the
 * child rows. childCount and adapter must already have been set by TagExpandableAdapter.
 */
package filter

import com.galraro.R
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CategoryHeaderBinding
import app.callbacks.OnItemExpandListener
import app.notification2.ViewUtils
import app.resources.ResourceUtils
import app.runnables.RunnableTag
import com.galraro.presentation.view.HorizontalSeparator

class GroupViewHolder(itemView: View, val expandListener: OnItemExpandListener?) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    val binding: CategoryHeaderBinding
    /**
     * Set on each bind from the group's item count. It feeds only the height passed to
     * expandListener.
     */
    var childCount = 0
    var adapter: TagExpandableAdapter? = null

    override fun onClick(v: View) {
        val adapter = adapter
        if (adapter != null) {
            val pos = adapterPosition
            val state = adapter.expandState
            val adapter2 = state.secondary
            val item = adapter2.positionOf(pos)
            val listener = expandListener
            // Read before the flag is flipped, so the arrow and listener branch below acts on the
            // state the group had before the click.
            val isExpanded = adapter2.checked[item.group]
            val notifier = state.primary
            if (isExpanded) {
                adapter2.checked[item.group] = false
                val groupIndex = adapter2.flatIndexOf(item) + 1
                val count = adapter2.groups[item.group].itemCount
                // An empty group changes the flag but reports no row change.
                if (count > 0) {
                    notifier.notifyItemRangeRemoved(groupIndex, count)
                }
            } else { //expand
                adapter2.checked[item.group] = true
                // The new rows start one past flatIndexOf for the header's item, and there are as
                // many as the group has items.
                val groupIndex = adapter2.flatIndexOf(item) + 1
                val count = adapter2.groups[item.group].itemCount
                if (count > 0) {
                    notifier.notifyItemRangeInserted(groupIndex, count)
                }
            }

            val binding = binding
            val arrow = binding.ivExpandArrow
            val bottom = binding.bottomSeparator
            // The listener gets the height of all child rows: row dimension plus 8dp, times the child count
            if (isExpanded) {
                arrow.rotation = 0.0f
                // On collapse the arrow returns to 0 degrees and a RunnableTag wrapping this
                // holder goes to the listener. On expand the third argument is null. Example: 3
                // children, a 48px row dimension and 8dp equal to 16px give 3 × (48 + 16) = 192.
                listener?.invoke(false, childCount * (ResourceUtils.getDimen(R.dimen.tag_child_layout_height, itemView.context) + ViewUtils.dpToPx(itemView.resources, 8)), RunnableTag(this))
            } else {
                arrow.rotation = 180f
                listener?.invoke(true, childCount * (ResourceUtils.getDimen(R.dimen.tag_child_layout_height, itemView.context) + ViewUtils.dpToPx(itemView.resources, 8)), null)
                // Only expanding shows the bottom separator here. Collapsing leaves it as it was
                // until the next bind, which sets it from the expanded flag.
                ViewUtils.show(bottom, null)
            }
        }
    }

    init {
        itemView.setOnClickListener(this)
        val bottomSeparator = ViewBindings.findChildViewById<HorizontalSeparator>(itemView, R.id.bottomSeparator)
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.bottomSeparator)}")
        val ivExpandArrow = ViewBindings.findChildViewById<ImageView>(itemView, R.id.ivExpandArrow)
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.ivExpandArrow)}")
        val topSeparator = ViewBindings.findChildViewById<HorizontalSeparator>(itemView, R.id.topSeparator)
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.topSeparator)}")
        val title = ViewBindings.findChildViewById<TextView>(itemView, R.id.title) ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.title)}")
        binding = CategoryHeaderBinding(itemView as LinearLayout,
                bottomSeparator,
                ivExpandArrow,
                topSeparator,
                title,
                2)
    }
}
