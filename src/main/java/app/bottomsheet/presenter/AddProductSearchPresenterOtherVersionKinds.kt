// AddProductSearchPresenter's ARTIST branches (search hint, empty icon and empty text), moved here
// verbatim: this version's AddProductType has no ARTIST (the add-products dialog offers songs,
// videos, albums and the Dranera radio types), so nothing here can reach them.
package app.bottomsheet.presenter

import com.galraro.R
import com.galraro.data.playlist.model.AddProductType

internal class AddProductSearchPresenterOtherVersionKinds(val addProductType: AddProductType, val searchByArtist: Boolean) {

    fun hint(): Int =
                    when (addProductType) {
                        AddProductType.ARTIST -> {
                            when {
                                searchByArtist -> R.string.edit_playlist_artist_from_artist_hint
                                else -> R.string.edit_playlist_artist_hint
                            }
                        }
                        else -> 0
                    }

    fun emptyIcon(): Int =
                    when (addProductType) {
                        AddProductType.ARTIST -> {
                            R.drawable.ic_artist
                        }
                        else -> 0
                    }

    fun emptyDescription(): Int =
                    when (addProductType) {
                        AddProductType.ARTIST -> {
                            R.string.edit_playlist_artists_empty_search_freemium
                        }
                        else -> 0
                    }
}
