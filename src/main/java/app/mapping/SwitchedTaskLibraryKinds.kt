// The library's own lambdas that R8 merged into SwitchedTask: no project code creates these kinds (the
// project builds it with kinds 2, 4, 6, 9 and 14 to 16). Left out of the build for good because they
// copy the non-public internals of Firebase Performance (trace metric builder, kind 18), Firebase
// Messaging (kind 13's provider), a crypto engine's factory (t5) and the ads SDK's load listener (y3).
// The lines stand as they were in SwitchedTask; `SwitchedTask` in them means this class.
package app.mapping

import retrofit2.HttpException
import java.lang.reflect.Type

import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import javax.crypto.NoSuchPaddingException

class SwitchedTaskLibraryKinds(@JvmField var owner: Any?, @JvmField val kind: Int) : t5.f_2, retrofit2.CallAdapter<Any, Any>, retrofit2.Callback<Any> {

    /**
     * Subtraces are built recursively the same way, each through a new kind-18 task.
     */
    fun buildTraceMetric(): B6.N_2 {
        val builder = B6.K_2::class.java.let { B6.N_2.L() }
        builder.r((owner as Trace).d)
        builder.p((owner as Trace).v.a)
        val trace = owner as Trace
        builder.q(trace.v.b(trace.w))

        for (counter in (owner as Trace).e.values) {
            val name = counter.a
            builder.o(counter.b.get(), name)
        }
        val subtraces = (owner as Trace).h
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                builder.n(SwitchedTask(subtrace as Trace, 18).buildTraceMetric())
            }
        }
        val attributes = (owner as Trace).getAttributes()
        builder.m()
        B6.N_2.w(builder.b as B6.N_2).putAll(attributes)
        val sessionOwner = owner as Trace
        // Sessions are copied while holding g's lock, null entries dropped, and the copy made
        // read-only before use.
        val fetchLog = synchronized(sessionOwner.g) {
            val synchronizedList = sessionOwner.g
            val listArrayList = ArrayList<PerfSession>()
            for (perfSession in synchronizedList as List<PerfSession?>) {
                if (perfSession != null) {
                    listArrayList.add(perfSession)
                }
            }
            val unmodifiableList = Collections.unmodifiableList(listArrayList)
            unmodifiableList
        }
        val perfSessions = PerfSession.b(fetchLog)
        // Sessions are added only when PerfSession.b returns a non-null array.
        if (perfSessions != null) {
            val listAsList = Arrays.asList(*perfSessions)
            builder.m()
            B6.N_2.y(builder.b as B6.N_2, listAsList)
        }
        return builder.k() as B6.N_2
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun b(): Any? {
        return (owner as t5.h_2).b(null)
    }

    fun get(): Any? {
        return when (kind) {

            13 -> {
                val instance = (owner as com.google.firebase.messaging.q_2).d as com.google.firebase.inject.Provider
                com.bumptech.glide.c_2.d(instance)
                instance
            }

            else -> null
        }
    }


    /**
     * Elapsed time is now minus start, e.g. start 1000 and now 1250 gives 250. (The ads listener
     * these two served is not in the served ads SDK: they stay as plain members.)
     */
    fun zza(code: Int, startMillis: Long) {
        (owner as y3.f_2).h.zzd(code, System.currentTimeMillis() - startMillis)
    }

    fun zzb(code: Int, startMillis: Long, str: String) {
        (owner as y3.f_2).h.zze(code, System.currentTimeMillis() - startMillis, str)
    }

    // Retrofit's CompletableFuture call adapter and its Kotlin await callback, as R8 merged them into
    // SwitchedTask: nothing in this version builds SwitchedTask as a call adapter or a call's callback.
    override fun responseType(): Type {
        return owner as Type
    }

    override fun onResponse(
        call: retrofit2.Call<Any>,
        response: retrofit2.Response<Any>
    ) {
        val a = response.isSuccessful
        val continuation = owner as kotlinx.coroutines.CancellableContinuation<Any?>
        // A successful response resumes with its body; any other status resumes with an
        // HttpException wrapping the response.
        if (a) {
            val body = response.body()
            continuation.resumeWith(Result.success(body))
            return
        }
        val httpException = HttpException(response)
        val a2 = Result.failure<Any?>(httpException)
        continuation.resumeWith(a2)
    }

    override fun onFailure(
        call: retrofit2.Call<Any>,
        t: Throwable
    ) {
        // A transport failure resumes the continuation with the throwable instead of throwing it.
        val a = Result.failure<Any?>(t)
        (owner as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(a)
    }


    override fun adapt(v: retrofit2.Call<Any>): Any {
        // Retrofit's call-cancelling future is package-private: cancelling this one cancels v.
        val h = object : java.util.concurrent.CompletableFuture<Any>() {
            override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
                if (mayInterruptIfRunning) v.cancel()
                return super.cancel(mayInterruptIfRunning)
            }
        }
        // The action is registered on v before h is returned, so the caller gets h already
        // attached.
        v.enqueue(
            SwitchedAction(
                h,
                24
            )
        )
        return h
    }
}
