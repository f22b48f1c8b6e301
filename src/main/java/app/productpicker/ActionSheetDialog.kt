package app.productpicker

/**
 * The product options sheet under the name that the screens opening it use: the same class as
 * [BottomSheetProductPicker] (built with the caller's setup block, which sets itemType and the
 * product or its id).
 */
typealias ActionSheetDialog = BottomSheetProductPicker
