package app.mapping

import android.graphics.Rect
import app.analytics.MacFactory
import app.di2.CoreProviders
import app.di2.RepositoryProviders
import app.di2.ServiceProviders
import app.dispatch.DispatcherProvider
import io.reactivex.rxjava3.functions.Function as Function3
import app.misc.SharedFactories
import app.network.Callback2
import app.network.Logger2
import app.network.Request2
import app.network.Response2
import app.ops.ClickAction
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
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * first and second hold different types depending on the constructor, and every method casts them.
 * Calling a method that doesn't match how the instance was built throws ClassCastException.
 */
class MultiFactory : Function3<Any, Any>, Provider2<Any?>, Callback {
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

    constructor(fileResourceProvider: ClickAction) {
        this.kind = 8
        // dispatchers are created but not kept
        val dispatchers = DispatcherProvider()
        this.first = fileResourceProvider
        this.second = ArrayList<Any?>()
    }

    /**
     * The arguments are stored swapped: first is the callback and second the request, which
     * onResponse and onFailure rely on.
     */
    constructor(requestHeadersProvider: Request2, adaptiveVideoTrackSelectionProvider: Callback2) {
        this.kind = 10
        this.first = adaptiveVideoTrackSelectionProvider
        this.second = requestHeadersProvider
    }

    /**
     * Kind 9 gets two new Rects. Other kinds take the first 10 entries of the shared LongArray,
     * padded with zeros if it is shorter. Later writes to the shared array don't reach this copy.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                this.first = Rect()
                this.second = Rect()
            }
            else -> {
                val factories = SharedFactories.factory
                this.first = ProviderFactory(factories.first as ProviderFactory)
                this.second = (factories.second as LongArray).copyOf(10)
            }
        }
    }

    /**
     * Kind 0 saves the station. Any other kind needs a token with a userId and throws
     * NullPointerException without one.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> {
                val realmRepository = (first as RepositoryContainer).realmRepository
                val station = second as Station
                (realmRepository as ProductRepository).saveStation(station)
            }
            else -> {
                val userRepository = (first as LogoutDependencies2).userRepository
                val userId = (second as AuthenticationToken).userId ?: throw NullPointerException("failed to get userID")
                c_2.l(userRepository, userId)
            }
        }
    }

    /**
     * Parse and delivery are guarded separately. A parse failure is reported once through
     * onFailure and returns, so callback.onResponse never runs without a parsed response. Callback
     * exceptions are logged and never propagate out of this OkHttp callback.
     */
    override fun onResponse(call: Call, response: Response) {
        val callback = this.first as Callback2
        val request = this.second as Request2
        val response2: Response2
        try {
            response2 = request.parse(response)
        } catch (e: Throwable) {
            Logger2.handle(e)
            try {
                callback.onFailure(request, e)
            } catch (t: Throwable) {
                Logger2.handle(t)
                t.printStackTrace()
            }
            return
        }
        try {
            callback.onResponse(request, response2)
        } catch (e: Throwable) {
            Logger2.handle(e)
            e.printStackTrace()
        }
    }

    /**
     * Callback exceptions are logged rather than rethrown.
     */
    override fun onFailure(call: Call, error: IOException) {
        try {
            (first as Callback2).onFailure(second as Request2, error)
        } catch (t: Throwable) {
            Logger2.handle(t)
            t.printStackTrace()
        }
    }

    /**
     * Kinds 3, 4 and 5 build their own holders, and every other kind builds StationUserHolder.
     * Each provider result is cast, so a wrong provider type fails here.
     */
    override fun get(): Any? {
        return when (this.kind) {
            3 -> {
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
