package sheetgesture

import android.os.Build
import android.view.View
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The back gesture of a cancelable sheet (API 33 and later): while started, back hides the sheet
 * through its behaviour, and the hidden state cancels the dialog.
 */
class SheetSwipeHelper(val behavior: BottomSheetBehavior<*>, val pullView: View?) {
    val sheetCallback: () -> Unit = { behavior.state = BottomSheetBehavior.STATE_HIDDEN }
    val gestureAnimator: BackGestureAnimator? = if (Build.VERSION.SDK_INT >= 33) BackGestureAnimator() else null
}

@RequiresApi(33)
class BackGestureAnimator {
    private var callback: OnBackInvokedCallback? = null

    fun start(onBack: () -> Unit, view: View?, overlay: Boolean) {
        val dispatcher = view?.findOnBackInvokedDispatcher() ?: return
        stop(view)
        val priority = if (overlay) OnBackInvokedDispatcher.PRIORITY_OVERLAY else OnBackInvokedDispatcher.PRIORITY_DEFAULT
        callback = OnBackInvokedCallback { onBack() }.also { dispatcher.registerOnBackInvokedCallback(priority, it) }
    }

    fun stop(view: View?) {
        callback?.let { view?.findOnBackInvokedDispatcher()?.unregisterOnBackInvokedCallback(it) }
        callback = null
    }
}
