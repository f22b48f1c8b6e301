package keys

/**
 * The name under which a preference key is stored, shared by the crypto preferences and
 * EncryptedPrefs.
 */
object PreferenceKeys {
    fun keyFor(key: String): String = key
}
