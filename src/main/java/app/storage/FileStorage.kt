package app.storage

import app.datastore.DataSerializer
import app.datastore.ReadResult
import app.datastore.core.ReadConnection
import app.filesystem.AppFileSystem
import app.filesystem.OkPath
import app.filesystem.SourceUtils
import app.mapping.CallbackWrapper
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads the stored data from a single file of the given file system.
 */
open class FileStorage(
    @JvmField val fileSystem: AppFileSystem,
    @JvmField val path: OkPath
) : ReadConnection {

    // Holds the AtomicBoolean that marks this reader as closed.
    @JvmField
    val scope = CallbackWrapper(28)

    override suspend fun readData(): ReadResult {
        // Any read after close() throws IllegalStateException with this message.
        check(!(scope.value as AtomicBoolean).get()) { "This scope has already been closed." }

        return try {
            SourceUtils.buffer(fileSystem.source(path)).use {
                DataSerializer.read(it)
            }
        } catch (ex: FileNotFoundException) {
            // Only a file that does not exist yields the default value; otherwise read again.
            if (fileSystem.exists(path)) {
                // A second FileNotFoundException from this retry is not caught.
                SourceUtils.buffer(fileSystem.source(path)).use {
                    DataSerializer.read(it)
                }
            } else {
                // A file that does not exist reads as this result, not as an error.
                ReadResult(true)
            }
        }
    }

    /**
     * Only the flag is set, and a read that already passed the check keeps running.
     */
    override fun close() {
        (scope.value as AtomicBoolean).set(true)
    }
}
