/*
 * Turns one optional string into player visuals, and does nothing when it is null. For markers,
 * each position is mapped onto the seek bar's drawable track from the bar's current bounds and
 * padding, so it needs the bar already laid out. For the cover, the image manager calls run in the
 * order from, load, resize, into, with into last.
 */
package app.player.callbacks

import android.graphics.PorterDuff
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import org.jetbrains.anko.dimen

/**
 * Mode 0 places a marker over the song seek bar for each of the ", " separated positions in [value].
 * Any other mode loads the image at the [value] url into the static cover image.
 */
class ExpandedPlayerArtworkAction(
    private val value: String?,
    private val contentView: ExpandedPlayerContentView,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                if (value != null) {
                    // The split is on the exact ", " sequence, and each piece must parse as a
                    // Long; otherwise toLong throws NumberFormatException.
                    for (offset in value.split(", ")) {
                        val marker = ImageView(contentView.context)
                        marker.setImageResource(2131231424)
                        marker.setColorFilter(
                            ContextCompat.getColor(contentView.context, 2131099907),
                            PorterDuff.Mode.SRC_IN
                        )
                        // Inserting at index 0 keeps each new marker beneath children added
                        // earlier. The layout params are read only after addView, which gives a
                        // view without params default ones, so they are non-null below.
                        contentView.binding.flSeekBarMarkers.addView(marker, 0)
                        marker.layoutParams.height = contentView.dimen(2131165389)
                        marker.layoutParams.width = contentView.dimen(2131165389)
                        val seekBar = contentView.binding.songSeekBar
                        val markerPosition = offset.toLong()
                        // Track width is the seek bar's horizontal span minus its start and end
                        // padding.
                        val trackWidth =
                            (seekBar.right - seekBar.paddingEnd - (seekBar.paddingStart + seekBar.left)).toFloat()
                        // The position is scaled to the track as a fraction of the bar's max:
                        // position 30000 with max 120000 on an 800 px track gives 200 px.
                        val markerX = markerPosition.toFloat() / seekBar.max * trackWidth
                        // Subtracting half the marker size centres the marker on the computed
                        // point: a 24 px marker at track x 200 starts 12 px earlier.
                        val start = seekBar.paddingStart + seekBar.left + markerX.toInt() -
                                contentView.dimen(2131165389) / 2
                        marker.updateLayoutParams<FrameLayout.LayoutParams> {
                            // The top margin is the bar's top padding minus the marker's own
                            // height, which raises the marker by its full height above the padded
                            // area.
                            topMargin = seekBar.paddingTop - contentView.dimen(2131165389)
                            marginStart = start
                        }
                        // Each marker is kept in loopMarkers as well as in the view hierarchy.
                        contentView.loopMarkers.add(marker)
                    }
                }
            }
            else -> {
                if (value != null) {
                    val imageManager = contentView.imageManager
                    imageManager.from(contentView)
                    imageManager.load(value)
                    imageManager.resize(contentView.albumArtSize)
                    imageManager.into(contentView.binding.ivStaticCoverImage)
                }
            }
        }
    }
}
