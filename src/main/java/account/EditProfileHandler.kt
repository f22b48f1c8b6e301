/*
 * Handles the results of the edit-profile presenter's save and load streams in one function
 * object, and the integer given at construction picks the branch that runs. Branches 0 and 1 end a
 * save: each clears the presenter's save subscription, shows the done button again and hides the
 * loading indicator, then either closes the screen with an OK result or reports the failure.
 * Branch 2 fills the form fields, the gender choice and both images from a loaded user, and any
 * other value reports a load failure. Both the presenter's view and its router are cast to the
 * edit-profile activity, so both must be that activity.
 */
package account

import android.app.Activity
import android.widget.TextView
import app.callbacks3.EmailFieldResetLambda
import com.galraro.R
import com.galraro.data.user.model.Gender
import com.galraro.data.user.model.User
import com.galraro.presentation.myprofile.view.EditProfileActivity
import compat.ColorCompat
import kotlinx.coroutines.Dispatchers
import editprofile.EditProfilePresenter
import errors.DuplicateEmailException
import app.notification2.invisible
import app.notification2.ViewUtils.showMessage
import app.notification2.visible
import app.settings.EditProfileImageAction
import org.jetbrains.anko.sdk27.coroutines.TextWatcherListener
import app.resources.ResourceUtils

// type selects which presenter callback this instance performs
class EditProfileHandler(val pres: EditProfilePresenter, val type: Int) : (Any?) -> Unit {
    /**
     * p1 is cast to the type each branch expects, so a value of the wrong type for the chosen
     * branch throws a ClassCastException before the screen is touched.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                p1 as User

                // The save subscription is cleared first, so the presenter no longer holds the
                // save that has just delivered its result.
                pres.saveSubscription = null
                (pres.view as EditProfileActivity).apply {
                    binding.buttonDone.visible(null)
                    binding.loadingIndicator.invisible()
                    (pres.router as EditProfileActivity).apply {
                        setResult(Activity.RESULT_OK)
                        finishAfterTransition()
                    }
                }
            }

            1 -> {
                p1 as Throwable

                pres.saveSubscription = null
                (pres.view as EditProfileActivity).apply {
                    binding.buttonDone.visible(null)
                    binding.loadingIndicator.invisible()

                    // A duplicate email is marked on the email field itself: the message is shown
                    // and the field's text turns the error colour.
                    if (p1 is DuplicateEmailException) {
                        showMessage(R.string.error__duplicate_email, this, 0)
                        binding.editTextEmail.setTextColor(ColorCompat.getColor(this, R.color.error_text_color))
                        // hasChanges gates the watcher, so a second duplicate-email failure adds
                        // no second listener; the flag is never set back to false here. The lambda
                        // run on each text change is built with this screen and the watcher
                        // itself.
                        if (!hasChanges) {
                            hasChanges = true
                            val watcher = TextWatcherListener(Dispatchers.Main)
                            watcher.onTextChanged(EmailFieldResetLambda(2, this, watcher))
                            binding.editTextEmail.addTextChangedListener(watcher)
                        }
                    } else {
                        // Every other save failure shows one shared message resource, passing 1 as
                        // the last argument where the duplicate case passes 0.
                        showMessage(2131952098, this, 1)
                    }
                }
            }

            2 -> {
                val user = p1 as User
                // The load subscription is cleared because this result ends the load.
                pres.loadSubscription = null

                (pres.view as EditProfileActivity).apply {

                    // A null field is skipped, so that input keeps whatever text it already had;
                    // the EDITABLE buffer type keeps the filled text editable.
                    user.displayName?.run { binding.editTextDisplayName.setText(this, TextView.BufferType.EDITABLE) }
                    user.firstName?.run { binding.editTextFirstName.setText(this, TextView.BufferType.EDITABLE) }
                    user.lastName?.run { binding.editTextLastName.setText(this, TextView.BufferType.EDITABLE) }
                    user.primaryEmail?.run { binding.editTextEmail.setText(this, TextView.BufferType.EDITABLE) }

                    // The stored gender is compared with each enum constant's type value; any
                    // other value, null included, clears the field and records UNSPECIFIED in the
                    // activity.
                    when (user.gender) {
                        Gender.MALE.type -> {
                            binding.editTextGender.setText(R.string.gender__male)
                            gender = Gender.MALE
                        }
                        Gender.FEMALE.type -> {
                            binding.editTextGender.setText(R.string.gender__female)
                            gender = Gender.FEMALE
                        }
                        else -> {
                            binding.editTextGender.text = null
                            gender = Gender.UNSPECIFIED
                        }
                    }

                    // The numeric age is turned into text, so an age of 30 shows as "30".
                    user.age?.run { binding.editTextAge.setText(toString(), TextView.BufferType.EDITABLE) }

                    // The shared imageManager is set up in order (context, source, pixel size from
                    // a dimension resource) and then loaded into the profile view, with a
                    // reporting action built with 1.
                    user.image?.run {
                        val size = ResourceUtils.dimensionPixelSize(2131165381, this@apply)
                        imageManager.from(this@apply)
                        imageManager.load(this)
                        imageManager.resize(size)
                        imageManager.intoReporting(binding.imageViewProfile, EditProfileImageAction(this@apply, 1))
                    }

                    // The background gets the same pixel size as the profile picture, and its
                    // reporting action is built with 2.
                    user.backgroundImage?.run {
                        val size = ResourceUtils.dimensionPixelSize(2131165381, this@apply)
                        imageManager.from(this@apply)
                        imageManager.load(this)
                        imageManager.resize(size)
                        imageManager.intoReporting(binding.imageViewBackground, EditProfileImageAction(this@apply, 2))
                    }
                }
            }

            else -> {
                // Every remaining type value is a load failure; only the load subscription is
                // cleared and the generic message shown.
                p1 as Throwable
                pres.loadSubscription = null
                (pres.view as EditProfileActivity).apply { showMessage(2131952098, this, 1) }
            }
        }
    }
}
