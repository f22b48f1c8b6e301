package app.productpicker

/**
 * The queue sheet's deferred steps are SaveButtonUpdater's kinds: 0 sets up the save button once it
 * is shown (enabled with the playlist write right, saving the queue as a playlist), 1 inflates the
 * sheet's layout for its lazy binding.
 */
typealias VisibilityToggler = SaveButtonUpdater
