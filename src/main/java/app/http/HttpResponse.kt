/*
 * Wraps a status code, headers and an optional body stream read through a BufferedReader; close
 * closes the reader, when there is one, and then runs closeDelegate.
 */
package app.http

import app.collections.ViewBindingLambda
import app.dispatch4.TaskHolder2

import java.io.BufferedReader
import java.io.Closeable
import java.io.InputStream

class HttpResponse(
    request: TaskHolder2,
    val statusCode: Int,
    val headers: Map<String, List<String>>,
    stream: InputStream?,
    val closeDelegate: ViewBindingLambda
) : Closeable {
    /**
     * Null when no stream was given, so callers must handle a response with no body.
     */
    val bodyReader: BufferedReader? = stream?.let { stream ->
        stream.bufferedReader()
    }

    fun getHeader(header: String): String? {
        // The lookup uses the exact key and returns the first value, or null if the header is
        // missing or has no values.
        return headers[header]?.firstOrNull()
    }

    override fun close() {
        bodyReader?.close()
        closeDelegate.invoke()
    }
}
