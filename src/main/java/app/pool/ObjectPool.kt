/*
 * Keeps a fixed-capacity last-in-first-out stack in pool, where size counts the filled slots
 * starting at index 0. acquire pops the top entry, while release and put push only while room
 * remains.
 */
package app.pool

import adex.config.AppConfig

open class ObjectPool(maxSize: Int)
{
	@JvmField
	val pool: Array<Any?>
	@JvmField
	var size = 0


	constructor() : this(256)

	init {
		if (maxSize <= 0) {
			throw IllegalArgumentException("The max pool size must be > 0")
		}
		pool = arrayOfNulls<Any>(maxSize)
	}


	open fun acquire(): Any?
	{
		if (size > 0)
		{
			val lastIndex = size - 1
			val result = pool[lastIndex] as Any
			pool[lastIndex] = null
			size--
			return result
		}
		return null
	}

	open fun release(instance: Any): Boolean {
		for (i in 0 until size) {
			if (pool[i] === instance) {
				// Checks identity over the filled slots and throws IllegalStateException if the
				// instance is already there.
				check(false) { "Already in the pool!" }
			}
		}
		if (size < pool.size) {
			pool[size] = instance
			size++
			return true
		} else {
			// The pool is full, so the instance is not kept.
			return false
		}
	}

	// Adds the item without checking whether it is already pooled.
	open fun put(item: AppConfig)
	{
		if (size < pool.size)
		{
			pool[size] = item
			size++
		}
	}

}
