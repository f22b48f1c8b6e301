package presenter

/** The TV product list's presenter, under the name its screen imports. */
typealias ProductListPresenter = productlist.ProductListPresenter
