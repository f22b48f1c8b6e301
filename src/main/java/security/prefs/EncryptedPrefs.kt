package security.prefs

import analytics.CryptoWrapper
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.bumptech.glide.d_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlin.text.Charsets

class EncryptedPrefs(context: Context, name: String) {
    val gson: Gson = GsonBuilder().apply { b() }.a()
    val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = prefs.edit()

    @Suppress("UNUSED")
    fun containsKey(key: String) = prefs.contains(d_2.q(key))

    /**
     * Returns null both when the key is absent and when the stored value can't be decrypted or
     * turned into text.
     */
    fun getDecrypted(key: String): String? {
        val storageKey = d_2.q(key)
        return prefs.getString(storageKey, null)?.let { base64 ->
            val bytes = Base64.decode(base64, Base64.NO_WRAP)
            try {
                CryptoWrapper.attributionListener
                    .decrypt(storageKey, bytes)
                    .let { String(it, Charsets.UTF_8) }
            } catch (e: Exception) {
                // Failures from decrypt or UTF-8 conversion are swallowed, so an unreadable value
                // looks the same as a missing one.
                null
            }
        }
    }

    fun putEncrypted(key: String, value: String?) {
        val storageKey = d_2.q(key)
        val encoded = if (value != null) {
            val crypto = CryptoWrapper.attributionListener
            val data = value.toString().toByteArray(Charsets.UTF_8)
            val secretKey = crypto.secretKey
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

    fun removeKey(key: String) = editor.remove(d_2.q(key)).commit().let {}
}
