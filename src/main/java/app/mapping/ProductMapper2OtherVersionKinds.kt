// ProductMapper2's kinds 17 and 27, moved here verbatim with their constants: the stored products
// and the play history stamped with the current time through ViewUtils members that exist nowhere
// in this tree. Nothing here reads TIMESTAMPED_TRACKS or TIMESTAMPED_TRACKS_2, and no other code
// builds these kinds. Left out of the build.
package app.mapping

import app.notification2.ViewUtils
import com.galraro.data.realm.model.roProduct
import com.galraro.data.realm.model.roProductHistory

class ProductMapper2OtherVersionKinds(val kind: Int) {
    companion object {
        @JvmField val TIMESTAMPED_TRACKS = ProductMapper2(17)
        @JvmField val TIMESTAMPED_TRACKS_2 = ProductMapper2(27)
    }

    fun apply(value: Any): Any = when (kind) {
            // Reads the clock on every call, so the same list can map differently from one call to
            // the next.
            17 -> ViewUtils.timeStampedTracks(System.currentTimeMillis(), value as List<roProduct>)
            27 -> ViewUtils.timeStampedItems(System.currentTimeMillis(), value as List<roProductHistory>)
        else -> value
    }
}
