package session

import com.galraro.data.user.UserSessionManager

/** The signed-in session (sign-out, the user's data) under the name the TV landing keeps it by. */
typealias SessionManager = UserSessionManager
