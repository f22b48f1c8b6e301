/*
 * Handles the profile presenter's stream callbacks, picked by the integer given at construction.
 * Branch 4 shows a loaded user and 5 ignores its failure; 6 and 7 or above handle a name result, 0
 * and 1 a bio result, and 2 and 3 ignore the premium check. The name and bio branches clear the
 * matching source and subscription fields on the presenter. hasBackgroundImage is set by branches
 * 0 and 4 and decides whether branch 6 also puts its image behind the header.
 */
package account

import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.User
import com.galraro.data.util.LocalisedString
import app.extensions.showMessage
import app.notification2.visibleIf
import app.lanranex.UiUpdateCallback

// type selects which presenter callback this instance performs
class MyProfileHandler(val pres: MyProfilePresenter, val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // value is asserted non-null, so a result without a value throws here.
                p1 as LocalisedString
                pres.bioSource = null
                // Setting the flag before applying keeps a later name result from replacing this
                // image behind the header.
                pres.hasBackgroundImage = true
                pres.view.apply {
                    applyProfileImage(p1.value!!, false)
                    pres.bioSubscription = null
                }
            }

            1 -> {
                p1 as Throwable
                pres.bioSource = null
                pres.view.apply {
                    // On failure a message is shown and the subscription is cleared, so a later
                    // onResume can subscribe to a new bio source.
                    showMessage(2131952097, this, 0)
                    pres.bioSubscription = null
                }
            }

            2 -> {
                // result is not used
            }

            3 -> {
                // errors are ignored
            }

            4 -> {
                p1 as User
                pres.apply {
                    hasBackgroundImage = p1.backgroundImage != null
                    view.apply {
                        // Guest mode counts only when enabled, and then any current user not known
                        // to be a registered user counts as a guest: a null current user gives
                        // null != false, which is true.
                        val isGuest = config.guestModeEnabled &&
                            (presenter.myProfileFacade.userRepository as UserRepository).currentUser?.isGuestUser() != false

                        // The details block shows for guests even with a blank name, and for
                        // others only when a display name is present; the callback gets the guest
                        // flag and the user.
                        binding.layoutUserDetails.visibleIf(isGuest || !p1.displayName.isNullOrBlank(), UiUpdateCallback(this, isGuest, p1), 2)
                        binding.profileTick.visibleIf(p1.isVerified, null, 6)
                        // The overlay shows when either image is present.
                        binding.viewOverlay.visibleIf(p1.image != null || p1.backgroundImage != null, null, 6)

                        val profileImage = p1.image
                        val backgroundImage = p1.backgroundImage
                        if (profileImage != null) {
                            loadProfileImage(profileImage)
                        }

                        // The background image is preferred for the header; without one the
                        // profile picture is used with true; with neither, the header keeps what
                        // onResume set.
                        if (backgroundImage != null) {
                            applyProfileImage(backgroundImage, false)
                        } else if (profileImage != null){
                            applyProfileImage(profileImage, true)
                        }
                    }
                }
            }

            5 -> {
                // errors are ignored
                p1 as Throwable
            }

            6 -> {
                p1 as LocalisedString
                pres.nameSource = null

                pres.view.apply {
                    loadProfileImage(p1.value!!)
                    // Only when the user has no background image does the name result's image also
                    // go behind the header.
                    if (!pres.hasBackgroundImage) {
                        applyProfileImage(p1.value!!, true)
                    }
                    // The name subscription is cleared after the screen update, as in the failure
                    // branch.
                    pres.nameSubscription = null
                }
            }

            else -> {
                p1 as Throwable
                pres.nameSource = null
                pres.view.apply {
                    showMessage(2131952097, this, 0)
                    pres.nameSubscription = null
                }
            }
        }
    }
}
