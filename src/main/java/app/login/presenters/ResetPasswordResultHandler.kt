/*
 * Ends a reset request: mode 0 confirms that the mail was sent, and every other mode shows an
 * unknown-error toast. Both clear presenter.source, which lets resetPassword send again and stops
 * onResume from rebinding. Both also take the button out of its loading state by enabling it,
 * hiding the spinner and showing its text again.
 */
package app.login.presenters

import app.notification2.hide
import app.notification2.longToast2
import app.notification2.show
import app.productpicker.ExpandableSheetDialog
import app.service.ConfirmationDialog
import com.galraro.R

class ResetPasswordResultHandler(
    private val presenter: ResetPasswordPresenter,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                presenter.source = null
                with(presenter.view) {
                    isLoading = false
                    binding.btnResetPassword.isEnabled = true

                    binding.pbResetPassword.hide(null)
                    binding.tvResetPassword.show(null)

                    config.run {
                        // emitPlaylists chooses the confirmation: a ConfirmationDialog titled with
                        // the sent message, or a sheet with the reset-password layout; each is
                        // given a callback that finishes the activity.
                        if (emitPlaylists) {
                            ConfirmationDialog(this@with) {
                                title = this@with.getString(R.string.reset_password_sent)
                                onClose = { this@with.finish() }
                            }.show()
                        } else {
                            ExpandableSheetDialog(this@with, R.layout.dialog_reset_password, null, {
                                this@with.finish()
                            }).show()
                        }
                    }
                }
            }
            else -> {
                // On failure the screen stays open, so the user can correct the address and tap
                // again.
                presenter.source = null
                with(presenter.view) {
                    longToast2(R.string.error_unknown, this, 0)
                    isLoading = false
                    binding.btnResetPassword.isEnabled = true

                    binding.pbResetPassword.hide(null)
                    binding.tvResetPassword.show(null)
                }
            }
        }
    }
}
