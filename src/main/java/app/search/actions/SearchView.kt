package app.search.actions

/** The search screen and its router under the names its presenter (SearchLoader) holds them by. */
typealias SearchView = presenter.SearchViewContract
typealias SearchRouter = presenter.SearchRouter
