/*
 * Lets the car host load app images through content URIs. resolveArtUri wraps an image URI in a
 * content URI that carries a rounding flag and a random token kept for the process. It records the
 * pair in uriMap. openFile looks the request up in that map and checks its token, then loads the
 * image at a fixed pixel size with optional rounded corners on an IO thread and returns a
 * read-only descriptor, so resolveArtUri must run for a URI before openFile can serve it.
 */
package com.galraro.service.auto.misc

import android.net.Uri
import android.os.ParcelFileDescriptor
import com.galraro.R
import app.loader.ImageManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import app.data.ReadOnlyContentProvider
import app.resources.ResourceUtils
import java.io.FileNotFoundException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class AndroidAutoLocalUriContentProvider : ReadOnlyContentProvider() {
    companion object {
        /**
         * Keys are the exact content URIs built by resolveArtUri, query included; values are the
         * image URIs they stand for.
         */
        val uriMap: MutableMap<Uri, Uri> = ConcurrentHashMap()

        /**
         * Empty means no token has been generated yet; once set it stays for the life of the
         * process.
         */
        private var imageToken = ""

        /**
         * The content URI under which the car host loads [imageUri] through this provider; it
         * carries the process's image token, and [rounded] asks for rounded corners.
         */
        fun resolveArtUri(imageUri: Uri, rounded: Boolean): Uri {
            if (imageToken == "") {
                imageToken = UUID.randomUUID().toString()
            }
            // The whole source URI becomes one encoded path segment, so different images give
            // different keys.
            val uri = Uri.Builder().scheme("content").authority("com.galraro.auto.localuri")
                .appendPath(imageUri.toString())
                .appendQueryParameter("is_rounded", rounded.toString())
                .appendQueryParameter("image_token", imageToken)
                .build()
            uriMap[uri] = imageUri
            return uri
        }
    }

    private val imageLoader by inject<ImageManager>()

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val ctx = context ?: return null

        // A URI not recorded by resolveArtUri fails as a missing file.
        val imageUri = uriMap[uri] ?: throw FileNotFoundException(uri.path)

        val size = ResourceUtils.getDimensionPixelSize(R.dimen.size_milli_1, ctx)
        val isRounded = java.lang.Boolean.parseBoolean(uri.getQueryParameter("is_rounded"))

        val nextToken = uri.getQueryParameter("image_token")

        // A token made here is new, so it matches no issued URI and the check below rejects the
        // request.
        if (imageToken == "") {
            imageToken = UUID.randomUUID().toString()
        }

        // A missing token query parameter also fails this check.
        if (nextToken != imageToken) {
            throw SecurityException("Unable to request an image due to an invalid token!")
        }

        // Image filters applied when loading; none unless rounded corners are requested
        val filters = if (isRounded) arrayOf("round_corner(${size / 2},0,0,0,1)") else null

        // The calling thread blocks until the IO scheduler finishes the load; after 30 seconds the
        // timeout makes blockingGet throw instead of returning a file.
        val imgFile = Single.fromCallable { imageLoader.loadFile(ctx, imageUri, size, filters) }
                .subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .blockingGet()

        return ParcelFileDescriptor.open(imgFile, ParcelFileDescriptor.MODE_READ_ONLY)
    }
}
