/*
 * Handles clicks on the edit-profile screen, chosen by type. Type 0 reads the form and builds a
 * chained update: the email check or request first, then a profile image step, a background image
 * step and result mapping. It applies schedulers to the chain, stores it as
 * presenter.pendingUpdate, subscribes and keeps the handle in presenter.updateDisposable. Type 1
 * opens a three-option gender sheet that starts on the current gender. Type 2 and every other type
 * set the router's pictureType and start the image picker.
 */
package app.settings

import actions.PresenterAction
import android.view.View
import com.galraro.data.user.model.Gender
import com.galraro.data.user.model.UserImageType
import com.galraro.presentation.myprofile.view.EditProfileActivity
import common.SelectionCallback
import app.productpicker.TickedOptionsBottomSheet
import errors.InvalidEmailException
import kotlinx.coroutines.CoroutineScope
import mappers.ProfileResultMapper
import profile.PresenterCallback
import profile.UploadImageMapper
import app.single.zip.DoOnSubscribeObservable
import app.single.zip.FlatMapObservable
import rxcore.AsyncSource
import usecase.UpdateProfileUseCase
import app.notification2.ViewUtils
import validation.Validators

/**
 * Click actions of [EditProfileActivity]. [type] selects the action:
 * 0 saves the profile, 1 opens the gender picker,
 * 2 and 3 pick the profile and background image.
 */
class EditProfileCoroutine(
    val activity: EditProfileActivity,
    val type: Int,
) : suspend (CoroutineScope, View) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope, view: View) {
        when (type) {
            0 -> {
                val presenter = activity.presenter
                val displayName = ViewUtils.getTextOrNull(activity.binding.editTextDisplayName)
                val firstName = ViewUtils.getTextOrNull(activity.binding.editTextFirstName)
                val lastName = ViewUtils.getTextOrNull(activity.binding.editTextLastName)
                val email = ViewUtils.getTextOrNull(activity.binding.editTextEmail)
                // Gender is taken from activity.gender rather than from editTextGender, because
                // EditProfileAction type 0 switches off typed input on that field.
                val gender = activity.gender
                val age = ViewUtils.getTextOrNull(activity.binding.editTextAge)
                val profileImageBytes = activity.profileImageBytes
                val backgroundImageBytes = activity.backgroundImageBytes
                // Only one update runs at a time
                if (presenter.pendingUpdate == null) {
                    val useCase = presenter.profileUseCase as UpdateProfileUseCase
                    val request: AsyncSource =
                        if (email != null && email.length != 0 && !Validators.isValidEmail(email)) {
                            AsyncSource.error(InvalidEmailException())
                        } else {
                            com.bumptech.glide.c_2.B(
                                useCase.userService, displayName, firstName, lastName, email, gender, age,
                                null, null, null, null, null, 8128,
                            )
                        }
                    // Each FlatMapObservable wraps the previous stage, so the steps run in the
                    // order written. The profile bytes step follows the request, the background
                    // bytes step follows that, and ProfileResultMapper comes last.
                    val withProfileImage = FlatMapObservable(request, UploadImageMapper(14, profileImageBytes, useCase), 0)
                    val withBackgroundImage = FlatMapObservable(
                        withProfileImage,
                        app.mapping.FlatMapStep(18, backgroundImageBytes, useCase, false),
                        0,
                    )
                    val update = FlatMapObservable(withBackgroundImage, ProfileResultMapper(useCase, 27), 0)
                    val scheduled = ViewUtils.applySchedulers(update)
                    // The update is stored before subscribing, so a second tap that reaches the
                    // check above while it is set does nothing.
                    presenter.pendingUpdate = scheduled
                    // PresenterAction with 23 is attached through DoOnSubscribeObservable and runs
                    // when the subscription starts.
                    val onSubscribe = PresenterAction(presenter, 23)
                    presenter.updateDisposable = ViewUtils.subscribeBy(
                        DoOnSubscribeObservable(scheduled, onSubscribe, 1),
                        PresenterCallback(presenter, 0),
                        PresenterCallback(presenter, 1),
                    )
                }
            }
            1 -> {
                val gender = activity.gender
                // The index must follow the order of the options list below: MALE is position 0,
                // FEMALE is 1 and UNSPECIFIED is 2.
                val selectedIndex = when (gender) {
                    Gender.MALE -> 0
                    Gender.FEMALE -> 1
                    Gender.UNSPECIFIED -> 2
                }
                val options = listOf(
                    activity.getString(2131952408),
                    activity.getString(2131952180),
                    activity.getString(2131951789),
                )
                val config = activity.appConfig
                val title = activity.getString(2131952202)
                val callback = SelectionCallback(activity, 8)
                val dialogStyleFlag = config.dialogStyleFlag
                TickedOptionsBottomSheet(activity, dialogStyleFlag, title, options, selectedIndex, callback).show()
            }
            2 -> {
                // presenter.router must be the activity itself or the cast throws. pictureType is
                // set before pick(), so it already reads PROFILE when the picker starts.
                val router = activity.presenter.router as EditProfileActivity
                router.pictureType = UserImageType.PROFILE
                router.imagePicker.pick()
            }
            else -> {
                val router = activity.presenter.router as EditProfileActivity
                router.pictureType = UserImageType.BACKGROUND
                router.imagePicker.pick()
            }
        }
    }
}
