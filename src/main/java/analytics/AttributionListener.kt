/*
 * Receives attribution callbacks and writes each attribute or error through Logger, and offers a
 * Log helper that splits long messages. Its companion derives an AES key with PBKDF2 from the
 * package name and a caller's salt, used by AesGcmEncryptor, and hands out the shared
 * CryptoWrapper.
 */
package analytics

import android.content.Context
import android.os.Build
import android.util.Log
import app.dispatch4.Logger
import com.appsflyer.AppsFlyerConversionListener
import java.security.spec.KeySpec
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.min

class AttributionListener : AppsFlyerConversionListener {

    fun log(priority: Int, tag: String, message: String) {
        // Messages of 4000 characters or more take the splitting path, so a message of exactly
        // 4000 is logged there as a single part.
        if (message.length < LOG_MAX_SIZE) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message)
            } else {
                Log.println(priority, tag, message)
            }
            return
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        var i = 0
        val length = message.length
        while (i < length) {
            // Each line is cut into slices of at most 4000 characters; the newline itself is
            // skipped by i++, and an empty line still logs one empty part. A 9000-character line
            // with no newline logs 0–4000, 4000–8000 and 8000–9000.
            var newline = message.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            do {
                val end = min(newline, i + LOG_MAX_SIZE)
                val part = message.substring(startIndex = i, endIndex = end)
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part)
                } else {
                    Log.println(priority, tag, part)
                }
                i = end
            } while (i < newline)
            i++
        }
    }

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        if (conversionData == null) return
        for (attrName in conversionData) {
            Logger.info("conversion_attribute:  ${attrName.key} = ${attrName.value}")
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        Logger.error("error onAttributionFailure :  $errorMessage")
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        attributionData?.forEach { (key, value) ->
            Logger.debug("onAppOpen_attribute: $key = $value")
        }
    }

    override fun onAttributionFailure(errorMessage: String?) {
        Logger.error("error onAttributionFailure :  $errorMessage")
    }

    companion object {
        private const val LOG_MAX_SIZE = 4000

        fun deriveKey(context: Context, salt: ByteArray): SecretKeySpec {
            val packageName = context.packageName

            // API 26 and up use HMAC-SHA256 and older versions HMAC-SHA1, so the same salt yields
            // different keys across that boundary.
            val algorithm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                "PBKDF2WithHmacSHA256"
            } else {
                "PBKDF2WithHmacSHA1"
            }
            val factory = SecretKeyFactory.getInstance(algorithm)
            // 8110 iterations produce 256 bits, giving an AES-256 key.
            val spec: KeySpec = PBEKeySpec(packageName.toCharArray(), salt, 8110, 256)
            val keyBytes = factory.generateSecret(spec).encoded
            return SecretKeySpec(keyBytes, "AES")
        }
        fun instance(): CryptoWrapper {
            return CryptoWrapper.cipherHolder.value
        }
    }
}
