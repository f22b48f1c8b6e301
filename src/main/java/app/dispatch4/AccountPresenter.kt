/*
 * Stores two untyped slots, primary and secondary, whose meaning depends on kind, and each method
 * casts them to the type it expects. The playback methods copy every playback-info row into a
 * key-value store as JSON and delete the rows, then later read the JSON back, reinsert the rows
 * and drop the key, so backup must run before restore. The preference methods reach a named
 * preference file through a weakly held Context, and return defaults or do nothing once that
 * Context is gone. The other constructors build matching color and position arrays, and
 * sendMessage sends through a Messenger held in primary.
 */
package app.dispatch4

import com.galraro.R
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import com.google.gson.Gson
import security.prefs.EncryptedPrefs as KeyValueStore
import app.cache.PlaybackInfoListType
import com.galraro.data.realm.model.roProductPlaybackInfo
import repository.RealmRepository
import app.product.ProductRepository
import app.notification2.realmQuery
import app.notification2.realmTransaction
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import java.util.ArrayList

class AccountPresenter {

    // Selects which of the behaviours below this instance provides
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Takes secondary before primary; the Boolean is never read and only tells this overload apart
     * from the three-argument one.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?, swapped: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(realmRepository: RealmRepository) {
        kind = 21
        primary = realmRepository
        secondary = (realmRepository as ProductRepository).realmConfig
    }

    constructor(context: Context, prefName: String?) {
        kind = 17
        primary = prefName
        secondary = WeakReference(context)
    }

    /**
     * Sizes both arrays from colors, so positions needs at least as many entries or the copy loop
     * throws.
     */
    constructor(colors: ArrayList<Int>, positions: ArrayList<Float>) {
        kind = 24
        val size = colors.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        for (i in 0 until size) {
            (primary as IntArray)[i] = colors[i]
            (secondary as FloatArray)[i] = positions[i]
        }
    }

    constructor(startColor: Int, endColor: Int) {
        kind = 24
        primary = intArrayOf(startColor, endColor)
        // With two colors, the positions 0 and 1 put one color at each end.
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 24
        primary = intArrayOf(startColor, centerColor, endColor)
        // The middle color sits at position 0.5, halfway between the ends.
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    fun backupPlaybackInfo() {
        var json: String? = null
        var playbackInfos: List<*>? = null
        try {
            // copyFromRealm detaches the rows so Gson can read them apart from the realm; a failed
            // query leaves the list null, which skips both the store write and the delete.
            playbackInfos = realmQuery { realm -> realm.copyFromRealm(realm.where(roProductPlaybackInfo::class.java).findAll()) }.blockingGet() as List<*>?
        } catch (ignored: Exception) {
        }
        if (playbackInfos != null) {
            json = Gson().toJson(playbackInfos)
        }
        if (json != null) {
            (secondary as KeyValueStore).put("product_playback_info_extraction", json)
        }
        // Rows are deleted only after a successful query, and only after their JSON has been
        // written to the store.
        if (playbackInfos != null) {
            try {
                realmTransaction { realm -> realm.delete(roProductPlaybackInfo::class.java) }.blockingGet()
            } catch (ignored: Exception) {
            }
        }
    }

    fun restorePlaybackInfo() {
        val typeToken: TypeToken<*> = PlaybackInfoListType()
        val store = secondary as KeyValueStore
        val json = store.getString("product_playback_info_extraction")

        // A missing key gives a null list, so nothing is inserted.
        val playbackInfos: List<*>? = if (json != null) {
            Gson().fromJson<Any>(json, typeToken.type) as List<*>?
        } else {
            null
        }

        if (playbackInfos != null) {
            try {
                // insertOrUpdate overwrites rows with matching primary keys rather than
                // duplicating them.
                realmTransaction { realm -> realm.insertOrUpdate(playbackInfos as List<roProductPlaybackInfo>) }.blockingGet()
            } catch (ignored: Exception) {
            }
        }
        // The key is removed even when insertion failed, so the saved JSON is not kept for a
        // retry.
        store.removeKey("product_playback_info_extraction")
    }

    fun readLong(key: String): Long {
        // Returns 0 both when the Context has been collected and when the key is absent.
        val preferences = sharedPreferences() ?: return 0L
        return preferences.getLong(key, 0L)
    }

    fun readString(key: String, defaultValue: String): String? {
        val preferences = sharedPreferences() ?: return defaultValue
        return preferences.getString(key, defaultValue)
    }

    fun remove(key: String) {
        val preferences = sharedPreferences() ?: return
        preferences.edit().remove(key).apply()
    }

    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        val message = Message.obtain()
        message.what = what
        // arg1 is always 1, whatever the caller passes.
        message.arg1 = 1
        message.data = bundle
        message.replyTo = replyTo
        (primary as Messenger).send(message)
    }

    fun sharedPreferences(): SharedPreferences? {
        val context = (this.secondary as WeakReference<Context>).get() ?: return null
        // Mode 0 is MODE_PRIVATE, and primary is the preference file name.
        return context.getSharedPreferences(this.primary as String?, 0)
    }

    /**
     * Takes the value before the key, the opposite order to writeString.
     */
    fun writeLong(value: Long, key: String) {
        val preferences = sharedPreferences() ?: return
        preferences.edit().putLong(key, value).apply()
    }

    fun writeString(key: String, value: String) {
        val preferences = sharedPreferences() ?: return
        preferences.edit().putString(key, value).apply()
    }
}
