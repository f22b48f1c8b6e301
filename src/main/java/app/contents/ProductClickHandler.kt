/*
 * Opens a clicked product through a content view's presenter, forwarding display options fixed at
 * construction. The playlist id comes either straight from the constructor or from a Bundle,
 * depending on which constructor ran: the Bundle constructor sets variant 2, while the other takes
 * the variant from its caller.
 */
package app.contents

import android.os.Bundle
import com.galraro.data.product.model.Product
import com.galraro.presentation.contents.view.ContentView

class ProductClickHandler private constructor(
    private val variant: Int,
    private val source: Any?,
    private val view: ContentView,
    private val index: Int,
    private val showQueueIcons: Boolean?,
    private val showTime: Boolean?,
    private val sortType: CardShape,
    private val trackInteraction: Boolean,
) : (Any?) -> Unit {

    constructor(
        bundle: Bundle?,
        view: ContentView,
        index: Int,
        showQueueIcons: Boolean?,
        showTime: Boolean?,
        sortType: CardShape,
        track: Boolean,
    ) : this(
        2,
        bundle,
        view,
        index,
        showQueueIcons,
        showTime,
        sortType,
        track,
    )

    /**
     * Callers must pass 0 or 1 here: any other variant makes invoke treat the id as a Bundle, and
     * that cast throws for any non-null id.
     */
    constructor(
        view: ContentView,
        playlistId: Int?,
        index: Int,
        showQueueIcons: Boolean?,
        showTime: Boolean?,
        sortType: CardShape,
        track: Boolean,
        variant: Int,
    ) : this(variant, playlistId, view, index, showQueueIcons, showTime, sortType, track)

    override fun invoke(item: Any?) {
        val product = item as Product
        // The bundle variant reads the playlist id only when an item is opened.
        val playlistId = when (variant) {
            // A null Bundle gives a null id, and getInt returns 0 when the key is absent.
            0, 1 -> source as Int?
            else -> (source as Bundle?)?.getInt("playlistId")
        }
        view.presenter.openProduct(
            product,
            playlistId,
            index,
            openInline = showQueueIcons,
            tagFlag = showTime,
            itemDisplayType = sortType,
            tagOption = trackInteraction,
        )
    }
}
