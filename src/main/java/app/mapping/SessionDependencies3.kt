/*
 * Groups the page, user and authentication repositories with the app config. ContentItemFilter
 * reads its flags, its campaign tracking and its stored token from here.
 */
package app.mapping

import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.page.PageRepository
import adex.config.AppConfig
import com.galraro.data.user.UserRepository

class SessionDependencies3(
    val pageRepository: PageRepository,
    val userRepository: UserRepository,
    val authenticationTokenRepository: AuthenticationManager,
    val config: AppConfig
)
