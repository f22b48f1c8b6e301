package app.mapping

import security.prefs.EncryptedPrefs

/** Removes a stored key (removeKey), under the name the session steps call it by. */
internal fun EncryptedPrefs.remove(key: String) = removeKey(key)
