// The library's own lambdas that R8 merged into MultiFactory: no project code creates this kind (the
// project builds it with kinds 0, 1, 3 to 6, 13 and 22). Left out of the build for good because it copies
// WorkManager's non-public internals (kind 7: the work launcher that hands a start-work runnable for
// the processor to the task executor), CleverTap's (kind 8: the file resource provider with its
// dispatchers) and Retrofit's (kind 10: OkHttpCall's callback that parses the response and hands it
// to the caller's callback; MultiFactory no longer needs to be an okhttp3.Callback without it).
// The kind-only constructor (the shared factory copy, or two Rects for kind 9) is built only by
// ActionDispatcherLibraryKinds' metadata lambdas, left out as well.
// The lines stand as they were in MultiFactory.
package app.mapping

import app.executor.ExecutorAdapter
import app.executor.WorkTaskExecutor
import app.listener.ListenerEvent
import app.listener.ListenerRegistry
import app.dispatch.DispatcherProvider
import app.network.Callback2
import app.network.Logger2
import app.network.Request2
import app.network.Response2
import app.ops.ClickAction
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import android.graphics.Rect
import app.misc.SharedFactories
import app.work2.ProviderFactory

class MultiFactoryLibraryKinds : Callback {
    val kind: Int
    val first: Any?
    val second: Any?

    /**
     * Kind 9 gets two new Rects. Other kinds take the first 10 entries of the shared LongArray,
     * padded with zeros if it is shorter. Later writes to the shared array don't reach this copy.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                this.first = Rect()
                this.second = Rect()
            }
            else -> {
                val factories = SharedFactories.factory
                this.first = ProviderFactory(factories.first as ProviderFactory)
                this.second = (factories.second as LongArray).copyOf(10)
            }
        }
    }

    constructor(processor: ListenerRegistry, workTaskExecutor: WorkTaskExecutor) {
        this.kind = 7
        this.first = processor
        this.second = workTaskExecutor
    }

    /**
     * Only valid for the kind 7 constructor, where first is a ListenerRegistry and second an
     * ExecutorAdapter.
     */
    fun startWork(workSpecId: ListenerEvent, i: Int) {
        val runnable = B4.g(first as ListenerRegistry, workSpecId, false, i)
        (second as ExecutorAdapter).execute(runnable)
    }

    constructor(fileResourceProvider: ClickAction) {
        this.kind = 8
        // dispatchers are created but not kept
        val dispatchers = DispatcherProvider()
        this.first = fileResourceProvider
        this.second = ArrayList<Any?>()
    }

    /**
     * The arguments are stored swapped: first is the callback and second the request, which
     * onResponse and onFailure rely on.
     */
    constructor(requestHeadersProvider: Request2, adaptiveVideoTrackSelectionProvider: Callback2) {
        this.kind = 10
        this.first = adaptiveVideoTrackSelectionProvider
        this.second = requestHeadersProvider
    }

    /**
     * Parse and delivery are guarded separately. A parse failure is reported once through
     * onFailure and returns, so callback.onResponse never runs without a parsed response. Callback
     * exceptions are logged and never propagate out of this OkHttp callback.
     */
    override fun onResponse(call: Call, response: Response) {
        val callback = this.first as Callback2
        val request = this.second as Request2
        val response2: Response2
        try {
            response2 = request.parse(response)
        } catch (e: Throwable) {
            Logger2.handle(e)
            try {
                callback.onFailure(request, e)
            } catch (t: Throwable) {
                Logger2.handle(t)
                t.printStackTrace()
            }
            return
        }
        try {
            callback.onResponse(request, response2)
        } catch (e: Throwable) {
            Logger2.handle(e)
            e.printStackTrace()
        }
    }

    /**
     * Callback exceptions are logged rather than rethrown.
     */
    override fun onFailure(call: Call, error: IOException) {
        try {
            (first as Callback2).onFailure(second as Request2, error)
        } catch (t: Throwable) {
            Logger2.handle(t)
            t.printStackTrace()
        }
    }
}
