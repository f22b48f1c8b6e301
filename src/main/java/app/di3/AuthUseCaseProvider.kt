/*
 * Supplies a logout or session dependency bundle for injection. On each get() it resolves seven
 * injected providers, and the fixed case picks which of two bundle types receives them. Each value
 * is cast to the type of its constructor slot.
 */
package app.di3

import javax.inject.Provider
import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.analytics.MacFactory
import app.di2.ManagerProviders
import app.di2.RepositoryProviders
import app.di2.ServiceProviders
import app.mapping.LogoutDependencies
import app.mapping.SessionDependencies5
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserSessionManager
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository

/**
 * Any case other than 0 gives SessionDependencies5; the MacFactory argument is not stored.
 */
class AuthUseCaseProvider(macFactory: MacFactory, val f1: RepositoryProviders, val f2: ManagerProviders, val f3: RepositoryProviders, val f4: ManagerProviders, val f5: ServiceProviders, val f6: ServiceProviders, val f7: ManagerProviders, val case: Int) : Provider<Any> {
    override fun get(): Any {
        var _f1 = f1.get()

        var _f2 = f2.get()

        var _f3 = f3.get()

        var _f4 = f4.get()

        var _f5 = f5.get()

        var _f6 = f6.get()

        var _f7 = f7.get()

        when (case) {
            // Arguments go in the order f6, f7, f2, f5, f4, f3, f1, not field order. The other
            // branch uses the same order, so reordering fields means changing both calls.
            0 -> return LogoutDependencies(_f6 as AppConfig, _f7 as AnalyticsTracker, _f2 as AuthenticationManager, _f5 as UserSessionManager, _f4 as DeviceRepository, _f3 as RealmRepository, _f1 as UserRepository)
            else -> return SessionDependencies5(_f6 as AppConfig, _f7 as AnalyticsTracker, _f2 as AuthenticationManager, _f5 as UserSessionManager, _f4 as DeviceRepository, _f3 as RealmRepository, _f1 as UserRepository)
        }
    }
}
