package expandable

import app.positions.ExpandableListPosition
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

/**
 * The groups of an expandable list (the tag filter's TagExpandableAdapter) flattened into rows: each
 * group is its header row followed, while it is expanded ([checked]), by one row per child. [kind]
 * is the one its callers create it with; [allExpanded] is the state that a new group list starts
 * in.
 */
class ExpandableGroupList(val kind: Int, val allExpanded: Boolean) {
    var groups: List<ExpandableGroup<*>> = emptyList()

    /** Whether each group, by index, is expanded. */
    var checked: BooleanArray = BooleanArray(0)

    /** The rows of group [group]: its header, and its children while it is expanded. */
    fun rowCount(group: Int): Int = if (checked[group]) groups[group].itemCount + 1 else 1

    /** The group and child that the flat row [flatPosition] shows. */
    fun positionOf(flatPosition: Int): ExpandableListPosition {
        var rest = flatPosition
        for (group in groups.indices) {
            val position = ExpandableListPosition.obtain()
            position.group = group
            if (rest == 0) return position
            rest--
            if (checked[group]) {
                if (rest < groups[group].itemCount) {
                    position.type = 1
                    position.child = rest
                    return position
                }
                rest -= groups[group].itemCount
            }
        }
        throw IllegalArgumentException("Unknown row $flatPosition")
    }

    /** The flat row of the header of [position]'s group. */
    fun flatIndexOf(position: ExpandableListPosition): Int = (0 until position.group).sumOf { rowCount(it) }
}
