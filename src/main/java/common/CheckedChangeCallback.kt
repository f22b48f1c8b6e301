package common

/** Told the new state each time a row's switch is turned on or off. */
typealias CheckedChangeCallback = (Boolean) -> Unit
