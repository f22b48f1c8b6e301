package app.scroll

/** A horizontal shelf's scroll listener (every argument left at its default), under the name the shelves import. */
typealias PagerScrollListener = app.callbacks.InsetsLayoutListener
