package display

/** How a list's cards are shaped (the TV list's "item_display_type" extra): the app's card shapes. */
typealias ItemDisplayType = app.contents.CardShape
