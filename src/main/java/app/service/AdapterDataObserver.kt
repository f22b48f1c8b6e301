/*
 * populateTabs runs at once, inside each notify call, for every kind of change. Both
 * onItemRangeChanged overloads are overridden and neither calls super, so a change with a payload
 * also builds the tabs exactly once.
 */
package app.service

import androidx.recyclerview.widget.RecyclerView
import app.http.HttpClient

/** Watches the pager's adapter for the feed tabs' mediator (HttpClient): every change builds the tabs again. */
class AdapterDataObserver(val mediator: HttpClient, val kind: Int) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() = mediator.populateTabs()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = mediator.populateTabs()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = mediator.populateTabs()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = mediator.populateTabs()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = mediator.populateTabs()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = mediator.populateTabs()
}
