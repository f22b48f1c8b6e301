/*
 * Holds the terms repository together with the user repository; it has no behavior.
 */
package app.mapping

import com.galraro.data.terms.TermsRepository
import com.galraro.data.user.UserRepository

class UserTermsState(
    val termsAndConditionsRepository: TermsRepository,
    val userRepository: UserRepository
)
