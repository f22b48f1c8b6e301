package app.views

/**
 * The height mode that a bottom sheet is laid out in: SheetStates.PRIMARY and SECONDARY,
 * FixedSheetHeight or MaxedSheetHeight. LayoutSizeListener sizes the sheet by it.
 */
abstract class ViewFinder
