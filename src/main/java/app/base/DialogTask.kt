/*
 * Runnable toggling the activity's loading dialog: kind 0 shows it, and any other kind dismisses
 * it if showing.
 */
package app.base

class DialogTask(
    private val activity: BaseActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 requires a non-null loadingDialog, and showing is skipped while the
                // activity is finishing.
                if (
                    !activity.isFinishing() &&
                    !activity.loadingDialog!!.isShowing()
                ) {
                    activity.loadingDialog!!.show()
                }
            }
            else -> {
                activity.loadingDialog?.takeIf { it.isShowing() }?.dismiss()
            }
        }
    }
}
