/*
 * Runs as a network interceptor for one HttpCacheDataSource and downloads the whole response body
 * before it returns. It stores the body's declared length on the data source. For a non-2xx
 * response, it also logs timing, asset and request details and reports an IOException. It then
 * wraps the body in a ProgressResponseBody, so that reading it drives CachingSource, which fills
 * the cache buffer. A read failure is stored on the data source and swapped for a 420 response
 * with an empty body. Whichever response results is also stored on the data source.
 */
package media.cache

import app.work2.ErrorReporter
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import time.NtpClock

/**
 * [dataSource] intercept chain requests from [media.cache.HttpCacheDataSource.call].
 * Failed CDN responses are logged, and the response body is wrapped with
 * [ProgressResponseBody] and read in full so that it is copied into the cache buffer.
 */
@Suppress("JoinDeclarationAndAssignment")
class CdnFailureInterceptor(private val dataSource: HttpCacheDataSource) : Interceptor {

    /**
     * Stores the content length of the original response, wraps its body and
     * reads it; when reading fails a 420 response with an empty body is returned.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val input: Response = chain.proceed(request)
        val output: Response
        val body: ResponseBody?
        val contentLength: Long

        body = input.body
        // A missing body counts as length 0, which ends HttpCacheDataSource.open's wait at once.
        // An unknown length arrives as -1 and leaves open waiting for buffered data instead.
        contentLength = if (body == null) {
            0
        } else {
            body.contentLength()
        }
        dataSource.contentLength = contentLength

        // isSuccessful holds for codes 200 to 299, so any other code is logged here, although its
        // body is still read below.
        if (!input.isSuccessful) {
            ErrorReporter.instance.log("CDN fail device time: ${System.currentTimeMillis()}")

            // The true time is logged as null when NtpClock is not initialized.
            ErrorReporter.instance.log("CDN fail true time: ${when{
                NtpClock.isInitialized() -> NtpClock.now().time
                else -> null
            }}")

            ErrorReporter.instance.log("CDN originalResponse.receivedResponseAtMillis: ${input.receivedResponseAtMillis}")

            ErrorReporter.instance.log("CDN originalResponse.sentRequestAtMillis: ${input.sentRequestAtMillis}")

            ErrorReporter.instance.log("CDN device time before request: ${dataSource.requestTimeMillis}")

            ErrorReporter.instance.log("CDN true time before request: ${dataSource.trueRequestTime}")

            ErrorReporter.instance.log("CDN steamlocation time: ${dataSource.mediaAsset.streamLocationTimestamp}")

            ErrorReporter.instance.log("CDN track id: ${dataSource.mediaAsset.id}")

            ErrorReporter.instance.log("CDN address: ${request.url}")

            ErrorReporter.instance.log("CDN session id : ${dataSource.mediaAsset.sessionId}")

            ErrorReporter.instance.log("CDN response code: ${input.code}")

            ErrorReporter.instance.report(IOException("CDN request fails"))

        }

        // The body is wrapped even for failed responses, so an error body is copied into the cache
        // buffer too.
        val builder = input.newBuilder()
        builder.body(ProgressResponseBody(dataSource, body!!))
        output = builder.build()
        dataSource.response = output

        val bodySource = output.body!!.source()

        try {
            // Requesting Long.MAX_VALUE keeps reading until the body is exhausted, pulling every
            // chunk through CachingSource. This call thread blocks until the whole body is in or a
            // read fails.
            bodySource.request(Long.MAX_VALUE)
        } catch (throwable: IOException) {
            dataSource.ioException = throwable

            // The caught exception stays in ioException, so HttpCacheDataSource.read throws it
            // regardless of this replacement response.
            dataSource.response = Response.Builder()
                .code(420)
                .protocol(Protocol.HTTP_1_1)
                .request(request)
                .message("Enhance your calm")
                .body("".toResponseBody(null))
                .build()
        }

        return dataSource.response!!
    }
}
