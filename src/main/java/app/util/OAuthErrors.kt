package app.util

import app.notification2.ViewUtils

/** The OAuth error in the body of the failed request [error], if it is one. */
fun parseOAuthError(error: Throwable) = ViewUtils.parseOAuthError(error)
