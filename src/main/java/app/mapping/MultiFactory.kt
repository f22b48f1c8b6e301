/*
 * Packs a kind code and two untyped operands into one object that can act as an RxJava Function or
 * as a javax.inject Provider. apply and get each switch on kind and cast first and second to the
 * types their branch expects, so a kind paired with the wrong operands fails with
 * ClassCastException only when it is called. apply handles station saving (kind 0) and token-based
 * user handling (any other kind), ignoring its incoming value in both cases. get builds one of
 * four repository holders from two providers.
 */
package app.mapping

import app.analytics.MacFactory
import app.di2.CoreProviders
import app.di2.RepositoryProviders
import app.di2.ServiceProviders
import io.reactivex.rxjava3.functions.Function as Function3
import javax.inject.Provider as Provider2
import app.queue.TrackLoader
import app.product.ProductRepository
import com.galraro.data.playlist.PlaylistRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import app.work2.ProviderFactory
import com.bumptech.glide.c_2
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.station.StationRepository
import com.galraro.data.station.model.Station
import com.galraro.data.track.TrackRepository

class MultiFactory : Function3<Any, Any>, Provider2<Any?> {
    /**
     * In apply only 0 is special, and in get only 3, 4 and 5 are; any other value takes the last
     * branch of each method.
     */
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(factory: MacFactory, first: Provider2<*>, second: Provider2<*>, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> {
                // Requires first to be a RepositoryContainer whose realmRepository is also a
                // ProductRepository; the station that gets saved is the one captured in second,
                // not the value passed to apply.
                val realmRepository = (first as RepositoryContainer).realmRepository
                val station = second as Station
                (realmRepository as ProductRepository).saveStation(station)
            }
            else -> {
                val userRepository = (first as LogoutDependencies2).userRepository
                // A token without a userId throws here, before c_2.l is reached; inside an RxJava
                // operator such as map, this reaches subscribers as an error signal.
                val userId = (second as AuthenticationToken).userId ?: throw NullPointerException("failed to get userID")
                c_2.l(userRepository, userId)
            }
        }
    }

    override fun get(): Any? {
        return when (this.kind) {
            3 -> {
                // Kind 3 reads both values from CoreProviders, while kind 5 reads its second value
                // from RepositoryProviders; each provider's get() is called again on every call to
                // this get().
                val trackRepository = (first as CoreProviders).get() as TrackRepository
                val playerRepository = (second as CoreProviders).get() as PlayerSettings
                TrackSettingsHolder(trackRepository, playerRepository)
            }
            4 -> {
                val playlistRepository = (first as ServiceProviders).get() as PlaylistRepository
                val userRepository = (second as RepositoryProviders).get() as UserRepository
                PlaylistUserRepositories(playlistRepository, userRepository)
            }
            5 -> {
                val trackRepository = (first as CoreProviders).get() as TrackRepository
                val playerRepository = (second as RepositoryProviders).get() as RealmRepository
                TrackLoader(trackRepository, playerRepository)
            }
            else -> {
                val stationRepository = (first as ServiceProviders).get() as StationRepository
                val userRepository = (second as RepositoryProviders).get() as UserRepository
                StationUserHolder(stationRepository, userRepository)
            }
        }
    }
}
