/*
 * Adds the media asset's session id as a session_id header before the request proceeds. When the
 * id is null, the request passes on unchanged.
 */
package media.cache

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/** Adds the session id of [dataSource]'s media asset as header `session_id` */
class SessionIdInterceptor(private val dataSource: HttpCacheDataSource) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val request: Request

        request = if (dataSource.mediaAsset.sessionId != null) {
            originalRequest.newBuilder()
                .header("session_id", dataSource.mediaAsset.sessionId!!)
                .build()
        } else {
            originalRequest
        }

        return chain.proceed(request)
    }
}
