package app.mapping

import com.galraro.data.terms.TermsRepository
import com.galraro.data.user.UserRepository

/**
 * Holds the terms and user repositories privately; declares no methods or accessors.
 */
class TermsAcceptanceHolder(
    private val termsAndConditionsRepository: TermsRepository,
    private val userRepository: UserRepository
)
