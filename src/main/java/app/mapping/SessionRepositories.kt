package app.mapping

/** The user, device and authentication repositories, under the name the presenters import. */
typealias SessionRepositories = mapping.DeviceAuthHolder
