package app.interceptors

import app.dispatch4.Logger
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

/**
 * An interceptor that turns a canceled request or a closed socket into an empty 420 response
 * instead of letting the exception propagate.
 */
class CanceledRequestInterceptor : Interceptor {

    /**
     * Only these two exact messages are swallowed and any other IOException is rethrown. Callers
     * then see status 420 with the exception message and an empty body.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (exception: IOException) {
            if (exception.message == "Canceled" || exception.message == "Socket closed") {
                Logger.i("One must enhance their calm")
                return Response.Builder()
                    .code(420)
                    .protocol(Protocol.HTTP_1_1)
                    .message(exception.message!!)
                    .request(request)
                    .body("".toResponseBody())
                    .build()
            } else throw exception
        }
    }
}
