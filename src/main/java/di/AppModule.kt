package di

import adex.config.AppConfig
import android.content.Context
import app.di2.AppComponent
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore

/**
 * The application module that AppComponent hands, as their parent, to the providers that build
 * the HTTP clients, Gson and the schedulers (app/di3); those take what they build from the other
 * providers they are given. Screens also ask it directly for the configuration (the binding's) and
 * the translations, which it makes from the application context it is built with.
 */
class AppModule(private val context: Context? = null) {

    /**
     * The AppConfig of the config binding (read from the bundled environment.properties), so that the
     * screens that ask this module read the same configuration, settable members included.
     */
    fun provideConfig(): AppConfig = ((requireNotNull(context).applicationContext as TunedApplication).applicationComponent as AppComponent).cache

    fun provideTranslations(): TranslationStore = TranslationStore(requireNotNull(context))
}
