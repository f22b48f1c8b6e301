package app.data

/**
 * The player queue that the application component holds (AppComponent.crashReporter hands it out
 * through CoreProviders); it starts empty.
 */
class PlayerQueue
