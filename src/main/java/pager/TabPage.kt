package pager

import android.os.Bundle
import androidx.fragment.app.Fragment

/** One tab of a tabbed screen: its page, its title (none for an icon tab) and the page's arguments. */
class TabPage(val fragment: Fragment, val title: String? = null, val bundle: Bundle? = null) {
    init {
        bundle?.let { fragment.arguments = it }
    }
}
