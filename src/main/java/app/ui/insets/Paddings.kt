package app.ui.insets

import android.view.View
import androidx.core.view.updatePadding

/** Sets only the top padding, keeping the others; a dialog clears the status bar with it. */
fun View.setPaddingTop(top: Int) = updatePadding(top = top)

/** Sets only the bottom padding, keeping the others; a dialog clears the navigation bar with it. */
fun View.setPaddingBottom(bottom: Int) = updatePadding(bottom = bottom)
