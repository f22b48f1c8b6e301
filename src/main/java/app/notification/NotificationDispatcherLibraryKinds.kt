// Library code that R8 merged into NotificationDispatcher: no project code creates these kinds or calls these
// members (also the API-level helper and digest-buffer constructor and Retrofit's empty-body converter, kind 13).
// members. Left out of the build: they copy the non-public internals of the FLAC extension's audio sink listener
// (flac.g, audio underrun and session-id events), Play services' telemetry remote call and Glide's integer
// cache-key updater.
package app.notification

import android.os.Handler
import audio.AudioEventListener
import audio.SessionIdRunnable
import audio.UnderrunRunnable
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.base.zac
import java.nio.Buffer
import java.security.MessageDigest
import telemetry.TelemetryClient
import telemetry.TelemetryService
import audio.AudioSinkListener
import com.google.android.gms.common.api.internal.RemoteCall
import cache.DigestUpdater
import android.os.Build
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.tunedglobal.android.exoplayer2.ext.flac.g
import okhttp3.ResponseBody
import compat.Api24Compat
import converter.EmptyBodyConverterFactory
import java.lang.reflect.Type
import java.nio.ByteBuffer
import retrofit.ResponseConverter
import retrofit2.Retrofit
import support.PreApi24Compat

class NotificationDispatcherLibraryKinds(target: Any?, val kind: Int) :
    AudioSinkListener, RemoteCall<Any, TaskCompletionSource<Any?>>, DigestUpdater, ResponseConverter {

    var target: Any? = target

    constructor(kind: Int) : this(initialTarget(kind), kind)

    constructor(retrofit: Retrofit, factory: EmptyBodyConverterFactory, type: Type, annotations: Array<Annotation>) : this(
        retrofit.nextResponseBodyConverter(factory, type, annotations), 13
    )

    companion object {
        // Kind 3 holds a helper picked by API level, kind 8 starts without a target, any other kind a 4-byte digest buffer.
        private fun initialTarget(kind: Int): Any? = when (kind) {
            3 -> if (Build.VERSION.SDK_INT >= 24) Api24Compat() else PreApi24Compat(11)
            8 -> null
            else -> ByteBuffer.allocate(4)
        }
    }

    override fun parseBody(value: Any?): Any? =
        if ((value as ResponseBody).contentLength() != 0L) (target as ResponseConverter).parseBody(value) else Any()

    override fun markReady() {
        (target as g).P = true
    }

    override fun updateDigest(key: ByteArray, value: Any?, digest: MessageDigest) {
        // A null value adds nothing to the digest, not even the key.
        val integer = value as Int? ?: return
        digest.update(key)
        val buffer = target as ByteBuffer
        // The 4-byte buffer is shared by every call on this instance, so writing and reading it
        // must happen under one lock.
        synchronized(buffer) {
            // Cast keeps the Buffer.position(int) signature available on older runtimes.
            (buffer as Buffer).position(0)
            digest.update(buffer.putInt(integer).array())
        }
    }

    override fun onProgress(progress: Int, current: Long, total: Long) {
        val x = (target as g).i
        val listener = x.secondary as AudioEventListener?
        if (listener != null) {
            (x.primary as Handler).post(UnderrunRunnable(x, progress, current, total))
        }
    }

    override fun onSessionEvent(event: Int) {
        val x = (target as g).i
        val listener = x.secondary as AudioEventListener?
        if (listener != null) {
            (x.primary as Handler).post(SessionIdRunnable(x, event, 0))
        }
    }

    override fun accept(input: Any, output: TaskCompletionSource<Any?>) {
        val client = input as TelemetryClient
        val service = client.getService() as TelemetryService
        val parcel = service.zaa()
        zac.zac(parcel, target as TelemetryData)
        service.zad(1, parcel)
        // The task completes with null once the parcel has been sent.
        output.setResult(null)
    }
}
