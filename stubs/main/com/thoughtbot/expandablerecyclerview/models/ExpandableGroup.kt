// Stand-in for expandablerecyclerview's group model (thoughtbot expandablecheckrecyclerview is not served):
// a titled list of child items.
package com.thoughtbot.expandablerecyclerview.models

open class ExpandableGroup<T>(val title: String, val items: List<T>) {
    val itemCount: Int get() = items.size
}
