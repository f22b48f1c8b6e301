package app.bottomsheet.presenter

/**
 * The product sheet presenter's result callbacks under the second name it uses: the same class as
 * [PresenterCallback] (0 ignores an error, 2 binds the loaded product, 4 and 5 end the owner
 * verification, 10 closes the sheet on a failed load).
 */
typealias PresenterResultCallback = PresenterCallback
