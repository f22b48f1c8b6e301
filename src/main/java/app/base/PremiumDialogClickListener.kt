package app.base

import android.content.DialogInterface

/** The same two buttons on the alert dialog that stands in when the modal dialog is off. */
class PremiumDialogClickListener(
  private val activity: BaseActivity,
  private val offline: Boolean,
  private val fenriRix: Boolean,
  private val kind: Int
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) = AccountPresenter(activity, offline, fenriRix, kind).onClick()
}
