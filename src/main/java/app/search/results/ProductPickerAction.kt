/*
 * Writes the picker's item type and product id from a search result whose concrete class is given
 * by an integer kind. Each branch casts the result to one class and copies its id, so a kind that
 * does not match the result's class fails with ClassCastException. Kinds 10 to 17 repeat the
 * mapping of kinds 1 to 8, and kinds 0, 4 and 13 all give SONG.
 */
package app.search.results

import bottomsheet.ProductPickerType as ProductType2
import app.productpicker.BottomSheetProductPicker
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.data.search.model.AudiobookSearchResult
import com.galraro.data.search.model.EpisodeSearchResult
import com.galraro.data.search.model.PodcastSearchResult
import com.galraro.data.search.model.ProfileSearchResult
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.VideoSearchResult

/**
 * Fills the product picker with the type and id of [result]; [kind] tells which
 * concrete search result type [result] is.
 */
class ProductPickerAction(val result: SearchResult, val kind: Int) :
    Function1<BottomSheetProductPicker, Unit> {
    /**
     * Sets the picker's fields in place and returns nothing; every branch writes both fields.
     */
    override fun invoke(action: BottomSheetProductPicker) {
        // The kind is matched exactly, with no range check before the casts.
        when (kind) {
            // For a song, the picker targets that single song by its id.
            0 -> {
                action.itemType = ProductType2.SONG
                action.productId = (result as SongSearchResult).id
            }
            // Stations are passed to the picker as MIX, not as a separate station type; kind 10
            // does the same.
            1 -> {
                action.itemType = ProductType2.MIX
                action.productId = (result as StationSearchResult).id
            }
            2 -> {
                action.itemType = ProductType2.ARTIST
                action.productId = (result as ArtistSearchResult).id
            }
            3 -> {
                action.itemType = ProductType2.ALBUM
                action.productId = (result as AlbumSearchResult).id
            }
            // This is the same as kind 0: a SongSearchResult shown as SONG.
            4 -> {
                action.itemType = ProductType2.SONG
                action.productId = (result as SongSearchResult).id
            }
            5 -> {
                action.itemType = ProductType2.VIDEO
                action.productId = (result as VideoSearchResult).id
            }
            6 -> {
                action.itemType = ProductType2.PROFILE
                action.productId = (result as ProfileSearchResult).id
            }
            7 -> {
                action.itemType = ProductType2.PODCAST
                action.productId = (result as PodcastSearchResult).id
            }
            8 -> {
                action.itemType = ProductType2.EPISODE
                action.productId = (result as EpisodeSearchResult).id
            }
            9 -> {
                action.itemType = ProductType2.AUDIOBOOK
                action.productId = (result as AudiobookSearchResult).id
            }
            // From here through 17, each kind matches the kind nine below it; for example, 14
            // gives VIDEO like 5.
            10 -> {
                action.itemType = ProductType2.MIX
                action.productId = (result as StationSearchResult).id
            }
            11 -> {
                action.itemType = ProductType2.ARTIST
                action.productId = (result as ArtistSearchResult).id
            }
            12 -> {
                action.itemType = ProductType2.ALBUM
                action.productId = (result as AlbumSearchResult).id
            }
            13 -> {
                action.itemType = ProductType2.SONG
                action.productId = (result as SongSearchResult).id
            }
            14 -> {
                action.itemType = ProductType2.VIDEO
                action.productId = (result as VideoSearchResult).id
            }
            15 -> {
                action.itemType = ProductType2.PROFILE
                action.productId = (result as ProfileSearchResult).id
            }
            16 -> {
                action.itemType = ProductType2.PODCAST
                action.productId = (result as PodcastSearchResult).id
            }
            17 -> {
                action.itemType = ProductType2.EPISODE
                action.productId = (result as EpisodeSearchResult).id
            }
            else -> {
                action.itemType = ProductType2.AUDIOBOOK
                action.productId = (result as AudiobookSearchResult).id
            }
        }
    }
}
