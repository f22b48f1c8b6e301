package runnables

import app.interceptors.TokenRefreshInterceptor

/**
 * Timeouts posted on the main thread; kind 3 ends a token refresh that has held
 * TokenRefreshInterceptor's lock for 30 seconds, so the requests waiting on it go on.
 */
class TimeoutRunnable(private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            3 -> TokenRefreshInterceptor.refreshLockUntil = 0
            else -> throw IllegalArgumentException("No timeout of kind $kind")
        }
    }
}
