package app.productmenu

/** The product menu's item types: the product picker's, under the name the home menus import. */
typealias ProductMenuType = bottomsheet.ProductPickerType
