@file:Suppress("FunctionName")

package com.galraro.presentation.tv.initialisation.view

import android.content.Intent
import android.net.Uri

// The intents of the TV start's routes, each set up with the intent as receiver.

/** To the TV landing: the link the app was opened by, and whether the start came from it. */
fun Intent.LandingRoute(isFromDeepLink: Boolean, uriFromDeepLink: Uri?): Intent {
    data = uriFromDeepLink
    return putExtra("start_from_deeplink", isFromDeepLink)
}

/** To the welcome screen, keeping the link the app was opened by for after sign-in. */
fun Intent.WelcomeRoute(uriFromDeepLink: Uri?): Intent {
    data = uriFromDeepLink
    return this
}

/** To the TV landing from a link opened while the app runs. */
fun Intent.LandingClick(isFromDeepLink: Boolean): Intent = putExtra("start_from_deeplink", isFromDeepLink)
