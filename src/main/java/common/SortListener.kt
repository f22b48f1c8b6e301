package common

/** Told when the user taps a list header's sort button. */
typealias SortListener = () -> Unit
