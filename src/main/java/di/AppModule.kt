package di

import adex.config.AppConfig
import android.content.Context
import android.net.Uri
import com.galraro.data.translation.TranslationStore
import java.util.Properties

/**
 * The application module that AppComponent hands, as their parent, to the providers that build
 * the HTTP clients, Gson and the schedulers (app/di3); those take what they build from the other
 * providers they are given. Screens also ask it directly for the configuration and translations,
 * which it makes from the application context it is built with.
 */
class AppModule(private val context: Context? = null) {

    /** A new AppConfig from the bundled environment.properties, the file the config binding reads. */
    fun provideConfig(): AppConfig {
        val properties = Properties()
        requireNotNull(context).assets.open("environment.properties").use { properties.load(it) }
        return AppConfig(
            properties.getProperty("thumborURL"),
            properties.getProperty("servicesApiURL"),
            properties.getProperty("metadataApiURL"),
            properties.getProperty("authApiURL"),
            properties.getProperty("storeId"),
            properties.getProperty("applicationId").toInt(),
            Uri.parse(properties.getProperty("storeUrl")),
            properties.getProperty("ntpServer")
        )
    }

    fun provideTranslations(): TranslationStore = TranslationStore(requireNotNull(context))
}
