package bottomsheet

/**
 * What a product sheet's presenter loads and changes products through: the app's repositories,
 * bundled by the implementation (ProductTracksRepository), whose members the presenter uses.
 */
interface BottomSheetProductFacade
