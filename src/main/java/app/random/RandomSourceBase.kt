/*
 * Implements the NonceProvider operations by delegating each one to the Random from getRandom, so
 * subclasses only choose the generator.
 */
package app.random

import java.util.Random

abstract class RandomSourceBase : NonceProvider {
    constructor() : super(0)

    constructor(unused: Int) : super(0)

    abstract fun getRandom(): Random

    /**
     * For bitCount 8, ushr 24 leaves the top 8 bits (0..255) and the mask is all ones, while ushr
     * 32 acts as ushr 0.
     */
    final override fun nextBits(bitCount: Int): Int {
        // Keeps the upper bitCount bits; the mask yields 0 when bitCount is 0
        return getRandom().nextInt() ushr (Int.SIZE_BITS - bitCount) and (-bitCount shr 31)
    }

    final override fun nextBytes2(array: ByteArray): ByteArray {
        getRandom().nextBytes(array)
        return array
    }

    final override fun nextInt2(): Int = getRandom().nextInt()
    final override fun nextPositiveInt(): Int = getRandom().nextInt(0x7FFF_0000)
    final override fun nextLong2(): Long = getRandom().nextLong()
}
