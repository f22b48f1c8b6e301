package app.adapters

import app.lanranex.SwitchTask
import billing.AssetPayload
import billing.AdAsset
import mapping.ValueMapper
import android.os.Environment
import android.os.StatFs
import androidx.core.widget.NestedScrollView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.google.firebase.messaging.n_2
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.l_2
import com.revenuecat.purchases.PurchasesOrchestrator
import com.galraro.presentation.main.view.LandingActivity
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import app.callbacks4.EmitterCallback
import app.single.zip.ResultEmitter
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import events.MessagingEvent
import values.ValueProvider
import io.reactivex.rxjava3.functions.Function
import factory.ComponentCreator
import frames.FrameIdPredicate
import scroll.ScrollOffsetCallback

/**
 * Behaviour of every interface method is chosen by kind.
 */
class SwitchedCallback(val kind: Int) : ComponentCreator, TabConfigurationStrategy, EmitterCallback, ValueMapper, Continuation<Any?, Any?>, FrameIdPredicate, ScrollOffsetCallback, l_2, AdAsset, Function<Any?, Any?> {

    override fun subscribe(emitter: ResultEmitter) {
        when (kind) {
            3 -> {
                val fs = StatFs(Environment.getDataDirectory().path)
                // Free bytes = available blocks × block size, e.g. 7,000 × 4,096 = 28,672,000,
                // which is below 31,457,280, so true.
                val blockSizeLong = fs.blockSizeLong
                // Reports whether less than 30 MiB of internal storage is free
                emitter.onSuccess(fs.availableBlocksLong * blockSizeLong < 31457280L)
            }
            // Kind 27 and every other kind run the same read.
            27 -> {
                try {
                    ValueProvider.prepare()
                    emitter.onSuccess(ValueProvider.read())
                } catch (e: Exception) {
                    // No error is delivered once the subscriber has disposed.
                    if (!emitter.isDisposed())
                        emitter.onError(e)
                }
            }
            else -> {
                try {
                    ValueProvider.prepare()
                    emitter.onSuccess(ValueProvider.read())
                } catch (e: Exception) {
                    if (!emitter.isDisposed())
                        emitter.onError(e)
                }
            }
        }
    }

    override fun apply(t: Any?): Any? {
        when(kind) {
            7 -> {
                val message = t as MessagingEvent
                val outputStream = ByteArrayOutputStream()
                try {
                    // An IOException is ignored and whatever bytes were written so far are
                    // returned, possibly none.
                    n_2.a.encode(message, outputStream)
                } catch (e: IOException) {
                }
                return outputStream.toByteArray()
            }
            18 -> {
                // Each fallback first casts t, so a non-Throwable input throws ClassCastException
                // instead of getting a default.
                t as Throwable
                return emptyList<Any?>()
            }
            19 -> {
                t as Throwable
                return Any()
            }
            20 -> {
                t as Throwable
                return Any()
            }
            21 -> {
                t as Throwable
                return Any()
            }
            22 -> {
                t as Throwable
                return Any()
            }
            23 -> {
                t as Throwable
                return Any()
            }
            24 -> {
                t as Throwable
                return Any()
            }
            25 -> {
                t as Throwable
                return emptyList<Any?>()
            }
            26 -> {
                t as Throwable
                return "None"
            }
        }
        // Unlisted kinds return the current time in milliseconds as a Long.
        t as Throwable
        return System.currentTimeMillis()
    }

    override fun matchesCodes(i: Int, i1: Int, i2: Int, i3: Int, i4: Int): Boolean {
        // With i == 2 the last value is ignored; otherwise i4 must also match, e.g. (0, 67, 79,
        // 77, 77) is true.
        return (i1 == 67 && i2 == 79 && i3 == 77 && (i4 == 77 || i == 2)) || (i1 == 77 && i2 == 76 && i3 == 76 && (i4 == 84 || i == 2))
    }

    override fun onScrollChanged(
        v: NestedScrollView,
        p1: Int
    ) {
        val scrollState = LandingActivity.scrollState
    }

    /**
     * Kinds 8 to 15 pick a container; any other kind gives an ArrayDeque. ConcurrentHashMap
     * rejects null keys and values; TreeMap and TreeSet need comparable elements.
     */
    override fun f(): Any = when (kind) {
        8 -> {
            LinkedTreeMap(true)
        }
        9 -> {
            LinkedHashMap<Any?, Any?>()
        }
        10 -> {
            TreeMap<Any?, Any?>()
        }
        11 -> {
            ConcurrentHashMap<Any?, Any?>()
        }
        12 -> {
            ConcurrentSkipListMap<Any?, Any?>()
        }
        13 -> {
            ArrayList<Any?>()
        }
        14 -> {
            LinkedHashSet<Any?>()
        }
        15 -> {
            TreeSet<Any?>()
        }
        else -> {
            ArrayDeque<Any?>()
        }
    }

    override fun createResult(u: SwitchTask): Any {
        return FirebaseDynamicLinkRegistrar.a(u)
    }

    override fun onPurchasesUpdated(result: AssetPayload, list: List<*>) {
        PurchasesOrchestrator.Companion.a(result, list)
    }

    override fun then(task: Task<Any?>): Any = when (kind) {
        // The task's result is never read; only kind decides the value.
        4 -> 403
        else -> -1
    }
}
