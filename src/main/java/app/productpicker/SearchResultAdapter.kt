package app.productpicker

/** The add-product search list under the name its row holders and click handlers use. */
typealias SearchResultAdapter = AddProductSearchAdapter
