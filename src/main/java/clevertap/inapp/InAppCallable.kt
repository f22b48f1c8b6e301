/*
 * Bundles four unrelated tasks behind one Callable, and each task casts owner, payload and extra
 * to the types its kind expects. Kind 0 submits a TaskRunnable to an executor and returns the
 * submit result. Kind 1 checks an in-app notification against frequency caps and returns a
 * Boolean. Kind 2 records one impression in memory, in the store and in shared preferences, then
 * returns null. Any other kind fills the payload list with entries for extra and returns a lookup
 * result.
 */
package clevertap.inapp

import app.callbacks.DispatchLambda
import app.callbacks2.DispatchAdapter
import capping.AlarmPresenter
import notification.bridge.Logger
import app.factory.InAppCounters
import storage.StoreHolder
import app.constraints.TaskRunnable
import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.inapp.CTInAppNotification
import com.clevertap.android.sdk.inapp.N_2
import app.bootstrap.CleverTapUtils
import workers.ListenerRegistry
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

// kind selects which of the bundled tasks call() runs
class InAppCallable(val owner: Any?, val payload: Any?, val extra: Any?, val kind: Int) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> return (owner as ExecutorHolder).executor.submit(TaskRunnable(13, payload as Callable<*>, extra as DispatchAdapter))
            1 -> {
                val controller = owner as N_2
                val presenter = controller.e.a as AlarmPresenter?
                val cleverTapInstanceConfig = extra as CleverTapInstanceConfig?
                val inAppNotification = payload as CTInAppNotification?
                if (presenter != null) {
                    // The pre-check is passed to passesFrequencyCaps; when it returns true, the
                    // in-app is rejected before any counter is read.
                    val preFCCheckCondition = DispatchLambda(controller, 11)
                    val shouldCamp = passesFrequencyCaps(inAppNotification, presenter, preFCCheckCondition)
                    if (shouldCamp) {
                        return true
                    } else {
                        Logger.log(cleverTapInstanceConfig!!.a, "InApp has been rejected by FC, not showing " + inAppNotification!!.e)
                        return false
                    }
                } else {
                    // Without a presenter no caps can be read, so the in-app is logged and then
                    // rejected by the return below.
                    Logger.log(cleverTapInstanceConfig!!.a, "getCoreState().getInAppFCManager() is NULL, not showing " + inAppNotification!!.e)
                }
                return false
            }
            2 -> {
                val manager = owner as AlarmPresenter
                val inAppCounters = manager.counters as InAppCounters
                val inApp = payload as String
                // The session total rises once per impression for any campaign, and
                // passesFrequencyCaps compares it against the imc value.
                inAppCounters.sessionCount += 1
                // Timestamps are whole seconds; for example, 1700000000500 ms becomes 1700000000.
                val nowInSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                // The size of this per-id list is what the per-session cap counts.
                inAppCounters.impressions.getOrPut(inApp) { ArrayList() }.add(nowInSec)
                val storeRegistry = inAppCounters.storeHolder as StoreHolder
                val inAppStore = storeRegistry.store
                if (inAppStore != null) {
                    // The stored history is copied, extended with this timestamp and rewritten as
                    // one comma-joined string. For example, stored 10 and 20 plus 30 gives
                    // 10,20,30.
                    val current = inAppStore.impressionsFor(inApp).toMutableList()
                    current.add(nowInSec)
                    val key = "__impressions_$inApp"
                    val csv = current.joinToString(separator = ",")
                    inAppStore.writer.write(key, csv)
                }
                // Slot 0 is compared with the notification's X and slot 1 with its Y in
                // passesFrequencyCaps. Both slots rise here and are saved as one pair, so 2 and 5
                // are stored as 3,6 under the inApp key.
                val `in` = manager.countsFor(inApp)
                `in`[0]++
                `in`[1]++
                val impressionString = manager.qualifiedKey(AlarmPresenter.storageKey("counts_per_inapp", manager.namespace as String))
                val prefs = CleverTapUtils.getNamedPrefs(manager.context as Context, impressionString)
                val editor = prefs.edit()
                editor.putString(inApp, `in`[0].toString() + "," + `in`[1])
                CleverTapUtils.commitPrefs(editor)
                // The istc_inapp value read here is written back one higher, so 4 becomes 5. Once
                // it is no longer below istmcd_inapp, passesFrequencyCaps rejects the in-app.
                val sessionLimitKey = manager.readInt(0, AlarmPresenter.storageKey("istc_inapp", manager.namespace as String))
                val sessionLimitKeyText = manager.qualifiedKey(AlarmPresenter.storageKey("istc_inapp", manager.namespace as String))
                CleverTapUtils.putPrefsInt(extra as Context, sessionLimitKey + 1, sessionLimitKeyText)
                return null
            }
            else -> {
                // The caller's list in payload receives the entries listFor returns for extra. The
                // u() lookup for the same key is the result.
                val lock = (owner as ListenerRegistry).database
                val keys = lock.v().listFor(extra as String)
                val result = payload as ArrayList<Any?>
                result.addAll(keys)
                return lock.u().find(extra)
            }
        }
    }

    // True when the in-app stays within its session, lifetime and daily caps; any failure rejects it.
    private fun passesFrequencyCaps(inAppNotification: CTInAppNotification?, presenter: AlarmPresenter, preFCCheckCondition: DispatchLambda): Boolean {
        // A null notification is rejected outright, while a null campaign id on the next line
        // passes without any cap check.
        if (inAppNotification == null) return false
        try {
            val campaignId = AlarmPresenter.campaignIdOf(inAppNotification) ?: return true
            if (preFCCheckCondition.invoke(inAppNotification.M, campaignId) as Boolean) return false
            // When j is set, the in-app skips every counter-based cap below.
            if (inAppNotification.j) return true
            val counters = presenter.counters as InAppCounters
            val sessionId = AlarmPresenter.campaignIdOf(inAppNotification)
            if (sessionId != null) {
                // a negative per-session limit falls back to 1000
                val limit = if (inAppNotification.O < 0) 1000 else inAppNotification.O
                // With a limit of 3, three recorded impressions for this id reject the in-app.
                // With two, it moves on to the session-total check against imc.
                val shown = counters.impressions[sessionId]?.size ?: 0
                if (shown >= limit) return false
                if (counters.sessionCount >= presenter.readInt(1, AlarmPresenter.storageKey("imc", presenter.namespace as String))) return false
            }
            val lifetimeId = AlarmPresenter.campaignIdOf(inAppNotification)
            // A Y of -1 turns off the check against slot 1 of the stored counts.
            if (lifetimeId != null && inAppNotification.Y != -1) {
                if (presenter.countsFor(lifetimeId)[1] >= inAppNotification.Y) return false
            }
            val dailyId = AlarmPresenter.campaignIdOf(inAppNotification) ?: return true
            // The per-day check runs only while istc_inapp is below istmcd_inapp; otherwise
            // control reaches the final return false.
            if (presenter.readInt(0, AlarmPresenter.storageKey("istc_inapp", presenter.namespace as String))
                < presenter.readInt(1, AlarmPresenter.storageKey("istmcd_inapp", presenter.namespace as String))) {
                val perDay = inAppNotification.X
                // -1 means no daily cap
                if (perDay == -1) return true
                // With X of 2, a slot 0 count of 1 passes, while a count of 2 falls through to
                // rejection.
                if (presenter.countsFor(dailyId)[0] < perDay) return true
            }
        } catch (t: Throwable) {
            // Any exception during the checks, including a failed cast, rejects the in-app.
            return false
        }
        return false
    }
}
