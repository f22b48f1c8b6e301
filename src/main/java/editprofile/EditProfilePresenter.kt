package editprofile

import account.EditProfileHandler
import analytics.AnalyticsTracker
import android.graphics.BitmapFactory
import android.os.Bundle
import app.base.Presenter
import app.mapping.SessionRepositories
import app.notification2.applySchedulers
import app.notification2.invisible
import app.notification2.visible
import app.productpicker.TickedOptionsBottomSheet
import com.galraro.R
import com.galraro.data.user.model.Gender
import com.galraro.data.user.model.User
import com.galraro.data.user.model.UserImageType
import com.galraro.presentation.myprofile.view.EditProfileActivity
import errors.DuplicateEmailException
import extensions.subscribeNthItems
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.HttpException
import java.util.Calendar

/**
 * The edit-profile screen's presenter: fills the form with the signed-in user once, saves the
 * contact details and the picked images, and opens the gender and image pickers. The results go to
 * [EditProfileHandler] (0 and 1 the save, 2 and 3 the load).
 */
class EditProfilePresenter(val facade: SessionRepositories, val analytics: AnalyticsTracker) : Presenter {
    var view: Any? = null
    var router: Any? = null

    var loadSubscription: Disposable? = null
    var saveSubscription: Disposable? = null

    /** Set once the form has been filled, so coming back from the image picker keeps the edits. */
    private var userRequested = false

    override fun onResume() {
        if (!userRequested) {
            userRequested = true
            loadSubscription = facade.userRepository.refreshUser(true, false).applySchedulers()
                .subscribeNthItems(EditProfileHandler(this, 2), EditProfileHandler(this, 3))
        }
    }

    override fun onDestroy() {
        loadSubscription?.dispose()
        saveSubscription?.dispose()
    }

    /**
     * Sends the form's details, then the images picked since the screen opened, and ends with the
     * user as the server has it. One save runs at a time. The age field holds years, which the
     * repository takes as a birth year.
     */
    fun doSaveContactDetails() {
        if (saveSubscription != null) return
        val screen = view as EditProfileActivity
        val binding = screen.binding
        val repository = facade.userRepository
        val birthYear = binding.editTextAge.text?.toString()?.trim()?.toIntOrNull()
            ?.let { (Calendar.getInstance().get(Calendar.YEAR) - it).toString() }
        var save: Single<*> = repository.updateUserDetails(
            username = binding.editTextDisplayName.text?.toString(),
            firstName = binding.editTextFirstName.text?.toString(),
            lastName = binding.editTextLastName.text?.toString(),
            email = binding.editTextEmail.text?.toString()?.trim(),
            gender = screen.gender,
            birthYear = birthYear
        )
        screen.profileImageBytes?.let { bytes ->
            save = save.flatMap { repository.uploadUserImage(bytes, "profile_image.jpg", UserImageType.PROFILE) }
        }
        screen.backgroundImageBytes?.let { bytes ->
            save = save.flatMap { repository.uploadUserImage(bytes, "profile_image.jpg", UserImageType.BACKGROUND) }
        }
        saveSubscription = save.flatMap { repository.refreshUser(true, false) }
            // A conflict on the details is the e-mail address that another account holds.
            .onErrorResumeNext { error: Throwable ->
                Single.error<User>(if (error is HttpException && error.code() == 409) DuplicateEmailException() else error)
            }
            .applySchedulers()
            .doOnSubscribe {
                binding.buttonDone.invisible()
                binding.loadingIndicator.visible(null)
            }
            .subscribeNthItems(EditProfileHandler(this, 0), EditProfileHandler(this, 1))
    }

    fun doSelectGender() {
        val screen = router as EditProfileActivity
        val genders = listOf(Gender.MALE, Gender.FEMALE, Gender.UNSPECIFIED)
        val options = listOf(
            screen.getString(R.string.gender__male),
            screen.getString(R.string.gender__female),
            screen.getString(R.string.gender__unspecified)
        )
        TickedOptionsBottomSheet(screen, screen.config.darkMode, screen.getString(R.string.gender__select), options,
            genders.indexOf(screen.gender)) { sheet, _, position ->
            val index = position as Int
            screen.gender = genders[index]
            screen.binding.editTextGender.setText(if (genders[index] == Gender.UNSPECIFIED) null else options[index])
            sheet.dismiss()
        }.show()
    }

    fun doSelectProfileImage() = pickImage(UserImageType.PROFILE)

    fun doSelectBackgroundImage() = pickImage(UserImageType.BACKGROUND)

    private fun pickImage(type: UserImageType) {
        val screen = router as EditProfileActivity
        screen.userImageType = type
        screen.imagePicker.pick()
    }

    /** Shows the picked image in its slot; it is uploaded with the next save. */
    fun updateUserImage(type: UserImageType, bytes: ByteArray) {
        val binding = (view as EditProfileActivity).binding
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
        when (type) {
            UserImageType.PROFILE -> binding.imageViewProfile.setImageBitmap(bitmap)
            UserImageType.BACKGROUND -> binding.imageViewBackground.setImageBitmap(bitmap)
            else -> Unit
        }
    }
}
