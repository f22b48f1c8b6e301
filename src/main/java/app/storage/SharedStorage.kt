package app.storage

import app.analytics.ChoiceDialog
import app.filesystem.AppFileSystem
import app.filesystem.OkPath

/**
 * File-backed store described by a file system and a producer of the file's path.
 *
 * @param fileSystem The file system to use to read/write data.
 * @param producePath a factory function that returns the path to the file that stores data.
 */
class SharedStorage(
    @JvmField val fileSystem: AppFileSystem,
    @JvmField val producePath: () -> OkPath
) {

    /**
     * The normalized absolute path of the file, resolved on first use.
     */
    @JvmField
    val data: Lazy<Any> = lazy(PathSupplier(this, 0))

    /**
     * Shared by every SharedStorage in the process.
     */
    companion object {
        @JvmField
        val activePaths = LinkedHashSet<String>()

        // Lock object for activePaths.
        @JvmField
        val pathLock = ChoiceDialog(19)
    }
}
