package localization

import android.content.Context
import java.util.Locale

/** The first locale of the context's configuration: the language the app shows. */
fun Context.currentLocale(): Locale = resources.configuration.locales[0]
