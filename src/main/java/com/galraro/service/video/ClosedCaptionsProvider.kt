/*
 * Serves caption text from an in-memory map through a pipe. openFile picks the entry named by the
 * uri's language query parameter and returns the pipe's read end, while a background thread writes
 * the text into the write end and then closes it.
 */
package com.galraro.service.video

import android.net.Uri
import android.os.ParcelFileDescriptor
import app.data.ReadOnlyContentProvider
import java.io.ByteArrayInputStream
import java.io.IOException
import app.resources.ResourceUtils

class ClosedCaptionsProvider : ReadOnlyContentProvider() {

    companion object {
        @JvmField
        val captionsByLanguage = linkedMapOf<String, String>()
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val language = uri.getQueryParameter("language") ?: ""

        val pipe = ParcelFileDescriptor.createPipe()
        val write = pipe[1]
        val os = ParcelFileDescriptor.AutoCloseOutputStream(write)

        // An unknown language gives null, so the reader just sees an empty stream once the write
        // end closes.
        val found = synchronized(captionsByLanguage) {
            captionsByLanguage[language]
        }
        // Writing off-thread lets the read end be returned before a full pipe buffer could block
        // the write.
        Thread {
            try {
                found?.let { captions ->
                    ByteArrayInputStream(captions.toByteArray()).use { inputStream ->
                        ResourceUtils.copyStream(inputStream, os)
                    }
                }
            } catch (e: IOException) {
                // The reader closed pipe[0] before all captions were written.
            } finally {
                try {
                    os.close()
                } catch (e: IOException) {
                }
            }
        }.start()

        return pipe[0]
    }

}
