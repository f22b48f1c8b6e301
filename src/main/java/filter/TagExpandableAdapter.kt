/*
 * Shows tag groups as a RecyclerView list of header rows (view type 2) and tag rows (type 1),
 * backed by one ExpandableGroupList. expandState and checkedState both wrap that same list and
 * this adapter. GroupViewHolder uses expandState to toggle expansion, and ChildViewHolder uses
 * checkedState to toggle selection. Each flips a flag and reports a row range through the adapter.
 * Binding reads those flags back to set arrows, separators and checkboxes. Expanded flags and
 * checked children can be saved to and restored from an Android Bundle.
 */
package filter

import com.galraro.R
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.recyclerview.widget.RecyclerView
import app.bundle.Bundle2
import app.expandable.ExpandableGroupList
import app.notification2.ViewUtils
import app.positions.ExpandableListPosition
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.galraro.data.tag.model.Tag
import com.galraro.data.util.LocalisedString

class TagExpandableAdapter(mainGroups: List<ExpandableGroup<*>>, val listener: OnItemExpandListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var expandableList: ExpandableGroupList
    var expandState: Bundle2
    var checkedState: Bundle2

    /**
     * For every selected child of every CheckedExpandableGroup, this computes the child's flat
     * adapter position.
     */
    private fun initializedCheckedStates() {
        // Flat adapter positions of the children that start out checked
        val list = ArrayList<Int>()
        for (i in 0 until checkedState.secondary.groups.size) {
            val group: ExpandableGroup<*> = checkedState.secondary.groups[i]
            if (group is CheckedExpandableGroup) {
                for (c in 0 until group.itemCount) {
                    if (group.selectedChildren[c]) {
                        // The group and child pair is packed and then unpacked into an
                        // ExpandableListPosition. A child packing reports type 1, which matches
                        // the child view type.
                        val packedPos = ExpandableListView.getPackedPositionForChild(i, c)
                        val expandList: ExpandableListPosition?
                        if (packedPos == ExpandableListView.PACKED_POSITION_VALUE_NULL) {
                            expandList = null
                        } else {
                            expandList = ExpandableListPosition.obtain()
                            expandList.group = ExpandableListView.getPackedPositionGroup(packedPos)
                            if (ExpandableListView.getPackedPositionType(packedPos) == 1) {
                                expandList.type = 1
                                expandList.child = ExpandableListView.getPackedPositionChild(packedPos)
                            } else {
                                expandList.type = 2
                            }
                        }

                        val groupIndex = expandList!!.group
                        val childIndex = expandList.child
                        var flatPosition = 0
                        for (x in 0 until groupIndex) {
                            flatPosition += checkedState.secondary.rowCount(x)
                        }
                        // The flat position is the row counts of the earlier groups plus the child
                        // index plus one. Example: earlier groups with row counts 1 and 4, child 2
                        // → 1 + 4 + 2 + 1 = 8.
                        flatPosition += childIndex + 1
                        list.add(flatPosition)
                    }
                }
            }
        }

    }

    override fun getItemCount(): Int {
        var sum = 0
        // The total row count is the sum of rowCount over all groups, so it follows each group's
        // expanded flag.
        for (i in 0 until expandableList.groups.size)
            sum += expandableList.rowCount(i)
        return sum

    }

    override fun getItemViewType(position: Int): Int {
        val list = expandableList.positionOf(position)
        return list.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val list = expandableList
        val item = list.positionOf(i)
        val group = list.groups[item.group]
        val type = item.type
        // Type 1 is a child row and type 2 a group header; any other type binds nothing.
        if (type != 1) {
            if (type != 2) {
                return
            }
            val groupHolder = holder as GroupViewHolder
            val binding = groupHolder.binding
            binding.title.text = group.title
            groupHolder.childCount = group.itemCount
            val separator = binding.topSeparator
            // Only the header at position 0 hides its top separator.
            val flag2 = i != 0
            ViewUtils.setVisible(separator, flag2, null)
            val separator2 = binding.bottomSeparator
            val state = expandState
            val adapter = state.secondary
            val expandItem = adapter.positionOf(i)
            // The bottom separator shows only while the group is expanded.
            val isExpanded = adapter.checked[expandItem.group]
            ViewUtils.setVisible(separator2, isExpanded, null)
        } else {
            val childHolder = holder as ChildViewHolder
            val group2 = item.child
            val checkedItem = list.positionOf(i)
            val checked = checkedState.secondary.groups[checkedItem.group] as CheckedExpandableGroup
            val child = checkedItem.child
            val isSelected = checked.selectedChildren[child]
            val binding2 = childHolder.binding
            // This assignment has to happen before any click, because ChildViewHolder.toggleChild
            // reads checkBox.
            childHolder.checkBox = binding2.checkbox
            childHolder.checkBox.isChecked = isSelected
            val tag = (group as CheckedExpandableGroup).items[group2] as Tag
            val displayName: List<LocalisedString> = tag.displayName
            (binding2.secondView as android.widget.TextView).text = ViewUtils.localised(childHolder.itemView.context, displayName)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            1 -> ChildViewHolder(ViewUtils.inflate(parent, R.layout.tag_item)).apply { adapter = this@TagExpandableAdapter }
            2 -> GroupViewHolder(ViewUtils.inflate(parent, R.layout.tag_category_header), listener).apply { adapter = this@TagExpandableAdapter }
            else -> throw IllegalArgumentException("viewType is not valid")
        }
    }

    init {
        // Every group starts collapsed.
        val mainGroupList = ExpandableGroupList(20, false)
        mainGroupList.groups = mainGroups
        mainGroupList.checked = BooleanArray(mainGroups.size)
        for (i in mainGroups.indices) {
            mainGroupList.checked[i] = false
        }
        this.expandableList = mainGroupList
        val state = Bundle2()
        // Both bundles point to the same list and the same adapter, so a change made through
        // either is seen by the other and by binding.
        state.secondary = mainGroupList
        state.primary = this
        this.expandState = state
        val checkedState = Bundle2()
        checkedState.secondary = mainGroupList
        checkedState.primary = this
        this.checkedState = checkedState
        initializedCheckedStates()
    }

    /** The groups, in the order they are listed. */
    val groups: List<ExpandableGroup<*>>
        get() = expandableList.groups

    /** Checks or unchecks one child of a group and redraws the list. */
    fun checkChild(checked: Boolean, groupIndex: Int, childIndex: Int) {
        (expandableList.groups[groupIndex] as CheckedExpandableGroup).selectedChildren[childIndex] = checked
        // This throws ClassCastException if the group is not a CheckedExpandableGroup. Every row
        // is rebound afterwards.
        notifyDataSetChanged()
    }

    /** Keeps which groups are expanded and which children are checked. */
    fun onSaveInstanceState(state: android.os.Bundle) {
        // Copies are stored, so later toggles do not alter the saved arrays.
        state.putBooleanArray(EXPANDED_STATE, expandableList.checked.copyOf())
        expandableList.groups.forEachIndexed { index, group ->
            if (group is CheckedExpandableGroup) {
                // Each group gets its own key, e.g. group 2 is saved as tag_group_checked_2.
                state.putBooleanArray(CHECKED_STATE + index, group.selectedChildren.copyOf())
            }
        }
    }

    /** Puts back the state onSaveInstanceState kept; a state kept for other groups is ignored. */
    fun onRestoreInstanceState(state: android.os.Bundle?) {
        val expanded = state?.getBooleanArray(EXPANDED_STATE) ?: return
        // A null bundle, a missing array or a different group count leaves the current state
        // untouched.
        if (expanded.size != expandableList.groups.size) return
        // copyInto writes into the existing arrays, so the shared list and the groups keep the
        // same array objects that both bundles use.
        expanded.copyInto(expandableList.checked)
        expandableList.groups.forEachIndexed { index, group ->
            val checked = state.getBooleanArray(CHECKED_STATE + index)
            // A group's checked array is restored only if it was saved and has the same number of
            // children.
            if (group is CheckedExpandableGroup && checked != null && checked.size == group.selectedChildren.size) {
                checked.copyInto(group.selectedChildren)
            }
        }
        notifyDataSetChanged()
    }

    companion object {
        private const val EXPANDED_STATE = "tag_groups_expanded"
        private const val CHECKED_STATE = "tag_group_checked_"
    }
}
