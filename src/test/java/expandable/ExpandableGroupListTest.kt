/*
 * JUnit test of ExpandableGroupList's row mapping for two groups. It checks row counts, flat
 * positions and what flatIndexOf gives, before and after the first group is expanded.
 */
package expandable

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import org.junit.Assert.assertEquals
import org.junit.Test

/** The tag filter's rows: a collapsed group is its header, an expanded one its header and children. */
class ExpandableGroupListTest {

    @Test
    fun expandedGroupsShowTheirChildrenAfterTheirHeader() {
        val list = ExpandableGroupList(20, false)
        list.groups = listOf(ExpandableGroup("Genre", listOf("Pop", "Rock")), ExpandableGroup("Mood", listOf("Calm")))
        // Genre collapsed, Mood expanded.
        list.checked = booleanArrayOf(false, true)

        // A collapsed group is 1 row (its header); Mood is 2 (header and Calm).
        assertEquals(listOf(1, 2), list.groups.indices.map { list.rowCount(it) })
        val second = list.positionOf(1)
        // Rows are Genre, Mood, Calm. Position 1 is Mood's header: type 2, child -1.
        assertEquals(listOf(1, 2, -1), listOf(second.group, second.type, second.child))
        val child = list.positionOf(2)
        // Position 2 is Calm: type 1, child 0. flatIndexOf gives 1 for it.
        assertEquals(listOf(1, 1, 0), listOf(child.group, child.type, child.child))
        assertEquals(1, list.flatIndexOf(child))

        list.checked[0] = true
        val rock = list.positionOf(2)
        // With Genre expanded, the rows are Genre, Pop, Rock, Mood, Calm. Position 2 is Rock:
        // group 0, child 1.
        assertEquals(listOf(0, 1, 1), listOf(rock.group, rock.type, rock.child))
        // Calm is now at position 4 and flatIndexOf gives 3. As before, that is one less than its
        // row position.
        assertEquals(3, list.flatIndexOf(list.positionOf(4)))
    }
}
