package auth

import android.util.Base64

/**
 * The token sent as the "token" query parameter, next to "userId", when the subscription website
 * is opened. From the code: the premium popup hands in the config_secret_xxtea_password_one/two
 * resources (whose names give the cipher, XXTEA), config.appKey and the user id; the bottom bar's
 * subscription tab hands in the api_key and header_hash resources, config.tokenKey and the user id.
 * The rest is this file's plainest form, not given by the code: "<key>:<userId>" (a missing user
 * id sent empty) enciphered with standard XXTEA (the length in the last word; the cipher key is the
 * first 16 bytes of the two secrets joined, zero-filled), sent as Base64 without line breaks.
 */
object TokenUtils {

    private const val DELTA = -0x61c88647

    @JvmStatic
    fun buildToken(secretOne: String, secretTwo: String, key: String, userId: Int?): String {
        val plain = "$key:${userId ?: ""}".toByteArray(Charsets.UTF_8)
        val cipher = encrypt(plain, (secretOne + secretTwo).toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(cipher, Base64.NO_WRAP)
    }

    /** The premium popup's name for [buildToken]. */
    @JvmStatic
    fun createToken(secretOne: String, secretTwo: String, key: String, userId: Int): String =
        buildToken(secretOne, secretTwo, key, userId)

    /** XXTEA over [data] with its length in the last word; the key is the first 16 bytes of [password], zero-filled. */
    fun encrypt(data: ByteArray, password: ByteArray): ByteArray {
        val v = toInts(data, true)
        val k = toInts(password.copyOf(16), false)
        val n = v.size
        var z = v[n - 1]
        var sum = 0
        var rounds = 6 + 52 / n
        while (rounds-- > 0) {
            sum += DELTA
            val e = (sum ushr 2) and 3
            for (p in 0 until n) {
                val y = v[(p + 1) % n]
                val mx = (((z ushr 5) xor (y shl 2)) + ((y ushr 3) xor (z shl 4))) xor
                    ((sum xor y) + (k[(p and 3) xor e] xor z))
                v[p] += mx
                z = v[p]
            }
        }
        val out = ByteArray(n * 4)
        for (i in out.indices) out[i] = (v[i ushr 2] ushr ((i and 3) shl 3)).toByte()
        return out
    }

    private fun toInts(bytes: ByteArray, withLength: Boolean): IntArray {
        val words = (bytes.size + 3) / 4
        val v = IntArray(maxOf(if (withLength) words + 1 else words, 2))
        for (i in bytes.indices) v[i ushr 2] = v[i ushr 2] or ((bytes[i].toInt() and 0xff) shl ((i and 3) shl 3))
        if (withLength) v[v.size - 1] = bytes.size
        return v
    }
}
