package app.callbacks

import android.content.Intent
import com.galraro.data.artist.model.Artist
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.track.model.Track
import com.google.gson.Gson

// The extras the artist page puts on the screens it opens, under the keys those screens read.

/** The product list screen's list type, by name. */
fun Intent.putType(type: ProductListType): Intent = putExtra("product_list_type", type.name)

/** The artist, as JSON, under "artist" as the artist intents store it. */
fun Intent.putArtist(artistJson: String): Intent = putExtra("artist", artistJson)

/** The id of the product whose list the product list screen loads. */
fun Intent.putProductId(productId: Int): Intent = putExtra("product_list_id", productId)

/** Whether the content screen starts by asking the user to buy premium. */
fun Intent.putShouldTriggerPurchasePrompt(trigger: Boolean): Intent = putExtra("should_trigger_purchase_prompt", trigger)

/** The video player's tracks, as the JSON list it reads. */
fun Intent.putTracks(tracks: ArrayList<Track>): Intent = putExtra("tracks_string", Gson().toJson(tracks))

/** The artist whose videos the player plays. */
fun Intent.putTracksArtistId(artistId: Int?): Intent = putExtra("artist_id", artistId ?: -1)

/** Where the video player starts in its tracks; -1 when not in them. */
fun Intent.putStartIndex(startIndex: Int): Intent = putExtra("start_index", startIndex)

/** An artist's id as a product's. */
val Artist.productId: Int get() = id
