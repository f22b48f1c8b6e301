package resources

/**
 * Themed colours and drawables of the app's resources: ColorCompat, under the name the live screens
 * import.
 */
typealias ResourceCompat = compat.ColorCompat

/** This dimension resource in whole pixels. */
fun Int.getDimenPx(context: android.content.Context): Int = app.resources.ResourceUtils.getDimensionPx(this, context)
