package facades

import adex.config.AppConfig
import com.galraro.data.user.UserRepository

/**
 * What the e-mail code screen's presenter reaches through: the user repository, which sends and
 * checks the code, and the config.
 */
class EmailOtpFacade(val userRepository: UserRepository, val config: AppConfig)
