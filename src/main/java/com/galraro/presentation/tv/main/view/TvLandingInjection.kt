package com.galraro.presentation.tv.main.view

import app.di2.AppComponent
import app.di2.AppServices
import javax.inject.Provider
import library.LibraryRepository
import presenters.TvLandingPresenter
import session.SessionManager

// What the TV landing reads from the app's component, beside its screen.

/** The TV landing's presenter, over the library the phone landing loads from (its presenter's source). */
val AppServices.tvLandingPresenterProvider: Provider<TvLandingPresenter>
    get() = Provider { TvLandingPresenter(dispatchProvider1.get() as LibraryRepository, getCache()) }

/** The app-wide objects the landing's graph is built on. */
fun AppServices.coreService(): AppComponent = getAppComponent()

/** The holders of the app's data the landing's graph is built on. */
fun AppServices.dataService(): AppServices = getServices()

/** The signed-in session: sign-out and the user's data. */
fun AppServices.sessionManager(): SessionManager = getAppComponent().userProfileRepository.get() as SessionManager
