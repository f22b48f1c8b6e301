/*
 * Function object over a PremiumDialog whose kind selects either a view lookup by id or a dialog
 * action. Kinds 1 to 9 return the matching view from the dialog and kind 10 refreshes offerings.
 * All other kinds, 0 included, trigger the upgrade action. The action branches return Unit.
 */
package app.premium

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.loader.ImageManager

class PremiumDialogCallback(
    val dialog: PremiumDialog,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                // findViewById returns null when the id is not in the dialog's content, so callers
                // of the lookup kinds may get null.
                dialog.findViewById<ImageView>(2131363368)
            }
            2 -> {
                dialog.findViewById<LinearLayout>(2131362991)
            }
            3 -> {
                dialog.findViewById<FrameLayout>(2131362483)
            }
            4 -> {
                dialog.findViewById<ImageView>(2131362301)
            }
            5 -> {
                dialog.findViewById<ImageView>(2131362750)
            }
            6 -> {
                dialog.findViewById<TextView>(2131363928)
            }
            7 -> {
                dialog.findViewById<TextView>(2131363929)
            }
            8 -> {
                dialog.findViewById<TextView>(2131363901)
            }
            9 -> {
                dialog.findViewById<Button>(2131362191)
            }
            10 -> {
                dialog.refreshOfferings()
                Unit
            }
            else -> {
                // Reached for 0, negative kinds and anything above 10.
                dialog.onUpgradeClicked()
                Unit
            }
        }
    }
}
