// CleverTap's HTTP client, which R8 merged into HttpClient (the tab mediator of the feed tabs): only the
// library's comms configuration (moved out with the other library kinds) constructs it this way. Left out
// of the build: it needs Firebase Performance, which is not served, and requests in CleverTap's form.
package app.http

import app.collections.ViewBindingLambda
import app.dispatch4.TaskHolder2
import notification.bridge.Logger
import android.net.TrafficStats
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.OutputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * Sends one HTTPS request and wraps the reply; the SSL context and socket factory are built lazily
 * on first use and then shared by every request of this instance.
 */
class HttpClientLibraryKinds {
    var useSsl: Boolean = false
    val logger: Any?
    val logTag: Any?
    val sslSocketFactoryProvider: Any?
    var sslContextProvider: Any? = null

    constructor(useSsl: Boolean, logger: Logger, logTag: String) {
        this.useSsl = useSsl
        this.logger = logger
        this.logTag = logTag
        // Declared before the context's lazy, but it reads that lazy only when first resolved,
        // which is after the constructor has set it.
        sslSocketFactoryProvider = lazy {
            ((sslContextProvider as Lazy<*>).value as SSLContext?)?.socketFactory
        }
        sslContextProvider = lazy {
            try {
                val sc = SSLContext.getInstance("TLS")
                // Null managers and random take the platform defaults; any failure leaves the
                // context null, and requests then keep the default socket factory.
                sc.init(null, null, null)
                sc
            } catch (e: Exception) {
                null
            }
        }
    }

    fun execute(request: TaskHolder2): HttpResponse {
        var connection: HttpsURLConnection? = null
        try {
            // Socket traffic on this thread counts under this tag until the finally block clears
            // it, on success or failure.
            TrafficStats.setThreadStatsTag(17)

            connection = openConnection2(request)
            Logger.e(this@HttpClientLibraryKinds.logTag as String, "Sending request to: ${request.primary as Uri}")

            val statusCode = connection.responseCode
            val headers = connection.headerFields

            // Only exactly 200 reads the input stream; any other status, 3xx included since
            // redirects are not followed, hands over the error stream, which may be null.
            return if (statusCode == 200)
                HttpResponse(request, statusCode, headers, connection.inputStream, ViewBindingLambda(connection, 10))
            else
                HttpResponse(request, statusCode, headers, connection.errorStream, ViewBindingLambda(connection, 10))
        } catch (t: Exception) {
            // On failure the connection is closed here; on success the response owns it.
            connection?.disconnect()
            throw t
        } finally {
            TrafficStats.clearThreadStatsTag()
        }
    }

    fun openConnection2(request: TaskHolder2): HttpsURLConnection {
        // The request's URI must be https, as the connection is cast to HttpsURLConnection;
        // headers come from secondary and an optional body from tertiary.
        return (FirebasePerfUrlConnection.instrument(URL((request.primary as Uri).toString()).openConnection()) as HttpsURLConnection).apply {
            connectTimeout = 10000
            readTimeout = 10000

            val headerMap = request.secondary as Map<String, String>
            for ((key, value) in headerMap) {
                setRequestProperty(key, value)
            }

            instanceFollowRedirects = false

            if (useSsl && (sslContextProvider as Lazy<*>).value as SSLContext? != null) {
                sslSocketFactory = (this@HttpClientLibraryKinds.sslSocketFactoryProvider as Lazy<*>).value as SSLSocketFactory?
            }

            val bodyContent = request.tertiary as String?
            if (bodyContent != null) {
                // Enable output stream if body is present
                doOutput = true
                // The body is written as UTF-8 and the stream closed before execute reads the
                // response code.
                val outStream: OutputStream = outputStream
                outStream.use {
                    outStream.write(bodyContent.encodeToByteArray())
                }
            }
        }
    }
}
