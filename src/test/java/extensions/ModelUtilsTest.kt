/*
 * Robolectric test of ModelUtils.localizedText with the device set to French (Canada) through
 * resource qualifiers. A plain Application is used, so no app start-up runs. Each case is built to
 * show one fallback step.
 */
package extensions

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galraro.data.util.LocalisedString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A localised text is read in the device's locale, then its language, then English, then the first given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "fr-rCA")
class ModelUtilsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Turns code-to-text pairs into LocalisedStrings, keeping their order.
     */
    private fun text(vararg entries: Pair<String, String>) = entries.map { LocalisedString(it.first, it.second) }

    @Test
    fun localisedTextFallsBackFromLocaleToLanguageToEnglish() {
        // The exact locale fr-CA wins over plain fr even though it is listed second.
        assertEquals("Québec", ModelUtils.localizedText(context, text("fr" to "France", "fr-CA" to "Québec")))
        // With no fr-CA, "fr_FR" is taken as French, written with an underscore, over en listed
        // first.
        assertEquals("France", ModelUtils.localizedText(context, text("en" to "England", "fr_FR" to "France")))
        // No French at all, so English is taken over the first entry.
        assertEquals("England", ModelUtils.localizedText(context, text("de" to "Deutschland", "en" to "England")))
        // Neither French nor English, so the first entry is taken.
        assertEquals("Deutschland", ModelUtils.localizedText(context, text("de" to "Deutschland", "es" to "España")))
    }
}
