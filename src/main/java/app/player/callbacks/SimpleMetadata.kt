/*
 * Holds one queue item's names, duration and start offset.
 */
package app.player.callbacks

data class SimpleMetadata(
	val trackName: String,
	val artistName: String,
	val duration: Long,
	val startDurationInList: Long,
)
