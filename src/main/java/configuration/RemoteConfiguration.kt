package configuration

/** The app's configuration (assets and the service's app settings), under the TV player's name. */
typealias RemoteConfiguration = adex.config.AppConfig
