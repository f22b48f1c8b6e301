package app.callbacks

/**
 * The content browse loader's success callback: SwitchedIntentLambda's kinds 4, 5, 6 and 9 cache the
 * loaded items under the request uri and answer the result, under the name the loader imports.
 */
typealias BrowseSuccessCallback = SwitchedIntentLambda
