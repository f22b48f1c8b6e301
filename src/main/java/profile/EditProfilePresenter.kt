/*
 * Builds one of four dependency bundles on each call to get, choosing the constructor by kind and
 * taking every argument from a fixed slot among seven providers. Both public constructors keep
 * only the seven providers, in a list in the order passed (p1 at index 0), and do not store their
 * first argument. Every branch calls each of its providers once per get, so each call builds a new
 * bundle from whatever the providers hand back then.
 */
package profile

import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.analytics.MacFactory
import app.cache2.MediaCacheManager
import app.mapping.AuthDependencies
import app.mapping.LogoutPolicy
import app.mapping.SessionDependencies4
import app.mapping.TrackDependencies
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.fenririx.FenriRixRepository
import com.galraro.data.stream.StreamRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.user.UserSessionManager
import javax.inject.Provider
import mapping.FixedSheetMode
import repository.RealmRepository

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class EditProfilePresenter private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    /**
     * The MacFactory form, kept alongside the module form; the two build identical instances for
     * the same providers and kind.
     */
    constructor(macFactory: MacFactory, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, p5: Provider<*>, p6: Provider<*>, p7: Provider<*>, kind: Int) : this(listOf(p1, p2, p3, p4, p5, p6, p7), kind)
    /** AppComponent's form: the module comes first, as for its other FixedSheetMode bindings. */
    constructor(module: FixedSheetMode, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, p5: Provider<*>, p6: Provider<*>, p7: Provider<*>, kind: Int) : this(listOf(p1, p2, p3, p4, p5, p6, p7), kind)

    /**
     * Each value is cast to the type its slot must hold, so a provider passed in the wrong
     * position fails with ClassCastException here, on the first get, not when the object is built.
     */
    override fun get(): Any = when (kind) {
        // Kind 6 reads the slots out of order: slot 5 (p6) is the AppConfig and slot 0 (p1) the
        // UserRepository.
        6 -> SessionDependencies4(
            providers[5].get() as AppConfig,
            providers[6].get() as AnalyticsTracker,
            providers[1].get() as AuthenticationManager,
            providers[4].get() as UserSessionManager,
            providers[3].get() as DeviceRepository,
            providers[2].get() as RealmRepository,
            providers[0].get() as UserRepository
        )
        // Kind 4 needs the same seven types as kind 6 but from other slots, e.g. AppConfig from p7
        // rather than p6, so the two kinds cannot share one provider order.
        4 -> LogoutPolicy(
            providers[6].get() as AppConfig,
            providers[5].get() as AnalyticsTracker,
            providers[2].get() as AuthenticationManager,
            providers[4].get() as UserSessionManager,
            providers[0].get() as DeviceRepository,
            providers[3].get() as RealmRepository,
            providers[1].get() as UserRepository
        )
        // Kind 5 reads slots 0 to 6 in order; it takes a FenriRixRepository where the other kinds
        // take an AppConfig.
        5 -> AuthDependencies(
            providers[0].get() as UserRepository,
            providers[1].get() as DeviceRepository,
            providers[2].get() as FenriRixRepository,
            providers[3].get() as RealmRepository,
            providers[4].get() as AuthenticationManager,
            providers[5].get() as UserSessionManager,
            providers[6].get() as AnalyticsTracker
        )
        // Kind 7 also reads slots 0 to 6 in order, with p1 as the TrackRepository.
        7 -> TrackDependencies(
            providers[0].get() as TrackRepository,
            providers[1].get() as UserRepository,
            providers[2].get() as DeviceRepository,
            providers[3].get() as StreamRepository,
            providers[4].get() as MediaCacheManager,
            providers[5].get() as AuthenticationManager,
            providers[6].get() as AppConfig
        )
        else -> throw IllegalStateException("EditProfilePresenter: no product for kind $kind")
    }
}
