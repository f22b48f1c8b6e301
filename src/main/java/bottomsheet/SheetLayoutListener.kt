/*
 * Lets accessibility services such as screen readers close a bottom sheet. The node info
 * advertises a dismiss action and marks the view dismissable, and performing that action cancels
 * the dialog.
 */
package bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Offers accessibility services the sheet's dismiss action, which cancels its dialog. */
class SheetLayoutListener(private val dialog: Dialog, private val kind: Int) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS)
        info.isDismissable = true
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // Any other action gets the default handling, so only dismiss is taken over.
        if (action != AccessibilityNodeInfoCompat.ACTION_DISMISS) return super.performAccessibilityAction(host, action, args)
        dialog.cancel()
        return true
    }
}
