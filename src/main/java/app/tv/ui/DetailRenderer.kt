/*
 * Renders the outcome of a detail load on the dialog held by presenter.view. Mode 0 receives a
 * list of label/value pairs, hides the progress bar and the error, and shows the details list. It
 * adds one row for each pair that formats on both sides. If the list ends up with no rows, it
 * switches to the empty state with an upgrade button. Any other mode shows only the error text.
 */
package app.tv.ui

import app.actions.ViewActionLambda
import app.binding.FallbackItemBinding
import app.extensions.ViewExtensions
import app.mapping.FunctionHolder
import app.notification2.ViewUtils

/**
 * Shows the loaded detail rows (mode 0) or the error state (any other mode)
 * on the presenter's view.
 */
class DetailRenderer(
    @JvmField val presenter: FunctionHolder,
    @JvmField val mode: Int
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val details = result as List<Pair<List<*>, List<*>>>
                val dialog = presenter.view
                ViewUtils.hide(dialog.binding.progressBar, null)
                ViewUtils.hide(dialog.binding.tvDetailError, null)
                ViewUtils.show(dialog.binding.llDetails, null)
                ViewUtils.hide(dialog.binding.flDetailEmpty, null)
                for (pair in details) {
                    var label = ViewUtils.formatList(dialog.context, pair.first)
                    val value = ViewUtils.formatList(dialog.context, pair.second)
                    // Rows are only added when both sides could be formatted.
                    if (label != null && value != null) {
                        val itemBinding = FallbackItemBinding.inflate(dialog.layoutInflater)
                        // When this config flag is set, every row gets the same fixed label in
                        // place of the formatted one. The formatted label still has to be non-null
                        // for the row to be added.
                        if (dialog.config.useDefaultDetailLabel) {
                            label = dialog.context.getString(2131952560)
                        }
                        itemBinding.tvLabel.text = label
                        itemBinding.tvValue.text = value
                        dialog.binding.llDetails.addView(itemBinding.root)
                    }
                }
                // Only a list with no children counts as empty.
                if (dialog.binding.llDetails.childCount == 0) {
                    ViewUtils.hide(dialog.binding.progressBar, null)
                    ViewUtils.hide(dialog.binding.tvDetailError, null)
                    ViewUtils.hide(dialog.binding.llDetails, null)
                    ViewUtils.show(dialog.binding.flDetailEmpty, null)
                    // The upgrade click handler is only attached in the empty state.
                    ViewExtensions.onClick(dialog.binding.btUpgrade, ViewActionLambda(dialog, null, 29))
                }
            }
            else -> {
                val dialog = presenter.view
                ViewUtils.hide(dialog.binding.progressBar, null)
                ViewUtils.show(dialog.binding.tvDetailError, null)
                ViewUtils.hide(dialog.binding.llDetails, null)
                ViewUtils.hide(dialog.binding.flDetailEmpty, null)
            }
        }
    }
}
