package app.insets

import com.google.android.material.internal.ViewUtils

/**
 * The window-insets callback that DispatchAdapter's bottom-app-bar kind implements: Material's own
 * listener, which is handed the view's initial relative padding with the insets.
 */
typealias InsetsListener = ViewUtils.OnApplyWindowInsetsListener
