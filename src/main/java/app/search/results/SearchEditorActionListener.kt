/*
 * Editor action listener for the advanced song search screen that hides the keyboard from the
 * etThematic field when the done action arrives, whichever kind it was built with.
 */
package app.search.results

import android.view.KeyEvent
import android.widget.TextView
import app.notification2.ViewUtils
import com.galraro.presentation.search.view.AdvancedSongSearchActivity

/**
 * All three kinds run the same code and ignore the v argument, always acting on etThematic.
 */
class SearchEditorActionListener(val activity: AdvancedSongSearchActivity, val kind: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val context = activity
        when (kind) {
            0 -> {
                val context2 = AdvancedSongSearchActivity.genreLabels
                // 6 is the IME "done" action
                if (actionId == 6) {
                    val view = context.binding.etThematic
                    ViewUtils.hideKeyboard(view)
                }
                // Returning false leaves the event unconsumed, so the system's default handling
                // for the action still runs.
                return false
            }
            1 -> {
                val context3 = AdvancedSongSearchActivity.genreLabels
                if (actionId == 6) {
                    val view2 = context.binding.etThematic
                    ViewUtils.hideKeyboard(view2)
                }
                return false
            }
            else -> {
                val context4 = AdvancedSongSearchActivity.genreLabels
                if (actionId == 6) {
                    val view3 = context.binding.etThematic
                    ViewUtils.hideKeyboard(view3)
                }
                return false
            }
        }
    }
}
