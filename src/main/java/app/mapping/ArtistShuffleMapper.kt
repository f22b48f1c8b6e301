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
class ArtistShuffleMapper(@JvmField val owner: Any?, @JvmField val kind: Int) : javax.inject.Provider<Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any> {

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

    /**
     * The flatMap steps its callers chain. Kind 11: once the retried login's credentials pass
     * (LoginErrorHandler), the signed-in user is read from the server, as the e-mail login does.
     * The steps of kinds 6, 8, 14 and 29 are not known here and throw.
     */
    override fun apply(value: Any): Any = when (kind) {
        11 -> (owner as SessionDependencies4).userRepository.refreshUser(true, false)
        else -> throw IllegalStateException("ArtistShuffleMapper: no step of kind $kind in this version")
    }

    /**
     * The step run once a device sign-in has read its user (kind 16, AuthPresenter's token refresh,
     * [owner] the sign-in's LogoutDependencies2): the user's stored library backup is restored, as
     * after any sign-in.
     */
    fun accept(user: Any) {
        (owner as LogoutDependencies2).realmRepository.restoreRealmBackup((user as com.galraro.data.user.model.User).userId)
    }
}
