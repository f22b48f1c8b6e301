/*
 * Wraps a UserRepository in a public property for callers that need it.
 */
package app.mapping

import adex.config.AppConfig
import com.galraro.data.user.UserRepository

class ConfigUserRepository(val userRepository: UserRepository, config: AppConfig)
