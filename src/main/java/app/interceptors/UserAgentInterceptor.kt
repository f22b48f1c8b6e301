/*
 * Sets the User-Agent header of every request to the device's default WebView user agent.
 */
package app.interceptors

import android.content.Context
import android.webkit.WebSettings
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
        val context: Context
) : Interceptor {

    /**
     * Computed on the first intercept and reused after that. Kotlin's default lazy is
     * synchronized, so concurrent first calls compute it once.
     */
    private val userAgent by lazy {
        WebSettings.getDefaultUserAgent(context)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build()
        return chain.proceed(request)

    }
}
