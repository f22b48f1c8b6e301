package app.runnables

import app.notification2.ViewUtils
import filter.GroupViewHolder

/** Run once a tag group has collapsed: its header's bottom separator, shown only while expanded, goes. */
class RunnableTag(val holder: GroupViewHolder) : () -> Unit {
    override fun invoke() = ViewUtils.hide(holder.binding.bottomSeparator)
}
