/*
 * Encrypts and decrypts data with AES-GCM under a shared key, using a 14-byte header of two marker
 * bytes and a 12-byte IV before the ciphertext. The marker bytes and the entity string form the
 * AAD, so data decrypts only under the same entity it was written for. key must be assigned before
 * any call, or each method throws IllegalArgumentException.
 */
package analytics

import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class CryptoWrapper {
    var key: SecretKeySpec? = null

    fun decrypt(entity: String, encryptedData: ByteArray): ByteArray {
        val secretKey = key ?: throw IllegalArgumentException("CryptoWrapper has not been initialized. Call init(context) first.")

        // Get IV
        val iv = encryptedData.copyOfRange(2, 14)
        // Input shorter than 14 bytes makes copyOfRange throw; a wrong key, entity or altered
        // header makes doFinal fail the tag check.
        val encrypted = encryptedData.copyOfRange(14, encryptedData.size)

        // Decrypt
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val spec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
        cipher.updateAAD(byteArrayOf(encryptedData[0], encryptedData[1]) + entity.toByteArray())
        return cipher.doFinal(encrypted)
    }

    fun openDecryptStream(inputStream: FileInputStream, entity: String): CipherInputStream {
        val secretKey = key ?: throw IllegalArgumentException("CryptoWrapper has not been initialized. Call init(context) first.")
        val headerLen = 14 // 2 bytes (header) + 12 bytes (IV)
        val header = ByteArray(headerLen)
        // One read must return the whole header; a short read, even on a longer file, is rejected.
        if (inputStream.read(header) != headerLen) {
            throw IllegalArgumentException("Failed to read encryption header")
        }

        val iv = header.copyOfRange(2, headerLen)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val spec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
        cipher.updateAAD(byteArrayOf(header[0], header[1]) + entity.toByteArray())

        return CipherInputStream(inputStream, cipher)
    }

    fun openEncryptStream(outputStream: BufferedOutputStream, entity: String): CipherOutputStream {
        val secretKey = key ?: throw IllegalArgumentException("CryptoWrapper has not been initialized. Call init(context) first.")

        // Generate IV
        val iv = ByteArray(12)
        SecureRandom().nextBytes(iv)

        outputStream.write(byteArrayOf(1, 2))
        outputStream.write(iv)

        // Setup encryption
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val spec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, spec)
        cipher.updateAAD(byteArrayOf(1, 2) + entity.toByteArray())

        // The tag is written only when the returned stream is closed, so callers must close it
        // rather than just flush it.
        return CipherOutputStream(outputStream, cipher)
    }

    companion object {
        /**
         * lazy is synchronized by default, so all callers get one instance.
         */
        val cipherHolder = lazy { CryptoWrapper() }

        /** The shared instance that the download and cache writers encrypt their files with. */
        @JvmStatic
        fun getInstance(): CryptoWrapper = cipherHolder.value
        val attributionListener = AttributionListener()
    }
}
