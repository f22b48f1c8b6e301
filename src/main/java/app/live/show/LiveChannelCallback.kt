/*
 * Wraps several actions for the live channel screen in one function object, and the type fixed at
 * construction picks which action a call performs on its argument. The actions are: storing the
 * description-expanded flag, passing window insets to the root layout, asking the presenter to
 * play a show, setting up a confirmation dialog builder, and taking an accent colour from a
 * bitmap. The argument is untyped, so each branch casts it, and an argument of the wrong kind for
 * the type throws ClassCastException. Any type outside the companion constants falls through to
 * playing a show.
 */
package app.live.show

import android.graphics.Bitmap
import app.callbacks.DialogClickHandler
import com.galraro.R
import com.galraro.data.live.model.LiveShow
import com.galraro.presentation.live.view.LiveChannelActivity

class LiveChannelCallback(val activity: LiveChannelActivity, val type: Int) : (Any?) -> Unit {
    override fun invoke(anyParams: Any?) {
        when (type) {
            CALLBACK_TYPE_EXPAND_DESCRIPTION -> {
                // The nullable cast lets a null argument through, so the flag is set to null
                // instead of the cast failing.
                activity.isDescriptionExpanded = anyParams as Boolean?
            }
            CALLBACK_TYPE_HANDLE_INSETS -> {
                val windowInsetsCompat = anyParams as androidx.core.view.WindowInsetsCompat
                // Dispatching from the root layout lets the insets reach its children as well as
                // the root.
                androidx.core.view.ViewCompat.dispatchApplyWindowInsets(activity.binding.rootLayout, windowInsetsCompat)
            }
            CALLBACK_TYPE_PLAY_SHOW_FROM_LIST_OF_SHOWS -> {
                val liveShow = anyParams as LiveShow
                activity.presenter.playShow(liveShow)
            }
            CALLBACK_TYPE_DOWNLOADS_CONFIRM -> {
                (anyParams as androidx.appcompat.app.AlertDialog.Builder).apply {
                    setTitle(R.string.anm_msg_confirm_download)
                    setPositiveButton(R.string.alt_yes, DialogClickHandler(activity, 14))
                    // Back presses and taps outside cannot dismiss the dialog, so the user has to
                    // answer through a button.
                    setCancelable(false)
                }
            }
            CALLBACK_TYPE_COLOR_ANALYZER -> {
                val bitmap = anyParams as Bitmap
                // Takes the accent colour from the bitmap's palette, the current one being the fallback
                // The code names the palette target by a renamed field; the vibrant swatch is the plainest
                // accent.
                activity.accentColor = androidx.palette.graphics.Palette.Builder(bitmap).generate().getColorForTarget(androidx.palette.graphics.Target.VIBRANT, activity.accentColor)
            }
            else -> {
                val liveShow = anyParams as LiveShow
                activity.presenter.playShow(liveShow)
            }
        }
    }

    companion object {
        /**
         * The constants are not listed in value order, and they cover 0 to 4; any other type
         * reaches the else branch.
         */
        const val CALLBACK_TYPE_COLOR_ANALYZER = 0
        const val CALLBACK_TYPE_EXPAND_DESCRIPTION = 1
        const val CALLBACK_TYPE_HANDLE_INSETS = 3
        const val CALLBACK_TYPE_PLAY_SHOW_FROM_LIST_OF_SHOWS = 4
        const val CALLBACK_TYPE_DOWNLOADS_CONFIRM = 2
    }
}
