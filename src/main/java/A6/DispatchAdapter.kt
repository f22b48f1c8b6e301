/*
 * Routes many unrelated callback interfaces through one class, and the kind value fixed at
 * construction picks what each override does. The same instance can act as an insets listener,
 * task continuation, failure listener, mapping function or component factory. In each override, a
 * when on kind selects the branch, and unlisted kinds fall to a default. Callers must pass the
 * kind that matches the interface they will call.
 */
package A6

import B6.BaseSearchAdapter

import Ba.SwitchTask

import Bb.EmptyList

import C6.AdAsset
import C6.VersionPublisher
import C6.VersionRegistry

import E6.ContinuationInput
import E6.ContinuationValue

import com.google.firebase.components.ComponentFactory

import G5.FieldAttribute

import android.util.Log
import android.view.View

import io.reactivex.rxjava3.functions.Function

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.protobuf.f_2
import com.galraro.data.util.ZipStatus

import d3.ValueMapper

import app.tuned.handlers.InsetsListener
import androidx.core.view.WindowInsetsCompat

import h6.ValueHandler
import h6.ValueSource

import io.realm.c0_2

import java.io.IOException
import java.util.concurrent.ScheduledExecutorService

class DispatchAdapter(val kind: Int) : ValueMapper, InsetsListener, ComponentFactory,
    SuccessContinuation<Any?, Any?>, Function, ValueHandler, OnFailureListener {

    /**
     * Only logs the exception under the Crashlytics tag; nothing is retried or rethrown.
     */
    override fun onFailure(e: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    override fun h(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            1 -> {
                // Kind 1 feeds the fields of insets.a.f(7) into View.setPadding as left, right and
                // bottom, leaving top at zero; every kind returns CONSUMED.
                val systemInsets = insets.a.f(7)
                view.setPadding(systemInsets.a, 0, systemInsets.c, systemInsets.d)
                return WindowInsetsCompat.CONSUMED
            }
            else -> return WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Each branch starts with a cast that throws ClassCastException on an input of the wrong type;
     * unlisted kinds share the c0_2.d path of 6 to 15 and 17 to 19.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            16 -> {
                val e = o as Throwable
                return ZipStatus(EmptyList.a, e)
            }
            6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 17, 18, 19 -> {
                val e = o as Throwable
                return c0_2.d(e, "it", null, e)
            }
            0 -> {
                val message = o as BaseSearchAdapter
                try {
                    // Allocates exactly c(null) bytes, lets e write into them, and returns the
                    // array only when size minus output.f is zero.
                    val size = message.c(null)
                    val bytes = ByteArray(size)
                    val output = f_2(bytes, size)
                    message.e(output)
                    if (size - output.f != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    return bytes
                } catch (e: IOException) {
                    throw RuntimeException(
                        "Serializing " + BaseSearchAdapter::class.java.name +
                                " to a byte array threw an IOException (should never happen).",
                        e
                    )
                }
            }
            else -> {
                val e = o as Throwable
                return c0_2.d(e, "it", null, e)
            }
        }
    }

    /**
     * Kinds 22, 23 and 24 each return one of the registrar's executors; unlisted kinds go to
     * FirebaseSessionsRegistrar.b.
     */
    override fun create(u: SwitchTask): Any? {
        when (kind) {
            23 -> return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            24 -> return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            25 -> {
                val executorLazy = ExecutorsRegistrar.a
                return FieldAttribute.INSTANCE
            }
            22 -> return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            2 -> {
                val set = u.setOf(AdAsset::class.java)
                // lazily created shared registry, double-checked under the class lock
                var registry = VersionRegistry.c
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        // Reading again inside the lock reuses a registry that another thread
                        // stored in the meantime, instead of replacing it.
                        registry = VersionRegistry.c
                        if (registry == null) {
                            registry = VersionRegistry(0, 0.toByte())
                            VersionRegistry.c = registry
                        }
                    }
                }
                return VersionPublisher(
                    set,
                    registry
                )
            }
            else -> return FirebaseSessionsRegistrar.b(u)
        }
    }

    /**
     * Both branches only type-check the input by casting and return an already completed task
     * whose result is null.
     */
    override fun then(o: Any?): Task<Any?> {
        when (kind) {
            4 -> {
                val input = o as ContinuationInput
                return Tasks.forResult(null)
            }
            else -> {
                val value = o as ContinuationValue
                return Tasks.forResult(null)
            }
        }
    }

    override fun f(b: ValueSource) {
        //Do nothing
    }
}
