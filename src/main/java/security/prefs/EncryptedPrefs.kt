package security.prefs

import analytics.AttributionListener
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.security.SecureRandom
import keys.PreferenceKeys
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlin.text.Charsets

class EncryptedPrefs(context: Context, filename: String) {
    val gson: Gson = GsonBuilder().apply { serializeNulls() }.create()
    val prefs: SharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = prefs.edit()

    @Suppress("UNUSED")
    fun containsKey(key: String) = prefs.contains(PreferenceKeys.keyFor(key))

    fun contains(key: String) = containsKey(key)

    /**
     * Returns null both when the key is absent and when the stored value can't be decrypted or
     * turned into text.
     */
    fun getDecrypted(key: String): String? {
        val storageKey = PreferenceKeys.keyFor(key)
        return prefs.getString(storageKey, null)?.let { base64 ->
            val bytes = Base64.decode(base64, Base64.NO_WRAP)
            try {
                AttributionListener.instance()
                    .decrypt(storageKey, bytes)
                    .let { String(it, Charsets.UTF_8) }
            } catch (e: Exception) {
                // Failures from decrypt or UTF-8 conversion are swallowed, so an unreadable value
                // looks the same as a missing one.
                null
            }
        }
    }

    /**
     * Typed read: plain values are parsed from their text, anything else is read as JSON.
     */
    inline fun <reified T : Any> getDecrypted(key: String): T? = when (T::class) {
        String::class -> getDecrypted(key) as T?
        Boolean::class -> getDecrypted(key)?.toBoolean() as T?
        Int::class -> getDecrypted(key)?.toInt() as T?
        Long::class -> getDecrypted(key)?.toLong() as T?
        Float::class -> getDecrypted(key)?.toFloat() as T?
        Double::class -> getDecrypted(key)?.toDouble() as T?
        else -> getDecrypted(key)?.let { gson.fromJson(it, T::class.java) }
    }

    fun putEncrypted(key: String, value: String?) {
        val storageKey = PreferenceKeys.keyFor(key)
        val encoded = if (value != null) {
            val crypto = AttributionListener.instance()
            val data = value.toString().toByteArray(Charsets.UTF_8)
            val secretKey = crypto.key
                ?: throw IllegalArgumentException("CryptoWrapper has not been initialized. Call init(context) first.")
            // A fresh random 12-byte IV on every write, because GCM must never reuse an IV with
            // the same key.
            val iv = ByteArray(12)
            SecureRandom().nextBytes(iv)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
            // The version bytes and the storage key are authenticated along with the value
            cipher.updateAAD(byteArrayOf(1, 2) + storageKey.toByteArray(Charsets.UTF_8))
            // doFinal appends the 128-bit tag, so a 5-byte value stores 2 + 12 + 5 + 16 = 35
            // bytes, or 48 Base64 characters.
            val cipherText = cipher.doFinal(data)
            // Stored layout: version bytes, IV, ciphertext
            Base64.encodeToString(byteArrayOf(1, 2) + iv + cipherText, Base64.NO_WRAP)
        } else {
            // A null value makes putString remove the entry.
            null
        }
        // One shared editor; commit writes synchronously, and its result is discarded.
        editor
            .putString(storageKey, encoded)
            .commit()
    }

    fun removeKey(key: String) = editor.remove(PreferenceKeys.keyFor(key)).commit().let {}

    /** The typed read under the name the settings and play-log code use (see getDecrypted). */
    inline fun <reified T : Any> read(key: String): T? = getDecrypted<T>(key)
    inline operator fun <reified T : Any> get(key: String): T? = getDecrypted<T>(key)

    /** The plain string store under the names the player settings screen uses. */
    fun putString(key: String, value: String?) = putEncrypted(key, value)

    fun getString(key: String): String? = getDecrypted(key)

    /** The Gson that stored objects are read with. */
    val serializer: Gson get() = gson

    fun put(key: String, value: String?) = putEncrypted(key, value)
}

/** The app's encrypted preferences file named by the package and suffix (e.g. "_user_preferences"). */
fun Context.preferences(suffix: String): EncryptedPrefs = EncryptedPrefs(this, packageName + suffix)
