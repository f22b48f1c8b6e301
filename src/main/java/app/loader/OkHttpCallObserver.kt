/*
 * Bridges an OkHttp Callback to a SingleObserver: dispose cancels the call, isDisposed mirrors
 * call.isCanceled(), and any outcome after cancellation is dropped rather than signalled.
 */
package app.loader

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

class OkHttpCallObserver(val call: Call, val observer: SingleObserver<in ResponseBody>) : Disposable,
    Callback {

    override fun dispose() {
        call.cancel()
    }

    override fun onResponse(call: Call, response: Response) {
        // Closing the unused response releases its connection.
        if (call.isCanceled()) { response.close(); return }
        try {
            // A null body throws NullPointerException, which the catch turns into onError.
            observer.onSuccess(response.body!!)
        } catch (e: Exception) {
            try {
                observer.onError(e)
            } catch (ex: Throwable) {
                Exceptions.throwIfFatal(ex)
                // The observer itself failed, so both errors go together to the global handler.
                RxJavaPlugins.onError(CompositeException(e, ex))
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        if (call.isCanceled()) return
        try {
            observer.onError(e)
        } catch (ex: Throwable) {
            Exceptions.throwIfFatal(ex)
            RxJavaPlugins.onError(CompositeException(e, ex))
        }
    }

    override fun isDisposed() = call.isCanceled()
}
