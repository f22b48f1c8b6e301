/*
 * Shared-preference, JSON and window-inset helpers used around a CleverTap instance. Scoped reads
 * look up the key followed by ':' and config.a, and when config.G is set they fall back to the
 * bare key. Writes go through commitPrefs, which applies asynchronously and logs instead of
 * throwing. flushPushImpressions submits a PushImpressionTask to the instance's executor and waits
 * for it to finish.
 */
package app.bootstrap

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.clevertap.android.sdk.CleverTapInstanceConfig
import java.util.concurrent.ExecutorService
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

var enabled: Boolean = false

val sharedLock = SharedLock()

/**
 * Installs a DispatchAdapter of type 0, which passes the view's insets and margin params to
 * marginAdjuster, reassigns the params and consumes the insets.
 */
fun View.applyInsetsMargin(marginAdjuster: ((Y.d_2, ViewGroup.MarginLayoutParams) -> Unit)) {
    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(
        this,
        DispatchAdapter(
            marginAdjuster,
            0
        )
    )
}

/**
 * An exception from the query yields true, so callers treat an unknown state as enabled.
 */
fun Context.areNotificationsEnabled(): Boolean {
   return try {
      androidx.core.app.NotificationManagerCompat.from(this).areNotificationsEnabled()
   } catch (e: Exception) {
      com.clevertap.android.sdk.Logger.v("Unable to query notifications enabled flag, returning true!")
      e.printStackTrace()
      true
   }
}

/**
 * Every key of other is copied into this object, overwriting the value of any key both objects
 * share.
 */
fun JSONObject.mergeJson(other: JSONObject) {
   for (key in other.keys()) {
      put(key, other.opt(key))
   }
}

