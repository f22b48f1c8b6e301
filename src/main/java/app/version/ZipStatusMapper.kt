/*
 * Rx mapping function that wraps each value in a ZipStatus with null as the second argument. Mode
 * 0 casts first, so a value that is not a VersionInfo fails with ClassCastException.
 */
package app.version

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.util.ZipStatus
import com.galraro.data.version.model.VersionInfo

/**
 * Wraps a value in a [ZipStatus]; mode 0 expects a [VersionInfo].
 */
class ZipStatusMapper(@JvmField val mode: Int) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        return when (mode) {
            0 -> {
                val info = it as VersionInfo
                ZipStatus(info, null)
            }
            else -> ZipStatus(it, null)
        }
    }

    companion object {
        @JvmField
        val VersionInfoMapper = ZipStatusMapper(0)

        /**
         * Mode 1 wraps any value without a cast.
         */
        @JvmField
        val SuccessMapper = ZipStatusMapper(1)
    }
}
