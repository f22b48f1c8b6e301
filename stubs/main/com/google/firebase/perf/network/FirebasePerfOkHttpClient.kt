// Stand-in for firebase-perf's OkHttp instrumentation (firebase-perf is not served): the call is
// enqueued as it is, with no trace recorded.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun enqueue(call: Call, callback: Callback) = call.enqueue(callback)

    @JvmStatic
    fun execute(call: Call): Response = call.execute()
}
