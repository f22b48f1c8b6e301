package app.mapping

import com.galraro.data.user.UserRepository

/**
 * Wraps the user repository MobileOtpPresenter verifies the OTP through.
 */
class UserRepositoryHolder4(
    val userRepository: UserRepository
)
