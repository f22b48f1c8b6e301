package com.galraro.presentation.subscription.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import com.galraro.R
import com.galraro.data.translation.TranslationStore
import com.galraro.data.user.UserRepository

/* The results and extras the carrier subscription screens hand back to the packages screen. */
const val RESULT_SUCCESS = Activity.RESULT_OK
const val RESULT_FAILED = Activity.RESULT_FIRST_USER
const val PARAM_SELECTED_PACKAGE_ID = "param_selected_package_id"
const val PARAM_SELECTED_PACKAGE_ACCESS_TOKEN = "param_selected_package_access_token"

fun Activity.launch(launcher: ActivityResultLauncher<Intent>, intent: Intent) = launcher.launch(intent)

/** A result the screen does not handle itself goes on to the screen's own caller. */
fun Activity.notifyLauncherResult(result: ActivityResult) = setResult(result.resultCode, result.data)

/** A translation as plain text; a key with none gives an empty text. */
fun TranslationStore.translate(ctx: Context, key: String, transform: (String?) -> CharSequence? = { it }): String =
    translate(ctx, key, transform)?.toString() ?: ""

/** The error dialog's texts, which the caller fills. */
class ErrorDialogViews(val textViewErrorTitle: TextView, val textViewErrorMessage: TextView)

enum class RequestCode {
    PACKAGES_NOT_SUBSCRIBED_ERROR;

    /** Shows the error of a failed [result] for a few seconds, then closes it. */
    fun showErrorWithTimer(activity: Activity, result: Intent, setup: (ErrorDialogViews) -> Unit) {
        val view = activity.layoutInflater.inflate(R.layout.dialog_package_error, null)
        setup(ErrorDialogViews(view.findViewById(R.id.text_view_error_title), view.findViewById(R.id.text_view_error_message)))
        val dialog = AlertDialog.Builder(activity).setView(view).show()
        Handler(Looper.getMainLooper()).postDelayed({ if (!activity.isFinishing) dialog.dismiss() }, 5000)
    }
}

/** The signed-in number, as the terms screen reads it from the session. */
val UserRepository.msisdn: String? get() = getMsisdn()
