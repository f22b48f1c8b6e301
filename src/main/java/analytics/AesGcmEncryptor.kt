/*
 * Encrypts the given bytes with AES-GCM under a key derived from the app's package name and the
 * salt, returning Base64 of the nonce followed by ciphertext and 128-bit tag.
 */
package analytics

import android.content.Context
import android.util.Base64
import app.random.NonceProvider
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

abstract class AesGcmEncryptor {
    companion object {
        @JvmStatic
        fun encrypt(context: Context, keyBytes: ByteArray, salt: ByteArray): String {
            val key = AttributionListener.deriveKey(context, salt)
            val iv = NonceProvider.generator.nextNonce()

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
            // doFinal appends the tag to the ciphertext; no AAD is added.
            val encrypted = cipher.doFinal(keyBytes)

            // Return format: IV + ciphertext
            return Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
        }
    }
}
