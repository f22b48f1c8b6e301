/*
 * Sets the settings view's language label to the name of the current app locale. The locale string
 * is lowercased and checked by prefix against a fixed list of two-letter codes. The first match
 * picks the string resource, and any other locale gets a default resource. kind is never used,
 * since the when has only an else branch.
 */
package app.settings

import app.notification2.ViewUtils
import java.util.Locale

class SettingsTask(val owner: SettingsView, val kind: Int) : () -> Unit {

    override fun invoke() {
        val view = owner
        when (kind) {
            else -> {
                val languageCode = ViewUtils.getAppLocale(view.context).toString()
                    .lowercase(Locale.getDefault())

                val tvLanguage = view.binding.tvLanguage
                val context = view.context
                // Label for the current app language, picked by its locale prefix
                val label = context.getString(
                    when {
                        // The codes are distinct two-letter prefixes, so the order does not change
                        // the result. For example, ti_er fails th and matches ti, while en_us
                        // falls through to the default.
                        languageCode.startsWith("de") -> 2131952287
                        languageCode.startsWith("th") -> 2131952294
                        languageCode.startsWith("it") -> 2131952288
                        languageCode.startsWith("am") -> 2131952282
                        languageCode.startsWith("es") -> 2131952293
                        languageCode.startsWith("pt") -> 2131952292
                        languageCode.startsWith("kl") -> 2131952289
                        languageCode.startsWith("da") -> 2131952283
                        languageCode.startsWith("ti") -> 2131952295
                        languageCode.startsWith("om") -> 2131952291
                        languageCode.startsWith("mn") -> 2131952290
                        else -> 2131952284
                    }
                )
                tvLanguage.text = label
            }
        }
    }
}
