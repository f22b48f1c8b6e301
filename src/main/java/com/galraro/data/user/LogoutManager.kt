package com.galraro.data.user

/** The session manager under the name the sign-in steps import it by. */
typealias LogoutManager = UserSessionManager
