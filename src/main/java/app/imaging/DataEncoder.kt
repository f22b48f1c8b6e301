package app.imaging

import java.io.File

/** Writes a loaded value to a cache file; false when it could not be written. */
interface DataEncoder {
    fun writeStream(data: Any, file: File, options: EncodeOptions): Boolean
}
