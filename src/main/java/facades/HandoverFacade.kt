package facades

/** The secure handover screen reaches the user repository through the holder UserInteractorProvider builds. */
typealias HandoverFacade = app.mapping.UserRepositoryHolder2
