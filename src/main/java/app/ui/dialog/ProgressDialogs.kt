package app.ui.dialog

import android.content.Context

/** Shows the shared loading dialog over this screen (see [LoadingDialogHelper.show]). */
fun Context.showProgressDialog(isCancellable: Boolean) = LoadingDialogHelper.show(this, isCancellable)

/** Closes the shared loading dialog if one is showing. */
fun hideProgressDialog() = LoadingDialogHelper.dismiss()
