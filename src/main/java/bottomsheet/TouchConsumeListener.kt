package bottomsheet

/**
 * The sheet container's touch listener is app.notification2.TouchListener: kind 0 consumes the
 * touches of the first gesture on the sheet, so they don't fall through to the outside area that
 * cancels it, then lets go of the container.
 */
typealias TouchConsumeListener = app.notification2.TouchListener
