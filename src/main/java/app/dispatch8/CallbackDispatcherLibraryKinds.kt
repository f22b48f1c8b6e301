// The library's own lambdas and helpers that R8 merged into app.dispatch8.CallbackDispatcher: no
// project code creates these kinds or calls these members (the project builds it for its refresh
// listeners, tab titles and OTP task, kinds 11, 14, 15 and 27). Left out of the build for good
// because they copy the non-public internals of datatransport's CctTransportBackend (the gzipped
// batch upload), AndroidX Core's InputConnectionCompat content commit and Firebase Messaging's
// task callbacks (kinds 18 to 20); also kotlinx-coroutines' Deferred.asListenableFuture resolver.
// The lines stand as they were in CallbackDispatcher; `CallbackDispatcher` in them means this class.
package app.dispatch8

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import com.google.firebase.encoders.EncodingException
import com.google.firebase.messaging.A_2
import com.google.android.gms.tasks.Task
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import androidx.core.view.ContentInfoCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

/**
 * Which member is meaningful depends on how the instance is used: sendRequest, commitContent,
 * onComplete and d each cast target to a different type, and only onComplete reads kind.
 */
class CallbackDispatcherLibraryKinds(val target: Any, val kind: Int) : g5.i_2 {

    /**
     * Posts a gzipped JSON batch and returns the status code, redirect target or next request delay.
     */
    @Throws(IOException::class)
    fun sendRequest(request: Q5.a_2): e3.b_2 {
        val backend = target as e3.c_2
        val tag = app.utils.AppHelpers.z("CctTransportBackend")
        val loggable = Log.isLoggable(tag, Log.INFO)
        val url = request.c as URL
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        // The connect timeout is fixed at 30 seconds while the read timeout comes from the
        // backend; redirects are not followed automatically, so 3xx replies reach the status
        // checks further down.
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g_2
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // The body is always sent gzip-compressed JSON, and the reply may come back gzipped too,
        // which the success path undoes by checking the response's Content-Encoding.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is set only when the request carries a key.
        val apiKey = request.b as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection's output stream,
            // which writes the gzip trailer before the response code is read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val dataEncoder = backend.a
                    val body = request.d as f3.m_2
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val encoderConfig = dataEncoder.b as c6.d_2
                    val encoderContext = c6.e_2(
                        writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d
                    )
                    // The encoder writes the body through its own writer, and that writer is
                    // flushed explicitly before the gzip stream closes.
                    encoderContext.h(body)
                    encoderContext.j()
                    encoderContext.b.flush()
                }
            }
        } catch (e: ConnectException) {
            app.utils.AppHelpers.k(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return e3.b_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            app.utils.AppHelpers.k(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return e3.b_2(500, null, 0L)
        } catch (e: EncodingException) {
            app.utils.AppHelpers.k(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return e3.b_2(400, null, 0L)
        } catch (e: IOException) {
            app.utils.AppHelpers.k(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return e3.b_2(400, null, 0L)
        }
        // Reading the response code happens only after the body is fully written and closed.
        val responseCode = connection.responseCode
        val statusTag = app.utils.AppHelpers.z("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        app.utils.AppHelpers.i(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        app.utils.AppHelpers.i(
            connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s"
        )
        // Only 301, 302 and 307 are treated as redirects; the Location header is parsed into a URL
        // and passed along with the code.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = connection.getHeaderField("Location")
            return e3.b_2(responseCode, URL(location), 0L)
        }
        // Any other non-200 code is passed through with null and 0L.
        if (responseCode != 200) {
            return e3.b_2(responseCode, null, 0L)
        }
        // On 200 the body is decompressed only when the server declares gzip, then parsed; the
        // field read from the parse result becomes the third argument beside the code.
        return connection.inputStream.use { inputStream ->
            val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            stream.use {
                val nextRequestMillis = f3.u_2.a(BufferedReader(InputStreamReader(it))).a
                e3.b_2(responseCode, null, nextRequestMillis)
            }
        }
    }

    /**
     * On API 25 and above, when flag bit 1 is set, read permission is requested first, and any
     * failure aborts with false before content is offered to the view.
     */
    fun commitContent(contentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        var extras = opts
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                contentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = contentInfo.unwrap() as Parcelable
            // The caller's bundle is copied rather than modified, or a new bundle is made when
            // none was given, before the unwrapped content info is added.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val description = contentInfo.description
        val data = ClipData(description, ClipData.Item(contentInfo.contentUri))
        // 2 marks the content as coming from the input method. The served builder makes the API 31+
        // or the older payload itself: the clip, source 2, the link and the extras.
        val builder = ContentInfoCompat.Builder(data, 2)
        builder.setLinkUri(contentInfo.linkUri)
        builder.setExtras(extras)
        val payload = builder.build()
        // performReceiveContent returns whatever part the view did not consume, so true means the
        // view accepted all of the content.
        return androidx.core.view.ViewCompat.performReceiveContent(target as android.view.View, payload) == null
    }

    /**
     * The task's outcome is never inspected: kind 18 hands over the target intent, kind 19
     * completes the target's task source with null, which has no effect if it is already complete,
     * and kind 20 cancels the future without interrupting it; other kinds do nothing.
     */
    fun onComplete(task: Task<Any?>) {
        when (kind) {
            18 -> com.google.firebase.messaging.y_2.b(target as Intent)
            19 -> (target as A_2).b.trySetResult(null)
            20 -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Completion of the Deferred is forwarded to the completer by a handler registered on it, and
     * the returned string serves only as a label.
     */
    override fun d(completer: I.i_2): Any {
        val deferred = target as kotlinx.coroutines.Deferred<*>
        deferred.invokeOnCompletion(FutureCompletionBridge(0, completer, deferred))
        return "Deferred.asListenableFuture"
    }
}
