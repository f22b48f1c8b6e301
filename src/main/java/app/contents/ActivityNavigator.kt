/*
 * Acts as a single-argument function whose work is fixed at construction by an integer kind.
 * invoke casts its argument to the type that kind expects and changes it in place: an AlertDialog
 * builder, an Intent, a String, a remote-config settings builder or an error. Most kinds prepare
 * an Intent by setting CLEAR_TOP with SINGLE_TOP, adding extras through putExtras, or both, and
 * then return Unit. Kind 2 is the only one that returns a value, a String built from its argument.
 * Any kind outside 0–28 goes to the else branch, and an argument of the wrong type throws
 * ClassCastException.
 */
package app.contents

import android.content.Intent
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.usercentrics.sdk.errors.UsercentricsError
import config.RemoteConfigSettingsAction
import java.util.UUID
import app.notification2.ViewUtils as Extensions

/**
 * kind is read on every call and never changes, so one instance always takes the same branch.
 */
class ActivityNavigator(
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * The result is Unit for every kind except 2, which returns a String, so a caller that uses
     * the result must know which kind it built.
     */
    override fun invoke(o: Any?): Any? {
        var uuid: UUID? = null
        when (kind) {
            0 -> {
                // The builder is changed but not shown here. The title and positive button take
                // resource ids, and the null listener leaves the button with the dialog's default
                // dismiss behaviour.
                val builder = o as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(2131952365)
                builder.setPositiveButton(2131951980, null)
                return Unit
            }
            1 -> {
                val intent = o as Intent
                // Assigning flags with = replaces any flags already on the intent instead of
                // adding to them. CLEAR_TOP with SINGLE_TOP reuses an existing instance of the
                // target activity at the top of the stack rather than starting a new one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Kinds 1, 4 and 5 do identical work: the same flags plus both return extras set
                // to true.
                Extensions.putExtras(intent, "return_home" to true, "return_family_profile_home" to true)
                return Unit
            }
            2 -> {
                // A null or non-String argument fails this cast with an exception.
                val key = o as String
                // Stable name-based UUID for the key, falling back to its hash code.
                try {
                    val bytes = key.toByteArray(Charsets.UTF_8)
                    // nameUUIDFromBytes is deterministic, so the same key always maps to the same
                    // UUID string.
                    uuid = UUID.nameUUIDFromBytes(bytes)
                } catch (e: InternalError) {
                    key.hashCode().toString()
                }
                if (uuid != null) {
                    val text = uuid.toString()
                    if (text != null) {
                        return text
                    }
                }
                // This line is reached only when uuid is still null after an InternalError. For
                // example, key "a" returns "97".
                return key.hashCode().toString()
            }
            3 -> {
                val intent = o as Intent
                // Only the list-type extra is added; the intent's flags are left as they were.
                Extensions.putExtras(intent, "user_list_type" to "SUGGESTED_USERS")
                return Unit
            }
            4 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                Extensions.putExtras(intent, "return_home" to true, "return_family_profile_home" to true)
                return Unit
            }
            5 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                Extensions.putExtras(intent, "return_home" to true, "return_family_profile_home" to true)
                return Unit
            }
            6 -> {
                val intent = o as Intent
                Extensions.putExtras(intent, "content_key" to "upgrade")
                return Unit
            }
            7 -> {
                val builder = o as com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder
                // Built but never invoked.
                RemoteConfigSettingsAction(builder, 1)
                return Unit
            }
            8 -> {
                // This branch only checks the type: a matching error is ignored and Unit is
                // returned, and anything else throws ClassCastException.
                o as UsercentricsError
                return Unit
            }
            9 -> {
                val intent = o as Intent
                // Kinds 9, 10, 13, 14, 18, 20, 25 and 26 set only the flags and add no extras.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                return Unit
            }
            10 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                return Unit
            }
            11 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Kinds 11, 12, 15, 16, 19, 21, 22, 23, 24 and 28 share this shape: they set the
                // flags, then put "show_home_tab" as true.
                Extensions.putExtras(intent, "show_home_tab" to true)
                return Unit
            }
            12 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                Extensions.putExtras(intent, "show_home_tab" to true)
                return Unit
            }
            13 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                return Unit
            }
            14 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                return Unit
            }
            15 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                Extensions.putExtras(intent, "show_home_tab" to true)
                return Unit
            }
            16 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                Extensions.putExtras(intent, "show_home_tab" to true)
                return Unit
            }
            17 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Kind 17 is the only kind that puts "skip_to_login".
                Extensions.putExtras(intent, "skip_to_login" to true)
                return Unit
            }
            18 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                return Unit
            }
            19 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                Extensions.putExtras(intent, "show_home_tab" to true)
                return Unit
            }
            20 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                return Unit
            }
            21 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                Extensions.putExtras(intent, "show_home_tab" to true)
                return Unit
            }
            22 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                Extensions.putExtras(intent, "show_home_tab" to true)
                return Unit
            }
            23 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                Extensions.putExtras(intent, "show_home_tab" to true)
                return Unit
            }
            24 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                Extensions.putExtras(intent, "show_home_tab" to true)
                return Unit
            }
            25 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                return Unit
            }
            26 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                return Unit
            }
            27 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Kind 27 is the only kind that puts "from_splash".
                Extensions.putExtras(intent, "from_splash" to true)
                return Unit
            }
            28 -> {
                val intent = o as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                Extensions.putExtras(intent, "show_home_tab" to true)
                return Unit
            }
            else -> {
                // This branch handles every kind not matched above, including negative values and
                // values above 28.
                val intent = o as Intent
                val refresh = "refresh_profile_and_setting" to true
                // simpleName is the bare class name without its package, so the extra carries a
                // short name string.
                val homeActivity = FenriRixLandingActivity::class.simpleName
                // The refresh flag and the value derived from FenriRixLandingActivity's class
                // are put together, and the flags are set afterwards. Flags and extras don't
                // affect each other, so the order is free.
                Extensions.putExtras(intent, refresh, "home_activity" to homeActivity)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                return Unit
            }
        }
    }
}
