package app.settings

import android.view.View

/** Row tags of the family-profile list. */
object ViewTags {
    /** Tags a row's root with the position it is bound at, so handlers find its profile after recycling. */
    fun setPosition(view: View, position: Int) {
        view.tag = position
    }
}
