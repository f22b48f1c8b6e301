/*
 * Dialog button listener that opens a screen from the builder's context through navigateToWith,
 * whatever dialog or button fired it. The selector picks the target class and the
 * intent-configuring object passed with it, and every branch passes false as the second argument.
 * The builder is used only for its context.
 */
package app.audiobook.ui

import android.content.DialogInterface
import app.ops.IntentActionHandler
import app.productpicker.ActionIntentHandler
import app.mapping.ActivityActionHandler
import app.player.callbacks.IntentConfigurator
import app.player3.UiEventAction
import app.presentation.actions.PlayerIntentConfigurer
import app.notification2.navigateToWith
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.myprofile.view.MyProfileActivity
import androidx.appcompat.app.AlertDialog.Builder

class NavigationDialogClickListener(
    val host: Builder,
    val selector: Int
) : DialogInterface.OnClickListener {
    /**
     * Both arguments are ignored, so positive and negative buttons sharing one instance lead to
     * the same screen.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any selector outside 0 to 8, negatives included, falls to the last branch with
        // UiEventAction(6).
        when (selector) {
            0 -> host.context.navigateToWith(
                MyProfileActivity::class,
                false,
                IntentActionHandler(14)
            )

            // Same target and number as selector 0, but with ActionIntentHandler instead of
            // IntentActionHandler.
            1 -> host.context.navigateToWith(
                MyProfileActivity::class,
                false,
                ActionIntentHandler(14)
            )

            2 -> host.context.navigateToWith(
                MyProfileActivity::class,
                false,
                ActionIntentHandler(20)
            )

            3 -> host.context.navigateToWith(
                MyProfileActivity::class,
                false,
                PlayerIntentConfigurer(29)
            )

            4 -> host.context.navigateToWith(
                MyProfileActivity::class,
                false,
                IntentConfigurator(16)
            )

            5 -> host.context.navigateToWith(
                MyProfileActivity::class,
                false,
                IntentConfigurator(27)
            )

            // Selector 6 is the only branch that opens SplashActivity instead of
            // MyProfileActivity.
            6 -> host.context.navigateToWith(
                SplashActivity::class,
                false,
                IntentConfigurator(28)
            )

            7 -> host.context.navigateToWith(
                MyProfileActivity::class,
                false,
                ActivityActionHandler(4)
            )

            8 -> host.context.navigateToWith(
                MyProfileActivity::class,
                false,
                ActivityActionHandler(8)
            )

            else -> host.context.navigateToWith(
                MyProfileActivity::class,
                false,
                UiEventAction(6)
            )
        }
    }
}
