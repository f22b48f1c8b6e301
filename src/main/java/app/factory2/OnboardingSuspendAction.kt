/*
 * Runs one of five onboarding actions, chosen by kind. Kind 0 submits the chosen gender,
 * birthdate, tags and languages through UserRepository. Kind 1 goes to LandingActivity, and kind 2
 * clears the presenter's OnboardingView. The last two kinds toggle the female and male options,
 * keeping them exclusive and storing the result in selectedGender, which kind 0 later reads. The
 * submit request is kept in presenter.items and its disposable in presenter.state.
 */
package app.factory2

import android.widget.TextView
import app.base.BaseActivity
import app.contents.ActivityNavigator
import app.login.state.OnboardingLanguagesCallback
import app.mapping.UserSessionHolder
import app.notification2.ViewUtils
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.Gender
import com.galraro.presentation.initialisation.view.OnboardingActivity
import com.galraro.presentation.main.view.LandingActivity
import com.google.firebase.messaging.ImagePickerHelper
import app.single.zip.FlatMapObservable
import app.collections.CollectionUtils
import onboarding.OnboardingView
import java.util.ArrayList

class OnboardingSuspendAction(val activity: OnboardingActivity, val kind: Int) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val presenter = activity.presenter
                val gender = activity.selectedGender
                val birthdate = activity.selectedAge
                val tags = activity.selectedTags
                val languages = activity.pendingTags
                // A stored request in items makes this step a no-op, so repeated taps don't start
                // a second submission while one is kept.
                if (presenter.items == null) {
                    val view = presenter.view as OnboardingActivity
                    // Clears the OTP input and shows the loading indicator on pbDone before the
                    // request starts.
                    view.binding.otpInput.setText("", TextView.BufferType.EDITABLE)
                    val pbDone = view.binding.pbDone
                    ViewUtils.setLoadingIndicator(pbDone, null)
                    // A null birthdate stays null instead of becoming the text "null".
                    val s1 = birthdate?.toString()
                    val userSession = presenter.source as UserSessionHolder

                    // Languages are sent only when the list is non-null and non-empty. Otherwise
                    // the user details are updated alone, with the same gender, birthdate and
                    // tags.
                    val request = if (languages != null) {
                        if (!languages.isEmpty()) {
                            val codes = ArrayList<String>(CollectionUtils.sizeOrDefault(languages, 10))
                            for (language in languages) {
                                codes.add(language.code)
                            }
                            // This val shadows the outer languages list and holds the language
                            // update request.
                            val languages = (userSession.userRepository as UserRepository).updateLanguages(codes)

                            // The languages request is combined through FlatMapObservable with an
                            // ImagePickerHelper that carries the gender, birthdate and tags.
                            val dispatcher = ImagePickerHelper(userSession, gender, s1, tags, 10)
                            FlatMapObservable(languages, dispatcher, 0)
                        } else {
                            userSession.userRepository.updateUserDetails(
                                gender = gender,
                                birthdate = s1,
                                tags = tags
                            )
                        }
                    } else {
                        userSession.userRepository.updateUserDetails(
                            gender = gender,
                            birthdate = s1,
                            tags = tags
                        )
                    }
                    val observable = ViewUtils.toObservable(request)
                    presenter.items = observable
                    presenter.state = ViewUtils.subscribe(
                        observable,
                        OnboardingLanguagesCallback(presenter, 0),
                        OnboardingLanguagesCallback(presenter, 1)
                    )
                }
            }
            1 -> {
                val router = activity.presenter.router as OnboardingActivity
                ViewUtils.navigate(router, LandingActivity::class, false, ActivityNavigator(23))
                // Closes the router only when LandingActivity is not already in the stack.
                if (!BaseActivity.isLandingActivityInStack()) {
                    ViewUtils.closeActivity(router)
                }
            }
            2 -> {
                (activity.presenter.config as OnboardingView).clear()
            }
            3 -> {
                val initialIndex = OnboardingActivity.initialIndex
                // Tapping a selected option clears it to UNSPECIFIED. Tapping an unselected one
                // selects it, deselects the male option and stores FEMALE.
                if (activity.binding.femaleOption.isSelected) {
                    activity.binding.femaleOption.isSelected = false
                    activity.selectedGender = Gender.UNSPECIFIED
                } else {
                    activity.binding.femaleOption.isSelected = true
                    activity.binding.maleOption.isSelected = false
                    activity.selectedGender = Gender.FEMALE
                }
            }
            else -> {
                val initialIndex = OnboardingActivity.initialIndex
                // Mirrors kind 3 for the male option.
                if (activity.binding.maleOption.isSelected) {
                    activity.binding.maleOption.isSelected = false
                    activity.selectedGender = Gender.UNSPECIFIED
                } else {
                    activity.binding.maleOption.isSelected = true
                    activity.binding.femaleOption.isSelected = false
                    activity.selectedGender = Gender.MALE
                }
            }
        }
    }
}
