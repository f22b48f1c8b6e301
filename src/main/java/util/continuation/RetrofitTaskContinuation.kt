/*
 * Resumes a suspended coroutine from either a Retrofit Callback or a Play services Task
 * completion. Each path ends the wrapped CancellableContinuation with a value, an exception or a
 * cancellation. A continuation resumes only once, so each instance serves one call or task.
 */
package util.continuation

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import kotlin.KotlinNullPointerException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

class RetrofitTaskContinuation(
    private val continuation: CancellableContinuation<Any?>,
) : Callback<Any?>, OnCompleteListener<Any?> {

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val body: Any? = response.body()
        if (response.isSuccessful) {
            // A successful response with no body, such as an HTTP 204, fails with
            // KotlinNullPointerException. The message names the service interface and method, read
            // from the Invocation tag that Retrofit attaches to its requests.
            if (body == null) {
                val invocation = call.request().tag(Invocation::class.java)!!
                val service = invocation.method().declaringClass
                val e = KotlinNullPointerException(
                    "Response from " +
                        service.name
                        + '.' + invocation.method().name +
                        " was null but response body type was declared as non-null"
                )
                continuation.resumeWithException(e)
            } else {
                continuation.resume(body)
            }
        } else {
            // Non-2xx codes, for example a 404, become an HttpException that carries the response.
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        // A task's exception wins. Without one, a canceled task cancels the coroutine, and
        // otherwise the result, possibly null, resumes it.
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(exception)
        }
    }
}
