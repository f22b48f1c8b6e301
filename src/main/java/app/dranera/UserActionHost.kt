package app.dranera

/**
 * The dranera connections' context actions: ContextLambda's kinds (the player service's actions,
 * the loading dialog's dismissal), under the name the connection and its handlers use.
 */
typealias UserActionHost = ContextLambda
