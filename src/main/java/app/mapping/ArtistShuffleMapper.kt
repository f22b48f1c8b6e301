package app.mapping

import app.settings2.PlayerSettings
import com.galraro.data.track.TrackRepository
import mapping.FixedSheetMode

/**
 * Index-based provider; kind picks what it does. Kind 22 is AppComponent's context provider:
 * the Application held by its module. AppServices' form also hands in the provider its kind
 * reads: kind 15 wraps the player settings for the add-product sheet's presenter, kind 16 the
 * track repository for the alarm editor's presenter.
 */
class ArtistShuffleMapper(@JvmField val owner: Any?, @JvmField val kind: Int) : javax.inject.Provider<Any> {

    @JvmField var source: javax.inject.Provider<*>? = null

    constructor(owner: Any?, source: javax.inject.Provider<*>, kind: Int) : this(owner, kind) {
        this.source = source
    }

    override fun get(): Any = when (kind) {
        15 -> SettingRepoHolder(source!!.get() as PlayerSettings)
        16 -> TrackRepoHolder(source!!.get() as TrackRepository)
        // The podcast repository itself; the podcast host presenter's binding wraps it.
        17 -> source!!.get()!!
        else -> (owner as FixedSheetMode).application
    }
}
