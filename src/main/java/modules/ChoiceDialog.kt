package modules

/**
 * The configuration module of AppComponent, handed as parent to the providers that read the
 * bundled environment and adex properties. kind is the number TunedApplication creates it with.
 */
class ChoiceDialog(@JvmField val kind: Int)
