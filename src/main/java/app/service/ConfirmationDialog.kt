/*
 * Shows a dialog with a title, an optional description and one close button. The builder lambda
 * fills the public fields while the dialog is constructed, and onCreate later copies them into the
 * inflated layout.
 */
package app.service

import android.content.Context
import android.os.Bundle
import app.binding.Layout3TextButtonsBinding
import app.notification2.setVisible as vis
import app.ui.dialog.BaseDialog
import app.notification2.onClick

class ConfirmationDialog(context: Context, builder: ConfirmationDialog.() -> Unit) :
    BaseDialog(0, context, 0) {

    var title: String? = null
    var description: String? = null
    var closeText: CharSequence? = null
    var onClose: (() -> Unit)? = null

    val binding: Layout3TextButtonsBinding

    init {
        binding = Layout3TextButtonsBinding.inflate(layoutInflater)
        builder()
        // Binding is inflated before builder runs, so the builder can already reach its views; a
        // builder that leaves title null makes construction throw IllegalStateException.
        checkNotNull(title) { "No title" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.apply {
            tvTitle.text = title
            // Description view visibility follows whether description is set, and its text is
            // filled in the block passed along.
            tvDescription.vis(description != null) { binding.tvDescription.text = description }
            closeText?.let { btnClose.text = it }
            // onClose hangs on the dismiss listener, so it runs on every dismissal, the close
            // button included.
            setOnDismissListener { onClose?.invoke() }
            btnClose.onClick { dismiss() }
        }
    }
}
