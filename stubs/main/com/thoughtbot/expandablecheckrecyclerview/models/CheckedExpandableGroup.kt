// Stand-in for expandablecheckrecyclerview's checkable group models (not served): a group whose children
// each carry a checked flag.
package com.thoughtbot.expandablecheckrecyclerview.models

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

abstract class CheckedExpandableGroup(title: String, items: List<*>) : ExpandableGroup<Any?>(title, items) {
    @JvmField
    val selectedChildren = BooleanArray(items.size)
}

/** Any number of children may be checked at once; a group given no items has none. */
class MultiCheckExpandableGroup(title: String, items: List<*>?) : CheckedExpandableGroup(title, items.orEmpty())
