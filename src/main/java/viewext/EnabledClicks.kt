package viewext

import android.view.View
import extensions.setVisibleAndClick

/** Shows the view when [enabled] and removes it otherwise; [onClick] becomes its click handler when given. */
fun View.setEnabledAndClick(enabled: Boolean, onClick: (() -> Unit)? = null) = setVisibleAndClick(enabled, onClick)
