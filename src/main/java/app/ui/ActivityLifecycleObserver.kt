/*
 * Reacts to lifecycle events of an ExpandedPlayerCallback host, with the reaction picked by the
 * kind value fixed at construction. Kinds 0 to 3 do one of four things: cancel pending input on
 * stop, release the context holder, store and image manager hooks on destroy, attach a
 * ViewModelStore, or give the back dispatcher its platform dispatcher on create. Any other kind,
 * including the 4 set by the no-argument constructor, uses reflection on private
 * InputMethodManager fields at destroy to clear mNextServedView once the served view has left its
 * window. The reflected fields and their lookup state live in the companion object, so all
 * instances share one lookup.
 */
package app.ui

import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import java.lang.reflect.Field

class ActivityLifecycleObserver : LifecycleEventObserver {
    @JvmField
    val kind: Int
    /**
     * Assigned only by the two-argument constructor; as a lateinit property it throws if read
     * before assignment.
     */
    lateinit var activity: ExpandedPlayerCallback

    constructor() {
        this.kind = 4
    }

    constructor(activity: ExpandedPlayerCallback, i: Int) {
        this.kind = i
        this.activity = activity
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event == Lifecycle.Event.ON_STOP) {
                    // The null checks skip the cancel when the host has no window or its decor
                    // view has not been created yet.
                    activity.window?.peekDecorView()?.cancelPendingInputEvents()
                }
            }
            1 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    activity.contextHolder.context = null
                    // A configuration change keeps the store so its view models reach the
                    // recreated host; only a final destroy calls a() on it.
                    if (!activity.isChangingConfigurations) {
                        activity.requireViewModelStore().a()
                    }
                    val imageManager = activity.imageManager
                    val hostActivity = imageManager.activity
                    // imageManager is removed both as a pending Runnable and as a draw listener of
                    // the decor view, so the destroyed host no longer calls into it.
                    hostActivity.window.decorView.removeCallbacks(imageManager)
                    hostActivity.window.decorView.viewTreeObserver.removeOnDrawListener(imageManager)
                }
            }
            2 -> {
                // Unlike the other kinds this one ignores the event type: any event received sets
                // up the store if needed and then passes this observer to lifecycleRegistry.b.
                val host = activity
                // A store kept across a configuration change is taken from
                // lastNonConfigurationInstance; a new ViewModelStore is created only when none was
                // kept.
                if (host.viewModelStore == null) {
                    (host.lastNonConfigurationInstance as UserActionHost?)?.run {
                        host.viewModelStore = this.viewModelStore
                    }
                    if (host.viewModelStore == null) {
                        host.viewModelStore = ViewModelStore()
                    }
                }
                host.lifecycleRegistry.b(this)
            }
            3 -> {
                // OnBackInvokedDispatcher exists only from API 33, so older versions skip this
                // wiring.
                if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
                    val backDispatcher = activity.backDispatcher
                    val dispatcher: OnBackInvokedDispatcher =
                        ShowEmptyStateRunnable.getOnBackInvokedDispatcher(source as ExpandedPlayerCallback)
                    backDispatcher.invoker = dispatcher
                    // After the new dispatcher is swapped in, the callback registration is
                    // refreshed from whether any enabled callbacks exist.
                    backDispatcher.updateBackInvokedCallback(backDispatcher.hasEnabledCallbacks)
                }

            }
            else -> {
                if (event === Lifecycle.Event.ON_DESTROY) {
                    // Resolve the private input method manager fields once; state 1 means all were found.
                    if (reflectionState == 0) {
                        try {
                            // Set to 2 before the lookups so a missing field leaves the state at 2
                            // and no instance retries; 1 is written only after all three fields
                            // are made accessible.
                            reflectionState = 2
                            servedViewField =
                                InputMethodManager::class.java.getDeclaredField("mServedView")
                            servedViewField.isAccessible = true
                            nextServedViewField =
                                    InputMethodManager::class.java.getDeclaredField("mNextServedView")
                            nextServedViewField.isAccessible = true
                            handlerField = InputMethodManager::class.java.getDeclaredField("mH")
                            handlerField.isAccessible = true
                            reflectionState = 1
                        } catch (unused: NoSuchFieldException) {
                        }
                    }
                    if (reflectionState == 1) {
                        val inputMethodManager =
                            activity.getSystemService("input_method") as InputMethodManager
                        // The mH handler object serves as the lock; if it is null or unreadable
                        // the method returns without changes.
                        val lock = try {
                            handlerField[inputMethodManager] ?: return
                        } catch (unused6: IllegalAccessException) {
                            return
                        }
                        synchronized(lock) {
                            val view = try {
                                servedViewField[inputMethodManager] as View?
                            } catch (unused4: IllegalAccessException) {
                                return
                            } catch (unused5: ClassCastException) {
                                return
                            }
                            if (view == null) {
                                return
                            }
                            // Only a served view that is no longer attached has mNextServedView
                            // cleared; an attached one is left untouched.
                            if (view.isAttachedToWindow) {
                                return
                            }
                            try {
                                nextServedViewField[inputMethodManager] = null
                            } catch (unused3: IllegalAccessException) {
                                return
                            }
                        }
                        inputMethodManager.isActive()
                    }
                }
            }
        }
    }



    companion object {
        /**
         * Shared by all instances; the three Field values are usable only once reflectionState is
         * 1.
         */
        lateinit var handlerField: Field
        lateinit var nextServedViewField: Field
        @JvmField
        var reflectionState = 0
        lateinit var servedViewField: Field
    }

}
