package app.home

/**
 * HomePresenter2's section callbacks: LibraryLoadCallback's codes, success and failure of each home
 * section, under the name the presenter uses.
 */
typealias UserActionHost = LibraryLoadCallback
