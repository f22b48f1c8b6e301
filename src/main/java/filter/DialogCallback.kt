package filter

import viewpadding.setBottomPadding
import app.notification2.localizedName
import com.galraro.data.tag.model.Tag

// kind 0 gives a tag's label for sorting, any other kind applies a bottom inset to the sheet.
class DialogCallback(val dialog: TagPickerDialog, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val tag = p as Tag
                // The label in the dialog's locale is the key the tags are sorted by.
                return dialog.context.localizedName(tag.displayName)
            }
            else -> {
                val inset = p as Int
                // The given inset becomes the sheet's bottom padding.
                dialog.binding.rootLayout.setBottomPadding(inset)
                return Unit
            }
        }
    }
}
