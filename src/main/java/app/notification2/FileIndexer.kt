package app.notification2

import java.io.File

/**
 * The parts of a cached media file in play order: the file itself, then file_1, file_2 and so on
 * while they exist (the names under which the download cache writes a long body).
 */
object FileIndexer {
    @JvmStatic
    fun listFiles(file: File): ArrayList<File> {
        val files = ArrayList<File>()
        var part = file
        while (part.exists()) {
            files.add(part)
            part = File("${file.path}_${files.size}")
        }
        return files
    }
}
