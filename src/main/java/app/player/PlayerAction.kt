package app.player

/**
 * The merged no-argument callbacks under the name the playlist screen builds them by: its kind 18
 * is the screen's loading-dialog dismissal (MultiActionLambda's last branch).
 */
typealias PlayerAction = app.search.results.MultiActionLambda
