package com.galraro.presentation.tv.login.view

import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity

/** The TV welcome screen's sign-in: the app's login selection, the screen its premium dialog opens to sign in. */
typealias TvLoginActivity = PlernLoginSelectionActivity
