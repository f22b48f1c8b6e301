package app.callbacks

/** The tag group expand callback under the name the group header imports. */
typealias OnItemExpandListener = filter.OnItemExpandListener
