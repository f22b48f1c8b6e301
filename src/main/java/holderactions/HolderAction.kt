package holderactions

import app.podcast.host.SimilarShelfViewHolder

/**
 * A click on a part of a shelf holder, chosen by [kind]. 29: the vertical title of the similar
 * podcasts shelf acts as its header, which opens the whole list.
 */
class HolderAction(val holder: SimilarShelfViewHolder, val kind: Int) : () -> Unit {

    override fun invoke() {
        holder.binding.layoutSimilar.performClick()
    }
}
