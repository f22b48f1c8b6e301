/*
 * Draws every random value from the generator held by randomHolder.
 */
package app.random

import java.util.Random

class ThreadLocalRandomSource : RandomSourceBase(0) {
    @JvmField
    val randomHolder = RandomHolder(0)

    override fun getRandom(): Random = randomHolder.get()
}
