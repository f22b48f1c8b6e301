/*
 * Runs one UI step, picked by kind, on the object passed in. Most kinds take an Intent and edit it
 * in place: 4, 7 and any unlisted value set the same flags and return-home extras, 6 selects tab
 * 1, and 8 and 10 set an upgrade content key. Kind 3 turns a bitmap download into a result and
 * kind 5 fills a dialog builder. Kinds 0 to 2 and 9 only check the argument's type. Every kind
 * except 3 returns Unit.
 */
package app.player3

import android.content.Intent
import com.clevertap.android.sdk.network.DownloadedBitmap
import com.clevertap.android.sdk.network.DownloadedBitmap.Status
import com.galraro.data.product.model.Product
import app.audiobook.ui.DialogDismissListener
import app.audiobook.ui.NavigationDialogClickListener
import app.notification2.putExtras as addExtras

class UiEventAction(
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as Throwable
            Unit
        }
        1 -> {
            p1 as Throwable
            Unit
        }
        2 -> {
            p1 as Throwable
            Unit
        }
        3 -> {
            val result = p1 as DownloadedBitmap
            // Only SUCCESS yields a pair of bitmap and bytes, and any other status returns null; a
            // success missing either field throws at the !!.
            val data = when (result.status) {
                Status.SUCCESS -> result.bitmap!! to result.bytes!!
                else -> null
            }

            data
        }
        4 -> {
            val intent = p1 as Intent
            // The assignment replaces any flags already set. With CLEAR_TOP and SINGLE_TOP, an
            // existing instance of the target activity is brought forward and the activities above
            // it are cleared.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.addExtras("return_home" to true, "return_family_profile_home" to true)
            Unit
        }
        5 -> {
            val builder = p1 as androidx.appcompat.app.AlertDialog.Builder
            with(builder) {
                setTitle(2131952740)
                setPositiveButton(2131952742, NavigationDialogClickListener(builder, 9))
                setNegativeButton(2131952741, DialogDismissListener(15))
            }
            Unit
        }
        6 -> {
            val intent = p1 as Intent
            intent.addExtras("selected_tab" to 1)
            Unit
        }
        7 -> {
            val intent = p1 as Intent
            with(intent) {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                addExtras("return_home" to true, "return_family_profile_home" to true)
            }
            Unit
        }
        8 -> {
            val intent = p1 as Intent
            with(intent) {
                addExtras("content_key" to "upgrade")
            }
            Unit
        }
        9 -> {
            p1 as Product
            Unit
        }
        10 -> {
            val intent = p1 as Intent
            with(intent) {
                addExtras("content_key" to "upgrade")
            }
            Unit
        }
        else -> {
            val intent = p1 as Intent
            with(intent) {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                addExtras("return_home" to true, "return_family_profile_home" to true)
            }
            Unit
        }
    }
}
