/*
 * Maps a path and a file system to a FileCoordinator whose key is the path's text after it passes
 * through MacFactory.fromString.
 */
package app.storage

import app.analytics.MacFactory
import app.datastore.core.FileCoordinator
import app.filesystem.BaseFileSystem
import app.filesystem.OkPath
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Creates a [FileCoordinator] for the normalized form of the given path.
 */
class FilePathMapper(arity: Int) : Lambda<FileCoordinator>(arity), Function2<OkPath, BaseFileSystem, FileCoordinator> {

    override fun invoke(path: OkPath, fileSystem: BaseFileSystem): FileCoordinator {
        // Decodes the path bytes as UTF-8, passes them to MacFactory.fromString with true, then
        // decodes the result's bytes again to get the string key.
        val filePath = MacFactory.fromString(path.bytes.utf8(), true).bytes.utf8()
        return FileCoordinator(filePath)
    }

    companion object {
        /**
         * Arity 2 matches the two parameters of invoke.
         */
        @JvmField
        val INSTANCE = FilePathMapper(2)
    }
}
