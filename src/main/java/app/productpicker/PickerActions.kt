package app.productpicker

/**
 * The product sheet's option filters and intent set-ups under the name that BottomSheetProductPicker
 * uses: the same class as [ActionIntentHandler] (kinds 8 to 10 filter options, 11, 12 and 15 set up
 * the service and content page intents).
 */
typealias PickerActions = ActionIntentHandler
