package app.positions

/**
 * A row of an expandable list: its [group], and for a child row ([type] 1) its [child] index in the
 * group; a group header row has [type] 2 and no child (-1).
 */
class ExpandableListPosition {
    var group = 0
    var child = -1
    var type = 2

    companion object {
        /** A fresh position, a group header of the first group until it is set. */
        @JvmStatic
        fun obtain() = ExpandableListPosition()
    }
}
