package extensions

import android.content.Context
import com.galraro.data.user.model.AssociatedDevice
import com.galraro.data.user.model.Login
import com.galraro.data.user.model.LoginType
import com.galraro.data.util.LocalisedString
import localisation.findTranslation

/** Values that the analytics profile and events read out of the API models. */
object ModelUtils {

    /** The number of the user's mobile-number login, or null without one. */
    @JvmStatic
    fun phoneNumber(logins: List<Login>): String? =
        logins.firstOrNull { it.type == LoginType.MSISDN.value }?.value

    /** The API's id of the device registered under this unique id, or null when it is not among the user's devices. */
    @JvmStatic
    fun deviceId(uniqueId: String, devices: List<AssociatedDevice>): Int? =
        devices.firstOrNull { it.uniqueId == uniqueId }?.deviceId

    /** The text in the context's language (see findTranslation). */
    @JvmStatic
    fun localizedText(context: Context, text: List<LocalisedString>): String? = findTranslation(context, text)
}

/** This context's translation of [text] (see [ModelUtils.localizedText]). */
fun Context.localizedText(text: List<LocalisedString>): String? = ModelUtils.localizedText(this, text)
