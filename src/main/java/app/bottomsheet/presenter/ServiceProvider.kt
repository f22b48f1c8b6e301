/*
 * Acts as an injection Provider whose kind number picks which object get() builds. It casts the
 * wrapped provider's value to the single dependency that constructor takes. Every call builds a
 * new instance, and nothing is cached. Kind 5 and any number not listed fall to the else branch,
 * which builds a ProductRepository from a Context.
 */
package app.bottomsheet.presenter

import android.content.Context
import app.mapping.StationUserHolder as ConfigHolder
import app.mapping.UserRepositoryHolder5 as RepositoryProvider2
import app.mapping.SessionDependencies5 as ServiceProvider3
import app.mapping.AuthDependencies
import app.mapping.SettingRepoHolder
import app.product.ProductRepository
import adex.config.AdexConfiguration
import app.dispatch4.Logger
import app.station.shelf.VotesPresenter
import app.login.presenters.StartupSelectionPresenter
import account.MusicLanguagesPresenter
import fenririx.landing.EditFenriRixPresenter
import com.galraro.data.ad.TritonAdRepository
import javax.inject.Provider
import java.io.IOException
import java.io.InputStream
import java.util.Properties
import retrofit2.Retrofit

class ServiceProvider(
    val provider: Provider<*>,
    val kind: Int
) : Provider<Any> {
    /** The module argument is ignored. */
    constructor(module: Any?, provider: Provider<*>, kind: Int) : this(provider, kind)

    override fun get(): Any {
        return when (kind) {
            0 -> AddProductTypePresenter(provider.get() as SettingRepoHolder)
            1 -> VotesPresenter(provider.get() as ConfigHolder)
            2 -> EditFenriRixPresenter(provider.get() as AuthDependencies)
            3 -> StartupSelectionPresenter(provider.get() as ServiceProvider3)
            4 -> MusicLanguagesPresenter(provider.get() as RepositoryProvider2)
            // Kind 6 loads adex.properties from the app assets. An IOException is logged and
            // construction continues with whatever was loaded, so each of the eight keys below
            // must be present as a String for its cast to succeed.
            6 -> {
                val context = provider.get() as Context
                val properties = Properties()
                var inputStream: InputStream? = null
                try {
                    inputStream = context.resources.assets.open("adex.properties")
                    properties.load(inputStream)
                } catch (e: IOException) {
                    Logger.logError(e)
                } finally {
                    // Runs whether loading succeeded or not. The stream is null when open itself
                    // threw.
                    inputStream?.close()
                }

                AdexConfiguration(
                    baseUrl = properties["baseUrl"] as String,
                    customerId = properties["customerId"] as String,
                    adTagId = properties["adTagId"] as String,
                    appType = properties["appType"] as String,
                    appName = properties["appName"] as String,
                    businessUnit = properties["businessUnit"] as String,
                    dataSource = properties["dataSource"] as String,
                    partnerId = properties["partnerId"] as String
                )
            }
            7 -> TritonAdRepository(provider.get() as Retrofit)
            else -> ProductRepository(provider.get() as Context)
        }
    }
}
