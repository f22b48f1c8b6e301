// Stand-in for firebase-perf's network instrumentation (firebase-perf is not served): no trace is
// recorded, the connection is handed back as it is.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
