package app.analytics

/**
 * The repositories module of AppComponent, handed as parent to the providers that build the
 * repositories. kind is the number TunedApplication creates it with.
 */
class ServicesModule(@JvmField val kind: Int)
