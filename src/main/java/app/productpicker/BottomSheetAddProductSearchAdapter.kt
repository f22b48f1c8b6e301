package app.productpicker

/** The add-product sheet's search list under the name its view and handlers use. */
typealias BottomSheetAddProductSearchAdapter = AddProductSearchAdapter
