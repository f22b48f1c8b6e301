/*
 * Receives the results of the delete screen's two requests, the case picked by index. Each case
 * first nulls the presenter's matching observable, so the next onResume does not subscribe to a
 * finished request again.
 */
package account

import android.content.Intent
import app.notification2.hide
import app.notification2.launchActivity
import app.notification2.makeVisible as show
import app.notification2.showToast
import app.resources.ResourceUtils
import com.galraro.R
import com.galraro.data.user.model.User
import com.galraro.presentation.initialisation.view.SplashActivity

class DeleteAccountCallbacks(
    val presenter : DeleteAccountPresenter,
    val index: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when(index) {
            0 -> {
                val user = it as User
                presenter.accountObservable = null
                presenter.view.run {
                    // With no image URL the current picture stays; otherwise the image is resized
                    // to profile_image_size before it is set.
                    user.image?.let { url ->
                        val imageSize = ResourceUtils.getDimen(R.dimen.profile_image_size, this)
                        imageManager.with(this)
                        imageManager.load(url)
                        imageManager.resize(imageSize)
                        imageManager.loadBitmap { bitmap -> binding.ivProfile.setImageBitmap(bitmap) }
                    }
                    // The ring shows only when the user has an active subscription and the config
                    // allows it.
                    binding.ivPremiumRing.show(user.hasActiveSub && config.showPremiumRing)
                    binding.profileTick.show(user.isVerified)
                }
            }
            1 -> presenter.accountObservable = null
            2 -> {
                presenter.deleteObservable = null
                // NEW_TASK with CLEAR_TASK drops this screen and the whole back stack, so the
                // splash screen starts a fresh task.
                presenter.router.launchActivity(SplashActivity::class, false) { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }
            else -> {
                presenter.deleteObservable = null
                presenter.view.run {
                    showToast(R.string.an_error_occurred, this, 0)
                    // Any index other than 0 to 2 lands here: after the toast, the button text and
                    // progress bar go back so the user can try again.
                    binding.btnDelete.setText(R.string.profile_delete_my_account)
                    binding.pbDelete.hide(null)
                }
            }
        }
    }

}
