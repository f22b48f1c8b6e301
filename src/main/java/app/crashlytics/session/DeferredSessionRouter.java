/*
 * Answers session queries by forwarding them to a delegate router held in an atomic reference,
 * falling back to defaults when none is set, and queues native open-session records with the
 * registrar. The constructor registers a ShowEmptyStateRunnable with that registrar as soon as the
 * router exists.
 */
package app.crashlytics.session;

import android.util.Log;

import app.callbacks.ShowEmptyStateRunnable;

import app.media.NativeSessionData;

import app.deferred.DeferredProvider;

import notification.bridge.DeferredNativeOpenSession;

import support.MiscHelpers;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredSessionRouter {

    public static final FollowUserReceiver noOpSession = new FollowUserReceiver();
    /**
     * Read afresh on every query; while it holds null, sessionFor returns the shared noOpSession,
     * and isEnabled and hasSession return false.
     */
    public final AtomicReference delegate =
            new AtomicReference<>(null);
    public final DeferredProvider registrar;

    public DeferredSessionRouter(DeferredProvider registrar) {
        this.registrar = registrar;
        registrar.register(new ShowEmptyStateRunnable(this, 8));
    }

    public final FollowUserReceiver sessionFor(String sessionId) {
        DeferredSessionRouter m = (DeferredSessionRouter) this.delegate.get();
        return m == null ? noOpSession : m.sessionFor(sessionId);
    }

    public final boolean isEnabled() {
        DeferredSessionRouter m = (DeferredSessionRouter) this.delegate.get();
        return m != null && m.isEnabled();
    }

    public final boolean hasSession(String sessionId) {
        DeferredSessionRouter m = (DeferredSessionRouter) this.delegate.get();
        return m != null && m.hasSession(sessionId);
    }

    public final void deferOpenSession(String sessionId, long startedAtEpochMs, NativeSessionData data) {
        // The message is built on every call, but it is logged only when verbose logging is
        // enabled for the tag.
        String logMessageString = MiscHelpers.concatPair("Deferring native open session: ", sessionId);
        String logMessageTag = "FirebaseCrashlytics";
        if (Log.isLoggable(logMessageTag, Log.VERBOSE)) {
            Log.v(logMessageTag, logMessageString, null);
        }
        DeferredNativeOpenSession deferred = new DeferredNativeOpenSession(sessionId, startedAtEpochMs, data);
        this.registrar.register(deferred);
    }
}
