/*
 * Collects written bytes like any ByteArrayOutputStream, but also exposes its backing array
 * through buffer so readers can copy from it directly instead of taking a copy with toByteArray.
 */
package media.cache

import java.io.ByteArrayOutputStream

/**
 * [CacheBuffer] is a `java.io.ByteArrayOutputStream` whose internal
 * [buffer] can be read directly.
 */
class CacheBuffer : ByteArrayOutputStream {
    companion object {
        private const val MODE_NON_LIMIT = 0
        private const val MODE_LIMIT = 1
    }

    val mode: Int

    constructor() {
        mode = MODE_NON_LIMIT
    }

    constructor(capacity: Int) : super(capacity) {
        mode = MODE_LIMIT
    }

    /**
     * Returns the live backing array, which can be longer than size(), and a later write that
     * grows it can replace it, so only the first size() bytes hold data.
     */
    val buffer: ByteArray
        get() = when (mode) {
            MODE_NON_LIMIT -> buf
            else -> buf
        }
}
