package shelf

import android.content.Context
import android.graphics.drawable.Drawable
import app.service.DividerItemDecoration

/** The line under each row of a content page's vertical shelf; [divider] is the drawable drawn. */
class ShelfDividerDecoration(context: Context) : DividerItemDecoration(context) {

    var divider: Drawable?
        get() = drawable
        set(value) {
            if (value != null) setDrawable(value)
        }
}
