package mapping

/** ProviderFactory's name for the user, device and token repositories held together. */
typealias DeviceAuthHolder = app.mapping.SessionRepositories
