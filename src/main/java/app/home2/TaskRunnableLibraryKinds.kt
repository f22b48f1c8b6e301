// The library's own lambdas that R8 merged into TaskRunnable; no project code creates these kinds
// (the project builds TaskRunnable only with kinds 0, 9, 11, 12, 16 and 29). Left out of the build
// because they copy the non-public internals of Firebase Cloud Messaging (token fetch, j and m_2),
// RevenueCat (its `internal` Dispatcher and BillingWrapper), Firebase Performance (its shared
// preferences holder and AppStartTrace's session update) and WorkManager (kinds 1 and 8, the serial
// executor's task that schedules the next one; app.tasks.SerialExecutor has no scheduleNext). Kind 16
// is the delayed-work tracker's runnable that only app.data.CacheManager.schedule creates (that
// class copies library internals and nothing creates it).
package app.home2

import android.content.Context
import android.content.Intent
import model.AssetPayload
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.j
import com.google.firebase.messaging.m_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.google.BillingWrapper
import metrics.SessionData
import metrics.SessionSource
import metrics.TransitionType
import perf.PerfPrefsHolder
import app.tasks.SerialExecutor
import app.data.CacheManager
import listeners.ListenerEvent
import app.mapping.MultiFactory

class TaskRunnableLibraryKinds(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            1 -> return runTaskB()
            2 -> return runTask2()
            3 -> return runTask3()
            4 -> return runTask4()
            5 -> return runTask5()
            6 -> return runTask6()
            7 -> return runTask7()
            8 -> return runTask8()
            14 -> return runTask14()
            16 -> return runTask16()
            17 -> return runTask17()
        }
    }

    private fun runTaskB() {
        val command = target as Runnable
        val executor = payload as SerialExecutor
        try {
            command.run()
        } finally {
            executor.scheduleNext()
        }
        return
    }

    private fun runTask2() {
        (target as j).a((payload as Intent))
        return
    }

    private fun runTask3() {
        val source = payload as TaskCompletionSource<String>
        val messaging = target as FirebaseMessaging
        try {
            val token = messaging.a()
            source.setResult(token)
        } catch (exc: Exception) {
            source.setException(exc)
        }
        return
    }

    private fun runTask4() {
        val res = payload as TaskCompletionSource<Any?>
        try {
            val token = (target as m_2).b()
            res.setResult(token)
        } catch (exc: Exception) {
            res.setException(exc)
        }
        return
    }

    private fun runTask5() {
        val executor = payload as Dispatcher
        Dispatcher.b((target as Runnable), executor)
        return
    }

    private fun runTask6() {
        val deps = payload as BillingWrapper
        BillingWrapper.c((target as AssetPayload), deps)
        return
    }

    private fun runTask7() {
        val err: PurchasesError = payload as PurchasesError
        BillingWrapper.d((target as (PurchasesError) -> Unit), err)
        return
    }

    private fun runTask8() {
        val onSkipItem = payload as Runnable
        val spec = target as SerialExecutor
        try {
            onSkipItem.run()
        } finally {
            spec.scheduleNext()
        }
        return
    }

    private fun runTask14() {
        val context = payload as Context?
        val holder = target as PerfPrefsHolder

        // The preferences are opened once. A null context leaves them unset, so a later call can
        // try again. Mode 0 is Context.MODE_PRIVATE.
        if (holder.sharedPreferences == null && context != null) {
            holder.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
        }

        return
    }

    private fun runTask17() {
        val trace = target as AppStartTrace
        val sessionSource = payload as SessionSource
        val session = sessionSource.build() as SessionData
        val transition = TransitionType.FOREGROUND_BACKGROUND
        trace.b.c(session, transition)
        return
    }

    private fun runTask16() {
        val extrasEvent = payload as ListenerEvent
        val holder = target as CacheManager

        (holder.config as MultiFactory).startWork(extrasEvent, 3)
        return
    }
}
