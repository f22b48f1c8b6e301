package random

import app.random.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * RandomSourceBase backed by the calling thread's ThreadLocalRandom, so instances hold no
 * generator state of their own.
 */
class ThreadLocalRandomSource constructor() : RandomSourceBase(0) {

    /**
     * The Int argument is ignored.
     */
    constructor(ignored: Int) : this()

    /**
     * The upper bound is exclusive, so results range from 0 up to 2147418111.
     */
    override fun nextInt(): Int = ThreadLocalRandom.current().nextInt(0, 2147418112)

    /**
     * ThreadLocalRandom throws IllegalArgumentException unless lowerBound is less than upperBound.
     * The upper bound is exclusive.
     */
    override fun nextLong(lowerBound: Long, upperBound: Long): Long = ThreadLocalRandom.current().nextLong(lowerBound, upperBound)

    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }

}
