package app.mapping

import analytics.AnalyticsTracker
import security.prefs.EncryptedPrefs

/** Removes a stored key (removeKey), under the name the session steps call it by. */
internal fun EncryptedPrefs.remove(key: String) = removeKey(key)

/** Forgets the user the events were tracked for, as signing out does (lastUserId), before another user's session. */
internal fun AnalyticsTracker.reset() {
    lastUserId = null
}
