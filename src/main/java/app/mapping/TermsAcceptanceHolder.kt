package app.mapping

import com.galraro.data.terms.TermsRepository
import com.galraro.data.user.UserRepository

/**
 * The terms dialog's repositories: the user is read, then the terms accepted for that user.
 */
class TermsAcceptanceHolder(
    val termsAndConditionsRepository: TermsRepository,
    val userRepository: UserRepository
)
