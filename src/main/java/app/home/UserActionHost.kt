package app.home

/**
 * HomePresenter2's section callbacks: LibraryLoadCallback's codes, success and failure of each home
 * section, under the name the presenter uses.
 */
typealias UserActionHost = LibraryLoadCallback

/** The home screen's pull-to-refresh, under the name the section callbacks clear it by. */
val app.binding.HomeScreenBinding.refreshTwo get() = swipeRefresh
