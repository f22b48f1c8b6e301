package app.productpicker

// The add-product sheet's lists under the names its views use.

/** The tracks list of the add-product sheet. */
typealias BottomSheetAddProductListAdapter = TrackListAdapter

/** The selected-items list of the product select view. */
typealias BottomSheetAddProductSelectedAdapter = TrackSearchAdapter

/** The product select view's row events (add, start preview, stop preview). */
typealias ProductListCallback = ViewEventDispatcher
