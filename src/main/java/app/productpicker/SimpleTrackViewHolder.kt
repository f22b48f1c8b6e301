/*
 * Holds a search result row without preview controls. Its only wiring is the row click, passed to
 * ItemActionLambda with the add listener, the handler and kind 2.
 */
package app.productpicker

import android.widget.LinearLayout
import app.binding.ProfileItemBinding4
import app.search.results.ItemActionLambda
import app.search.results.onClick
import app.extensions.ViewExtensions

class SimpleTrackViewHolder(
    adapter: SearchResultAdapter,
    val binding: ProfileItemBinding4,
    onAddListener: SearchResultHandler,
    handler: SearchResultHandler
) : BindingViewHolder(binding) {
    var imageUrl: String? = null

    init {
        val root: LinearLayout = binding.root
        root.onClick(ItemActionLambda(adapter, this, onAddListener, handler, null, 2))
    }
}
