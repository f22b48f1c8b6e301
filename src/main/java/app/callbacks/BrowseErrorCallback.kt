package app.callbacks

/**
 * The content browse loader's error callback: DispatchingLambda's kinds 7 to 14 clear the loader's
 * subscription and answer the result with an empty list, under the name the loader imports.
 */
typealias BrowseErrorCallback = DispatchingLambda
