// Library code that R8 merged into MultiTypeHandler: no project code calls these members. Left out of the build:
// they copy the non-public internals of Google Analytics measurement (q4: session start and foreground checks,
// consent state from a string), CleverTap's device-id callback (app.bootstrap.A_2, i2, E5, E6) and a
// datatransport factory (ec.c_2, h3.e_2).
package app.tuned.handlers

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import com.clevertap.android.sdk.CleverTapInstanceConfig
import java.util.concurrent.atomic.AtomicBoolean
import com.clevertap.android.sdk.task.OnSuccessListener

/**
 * Each member works only when target holds the type that member casts it to. kind is stored at
 * construction, but no member here reads it, so the same instance can serve any of them.
 */
class MultiTypeHandlerLibraryKinds : OnSuccessListener<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Needs target to be an ec.c_2 whose field a holds a Context. That context, plus two values
     * each built from 23, go into the returned h3.e_2.
     */
    fun get(): Any {
        val context = (target as ec.c_2).a as Context
        return h3.e_2(context, hb.c_2(23), f6.d_2(23))
    }

    /**
     * The current time is read twice: once for the sessionStore.c0 test and again when the session
     * starts. Nothing happens unless c0 returns true. In that case store.D.a(true) runs first, and
     * startSession follows only if the process is in the foreground at that moment.
     */
    fun checkForegroundSession() {
        val service = target as q4.m1_2
        service.T()
        val measurement = service.a as q4.i0_2
        val sessionStore = measurement.h
        q4.i0_2.d(sessionStore)
        val clock = measurement.E
        clock.javaClass
        if (sessionStore.c0(System.currentTimeMillis())) {
            val store = measurement.h
            q4.i0_2.d(store)
            store.D.a(true)

            // ActivityManager.getMyMemoryState fills this RunningAppProcessInfo with the calling
            // process's own state, so importance describes the app right now.
            val appInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(appInfo)
            if (appInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val logger = measurement.i
                q4.i0_2.f(logger)
                logger.E.a("Detected application was in foreground")
                clock.javaClass
                // The session gets a new currentTimeMillis, not the one passed to c0 above.
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Unlike checkForegroundSession, this uses the caller's time for both the c0 test and H.b.
     * H.b(time) runs even when c0 returns false. startSession runs when store.D.b() returns true,
     * which is checked after the possible D.a(true) in the branch above.
     */
    fun updateSessionTime(time: Long) {
        val service = target as q4.m1_2
        service.T()
        service.X()
        val measurement = service.a as q4.i0_2
        val sessionStore = measurement.h
        q4.i0_2.d(sessionStore)
        val isNewSession = sessionStore.c0(time)
        val store = measurement.h
        if (isNewSession) {
            q4.i0_2.d(store)
            store.D.a(true)
            measurement.i().b0()
        }
        q4.i0_2.d(store)
        store.H.b(time)
        if (store.D.b()) {
            startSession(time)
        }
    }

    /**
     * Does nothing when measurement.a() returns false. The stored time and the session id come
     * from the caller's time. The log line uses SystemClock.elapsedRealtime instead, which counts
     * from boot and is not comparable to that time.
     */
    fun startSession(time: Long) {
        val service = target as q4.m1_2
        service.T()
        val measurement = service.a as q4.i0_2
        if (measurement.a()) {
            val store = measurement.h
            q4.i0_2.d(store)
            store.H.b(time)
            measurement.E.javaClass
            val currentTime = SystemClock.elapsedRealtime()
            val logger = measurement.i
            q4.i0_2.f(logger)
            logger.E.b(currentTime, "Session started, time")

            // The session id is the start time in whole seconds, truncated, so 12,345,678 ms gives
            // 12,345.
            val sessionNumber = time / 1000L

            val events = measurement.G
            q4.i0_2.e(events)
            // One value, sessionNumber, is passed to o0 under the name _sid, saved through
            // store.I, and sent as the _sid parameter of the _s event below.
            events.o0(time, sessionNumber, "auto", "_sid")
            q4.i0_2.d(store)
            store.I.b(sessionNumber)
            // store.D.a(false) runs after the id is stored. It is the opposite of the D.a(true)
            // that both callers run before they start a session.
            store.D.a(false)

            val params = Bundle()
            params.putLong("_sid", sessionNumber)
            q4.i0_2.e(events)
            events.f0("auto", "_s", params, time)

            // TextUtils.isEmpty is true for null as well as "", so the _ssr event is sent only
            // when store.N.n() gives a non-empty string.
            val sessionReferrer = store.N.n()
            if (!TextUtils.isEmpty(sessionReferrer)) {
                val referrerParams = Bundle()
                referrerParams.putString("_ffr", sessionReferrer)
                q4.i0_2.e(events)
                events.f0("auto", "_ssr", referrerParams, time)
            }
        }
    }

    /**
     * The result is cast to a nullable String, so a null device id gets past the cast. The steps
     * run in this order: log, stop if coreState.j is null, start profile inflation and store setup
     * with the id, then give the id to the in-app, feature-flag and product-config parts, and
     * finally tell the sync listeners.
     */
    override fun onSuccess(result: Any?) {
        val deviceID = result as String?
        val factory = target as app.bootstrap.A_2
        val config = factory.d
        val logger = config.c()
        val tag = config.a + ":async_deviceID"
        val str = "DeviceID initialized successfully!" + Thread.currentThread()
        logger.javaClass
        E6.r_2.r(tag, str)
        val cleverTap = i2.r_2.i(factory.e, config)
        val coreState = cleverTap.b
        val confAcctId = coreState.a.a
        // While j is null, nothing below runs, and none of the stores or managers receive the
        // device id.
        if (coreState.j == null) {
            val apiLogger = cleverTap.e()
            val logTag = confAcctId + ":async_deviceID"
            apiLogger.javaClass
            E6.r_2.r(logTag, "ControllerManager not set yet! Returning from deviceIDCreated()")
            return
        }
        val storeProvider = coreState.r
        val dataHandler = coreState.q
        val taskGroup = app.bootstrap.J_2.a.b()
        val state = cleverTap.b
        val callbacks = state.l
        val localDataStore = state.d
        val storeAccountId = (localDataStore.h as CleverTapInstanceConfig).a
        val context = cleverTap.a
        // Each job is handed over with a label string: profile inflation to localDataStore.q, and
        // store setup, which receives the device id and account id as arguments, to the i method
        // of O2.a_2(...).a().
        localDataStore.q("LocalDataStore#inflateLocalProfileAsync", B3.r_2(localDataStore, context, storeAccountId, 15, false))
        O2.a_2.a(cleverTap.b.a).a().i("initStores", i2.p_2(cleverTap, storeProvider, taskGroup, dataHandler, deviceID, confAcctId, callbacks))
        // A new E5.l_2 is built from the device id only when j.a is still null. An existing one is
        // kept as it is.
        if (cleverTap.b.j.a == null) {
            val apiLogger = cleverTap.e()
            val logTag = confAcctId + ":async_deviceID"
            val message = "Initializing InAppFC after Device ID Created = " + deviceID
            apiLogger.javaClass
            E6.r_2.r(logTag, message)
            val current = cleverTap.b
            val controllerManager = current.j
            val currentConfig = current.a
            val currentStoreProvider = current.r
            val inAppCounters = current.m
            val appContext = cleverTap.a
            controllerManager.a = E5.l_2(appContext, currentConfig, deviceID, currentStoreProvider, inAppCounters)
        }
        val featureFlag = cleverTap.b.j.d as E5.m_2?
        if (featureFlag != null && TextUtils.isEmpty(featureFlag.c as String?)) {
            val apiLogger = cleverTap.e()
            val logTag = confAcctId + ":async_deviceID"
            val message = "Initializing Feature Flags after Device ID Created = " + deviceID
            apiLogger.javaClass
            E6.r_2.r(logTag, message)
            if (!featureFlag.a) {
                featureFlag.c = deviceID
                featureFlag.c()
            }
        }
        val productConfigManager = cleverTap.b.j.g as I2.d_2?
        if (productConfigManager != null) {
            val manager = productConfigManager.j as com.google.firebase.messaging.q_2
            if (TextUtils.isEmpty(manager.b as String?)) {
                val apiLogger = cleverTap.e()
                val logTag = confAcctId + ":async_deviceID"
                val message = "Initializing Product Config after Device ID Created = " + deviceID
                apiLogger.javaClass
                E6.r_2.r(logTag, message)
                // Three conditions must all hold: manager.b is empty, the e AtomicBoolean is
                // false, and deviceID is non-empty. If any fails, only the log line is written, so
                // a null or empty id is never stored here.
                if (!(productConfigManager.e as AtomicBoolean).get() && !TextUtils.isEmpty(deviceID)) {
                    manager.b = deviceID
                    productConfigManager.l()
                }
            }
        }
        val apiLogger = cleverTap.e()
        val logTag = confAcctId + ":async_deviceID"
        apiLogger.javaClass
        E6.r_2.r(logTag, "Got device id from DeviceInfo, notifying user profile initialized to SyncListener")
        val syncListener = cleverTap.b.i
        // A null deviceID calls f() on the listener's d. A non-null one leads to nothing more in
        // this branch.
        if (deviceID != null) {
            syncListener.javaClass
        } else {
            (syncListener.d as app.bootstrap.A_2).f()
        }
        val syncListener2 = cleverTap.b.i
        syncListener2.javaClass
        val mainLooper = Looper.getMainLooper()
        Handler(mainLooper)
        val list = syncListener2.f as ArrayList<*>
        // Any non-null entry fails the listener cast.
        for (listener in list) {
            if (listener != null) {
                throw ClassCastException()
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromString(extraContent: String?): MultiTypeHandler {
            val sessionState = if (!TextUtils.isEmpty(extraContent) && extraContent!!.length <= 1) {
                q4.u0_2.c(extraContent[0])
            } else q4.r0_2.UNINITIALIZED
            return MultiTypeHandler(sessionState, 16)
        }
    }
}
