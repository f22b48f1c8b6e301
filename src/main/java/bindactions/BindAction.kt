package bindactions

import app.podcast.host.SimilarShelfAdapter
import app.podcast.host.SimilarShelfViewHolder

/**
 * A click wired while a shelf holder is bound, chosen by [kind]. 10: the similar podcasts' see-all
 * label opens the whole list, as the shelf's header does.
 */
class BindAction(val kind: Int, val holder: SimilarShelfViewHolder, val adapter: SimilarShelfAdapter) : () -> Unit {

    override fun invoke() {
        adapter.onSimilarPodcastsSeeAllSelected()
    }
}
