package app.imaging.pool

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

/** The pool that lends the encoders their copy buffers (Glide's array pool). */
typealias ByteArrayPool = ArrayPool

/** Borrows an array of [arrayClass] holding at least [size] entries; it goes back with put. */
fun <T> ByteArrayPool.get(arrayClass: Class<T>, size: Int): T = get(size, arrayClass)
