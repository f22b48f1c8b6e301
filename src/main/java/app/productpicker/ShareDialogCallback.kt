package app.productpicker

/**
 * Run when the share sheet that a product sheet opened is closed, picked by [kind]: 0 ends the
 * product sheet's own dismissal as its dismiss listener does (DismissListener kind 1), the flag
 * cleared and the caller told the result.
 */
class ShareDialogCallback(val picker: BottomSheetProductPicker, val kind: Int) : () -> Unit {
    override fun invoke() {
        picker.dismissHandled = false
        picker.onDismissed?.invoke(picker.dismissResult)
    }
}
