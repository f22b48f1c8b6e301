package app.bottomsheet

/** The product sheet facade type under the name its presenter imports. */
typealias BottomSheetProductFacade = bottomsheet.BottomSheetProductFacade
