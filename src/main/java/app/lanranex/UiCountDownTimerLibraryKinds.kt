// CleverTap's own countdown that R8 merged into UiCountDownTimer (kind 1): on its end the FCM
// receiver finishes its pending broadcast through a member the SDK keeps internal. No project code
// creates this kind (the screens build kinds 3 to 9). Left out of the build.
package app.lanranex

import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver

class UiCountDownTimerLibraryKinds {
    val method: Int = 0
    val v: Any = Unit

    fun onFinish() {
        when (method) {
            1 -> {
                (v as CTFirebaseMessagingReceiver).a("receiver life time is expired")
            }
        }
    }
}
