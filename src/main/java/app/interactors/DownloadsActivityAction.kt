package app.interactors

/** The intent steps under the name the offline dialog's Go offline (ViewActionLambda 27) builds its kind 16 (go_offline) by. */
typealias DownloadsActivityAction = app.mapping.ActivityActionHandler
