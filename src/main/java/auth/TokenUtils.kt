package auth

import android.util.Base64

/**
 * The token that the subscription website is opened with. The callers name the cipher (the build's
 * config_secret_xxtea_password_one/two resources) and hand in two passwords, a key and the user id;
 * the rest is the plainest form of that: "<key>:<userId>" (a missing user id sent empty) enciphered
 * with standard XXTEA (the common library form: the length in the last word, the key the first 16
 * bytes of the two passwords joined, zero-filled), sent as plain Base64 in the query parameter.
 * The website holds the same passwords to read the user back.
 */
object TokenUtils {

    private const val DELTA = -0x61c88647

    @JvmStatic
    fun buildToken(passwordOne: String, passwordTwo: String, key: String, userId: Int?): String {
        val plain = "$key:${userId ?: ""}".toByteArray(Charsets.UTF_8)
        val cipher = encrypt(plain, (passwordOne + passwordTwo).toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(cipher, Base64.NO_WRAP)
    }

    /** The premium popup's name for [buildToken]. */
    @JvmStatic
    fun createToken(passwordOne: String, passwordTwo: String, key: String, userId: Int): String =
        buildToken(passwordOne, passwordTwo, key, userId)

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
