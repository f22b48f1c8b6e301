package adapter

/** The product lists' adapter, under the name the TV product list imports. */
typealias ProductListAdapter = app.productlist.adapter.ProductListAdapter
