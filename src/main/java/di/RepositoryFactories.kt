package di

/** The bindings ActionDispatcher's kinds read the logout manager and the tag repository from: plain providers. */
typealias LogoutManagerFactory = javax.inject.Provider<*>
typealias TagRepositoryFactory = javax.inject.Provider<*>
