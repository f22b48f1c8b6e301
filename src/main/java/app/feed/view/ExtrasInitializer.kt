/*
 * Applies one of several fixed edits to the object passed to invoke, chosen by kind. Most branches
 * write value into an Intent's extras or action, or into a Bundle, and return Unit. Kind 13
 * instead treats the argument as a Realm, runs a product query and returns detached copies of the
 * results. Kinds without their own branch fall through to the same content_key extra as kind 10.
 */
package app.feed.view

import android.content.Intent
import android.os.Bundle
import app.notification2.addExtras
import app.notification2.addParams
import com.galraro.data.realm.model.roProduct
import io.realm.Realm

/**
 * Callback shared by several screens; [kind] selects which extras, event values
 * or query are applied for the given [value].
 */
class ExtrasInitializer(val value: String?, val kind: Int) : (Any?) -> Any? {
  override fun invoke(o: Any?): Any? {
    // Each branch casts o without a check, so passing an object of the wrong type for the kind
    // throws ClassCastException.
    when (kind) {
      0 -> (o as Intent).addExtras("feed_id" to value)
      1 -> (o as Intent).addExtras("otp_provider" to value)
      2 -> (o as Intent).addExtras("otp_provider" to value)
      3 -> (o as Intent).addExtras("otp_provider" to value)
      4 -> (o as Bundle).putString("title", value)
      5 -> {
        val bundle = o as Bundle
        // Only kind 5 skips the write when value is null.
        if (value != null) {
          bundle.putString("action", value)
        }
      }
      6 -> (o as Bundle).putString("title", value)
      7 -> (o as Bundle).addParams("ReferenceName" to value)
      8 -> (o as Intent).addExtras("product_list_type" to "FAV_PLAYLISTS", "activity_name" to value)
      9 -> (o as Intent).addExtras("product_list_type" to "FAV_PLAYLISTS", "activity_name" to value)
      10 -> (o as Intent).addExtras("content_key" to value)
      11 -> (o as Intent).addExtras("otp_provider" to value)
      12 -> (o as Intent).addExtras("sub_process_state" to "ERROR", "sub_process_description" to value)
      13 -> {
        val realm = o as Realm
        // Throws NullPointerException if value is null.
        val productType = value!!
        // Products of the given type that have been synced at least once
        val query = realm.where(roProduct::class.java)
        query.b(productType)
        query.greaterThanOrEqualTo("lastSyncDate", 0)
        // copyFromRealm returns unmanaged copies that stay usable after the Realm is closed.
        return realm.copyFromRealm(query.findAll())
      }
      14 -> {
        val intent = o as Intent
        intent.action = "action_android_auto_play_from_media"
        intent.putExtra("action_android_auto_play_from_media", value)
      }
      15 -> {
        val intent = o as Intent
        intent.action = "action_android_auto_on_custom_action"
        intent.putExtra("action_android_auto_on_custom_action", value)
      }
      16 -> (o as Intent).action = value
      else -> (o as Intent).addExtras("content_key" to value)
    }
    return Unit
  }
}
