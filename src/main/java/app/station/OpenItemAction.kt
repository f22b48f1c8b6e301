package app.station

import com.galraro.data.artist.model.Artist
import com.galraro.data.product.model.Product
import com.galraro.data.station.model.Station

class OpenItemAction(val view: FeedScreen, val index: Int) :
    Function1<Product, Unit> {
    override fun invoke(p1: Product) {
        with(view) {
            // Index 0 expects an Artist and any other index a Station; a mismatched product throws
            // ClassCastException.
            when(index) {
                0 -> {
                    presenter.openArtistPage(p1 as Artist)
                }
                else -> {
                    presenter.openStation(p1 as Station)
                }
            }
        }
    }
}

/** The station shelves' item tap, under the name the shelf setup gives it. */
typealias ShelfClickHandler = OpenItemAction
