/*
 * Builds one of several data, settings or authentication objects on demand for dependency
 * injection. Each get() resolves three injected providers. The case number fixed at construction
 * then picks the constructor that receives those values, each cast to the type that constructor
 * needs.
 */
package app.di3

import javax.inject.Provider
import adex.config.AppConfig
import android.content.Context
import app.analytics.ServicesModule
import app.image.AppImageStore
import app.settings2.PlayerSettings
import auth.AuthenticationApi
import auth.AuthenticationPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.fenririx.FenriRixRepository
import com.galraro.data.page.PageRepository
import com.galraro.data.stream.StreamRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.version.VersionManager
import repository.RealmRepository
import retrofit2.Retrofit

/**
 * Case never changes, so an instance always yields the same kind of object; the ServicesModule
 * argument is not stored.
 */
class AppServiceProvider(servicesModule: ServicesModule, val f1: Provider<*>, val f2: Provider<*>, val f3: Provider<*>, val case: Int) : Provider<Any> {
    /**
     * Every call resolves all three providers again and builds a new object; this method keeps no
     * result between calls.
     */
    override fun get(): Any {
        var _f1 = f1.get()

        var _f2 = f2.get()

        var _f3 = f3.get()

        // Cases 0 to 7 are explicit; any other value, such as 8 or -1, yields a VersionManager. A
        // value of the wrong type throws ClassCastException.
        when (case) {
            0 -> return AppImageStore(_f1 as Context, _f2 as Retrofit, _f3 as AppConfig)
            1 -> return AuthenticationManager(_f1 as Context, _f2 as Retrofit, _f3 as AppConfig)
            2 -> return FenriRixRepository(_f1 as Context, _f2 as Retrofit, _f3 as AppConfig)
            // Here the third provider must yield a Gson, not an AppConfig.
            3 -> return PageRepository(_f1 as Context, _f2 as Retrofit, _f3 as Gson)
            4 -> return PlayerSettings(_f1 as Context, _f2 as Retrofit, _f3 as AppConfig)
            // Here the third provider must yield a RealmRepository.
            5 -> return StreamRepository(_f1 as Context, _f2 as Retrofit, _f3 as RealmRepository)
            6 -> {
                val preferences = AuthenticationPreferences()
                val context = _f1 as Context
                // For a package a.b the file name is a.b_tp_authentication_preferences; mode 0 is
                // Context.MODE_PRIVATE.
                val name = context.packageName + "_tp_authentication_preferences"
                val gsonBuilder = GsonBuilder()
                gsonBuilder.serializeNulls()
                gsonBuilder.create()
                context.getSharedPreferences(name, 0).edit()
                (_f2 as Retrofit).create(AuthenticationApi::class.java)
                return preferences
            }
            // Both the second and third providers must yield a Retrofit here.
            7 -> return TrackRepository(_f1 as Context, _f2 as Retrofit, _f3 as Retrofit)
            else -> return VersionManager(_f1 as Context, _f2 as Retrofit, _f3 as AppConfig)
        }
    }
}
