/*
 * Holds five untyped values and reuses them as the callback for four unrelated interfaces. Each
 * override casts the fields to the types that its own use needs. The billing callback forwards
 * everything to QueryPurchasesByTypeUseCase.a. d wraps the fields in a runnable and hands it to
 * the executor in first. onSuccess decides whether and how to show a CleverTap in-app
 * notification, and then runs a Remote Config fetch once both Installations tasks have finished.
 * An instance only works for the interface whose field types it was built with; any other call
 * fails at its first cast.
 */
package notification.bridge

import E6.k_2
import E6.r_2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.D_2
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.InAppNotificationActivity
import com.clevertap.android.sdk.inapp.CTInAppNotification
import com.clevertap.android.sdk.inapp.CTInAppType
import com.clevertap.android.sdk.inapp.N_2
import com.clevertap.android.sdk.inapp.y_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.revenuecat.purchases.google.usecase.QueryPurchasesByTypeUseCase
import app.bootstrap.v_2
import java.util.Date
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import app.work2.A_2

/**
 * Field meaning depends on position and on which method is called: onSuccess reads its controller
 * from first and the notification from third, while then reads the fetch handler from first and
 * the two Installations tasks from second and third.
 */
class MultiFieldContinuation(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?) :
    Continuation<Any?, Any?>, O2.f_2, G1.u_2, I.j<Any?> {

    override fun b(billingResult: com.android.billingclient.api.BillingResult, purchases: List<Any?>) {
        // The five fields go first, in order, followed by the billing result and the purchase
        // list, unchanged.
        QueryPurchasesByTypeUseCase.a(first as AtomicBoolean, second as QueryPurchasesByTypeUseCase, third as String, fourth as Date, fifth as G1.u_2, billingResult, purchases)
    }

    override fun d(completer: I.i_2<Any?>): Any? {
        val block = fourth as Function0<*>
        val liveData = fifth as D_2
        val target = second as A_2
        val tag = third as String
        // The completer is passed into the runnable together with the trailing 1; this method
        // returns Unit at once and does not wait for the executor.
        val runnable = com.revenuecat.purchases.b_2(target, tag, block, liveData, completer, 1)
        (first as D1.m_2).execute(runnable)
        return Unit
    }

    override fun onSuccess(result: Any?) {
        // A false result skips all display logic and only calls q on the controller in first.
        val shouldShow = result as Boolean
        val inAppController = first as N_2
        if (shouldShow) {
            val config = fourth as CleverTapInstanceConfig
            r_2.k(config.a, "Attempting to show next In-App")
            val inForeground = v_2.r
            // N_2.I is a static queue shared across calls. The not-in-foreground,
            // already-displaying and blacklisted-activity branches add the notification to it. The
            // time-to-live and no-internet branches drop it instead.
            val pendingNotifications = N_2.I
            val accountId = config.a
            val notification = third as CTInAppNotification
            if (!inForeground) {
                pendingNotifications.add(notification)
                r_2.k(accountId, "Not in foreground, queueing this In App")
                return
            }
            // N_2.H holds the in-app currently claimed for display, so a non-null value here
            // queues this one behind it.
            if (N_2.H != null) {
                pendingNotifications.add(notification)
                r_2.k(accountId, "In App already displaying, queueing this In App")
                return
            }
            val displayController = fifth as N_2
            if (!displayController.e()) {
                pendingNotifications.add(notification)
                r_2.k(accountId, "Not showing In App on blacklisted activity, queuing this In App")
                return
            }
            // U is compared in seconds: a clock of 5,000,500 ms gives 5,000 s, so any U below
            // 5,000 drops the notification without queueing it.
            if (System.currentTimeMillis() / 1000L > notification.U) {
                r_2.a("InApp has elapsed its time to live, not showing the InApp")
                return
            }
            val contentType = notification.Z
            // Only custom-html content needs connectivity; when it is missing, n is called on the
            // display controller and nothing is queued.
            if (contentType != null && contentType == "custom-html" && !F2.i_2.h(second as Context)) {
                r_2.b(accountId, "Not showing HTML InApp due to no internet. An active internet connection is required to display the HTML InApp")
                displayController.n()
                return
            }
            // Claimed before the type switch. The unknown-type branch and both fragment catches
            // reset it to null. The activity branch and the custom-template branch leave it set.
            N_2.H = notification
            val inAppType = notification.H
            val fragment: androidx.fragment.app.b_2?
            when (inAppType) {
                // Full-screen and alert types open InAppNotificationActivity with the notification
                // and config as extras. fragment is left null, so the fragment block below is
                // skipped.
                CTInAppType.CTInAppTypeCoverHTML, CTInAppType.CTInAppTypeInterstitialHTML, CTInAppType.CTInAppTypeHalfInterstitialHTML,
                CTInAppType.CTInAppTypeCover, CTInAppType.CTInAppTypeHalfInterstitial, CTInAppType.CTInAppTypeInterstitial, CTInAppType.CTInAppTypeAlert,
                CTInAppType.CTInAppTypeInterstitialImageOnly, CTInAppType.CTInAppTypeHalfInterstitialImageOnly, CTInAppType.CTInAppTypeCoverImageOnly -> {
                    try {
                        // v_2.e() supplies the current activity; a null throws here and lands in
                        // the catch below, which only logs.
                        val context: Context = v_2.e() ?: throw IllegalStateException("Current activity reference not found")
                        config.c()
                        val message = "calling InAppActivity for notification: " + notification.M
                        r_2.r(accountId, message)
                        val intent = Intent(context, InAppNotificationActivity::class.java)
                        intent.putExtra("inApp", notification)
                        intent.putExtra("config", config)
                        context.startActivity(intent)
                        r_2.a("Displaying In-App: " + notification.M)
                    } catch (e: Throwable) {
                        r_2.n("Please verify the integration of your app. It is not setup to support in-app notifications yet.", e)
                    }
                    fragment = null
                }

                // Header and footer types are shown as a fragment inside the current activity's
                // content view.
                CTInAppType.CTInAppTypeFooterHTML -> fragment = com.clevertap.android.sdk.inapp.k_2()
                CTInAppType.CTInAppTypeHeaderHTML -> fragment = com.clevertap.android.sdk.inapp.m_2()
                CTInAppType.CTInAppTypeFooter -> fragment = com.clevertap.android.sdk.inapp.r_2()
                CTInAppType.CTInAppTypeHeader -> fragment = y_2()
                CTInAppType.CTInAppTypeCustomCodeTemplate -> {
                    // Custom code templates are handed to m on the display controller and return
                    // before any fragment work.
                    displayController.m(notification)
                    return
                }

                else -> {
                    r_2.b(accountId, "Unknown InApp Type found: $inAppType")
                    N_2.H = null
                    return
                }
            }

            if (fragment != null) {
                r_2.a("Displaying In-App: " + notification.M)
                try {
                    // The cast needs a FragmentActivity; any other activity falls into the
                    // ClassCastException catch, which clears H.
                    val fragmentManager = (v_2.e() as androidx.fragment.app.FragmentActivity).D()
                    val transaction = D0.a_2(fragmentManager)
                    val bundle = Bundle()
                    bundle.putParcelable("inApp", notification)
                    bundle.putParcelable("config", config)
                    fragment.U(bundle)
                    // Enter and exit use fade animators; the pop animations are 0, meaning none.
                    transaction.d = android.R.animator.fade_in
                    transaction.e = android.R.animator.fade_out
                    transaction.f = 0
                    transaction.g = 0
                    // Adds the fragment to android.R.id.content, tagged with the content type Z;
                    // the final 1 is passed as is.
                    transaction.e(android.R.id.content, fragment, notification.Z, 1)
                    r_2.k(accountId, "calling InAppFragment " + notification.e)
                    // A transaction already marked for the back stack is rejected before it is
                    // handed to r.y with false.
                    if (transaction.i) {
                        throw IllegalStateException("This transaction is already being added to the back stack")
                    }
                    transaction.r.y(transaction, false)
                } catch (e: ClassCastException) {
                    r_2.k(accountId, "Fragment not able to render, please ensure your Activity is an instance of AppCompatActivity" + e.message)
                    N_2.H = null
                } catch (e: Throwable) {
                    r_2.m(accountId, "Fragment not able to render", e)
                    N_2.H = null
                }
            }
            return
        }
        inAppController.q()
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val date = fourth as Date
        val customHeaders = fifth as HashMap<String, String>
        val fetchHandler = first as k_2
        val installationIdTask = second as Task<*>
        // The ID task is checked before the token task, so when both fail, only the ID error is
        // reported.
        if (!installationIdTask.isSuccessful) {
            return Tasks.forException<Any?>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.exception
                )
            )
        }
        val installationTokenTask = third as Task<*>
        if (!installationTokenTask.isSuccessful) {
            return Tasks.forException<Any?>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    installationTokenTask.exception
                )
            )
        }
        val installationId = installationIdTask.result as String
        val installationToken = (installationTokenTask.result as i6.a_2).a
        try {
            val fetchResponse = fetchHandler.a(installationId, installationToken, date, customHeaders)
            // A nonzero a returns the response directly. A zero a first passes b to e.e, and the
            // response is emitted only after that task succeeds, on executor c.
            if (fetchResponse.a != 0) {
                return Tasks.forResult(fetchResponse)
            }
            return fetchHandler.e.e(fetchResponse.b).onSuccessTask(fetchHandler.c) { Tasks.forResult(fetchResponse) }
        } catch (e: FirebaseRemoteConfigException) {
            return Tasks.forException<Any?>(e)
        }
    }
}
