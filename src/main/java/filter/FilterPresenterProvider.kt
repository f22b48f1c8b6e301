package filter

import app.di2.AppServices
import app.tagcache.FilterPresenter
import javax.inject.Provider

/** A new presenter for each tag filter sheet that the application component is asked for. */
val AppServices.filterPresenterProvider: Provider<FilterPresenter>
    get() = Provider { FilterPresenter() }
