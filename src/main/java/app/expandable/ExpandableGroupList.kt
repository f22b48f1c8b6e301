package app.expandable

/** The tag filter's flattened group list under the name its adapter imports. */
typealias ExpandableGroupList = expandable.ExpandableGroupList
