package app.productpicker

/** The base of the add-product search list: an item list of search results with a footer. */
typealias BaseSearchAdapter = ItemListAdapter<Any>
