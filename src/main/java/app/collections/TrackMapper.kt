package app.collections

/** The release ids of an album built around one release (PlaybackServiceConnection's source album). */
object TrackMapper {
    fun forReleaseId(releaseId: Int): List<String> = listOf(releaseId.toString())
}
