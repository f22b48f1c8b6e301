package facades

import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.LoginType
import io.reactivex.rxjava3.core.Single

/**
 * What the e-mail login screen's presenter reaches through: the user repository, which logs in
 * with the e-mail address as the user name.
 */
class EmailLoginFacade(val userRepository: UserRepository) {
    fun login(email: String, password: String): Single<Boolean> =
        userRepository.login(email, password, LoginType.EMAIL)
}
