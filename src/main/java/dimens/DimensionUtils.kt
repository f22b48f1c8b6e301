package dimens

/**
 * Dimensions of the app's resources in pixels: ResourceUtils, under the name the live screens import.
 */
typealias DimensionUtils = app.resources.ResourceUtils
