/*
 * Provides three station view tasks by index: 0 sets the overlay's top margin, 1 runs the optional
 * outline update, and any other index inflates a new StationBinding. Only the inflate branch
 * returns a value; the others return Unit.
 */
package app.station

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.binding.StationBinding
import com.galraro.presentation.station.view.StationActivity

class StationViewBinder(
    val activity: StationActivity,
    val index: Int
) : () -> Any {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                with(activity) {
                    // measure(0, 0) measures with unspecified specs, so measuredHeight is set even
                    // before layout. A 300 px container gives a 150 px top margin.
                    binding.artContainer.measure(0, 0)
                    binding.stationArtOverlay.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = binding.artContainer.measuredHeight / 2
                    }
                }
            }
            1 -> {
                activity.directSearchOutlineUpdate?.invoke()
            }
            else -> {
                with(activity) {
                    return StationBinding.inflate(layoutInflater)
                }
            }
        }
        return Unit
    }
}
