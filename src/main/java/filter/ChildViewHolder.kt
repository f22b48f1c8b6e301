/*
 * Keeps a tag row's checkbox and its group's selected-children list in step. Tapping the row
 * clicks the checkbox; the checkbox's handler then runs toggleChild. toggleChild writes the new
 * checked state into the group's selectedChildren and asks the adapter to rebind a range of rows.
 * It relies on TagExpandableAdapter having set both adapter and checkBox beforehand.
 */
package filter

import com.galraro.R
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ContainerBinding
import app.extensions.setOnClick
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup

class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    val binding: ContainerBinding
    /**
     * Assigned in TagExpandableAdapter.onBindViewHolder. toggleChild reads it, so a click that
     * arrives before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var checkBox: CheckBox
    var adapter: TagExpandableAdapter? = null

    private fun addEventListeners() {
        // performClick flips the checkbox before its own handler runs, so toggleChild reads the
        // new isChecked value.
        binding.root.setOnClick {
            binding.checkbox.performClick()
        }
        binding.checkbox.setOnClick {
            toggleChild(itemView)
        }
    }

    override fun onClick(v: View) = toggleChild(v)

    fun toggleChild(v: View) {
        // A holder with no adapter ignores the toggle entirely.
        adapter?.apply {
            val checked = checkBox.isChecked
            val pos = adapterPosition
            val item = expandableList.positionOf(pos)
            val state = checkedState
            val adapter2 = state.secondary
            val mainList = adapter2.groups
            val checkedGroup = mainList[item.group] as CheckedExpandableGroup
            val child = item.child
            val list = (checkedGroup as MultiCheckExpandableGroup).selectedChildren
            if (checked) {
                list[child] = true
            } else {
                list[child] = false
            }
            val notifier = state.primary
            // The rebound range starts one past flatIndexOf for this item and covers as many rows
            // as the group has items.
            val i = adapter2.flatIndexOf(item) + 1
            val count = adapter2.groups[item.group].itemCount
            notifier.notifyItemRangeChanged(i, count)
        }
    }

    companion object {
        const val initialIndex = 0
    }

    init {
        itemView.setOnClickListener(this)
        val checkbox = ViewBindings.findChildViewById<CheckBox>(itemView, R.id.checkbox)
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.checkbox)}")
        val name = ViewBindings.findChildViewById<TextView>(itemView, R.id.name)
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.name)}")
        binding = ContainerBinding(itemView as LinearLayout,
                checkbox, name, 4)
        addEventListeners()
    }
}
