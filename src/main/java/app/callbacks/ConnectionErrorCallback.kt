package app.callbacks

/**
 * The dranera connections' error callback: SwitchedIntentLambda's kinds 1 and 3 run the failure
 * lambda and unbind the connection, under the name the connections import.
 */
typealias ConnectionErrorCallback = SwitchedIntentLambda
