package app.mapping

import com.galraro.data.fenririx.FenriRixRepository
import com.galraro.data.user.UserRepository

/**
 * Holds the FenriRix and user repositories that the passcode screen's presenter is handed, as
 * read-only references.
 */
class FenriRixHolder(val fenriRixRepository: FenriRixRepository,
                     val userRepository: UserRepository)
