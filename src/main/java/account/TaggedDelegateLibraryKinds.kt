// Library code that R8 merged into TaggedDelegate: no project code creates kinds 3, 7, 10 and 22 or uses these
// members. Left out of the build: they copy the non-public internals of Google Analytics measurement (zzr's logger
// and its consent map over q4.f_2), AppCompat's cascading menu popup (hover listener over n.f_2), Material's
// snackbar manager (C1.f_2, X1.f_2, its getInstance) and the compat accessibility provider and input content info.
package account

import android.os.SystemClock
import com.google.android.gms.internal.measurement.zzr
import app.analytics.Q_2
import app.analytics.c0_2
import o.B0_2
import o.f1_2
import android.content.ClipDescription
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.util.EnumMap
import com.google.android.datatransport.Priority

/**
 * Each constructor fixes kind and target, and each method casts target to the type it needs, so a
 * method called on an instance built for another kind throws ClassCastException.
 */
class TaggedDelegateLibraryKinds :
    androidx.appcompat.widget.MenuItemHoverListener,
    zzr {

    /**
     * Set by every constructor: 22 by the map constructor, 10 by the content-info constructor, the
     * given value by the Int constructor; only toString reads it.
     */
    val kind: Int

    /**
     * Never reassigned after construction; depending on the constructor it is a lock object, a
     * provider, an EnumMap or an input content info.
     */
    val target: Any?

    fun isCurrentSnackbar(callback: C1.f_2): Boolean {
        return false
    }

    /**
     * Removes only the callbacks and messages whose token is this menu, which cancels the delayed
     * runnable that onItemHoverEnter posted for it.
     */
    override fun onItemHoverExit(menu: androidx.appcompat.view.menu.MenuBuilder, menuItem: android.view.MenuItem) {
        (this.target as n.f_2).f.removeCallbacksAndMessages(
            menu
        )
    }

    fun pauseTimeout(callback: C1.f_2) {
        // Holds the monitor of target, which for the Int constructor's default kinds is the plain
        // object made for this purpose.
        synchronized(target!!) {
            isCurrentSnackbar(callback)
        }
    }

    fun restoreTimeoutIfPaused(callback: C1.f_2) {
        synchronized(target!!) {
            isCurrentSnackbar(callback)
        }
    }

    override fun onItemHoverEnter(menu: androidx.appcompat.view.menu.MenuBuilder, menuItem: android.view.MenuItem) {
        val popup = target as n.f_2
        // A null token removes every pending callback and message, whatever its token, unlike
        // onItemHoverExit, which removes only the menu's own.
        popup.f.removeCallbacksAndMessages(null)
        var index: Int
        val size = (popup.h.size)
        var next: n.e_2? = null
        index = 0
        // Linear search over popup.h; when the loop runs past the end, index becomes -1 to mean
        // the hovered menu is not listed.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            // Compared by identity, so an equal but distinct menu does not match.
            if (menu === (popup.h[index] as n.e_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }

        val nextIndex = index + 1
        // The last entry has no successor; for example, with 3 entries a match at index 1 gives
        // next = h[2], while a match at index 2 leaves next null.
        if (nextIndex < popup.h.size) {
            next = popup.h[nextIndex] as n.e_2
        }
        val runnable: Runnable = E3.c_2(this, next, menuItem, menu, 7, false)
        // The menu is the token so that onItemHoverExit can cancel this runnable; the time is
        // based on uptimeMillis because postAtTime uses that clock.
        popup.f.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun zza(level: Int, message: String, args: List<Any?>, serviceSide: Boolean, remote: Boolean) {
        val scope: D8.y_2 = this.target as c0_2
        // The level is shifted down by one before matching: level 1 picks D, 2 picks one of g, h
        // or f, 4 picks E, 5 picks one of j, v or i, and 3 or any other level falls to w.
        val logger: Q_2 =
            when (level - 1) {
                0 -> {
                    // Every branch calls q4.i0_2.f on the holder i before reading a field from it.
                    val logs = (scope.a as q4.i0_2).i.apply {
                        q4.i0_2.f(this)
                    }
                    logs.D
                }

                1 -> {
                    val logs = (scope.a as q4.i0_2).i.apply {
                        q4.i0_2.f(this)
                    }
                    when {
                        // serviceSide is checked first, so it wins whatever remote is; only when
                        // it is false does remote choose between h (false) and the last field
                        // (true).
                        serviceSide -> logs.g
                        !remote -> logs.h
                        else -> logs.f
                    }
                }

                3 -> {
                    val logs = (scope.a as q4.i0_2).i.apply {
                        q4.i0_2.f(this)
                    }
                    logs.E
                }

                4 -> {
                    val logs = (scope.a as q4.i0_2).i.apply {
                        q4.i0_2.f(this)
                    }
                    when {
                        serviceSide -> logs.j
                        !remote -> logs.v
                        else -> logs.i
                    }
                }

                else -> {
                    val logs = (scope.a as q4.i0_2).i.apply {
                        q4.i0_2.f(this)
                    }
                    logs.w
                }
            }
        // One to three args are passed along; with none, or with more than three, only the message
        // is logged and the args are dropped.
        when (args.size) {
            1 -> logger.b(args[0], message)
            2 -> logger.c(args[0], message, args[1])
            3 -> logger.d(message, args[0], args[1], args[2])
            else -> logger.a(message)
        }
    }

    /**
     * Kind 7 takes a compat provider's framework provider, kind 22 an empty map, and any other
     * kind a new lock object plus a Handler on the main looper built with this instance.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                // The framework provider of a plain compat provider, built for the SDK level as
                // before; like this class, it creates no nodes and performs no actions.
                target = androidx.core.view.accessibility.AccessibilityNodeProviderCompat().provider
            }

            22 -> {
                target = EnumMap<Priority, q4.f_2>(Priority::class.java)
            }

            else -> {
                target = Any()
                Handler(Looper.getMainLooper(), X1.f_2(this, 2))
            }
        }
    }

    constructor(map: EnumMap<Priority, q4.f_2>) {
        kind = 22
        // The entries are copied into a new map, so later puts here do not change the caller's
        // map.
        target = EnumMap<Priority, q4.f_2>(Priority::class.java)
        (target as EnumMap<Priority, q4.f_2>).putAll(map)
    }

    constructor(uri: Uri, description: ClipDescription, uri2: Uri) {
        kind = 10
        // The served compat class picks the platform or the plain form by SDK level itself.
        target = androidx.core.view.inputmethod.InputContentInfoCompat(uri, description, uri2)
    }

    /**
     * Replaces any earlier entry for the type; for example, -20 and 0 both store API, and an
     * unlisted code such as 5 stores UNSET.
     */
    fun putFromCode(type: Priority, code: Int) {
        (this.target as EnumMap<Priority, q4.f_2>).put(
            type,
            when (code) {
                -30 -> q4.f_2.TCF
                -20 -> q4.f_2.API
                -10 -> q4.f_2.MANIFEST
                0 -> q4.f_2.API
                30 -> q4.f_2.INITIALIZATION
                else -> q4.f_2.UNSET
            }
        )
    }

    fun putSource(
        type: Priority,
        source: q4.f_2
    ) {
        (this.target as EnumMap<Priority, q4.f_2>)[type] = source
    }

    /**
     * For kind 22 the text is "1" followed by one code for each Priority in enum order, with a
     * missing entry written as UNSET's code; every other kind uses the default text.
     */
    override fun toString(): String {
        return when (this.kind) {
            22 -> {
                val builder = StringBuilder("1")
                for (type in Priority.values()) {
                    builder.append(
                        q4.f_2.zza(
                            (this.target as EnumMap<Priority, q4.f_2>)[type]
                                ?: q4.f_2.UNSET,
                        ),
                    )
                }
                builder.toString()
            }

            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: TaggedDelegate? = null

        @JvmStatic
        fun getInstance(): TaggedDelegate {
            if (instance == null) {
                instance = TaggedDelegate(3)
            }
            return instance as TaggedDelegate
        }
    }
}
