package com.galraro.presentation.tv.initialisation.view

import app.di2.AppServices
import app.mapping.StartupChecker
import initialisation.TvSplashPresenter

/**
 * The TV start's injector, beside its screen: the presenter over the start's checks (the phone
 * start's StartupChecker), the app's config and its analytics.
 */
fun AppServices.inject(activity: TvSplashActivity) {
    activity.presenter = TvSplashPresenter(homeInteractorProvider.get() as StartupChecker)
    activity.config = getCache()
    activity.analytics = getSession()
}
