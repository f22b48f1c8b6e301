package app.callbacks

/**
 * The dranera connection's error callback: SwitchedIntentLambda's kind 1 runs the failure
 * lambda and unbinds the connection, under the name the connection imports.
 */
typealias ConnectionErrorCallback = SwitchedIntentLambda
