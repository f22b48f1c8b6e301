package app.random

/**
 * Random source of the app's crypto: the bit/byte/number draws that [RandomSourceBase] gives
 * from a java.util.Random, and [generator] for the 12-byte GCM nonces.
 */
abstract class NonceProvider(unused: Int) {
    abstract fun nextBits(bitCount: Int): Int
    abstract fun nextBytes2(array: ByteArray): ByteArray
    abstract fun nextInt2(): Int
    abstract fun nextPositiveInt(): Int
    abstract fun nextLong2(): Long

    /**
     * A fresh 12-byte nonce on every call.
     */
    fun nextNonce(): ByteArray = nextBytes2(ByteArray(12))

    companion object {
        val generator: NonceProvider = object : RandomSourceBase() {
            val random = java.security.SecureRandom()
            override fun getRandom(): java.util.Random = random
        }
    }
}
