/*
 * Implements a one-argument function whose behaviour is fixed by kind at construction. Most kinds
 * cast the argument to an Intent and change its flags, action or extras in place. One kind
 * configures an alert dialog builder, one logs an error, and kinds 0 to 4 only check that the
 * argument is a Map or Pair. Side-effecting kinds return Unit, while kinds 18, 19 and 26 return a
 * value taken from the argument. A wrong argument type for the kind throws ClassCastException.
 */
package app.ops

import android.content.Intent
import android.support.v4.media.MediaBrowserCompat
import app.audiobook.ui.DialogDismissListener
import app.audiobook.ui.NavigationDialogClickListener
import app.dispatch4.Logger
import app.notification2.ViewUtils
import com.galraro.data.util.ZipStatus
import com.galraro.radio.model.SocialRadioError
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder

/**
 * Intent setup, alert and mapping callbacks, chosen by [kind].
 */
class AppConfig(val kind: Int) : (Any?) -> Any? {

    /**
     * The suppression covers kinds 18 and 19. Generic arguments are erased, so at runtime only
     * ZipStatus itself is checked, not the list element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 4 only assert the argument type and return Unit; for example, kind 0
            // given a List throws ClassCastException.
            0 -> {
                o as Map<*, *>
                Unit
            }
            1 -> {
                o as Pair<*, *>
                Unit
            }
            2 -> {
                o as Pair<*, *>
                Unit
            }
            3 -> {
                o as Pair<*, *>
                Unit
            }
            4 -> {
                o as Pair<*, *>
                Unit
            }
            5 -> {
                val intent = o as Intent
                // Assigning flags replaces any flags already on the intent rather than adding to
                // them; kinds 7, 12, 15, 16 and 17 repeat this same setup.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                ViewUtils.putExtras(intent, Pair("return_home", true), Pair("return_family_profile_home", true))
                Unit
            }
            6 -> {
                val intent = o as Intent
                // Kinds 6, 25 and 27 mark the intent with content_key upgrade and leave its flags
                // untouched.
                ViewUtils.putExtras(intent, Pair("content_key", "upgrade"))
                Unit
            }
            7 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                ViewUtils.putExtras(intent, Pair("return_home", true), Pair("return_family_profile_home", true))
                Unit
            }
            // Kinds 8, 9 and 10 replace only the intent's action; its flags and extras stay as
            // they were.
            8 -> {
                (o as Intent).action = "action_quit_dranera_radio"
                Unit
            }
            9 -> {
                (o as Intent).action = "action_quit_dranera_radio"
                Unit
            }
            10 -> {
                (o as Intent).action = "action_quit_dranera_radio"
                Unit
            }
            11 -> {
                // Logging is the only effect; the error is not changed and Unit is returned.
                val error = o as SocialRadioError
                Logger.log("Dranera --> ERROR: Dranera error " + error.name)
                Unit
            }
            12 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                ViewUtils.putExtras(intent, Pair("return_home", true), Pair("return_family_profile_home", true))
                Unit
            }
            13 -> {
                // The builder is configured here but neither created nor shown. The positive
                // listener receives the builder itself plus 0.
                val builder = o as AlertBuilder
                builder.setMessage(2131952740)
                builder.setPositiveButton(2131952742, NavigationDialogClickListener(builder, 0))
                builder.setNegativeButton(2131952741, DialogDismissListener(0))
                Unit
            }
            14 -> {
                val intent = o as Intent
                // Passes an Int extra, selected_tab 1, and keeps the intent's existing flags.
                ViewUtils.putExtras(intent, Pair("selected_tab", 1))
                Unit
            }
            15 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                ViewUtils.putExtras(intent, Pair("return_home", true), Pair("return_family_profile_home", true))
                Unit
            }
            16 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                ViewUtils.putExtras(intent, Pair("return_home", true), Pair("return_family_profile_home", true))
                Unit
            }
            17 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                ViewUtils.putExtras(intent, Pair("return_home", true), Pair("return_family_profile_home", true))
                Unit
            }
            // Returns the same ZipStatus object after the type check.
            18 -> o as ZipStatus<List<MediaBrowserCompat.MediaItem>>
            // Returns only the data held by the ZipStatus, where kind 18 returns the wrapper.
            19 -> (o as ZipStatus<List<MediaBrowserCompat.MediaItem>>).data
            20 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Kinds 20, 21 and 22 differ only in which show tab key goes with
                // from_bottom_navigation.
                ViewUtils.putExtras(intent, Pair("show_home_tab", true), Pair("from_bottom_navigation", true),
                        Pair("show_home_tab", true), Pair("from_bottom_navigation", true))
                Unit
            }
            21 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                ViewUtils.putExtras(intent, Pair("show_my_music_tab", true), Pair("from_bottom_navigation", true),
                        Pair("show_my_music_tab", true), Pair("from_bottom_navigation", true))
                Unit
            }
            22 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                ViewUtils.putExtras(intent, Pair("show_connect_tab", true), Pair("from_bottom_navigation", true))
                Unit
            }
            23 -> {
                (o as Intent).flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                Unit
            }
            24 -> {
                (o as Intent).flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                Unit
            }
            25 -> {
                val intent = o as Intent
                ViewUtils.putExtras(intent, Pair("content_key", "upgrade"))
                Unit
            }
            // Returns the pair's first component; a null or non-String first value throws
            // ClassCastException, since the cast is to non-null String.
            26 -> (o as Pair<*, *>).first as String
            27 -> {
                val intent = o as Intent
                ViewUtils.putExtras(intent, Pair("content_key", "upgrade"))
                Unit
            }
            28 -> {
                val intent = o as Intent
                // The action and the extra share the toggle-mute key, with the extra set to true.
                intent.action = "action_toggle_mute_dranera_radio"
                ViewUtils.putExtras(intent, Pair("action_toggle_mute_dranera_radio", true))
                Unit
            }
            else -> {
                (o as Intent).action = "action_pause"
                Unit
            }
        }
    }
}
