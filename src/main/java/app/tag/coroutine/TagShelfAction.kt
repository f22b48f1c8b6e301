package app.tag.coroutine

import com.galraro.data.productlist.model.ProductListType
import com.galraro.presentation.tag.view.TagActivity

/**
 * A shelf's see-all on the tag screen, chosen by [kind] (TagShelfLambda's shelf setup): opens the
 * whole tagged list of that product type. 2 playlists, 3 stations, 4 podcasts, 5 artists,
 * 7 audiobooks, any other kind albums.
 */
class TagShelfAction(@JvmField val activity: TagActivity, @JvmField val kind: Int) : () -> Unit {

    override fun invoke() {
        val presenter = activity.presenter
        // The tag is set before any shelf shows, so a see-all never runs without one.
        val tag = presenter.tag!!.name
        val type = when (kind) {
            2 -> ProductListType.TAGGED_PLAYLISTS
            3 -> ProductListType.TAGGED_STATIONS
            4 -> ProductListType.TAGGED_PODCASTS
            5 -> ProductListType.TAGGED_ARTISTS
            7 -> ProductListType.TAGGED_AUDIOBOOKS
            else -> ProductListType.TAGGED_ALBUMS
        }
        presenter.router.openProductList(type, tag)
    }
}
