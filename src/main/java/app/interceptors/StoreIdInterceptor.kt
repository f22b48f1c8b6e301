/*
 * Stamps every request with a StoreId header from AppConfig. OkHttp's header() replaces any
 * StoreId already on the request, and there is no fallback path.
 */
package app.interceptors

import adex.config.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

class StoreIdInterceptor(val config: AppConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
                .newBuilder()
                .header("StoreId", config.storeId)
                .build()
        return chain.proceed(request)
    }
}
