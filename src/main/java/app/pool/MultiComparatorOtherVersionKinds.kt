// Comparisons of MultiComparator from another version of the app: they sort types that no code in this tree has
// (RankedItem, PriorityItem, actions.DelayedAction, options.DeferredOptionAction), and nothing builds these kinds
// (its callers pass 7, 11, 19-23, 26 and 27). Left out of the build.
package app.pool

import actions.DelayedAction
import options.DeferredOptionAction
import priority.PriorityItem

class MultiComparatorOtherVersionKinds(@JvmField val kind: Int) : Comparator<Any?>
{
	override fun compare(lhs: Any?, rhs: Any?): Int =
	when(kind)
	{
		0 -> (lhs as RankedItem).rank - (rhs as RankedItem).rank
		// Higher score sorts first.
		6 -> (rhs as PriorityItem).score() - (lhs as PriorityItem).score()
		17 -> compareValues((lhs as DelayedAction).delay, (rhs as DelayedAction).delay)
		// A string missing from sortOrder gets index -1 and sorts before every listed one.
		24 -> DeferredOptionAction.sortOrder.indexOf(lhs as String) - DeferredOptionAction.sortOrder.indexOf(rhs as String)
		else -> 0
	}
}
