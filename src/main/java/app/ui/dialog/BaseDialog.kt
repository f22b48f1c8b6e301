/*
 * A Dialog base that styles its window by mode and forwards start and stop to the components in
 * lifecycleCallbacks. Subclasses choose the mode through the second constructor, register
 * components (usually during onCreate) and call setContentView. setContentView installs the view
 * and then applies that mode's window styling. onStart and onStop are final, so no subclass can
 * skip the forwarding.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.ads.LifecycleComponent
import compat.ColorCompat
import app.notification2.ViewUtils
import java.util.ArrayList

abstract class BaseDialog : Dialog {
    /**
     * Kept in insertion order: onStart calls onArguments with a new empty Bundle on each entry,
     * and onStop calls onStop on each.
     */
    val lifecycleCallbacks = ArrayList<LifecycleComponent>()

    // Selects the window styling applied in setContentView
    var mode = 0

    constructor(context: Context, themeResId: Int, byte: Byte) : super(context, themeResId)

    constructor(themeResId: Int, dialogContext: Context, mode: Int) : this(dialogContext, themeResId, 0) {
        this.mode = mode
    }

    /**
     * With mode 0 this is the window width setContentView applies, e.g. a 1080 px wide screen
     * gives (1080 * 0.8).toInt() = 864.
     */
    open val dialogWidth: Int
        get() = (ViewUtils.screenWidth(context) * 0.8).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            0 -> {
                // The title feature is requested before any content view exists, because a window
                // rejects feature requests once its content is set.
                window?.requestFeature(Window.FEATURE_NO_TITLE)
                super.onCreate(savedInstanceState)
            }
            else -> {
                window?.requestFeature(Window.FEATURE_NO_TITLE)
                super.onCreate(savedInstanceState)
            }
        }

    }

    final override fun onStart() {
        super.onStart()
        for (item in lifecycleCallbacks) {
            item.onArguments(Bundle())
        }
    }

    final override fun onStop() {
        super.onStop()
        for (item in lifecycleCallbacks) {
            item.onStop()
        }
    }

    final override fun setContentView(view: View) {
        when (mode) {
            0 -> {
                super.setContentView(view)
                window?.attributes?.windowAnimations = 2132017492
                window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                window?.setBackgroundDrawable(ColorCompat.getDrawable(context, 2131230857))
            }
            else -> {
                super.setContentView(view)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setDimAmount(0.8f)
            }
        }

    }


}
