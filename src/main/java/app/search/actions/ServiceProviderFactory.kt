/*
 * Implements a javax.inject Provider whose kind number chooses what get() builds. Each kind takes
 * one dependency from the wrapped provider, casts it to the type that object needs, and builds a
 * new instance on every call. Kind 6 instead reads an AppConfig from the environment.properties
 * asset. The caller must pair the kind with a matching provider and T; a mismatch throws
 * ClassCastException, and any kind other than 0 to 7 builds a ShareRepository.
 */
package app.search.actions

import account.DeleteAccountPresenter
import adex.config.AppConfig
import android.content.Context
import android.net.Uri
import app.dispatch4.Logger
import app.feed.FollowUserPresenter
import app.mapping.CatalogueFacade
import app.mapping.FenriRixHolder
import app.mapping.LogoutUseCase
import app.mapping.ProfileTagUseCases
import app.mapping.SearchTagRepositories
import app.mapping.UserRepositoryHolder4
import app.otp.presenter.MobileOtpPresenter
import app.tagcache.TagPickerPresenter
import com.galraro.data.catalogue.CatalogueValidator
import passcode.PasscodePresenter
import share.ShareRepository
import retrofit2.Retrofit
import java.io.IOException
import java.io.InputStream
import java.util.Properties

class ServiceProviderFactory<T>(
        private val provider: javax.inject.Provider<*>,
        private val kind: Int
) : javax.inject.Provider<T> {
    /** The module argument is ignored. */
    constructor(module: Any?, provider: javax.inject.Provider<*>, kind: Int) : this(provider, kind)

    /**
     * Each branch's cast to T is unchecked because of erasure, so a wrong T only fails where the
     * caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (kind) {
        0 -> AdvancedSongSearchPresenter(
                provider.get() as SearchTagRepositories
        )as T
        1 -> FollowUserPresenter(
                provider.get() as ProfileTagUseCases
        )as T
        2 -> DeleteAccountPresenter(
                provider.get() as LogoutUseCase
        )as T
        3 -> MobileOtpPresenter(
                provider.get() as UserRepositoryHolder4
        )as T
        4 -> TagPickerPresenter(
                provider.get() as CatalogueFacade
        )as T
        5 -> PasscodePresenter(
                provider.get() as FenriRixHolder
        )as T
        6 -> {

            // For this kind the wrapped provider must supply a Context, which is used to open the
            // assets.
            val context = provider.get() as Context
            val properties = Properties()
            var inputStream: InputStream? = null
            // An IOException is logged and swallowed, leaving properties empty for the reads
            // below.
            try {
                inputStream = context.resources.assets.open("environment.properties")
                properties.load(inputStream)
            } catch (ex: IOException) {
                Logger.i(ex)
            } finally {
                inputStream?.close()
            }

            // The keys read with a non-null cast must exist; if one is absent, the cast to String
            // throws.
            val thumborUrl = properties.get("thumborURL") as String
            val servicesApiUrl = properties.get("servicesApiURL") as String
            val metadataApiUrl = properties.get("metadataApiURL") as String
            val authApiUrl = properties.get("authApiURL") as String
            val storeId = properties.get("storeId") as String
            // Stored as text and parsed here; a value that is not a number throws
            // NumberFormatException.
            val applicationId = (properties.get("applicationId") as String).toInt()
            val storeUrl = properties.get("storeUrl") as String
            val storeUri = Uri.parse(storeUrl)

            // ntpServer may be null. The next five settings fall back to the given defaults, for
            // example loginHub becomes "hp" when absent, and billingProxyURL is null when absent.
            AppConfig(
                thumborUrl,
                servicesApiUrl,
                metadataApiUrl,
                authApiUrl,
                storeId,
                applicationId,
                storeUri,
                properties.get("ntpServer") as String?,
                properties.getProperty("loginHub", "hp"),
                properties.getProperty("subscriptionFlow", "offer"),
                properties.getProperty("onboarding", "preferences"),
                properties.getProperty("videoPlayer", "premium"),
                properties.getProperty("edition", "none"),
                properties.getProperty("billingProxyURL")
            )as T
        }
        // Kind 7 needs a Retrofit from the wrapped provider; every other kind needs a Context and
        // builds a ShareRepository.
        7 -> CatalogueValidator(
                provider.get() as Retrofit
        )as T
        else -> ShareRepository(
                provider.get() as Context
        )as T
    }
}
