package app.mapping

import mapping.FixedSheetMode

/**
 * Index-based provider; kind picks what it does. Kind 22 is AppComponent's context provider:
 * the Application held by its module.
 */
class ArtistShuffleMapper(@JvmField val owner: Any?, @JvmField val kind: Int) : javax.inject.Provider<Any> {

    override fun get(): Any = (owner as FixedSheetMode).application
}
