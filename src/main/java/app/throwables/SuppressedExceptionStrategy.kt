/*
 * Records one exception as suppressed by another, calling Throwable.addSuppressed directly unless
 * the SDK level is known and below 19.
 */
package app.throwables

import app.errors.SuppressionHelper

internal open class SuppressedExceptionStrategy : SuppressionHelper {

    constructor() : super(0)

    @Suppress("UNUSED_PARAMETER")
    constructor(mode: Int) : super(0)

    object SdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            // Read by reflection; any failure or a non-positive value leaves null, which selects
            // the direct call.
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) { null }?.takeIf { it > 0 }
    }

    // Falls back to the base implementation on SDK versions below 19.
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        if (sdkInt != null && sdkInt < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}
