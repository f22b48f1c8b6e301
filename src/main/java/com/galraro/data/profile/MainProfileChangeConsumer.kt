/*
 * Runs after a follow or unfollow call succeeds. It builds a FOLLOW_USER_CHANGE intent that
 * carries the direction and the user id, and passes it to ViewUtils with the repository context.
 * It logs an analytics event only when that user id equals the stored main profile id. Mode 0
 * takes the follow branch, and any other mode value takes the unfollow branch.
 */
package com.galraro.data.profile

import app.notification2.ViewUtils

import android.content.Intent

import io.reactivex.rxjava3.functions.Consumer

class MainProfileChangeConsumer(val userId: Int, val repository: ProfileRepository, val mode: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (mode) {
            0 -> { // Follow
                val intent = Intent("com.galraro.android.FOLLOW_USER_CHANGE")
                ViewUtils.putExtras(intent, "is_follow_user" to true,
                        "follow_change_user_id" to userId)
                ViewUtils.sendBroadcastIntent(repository.context, intent)
                // A missing stored id reads as null, which never equals userId, so no event is
                // logged.
                if (repository.preferences.getDecrypted<Int>("main_profile_id") == userId)
                    repository.analytics.logAppsFlyerEvent(repository.analytics.context, "follow_main_profile", emptyMap())
            }
            else -> { // Unfollow
                val intent = Intent("com.galraro.android.FOLLOW_USER_CHANGE")
                ViewUtils.putExtras(intent, "is_follow_user" to false,
                        "follow_change_user_id" to userId)
                ViewUtils.sendBroadcastIntent(repository.context, intent)
                if (repository.preferences.getDecrypted<Int>("main_profile_id") == userId)
                    repository.analytics.logAppsFlyerEvent(repository.analytics.context, "unfollow_main_profile", emptyMap())
            }
        }
    }
}
