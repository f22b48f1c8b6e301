package media

/**
 * The source type names that a PlayerSource sets and the media metadata carries.
 */
object SourceType {
    const val PLAYLIST = "PLAYLIST"
}
