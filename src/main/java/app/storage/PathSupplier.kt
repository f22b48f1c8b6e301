/*
 * Resolves or releases the file path of a SharedStorage, depending on mode. Mode 0 is what
 * SharedStorage passes to lazy, so it runs once to check and convert the produced path. Other
 * modes remove that resolved path's text from the shared active set while holding its lock.
 */
package app.storage

import app.analytics.MacFactory
import app.filesystem.OkPath
import app.paths.PathChecks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Mode 0 resolves the normalized absolute path of [storage]; any other mode
 * removes that path from the set of active paths.
 */
class PathSupplier(
    @JvmField val storage: SharedStorage,
    @JvmField val mode: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val path = storage.producePath()
                // A rootLength of -1 marks a path with no root, which fails here with
                // IllegalStateException.
                check(PathChecks.rootLength(path) != -1) {
                    "OkioStorage requires absolute paths, but did not get an absolute path from " +
                            "producePath = ${storage.producePath}, instead got $path"
                }
                return MacFactory.fromString(path.bytes.utf8(), true)
            }
            else -> {
                synchronized(SharedStorage.pathLock) {
                    // Reading data.value resolves the lazy path first if that has not happened
                    // yet. Holding pathLock serializes changes to the shared set.
                    SharedStorage.activePaths.remove((storage.data.value as OkPath).bytes.utf8())
                }
                return Unit
            }
        }
    }
}
