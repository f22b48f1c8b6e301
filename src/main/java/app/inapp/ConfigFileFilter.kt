package app.inapp

import com.clevertap.android.sdk.CleverTapInstanceConfig
import io.realm.v_2
import java.io.File
import java.io.FilenameFilter

/**
 * Filters file names either by a name prefix or by the in-app file pattern of a config holder.
 */
class ConfigFileFilter(val param: Any, val paramType: Int) : FilenameFilter {

    /**
     * Any paramType other than PARAM_TYPE_APP_ID treats param as a v_2 holder, so passing a plain
     * String with another type throws ClassCastException.
     */
    override fun accept(dir: File?, name: String): Boolean {
        when (paramType) {
            PARAM_TYPE_APP_ID -> return name.startsWith(param as String)
            else -> {
                val holder = param as v_2
                return (name.startsWith("inApp") && name.endsWith("${(holder.c as CleverTapInstanceConfig).a}.xml"))
            }
        }
    }

    companion object {
        // Param is a name prefix
        internal const val PARAM_TYPE_APP_ID = 0
        // Param holds a CleverTapInstanceConfig
        internal const val PARAM_TYPE_ACCOUNT_ID = 1
    }
}
