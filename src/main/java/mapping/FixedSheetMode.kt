package mapping

import android.app.Application

/**
 * The application module of AppComponent: it holds the Application, which the context provider
 * (ArtistShuffleMapper kind 22) hands to every provider that takes a Context.
 */
class FixedSheetMode(@JvmField val application: Application)
