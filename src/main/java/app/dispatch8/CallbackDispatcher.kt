/*
 * Bundles seven callback interfaces into one object holding a target and an integer kind. Each
 * callback casts target to the type its branch expects, so a kind paired with the wrong target
 * fails with ClassCastException only when the callback fires. Only onRefresh, onConfigureTab and
 * construct branch on kind, and any unmatched value falls to their else branch. apply, invoke and
 * then ignore kind, and onComplete runs the same code for every kind.
 */
package app.dispatch8

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.android.exoplayer2.ExoPlaybackException
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.presentation.initialisation.view.GenreOnboardingActivity
import com.galraro.presentation.initialisation.view.OnboardingActivity
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.main.view.RecentActivity
import com.galraro.presentation.myprofile.view.MyProfileActivity
import com.galraro.presentation.otp.view.LanguageSelectionActivity
import com.galraro.presentation.otp.view.MobileOtpActivity
import com.galraro.presentation.tplogin.view.CreateAccountActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.tplogin.view.EmailOtpActivity
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import com.galraro.presentation.tplogin.view.HPRegistrationSelectionActivity
import com.galraro.presentation.tplogin.view.ResetPasswordActivity
import app.tuned.handlers.InsetsHelper
import app.home2.LibraryView
import app.ui.DelayedAction
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.internal.reflect.ReflectionHelper
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Shared callback implementation; [kind] selects which behaviour a callback runs on [target].
 */
class CallbackDispatcher(val target: Any, val kind: Int) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy, io.reactivex.rxjava3.functions.Function<Any, Any>, ListenerSet.Event<Player.Listener>,
    Continuation<Any, Any>, OnCompleteListener<Any?>, ObjectConstructor<Any?> {


    /**
     * Ignores its argument and returns the target audiobook itself, changed in place: both time
     * fields become -1 and the finished flag is cleared, so every holder of that object sees the
     * reset.
     */
    override fun apply(obj: Any): Any {
        val audiobook = target as Audiobook
        audiobook.totalElapsedTime = -1L
        audiobook.totalTime = -1L
        audiobook.isFinished = false
        return audiobook
    }

    /**
     * Passes the error held as target to each listener the set hands in.
     */
    override fun invoke(listener: Player.Listener) {
        listener.onPlayerError(target as ExoPlaybackException)
    }

    override fun onRefresh() {
        // Kind 11 refreshes the home screen; any other kind treats target as a library view and
        // refreshes only its presenter.
        when (kind) {
            11 -> {
                val view = target as HomeView
                view.presenter.refresh()
                view.updateUpgradeCallout()
                val presenter = view.binding.contentView.presenter
                val sectionId = presenter.contentKey
                // The embedded content view is refreshed only when its presenter has a content
                // key; with a null key, only the outer presenter and the callout are refreshed.
                if (sectionId != null) {
                    view.binding.contentView.refresh()
                }
                // The radio reset runs after the content refresh, and only when the config flag is
                // on.
                if (view.config.draneraEnabled) {
                    view.presenter.resetDraneraRadio()
                }
            }
            else -> (target as LibraryView).presenter.refresh()
        }
    }

    override fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        // Kind 15 takes titles from the recent screen's pager adapter and any other kind from the
        // profile screen's; position maps straight to the page, so tab 0 gets page 0's title.
        when (kind) {
            15 -> {
                val adapter = (target as RecentActivity).viewPagerAdapter
                tab.setText(adapter.getPageTitle(position))
            }
            else -> tab.setText((target as MyProfileActivity).viewPagerAdapter.getPageTitle(position))
        }
    }

    override fun construct(): Any? {
        return when (kind) {
            // Kind 21 calls the no-argument constructor held as target; other kinds allocate the
            // Class held as target without running any constructor.
            21 -> {
                val constructor = target as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e
                    )
                } catch (e: InvocationTargetException) {
                    // Uses the constructor's own exception as the cause, so the report carries the
                    // real failure rather than the reflection wrapper.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause
                    )
                } catch (e: IllegalAccessException) {
                    // The served Gson builds the same "Unexpected IllegalAccessException" report, naming
                    // its own version.
                    throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e)
                }
            }
            else -> {
                val type = target as Class<*>
                try {
                    UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    // Any allocation failure becomes a RuntimeException naming the type, with the
                    // original as its cause.
                    throw RuntimeException(
                        "Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            else -> {
                val successful = task.isSuccessful
                val activity = target as MobileOtpActivity
                // A successful task submits the result; an unsuccessful one resets the activity's
                // verifying state.
                if (successful) {
                    activity.submitResult()
                } else {
                    task.exception?.message
                    activity.resetVerifying()
                }
            }
        }
    }


    override fun then(task: Task<Any>): Any {
        // getResult rethrows an IOException the task failed with, and a null bundle is reported as
        // service unavailable.
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // Keys are checked in a fixed order, so a bundle holding both registration_id and error
        // returns the id.
        val registrationId = result.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        val unregistered = result.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val error = result.getString("error")
        // An error of RST maps to an instance reset; any other non-null error text becomes the
        // exception message unchanged.
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // A bundle with none of the three keys is logged with a stack trace and then reported as
        // unavailable.
        Log.w("FirebaseMessaging", "Unexpected response: " + result, Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }
}
