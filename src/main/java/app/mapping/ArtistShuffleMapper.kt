package app.mapping

import app.history.recentlyPlayed
import app.interceptors.SortOrder
import app.presenter.AuthPresenter
import app.settings2.PlayerSettings
import com.galraro.data.artist.model.Artist
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.roProduct
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.track.TrackRepository
import mapping.FixedSheetMode

/**
 * Index-based provider; kind picks what it does. Kind 22 is AppComponent's context provider:
 * the Application held by its module. AppServices' form also hands in the provider its kind
 * reads: in get(), kind 15 wraps the player settings for the add-product sheet's presenter, kind
 * 16 the track repository for the alarm editor's presenter. Built with a sign-in's
 * LogoutDependencies2 and kind 16, it is instead the sign-in's last step ([accept]).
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
     * Kind 6 (home's dynamic carousel, after the devices check): the trending stations the
     * carousel's next steps pair with the last played one. Kind 8 (home's finished section, with
     * the signed-in user): the played playlists from the stored history, ordered by their last
     * play as the section's albums are. Kind 14 (a station offline): the stored tracks of the
     * given ids (or stored product), shuffled. Kind 29 (Android Auto, an artist): the artist's
     * popular tracks beside the artist, as the player loads them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = when (kind) {
        11 -> (owner as SessionDependencies4).userRepository.refreshUser(true, false)
        6 -> (owner as RepositoryHub).stationRepository.getFeaturedStations()
        8 -> (owner as ProductRepositories).realmRepository.let { realm ->
            realm.recentlyPlayed().map(StreamMapper(26)).flatMap { played ->
                val dates = played as List<Pair<Number, Number>>
                realm.queryPlaylists(dates.map { it.first.toInt() })
                    .map { CatalogRepositoryHub.pairProducts(it as List<Product>, dates, null) }
            }
        }
        14 -> {
            val ids = (value as? roProduct)?.trackProductIds ?: value as List<*>
            (owner as RepositoryContainer).realmRepository
                .getTracks(ids.map { (it as Number).toInt() }).map { (it as List<*>).shuffled() }
        }
        29 -> (value as Artist).let { artist ->
            (((owner as AuthPresenter).artistHintChecker as ArtistHintChecker).artistRepository)
                .getTracksByRequestType(artist.id, 1, 25, TrackRequestType.AUDIO, SortOrder.POPULARITY, null)
                .map { tracks -> Pair(artist, tracks) }
        }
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
