package app.loader

/** Which edge of an image a crop to the requested size keeps: Thumbor's vertical alignment. */
enum class ImagePosition(val thumborAlign: String) {
    TOP("top"),
    BOTTOM("bottom")
}
