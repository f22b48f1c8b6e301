package app.login.presenters

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.notification2.ViewUtils
import kotlin.reflect.KClass
import android.view.WindowManager
import subscription.process.BaseRealm

/**
 * The step the subscription process screen opens on: a BaseRealm ordinal (0 is ACCOUNT_CREATION),
 * carried to it as the state's name.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SubProcess

/** Which start screen opened the account creation. */
enum class AccountCreationIntentFlow { ONBOARDING, RICH }

/** The extras SubscribeProcessPresenter restores its state from. */
var Intent.accountCreationProcess: Int
    get() = getStringExtra("sub_process_state")?.let { BaseRealm.valueOf(it).ordinal } ?: 0
    set(value) { putExtra("sub_process_state", BaseRealm.values()[value].name) }

var Intent.accountCreationIntentFlow: AccountCreationIntentFlow?
    get() = getStringExtra("sub_process_intent_flow")?.let { AccountCreationIntentFlow.valueOf(it) }
    set(value) { putExtra("sub_process_intent_flow", value?.name) }

var Intent.accountCreationMsisdn: String?
    get() = getStringExtra("sub_process_msisdn")
    set(value) { putExtra("sub_process_msisdn", value) }

/** The OTP session that proves the number, sent as the account's creation code. */
var Intent.accountCreationOtpSessionId: String?
    get() = getStringExtra("sub_process_creation_code")
    set(value) { putExtra("sub_process_creation_code", value) }

/** The biller that sent the OTP, sent as the account's OTP provider. */
var Intent.accountCreationBillerId: String?
    get() = getStringExtra("sub_process_otp_provider")
    set(value) { putExtra("sub_process_otp_provider", value) }

/** Blocks the screen's touches and closes it, once the screen opened over it has taken over. */
fun Activity.blockViewAndRecycle() {
    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    finish()
}

/** Opens [target], [configure] setting the extras with the new intent as its receiver. */
fun Context.openActivity(target: KClass<out Activity>, finish: Boolean, configure: Intent.() -> Unit) =
    ViewUtils.launchActivity(this, target, finish) { intent -> intent.configure() }
