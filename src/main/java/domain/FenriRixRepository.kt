package domain

import com.galraro.data.device.model.Device
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.user.model.UserImageType
import com.galraro.data.util.LocalisedString
import io.reactivex.Single

/** The family profiles of a user; com.galraro.data.fenririx.FenriRixRepository answers them from the services API. */
interface FenriRixRepository {
    /** The family profile preferences: the parental control flag and passcode hash among them. */
    val preferences: security.prefs.EncryptedPrefs

    fun login(userId: Int, username: String, password: String): Single<Boolean>
    fun createProfile(userId: Int, name: String, avatarImageId: Int?, device: Device): Single<FenriRix>
    fun deleteProfile(userId: Int, profileId: Int): Single<Any>
    fun updateProfile(userId: Int, profileId: Int, name: String, imageId: Int?): Single<Any>
    fun getAssociatedProfiles(userId: Int): Single<List<FenriRix>>
    fun uploadImage(imageByteArray: ByteArray, type: UserImageType, parentProfileId: Int): Single<LocalisedString>
}