// Runs the flush on the instance's executor and blocks until it has finished.
fun flushPushImpressions(
   context: Context,
   instance: CleverTapWrapper,
   logTag: String,
   caller: String
) {
   val bgContext = O2.a_2.a(instance.state.config).b()
   val executor = bgContext.e
   PushImpressionTask(context,instance, caller,logTag).run {
      // Only an ExecutorService returns a Future that can be waited on; any other executor makes
      // this throw UnsupportedOperationException before the task runs.
      if(executor is ExecutorService) {
         executor.submit(B3.r_2(bgContext, logTag, this, 8))
      } else {
         throw UnsupportedOperationException("Can't use this method without ExecutorService, Use Execute alternatively ")
      }
   }.let {
      try {
         // get() blocks the calling thread until the task ends; any exception from the wait is
         // printed and swallowed, so the caller cannot tell whether the flush happened.
         it.get()
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }
  }

fun getPrefsInt(context: Context, def: Int, key: String) = getPrefs(context).getInt(key, def)

// -1000 marks a missing scoped value, in which case the unscoped key is read.
fun Context.getScopedInt(config: CleverTapInstanceConfig, key: String): Int =
    if (config.G) {
        val scopedKey = getScopedKey(config, key)
        val scoped = getPrefsInt(this, -1000, scopedKey)
            if (scoped != -1000) scoped
        else this.getSharedPreferences("WizRocket", 0).getInt(key, 0)
    } else {
        // Without the flag only the scoped key is read, and a missing value yields 0.
        getPrefsInt(this, 0, getScopedKey(config, key))
    }


/**
 * Same lookup as getScopedInt, but both reads use the WizRocket_IJ file; a stored value of exactly
 * -1000 is indistinguishable from a missing one and triggers the bare-key read.
 */
fun Context.getScopedLong(config: CleverTapInstanceConfig, key: String): Long =
    if (config.G) {
        val scoppedKey = getScopedKey(config, key)
        val scoppedValue = this.getNamedPrefs("IJ").getLong(scoppedKey, -1000)
            if (scoppedValue != -1000L) scoppedValue
            else this.getNamedPrefs("IJ").getLong(key,0)
    } else {
        val scoppedKey = getScopedKey(config, key)
        this.getNamedPrefs("IJ").getLong(scoppedKey, 0)
    }

fun getPrefs(context: Context) = context.getSharedPreferences("WizRocket", 0)

/**
 * A null name selects the base WizRocket file; otherwise the name follows an underscore, so "IJ"
 * opens WizRocket_IJ.
 */
fun Context.getNamedPrefs(name: String?) =
    if (name != null) getSharedPreferences("WizRocket_$name", 0)
    else getSharedPreferences("WizRocket", 0)

fun getPrefsString(context: Context, key: String, def: String?) =
    getPrefs(context).getString(key, def)

/**
 * getString returns def for a missing key, so the bare-key fallback happens only when def is null
 * and the scoped value is absent.
 */
fun Context.getScopedString(config: CleverTapInstanceConfig, key: String, def: String?) =
    if (config.G) {
        val scopedKey = getScopedKey(config, key)
        getPrefsString(this, scopedKey, def)
            ?: this.getSharedPreferences("WizRocket", 0).getString(key, def)
    } else {
        val scopedKey = getScopedKey(config, key)
        getPrefsString(this, scopedKey, def)
    }

/**
 * Returns false for null as well as for empty or whitespace-only strings.
 */
fun String?.isNotBlank() = this != null && !this.isBlank()

/**
 * apply() persists asynchronously; any throwable it raises is logged rather than propagated to the
 * caller.
 */
fun SharedPreferences.Editor.commitPrefs() {
    try {
       apply()
    } catch (t: Throwable) {
       com.clevertap.android.sdk.Logger.v("CRITICAL: Failed to persist shared preferences!", t)
    }
}

fun putPrefsInt(context: Context, value: Int, key: String) =
    getPrefs(context).edit().putInt(key, value).commitPrefs()

fun putPrefsString(context: Context, key: String, value: String?) =
    getPrefs(context).edit().putString(key, value).commitPrefs()

fun removePref(context: Context, key: String) =
    getPrefs(context).edit().remove(key).commitPrefs()

/**
 * A length is never negative, so any array under the key, empty ones included, gives true paired
 * with that array; a missing key or non-array value gives false to null.
 */
fun getJsonArrayIfPresent(pResponse: JSONObject, key: String): Pair<Boolean, JSONArray?> {
    val array = pResponse.optJSONArray(key) ?: return false to null
    return (array.length() >= 0) to if (array.length() < 0) null else array
}

/**
 * An empty array gives false to null, the same result as a missing key.
 */
fun getJsonArrayNonEmpty(pResponse: JSONObject, key: String): Pair<Boolean, JSONArray?> {
    val array = pResponse.optJSONArray(key) ?: return false to null
    return (array.length() > 0) to if (array.length() <= 0) null else array
}

/**
 * For key "count" the result is "count:" followed by config.a.
 */
fun getScopedKey(config: CleverTapInstanceConfig, key: String) = buildString {
    append(key)
    append(":")
    append(config.a)
}

/**
 * The order is the reverse of getScopedKey: buildKey("a", "b") yields "b:a".
 */
fun buildKey(key: String, buildKey: String) = "$buildKey:$key"

@Throws(JSONException::class)
fun bundleToJson(bundle: Bundle): JSONObject {
    val json = JSONObject()
    val keys: Set<String> = bundle.keySet()
    for (key in keys) {
        // A nested bundle is converted by the same rule and its entries are merged at the top
        // level, overwriting any earlier key of the same name; other values are kept only when
        // their key starts with wzrk_.
        when (bundle[key]) {
            is Bundle -> {
                val obj = bundleToJson(bundle[key] as Bundle)
                for (key2 in obj.keys()) {
                    json.put(key2, obj[key2])
                }
            }
            else -> {
                if (key.startsWith("wzrk_")) {
                    json.put(key, bundle[key])
                }
            }
        }
    }
    return json
}
