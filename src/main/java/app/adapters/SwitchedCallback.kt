/*
 * A single class that stands in for many one-method callback interfaces: Firebase component
 * factory, RxJava Single source and mapper, Callable, Task continuation, ID3 frame predicate,
 * scroll listener, Gson object constructor and billing listener. The integer kind is fixed at
 * construction and picks the behaviour. Several methods switch on kind, so one instance answers
 * differently depending on which interface the caller reaches it through. Any kind a switch does
 * not list falls to that switch's default branch.
 */
package app.adapters

import com.android.billingclient.api.BillingResult as AssetPayload
import com.android.billingclient.api.PurchasesUpdatedListener as AdAsset
import java.util.concurrent.Callable as ValueMapper
import android.os.Environment
import android.os.StatFs
import androidx.core.widget.NestedScrollView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.google.firebase.messaging.ProtoEncoderDoNotUse
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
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
import io.reactivex.rxjava3.core.SingleOnSubscribe as EmitterCallback
import io.reactivex.rxjava3.core.SingleEmitter as ResultEmitter
import com.google.firebase.messaging.reporting.MessagingClientEventExtension as MessagingEvent
import time.NtpClock as ValueProvider
import io.reactivex.rxjava3.functions.Function
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory as ComponentCreator
import com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate as FrameIdPredicate
import androidx.core.widget.NestedScrollView.OnScrollChangeListener as ScrollOffsetCallback

class SwitchedCallback(val kind: Int) : ComponentCreator<Any>, EmitterCallback<Any>, ValueMapper<Any>, Continuation<Any?, Any?>, FrameIdPredicate, ScrollOffsetCallback, ObjectConstructor<Any>, AdAsset, Function<Any, Any> {

    /**
     * Kind 3 checks free storage. Every other kind, 27 included, initialises NtpClock and emits
     * its current time.
     */
    override fun subscribe(emitter: ResultEmitter<Any>) {
        when (kind) {
            3 -> {
                // Available blocks times block size gives the free bytes on the data partition.
                // The long getters keep the product from overflowing an Int on large storage.
                val fs = StatFs(Environment.getDataDirectory().path)
                val blockSizeLong = fs.blockSizeLong
                // Reports whether less than 30 MiB of internal storage is free
                emitter.onSuccess(fs.availableBlocksLong * blockSizeLong < 31457280L)
            }
            27 -> {
                try {
                    ValueProvider.initialize()
                    emitter.onSuccess(ValueProvider.now())
                } catch (e: Exception) {
                    // The error is forwarded only while a subscriber is still attached. Calling
                    // onError after disposal would send it to RxJava's global undeliverable-error
                    // handler.
                    if (!emitter.isDisposed())
                        emitter.onError(e)
                }
            }
            else -> {
                try {
                    ValueProvider.initialize()
                    emitter.onSuccess(ValueProvider.now())
                } catch (e: Exception) {
                    if (!emitter.isDisposed())
                        emitter.onError(e)
                }
            }
        }
    }

    /**
     * Kind 7 serialises a messaging event to protobuf bytes. Every other kind casts t to
     * Throwable, so a non-Throwable input throws ClassCastException. It then returns a fixed
     * fallback: an empty list for 18 and 25, a plain Any for 19 to 24, "None" for 26, and the
     * current time in milliseconds for any other kind, e.g. kind 0.
     */
    override fun apply(t: Any): Any {
        when(kind) {
            7 -> {
                val message = t as MessagingEvent
                val outputStream = ByteArrayOutputStream()
                try {
                    ProtoEncoderDoNotUse.encode(message, outputStream)
                } catch (e: IOException) {
                }
                return outputStream.toByteArray()
            }
            18 -> {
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
        t as Throwable
        return System.currentTimeMillis()
    }

    /**
     * Returns true only when i1, i2 and i3 match one of the two fixed triples and either i4
     * matches its paired value or i is 2. With i == 2, i4 is ignored.
     */
    override fun evaluate(i: Int, i1: Int, i2: Int, i3: Int, i4: Int): Boolean {
        return (i1 == 67 && i2 == 79 && i3 == 77 && (i4 == 77 || i == 2)) || (i1 == 77 && i2 == 76 && i3 == 76 && (i4 == 84 || i == 2))
    }

    override fun onScrollChange(
        v: NestedScrollView,
        p0: Int, p1: Int, p2: Int, p3: Int
    ) {
        // LandingActivity (out of the build) has no scrollState yet: val scrollState = LandingActivity.scrollState
    }

    /**
     * Each call returns a new empty container. Kind 8 gives a LinkedTreeMap, 9 to 12 other maps,
     * 13 a list, 14 and 15 sets, and any other kind an ArrayDeque.
     */
    override fun construct(): Any = when (kind) {
        8 -> {
            LinkedTreeMap<Any, Any?>(true)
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

    /**
     * Delegates to the factory of the first component the dynamic-links registrar declares.
     * first() throws NoSuchElementException if that list is empty.
     */
    override fun create(u: ComponentContainer): Any {
        return FirebaseDynamicLinkRegistrar().components.first().factory.create(u)
    }

    override fun onPurchasesUpdated(result: AssetPayload, list: List<com.android.billingclient.api.Purchase>?) {
        // The billing listener that PurchasesOrchestrator.canMakePayments hands to its client; it does nothing.
    }

    /** Kind 29: the network time, read where the caller subscribes while the NTP clock is not ready. */
    override fun call(): Any {
        ValueProvider.initialize()
        return ValueProvider.now()
    }

    /**
     * The task itself is never read. Kind 4 yields 403 and every other kind yields -1.
     */
    override fun then(task: Task<Any?>): Any = when (kind) {
        4 -> 403
        else -> -1
    }
}
