package resources

/**
 * Themed colours and drawables of the app's resources: ColorCompat, under the name the live screens
 * import.
 */
typealias ResourceCompat = compat.ColorCompat
