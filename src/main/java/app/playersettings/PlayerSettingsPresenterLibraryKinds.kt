// The library's own lambdas that R8 merged into PlayerSettingsPresenter; no project code creates these kinds.
// Left out of the build because they copy the non-public internals of play-services-ads (an ad loader's
// components, kind 0), CleverTap (kind 2) and Crashlytics (the user metadata's key stores, kind 1), and the
// ads SDK's no-ads-fallback event (its companion's logNoAdsFallback, which nothing here calls).
package app.playersettings

import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.internal.ads.zzbhp
import com.google.android.gms.internal.ads.zzbsv
import concurrency.TaskWorker
import events.EventBatch
import files.FilePersistence
import keys.KeyValueMap
import metadata.MetadataPersistence
import push.TrackingCallbacks
import android.content.Context
import android.os.Bundle
import events.EventLogger
import logging.LoggerCallback
import java.util.Collections
import java.util.concurrent.atomic.AtomicMarkableReference

class PlayerSettingsPresenterLibraryKinds {
    @JvmField
    val kind: Int
    @JvmField
    val facade: Any?
    @JvmField
    var pendingUpdate: Any? = null
    @JvmField
    var updateDisposable: Any? = null
    @JvmField
    val config: Any?
    @JvmField
    var analytics: Any? = null
    @JvmField
    var view: Any? = null
    @JvmField
    var pendingToggle: Any? = null

    /**
     * Kind 0 leaves updateDisposable null.
     */
    constructor(
        adManager: AdManager,
        firstComponent: AdComponent,
        secondComponent: AdComponent,
        adLoader: zzbhp,
        adRequest: zzbsv,
        thirdComponent: AdComponent
    ) {
        kind = 0
        facade = adManager
        config = firstComponent
        analytics = secondComponent
        view = adLoader
        pendingUpdate = adRequest
        pendingToggle = thirdComponent
    }

    /**
     * Kind 2 starts with two plain lists and one list wrapped for synchronized access in
     * updateDisposable.
     */
    constructor(cleverTapConfig: CleverTapInstanceConfig, callbacks: TrackingCallbacks) {
        kind = 2
        facade = ArrayList<Any?>()
        pendingUpdate = ArrayList<Any?>()
        updateDisposable = Collections.synchronizedList(ArrayList<Any?>())
        config = cleverTapConfig
        analytics = callbacks
    }
    /**
     * Kind 1 holds two key-value maps that differ only by their boolean flag, and a reference that
     * starts as null and unmarked.
     */
    constructor(sessionId: String, filePersistence: FilePersistence, worker: TaskWorker) {
        kind = 1
        view = KeyValueMap(this, false)
        pendingUpdate = KeyValueMap(this, true)
        updateDisposable = EventBatch(4, 0.toByte())
        pendingToggle = AtomicMarkableReference<Any?>(null, false)
        analytics = sessionId
        facade = MetadataPersistence(filePersistence)
        config = worker
    }

    companion object {
        /**
         * Logs a "no_ads_fallback" action tagged with the given flow, under the current ads
         * session id.
         */
        @JvmStatic
        fun logNoAdsFallback(context: Context, flow: String) {
            val bundle = Bundle()
            bundle.putString("action", "no_ads_fallback")
            bundle.putString("flow", flow)
            val tracker = AdsAnalytics.instance
            val logger = tracker.logger
            val sessionId = tracker.session.id
            EventLogger.logEvent(context, sessionId, bundle, LoggerCallback(logger))
        }
    }
}
