package modules

/**
 * The options module of AppComponent, handed to the providers of appRatingProvider and
 * firebaseProvider. kind is the number TunedApplication creates it with.
 */
class ProviderFactory(@JvmField val kind: Int)
