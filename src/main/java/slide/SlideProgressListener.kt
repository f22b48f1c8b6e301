package slide

/** Hears the player sheet's slide fraction: 0 collapsed, 1 expanded, below 0 towards hidden. */
typealias SlideProgressListener = (Float) -> Unit
