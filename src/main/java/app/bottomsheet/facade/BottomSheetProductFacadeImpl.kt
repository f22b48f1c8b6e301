package app.bottomsheet.facade

/** The product sheet's facade: the repositories the sheet's actions go through. */
typealias BottomSheetProductFacadeImpl = app.mapping.ProductTracksRepository
