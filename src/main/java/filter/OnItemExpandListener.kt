package filter

/**
 * Told when a tag group is expanded or collapsed (TagExpandableAdapter's GroupViewHolder): whether
 * it is now expanded, the height its child rows take, and what to run once a collapse has ended.
 */
typealias OnItemExpandListener = (Any?, Any?, Any?) -> Any?
