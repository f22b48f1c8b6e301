package storage

import android.content.Context
import security.prefs.preferences

/**
 * Small values the push message service keeps between messages (the next notification id), as
 * text in the app's encrypted preferences file with the "_store" suffix.
 */
class CompoundStore(context: Context) {
    private val prefs = context.preferences("_store")

    /** The number stored under [key], or [default] when none (or no number) is stored. */
    operator fun get(key: String, default: Int): Int = prefs.getDecrypted(key)?.toIntOrNull() ?: default

    operator fun set(key: String, value: String) = prefs.putEncrypted(key, value)
}
