package app.callbacks

/**
 * The scroll listener the home screen sets on its main scroll view: SwitchedCallback's scroll kind,
 * under the name the view imports.
 */
typealias ScrollChangeAction = app.adapters.SwitchedCallback
