package extensions

import android.view.View
import app.notification2.ViewUtils

/**
 * Shows the view and runs [onShown] when [visible] holds; otherwise removes it and runs
 * [onHidden] (the podcast host's tabs select their first page once shown).
 */
fun View.updateVisibility(visible: Boolean, onShown: (() -> Any?)?, onHidden: (() -> Any?)?) =
    if (visible) ViewUtils.show(this, onShown) else ViewUtils.gone(this, onHidden)
