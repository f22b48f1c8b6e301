package display

/** A screen orientation a view can be laid out for. */
enum class ScreenOrientation {
    PORTRAIT,
    LANDSCAPE,
}
