/*
 * Bundles several small factories behind one type code. createEngine builds a SHA-512
 * MessageDigest, from the given JCA provider when one is passed. get hands the Firebase
 * Performance SessionManager singleton to c_2.d before returning it. create returns one value per
 * type from the zz* measurement classes. The companion turns hex text or UTF-8 strings into
 * ImmutableBytes.
 */
package app.analytics

import bytes.ImmutableBytes
import byteutils.HexDigits
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzpw
import com.google.android.gms.internal.measurement.zzqc
import com.google.android.gms.internal.measurement.zzqo
import com.google.android.gms.internal.measurement.zzrg
import com.google.firebase.perf.session.SessionManager
import crypto.EngineFactory
import inject.InstanceProvider
import text.TypedCharSequence

import kotlin.text.Charsets

open class ProviderFactory (val type: Int) : EngineFactory, AddListener, InstanceProvider {

    /**
     * The source argument is not stored; only the type 17 is kept, and create sends 17 to its else
     * branch.
     */
    constructor(source: com.google.firebase.messaging.q_2) : this(17)

    companion object {
        @JvmStatic
        fun decodeHex(s: String): ImmutableBytes {
            // Each byte takes two hex digits, so an odd length such as "abc" is rejected before
            // any decoding.
            if (s.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $s")
            }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // The first digit is the high nibble: 16 times the first digit plus the second
                // gives 0 to 255, and toByte wraps values above 127 into negatives.
                val d1 = HexDigits.decodeHexDigit(s[i * 2]) shl 4
                val d2 = HexDigits.decodeHexDigit(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ImmutableBytes(result)
        }

        /** Construct a byte string encoding [c] as UTF-8. */
        @JvmStatic
        fun encodeUtf8(c: String): ImmutableBytes {
            val bytes = c.toByteArray(Charsets.UTF_8)
            val byteString = ImmutableBytes(bytes)
            // The original text is stored in utf8 alongside the bytes.
            byteString.utf8 = c
            return byteString
        }
    }

    /**
     * With a null provider the default JCA lookup is used; either path throws
     * NoSuchAlgorithmException if SHA-512 is unavailable.
     */
    override fun createEngine(provider: java.security.Provider?): Any {
        return if (provider == null) {
            java.security.MessageDigest.getInstance("SHA-512")
        } else {
            java.security.MessageDigest.getInstance("SHA-512", provider)
        }
    }

    override fun get(): Any {
        val sessionManager = SessionManager.getInstance()
        c_2.d(sessionManager)

        return sessionManager
    }

    override fun create(): Any {
        // Types 4, 10 and 11 are narrowed with toInt. Any type outside 0 to 13, including 17 from
        // the secondary constructor, returns zzau.
        return when (type) {
            0 -> zzpw.zzb()
            1 -> zzqc.zzb()
            2 -> zzpb.zzar()
            3 -> zzpb.zzI()
            4 -> zzpb.zzC().toInt()
            5 -> zzpb.zzae()
            6 -> zzpb.zzr()
            7 -> zzrg.zzb()
            8 -> zzpb.zzx()
            9 -> zzqo.zzd()
            10 -> zzpb.zzj().toInt()
            11 -> zzpb.zzq().toInt()
            12 -> zzpb.zzak()
            13 -> zzpb.zzM()
            else -> zzpb.zzau()
        }
    }

    /**
     * Open so subclasses can widen the check; a null sequence gives false.
     */
    open fun isTypedCharSequence(sequence: CharSequence?): Boolean {
        return sequence is TypedCharSequence
    }
}
