/*
 * Sends the product to the host, picked by kind. Kinds 0 to 13 and any kind outside 0 to 20 set a
 * picker type and product on a BottomSheetProductPicker. Kinds 14 to 20 write the product into an
 * Intent under a fixed key. Each branch casts the host on its own, so the caller must pass a host
 * whose type matches the kind it gave.
 */
package app.callbacks

import bottomsheet.ProductPickerType as ProductType
import app.productpicker.BottomSheetProductPicker
import app.notification2.putExtras as putOpt
import android.content.Intent
import com.galraro.data.live.model.LiveShow
import com.galraro.data.product.model.Product

// Depending on kind, either fills a product picker or puts the product into an Intent.
class ProductPickerAction(val product: Product, val kind: Int): (Any) -> Unit {
     override fun invoke(host: Any) {
         // Kinds map to picker types as follows: ALBUM for 3, 5, 12 and else; ARTIST for 1, 7 and
         // 13; MIX for 2, 8 and 10. Each other picker kind maps to a type of its own. For example,
         // kind 9 casts the host to the picker and sets PODCAST.
         when(kind) {
             0 -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     itemType = ProductType.PLAYLIST
                     // The qualified this@ProductPickerAction is needed because inside apply an
                     // unqualified product resolves to the picker's own property. Without it the
                     // line would assign the picker's product to itself.
                     this.product = this@ProductPickerAction.product
                 }
             }
             1 -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     itemType = ProductType.ARTIST
                     this.product = this@ProductPickerAction.product
                 }
             }
             2 -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     itemType = ProductType.MIX
                     this.product = this@ProductPickerAction.product
                 }
             }
             // Kind 3 gives the same result as kinds 5 and 12 and the else branch.
             3 -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     itemType = ProductType.ALBUM
                     this.product = this@ProductPickerAction.product
                 }
             }
             4 -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     itemType = ProductType.VIDEO
                     this.product = this@ProductPickerAction.product
                 }
             }
             5 -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     itemType = ProductType.ALBUM
                     this.product = this@ProductPickerAction.product
                 }
             }
             6 -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     // Kind 6 is the only kind that uses EPISODE_DESCRIPTION.
                     itemType = ProductType.EPISODE_DESCRIPTION
                     this.product = this@ProductPickerAction.product
                 }
             }
             7 -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     itemType = ProductType.ARTIST
                     this.product = this@ProductPickerAction.product
                 }
             }
             8 -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     itemType = ProductType.MIX
                     this.product = this@ProductPickerAction.product
                 }
             }
             9 -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     // Kind 9 is the only kind that uses PODCAST, and kind 11 is the only kind
                     // that uses AUDIOBOOK.
                     itemType = ProductType.PODCAST
                     this.product = this@ProductPickerAction.product
                 }
             }
             10 -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     itemType = ProductType.MIX
                     this.product = this@ProductPickerAction.product
                 }
             }
             11 -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     itemType = ProductType.AUDIOBOOK
                     this.product = this@ProductPickerAction.product
                 }
             }
             12 -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     itemType = ProductType.ALBUM
                     this.product = this@ProductPickerAction.product
                 }
             }
             13 -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     itemType = ProductType.ARTIST
                     this.product = this@ProductPickerAction.product
                 }
             }
             // Kind 14 is the only branch that adds an Intent flag. FLAG_ACTIVITY_CLEAR_TOP is
             // added with addFlags, so flags already on the Intent stay set.
             14 -> {
                 val intent = (host as Intent)
                 intent.apply {
                     addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                     // This extra is written with putExtra directly, not with putExtras. The
                     // product must be a LiveShow here, or the cast throws ClassCastException.
                     putExtra("live_show_key", this@ProductPickerAction.product as LiveShow)
                 }
             }
             // Kinds 15 to 20 only add one extra: "album_key", "artist", "station", "playlist",
             // "podcast" and "audiobook" in that order. The product is passed as a Product, with
             // no cast to a narrower type.
             15 -> {
                 val intent = (host as Intent)
                 intent.putOpt("album_key" to this@ProductPickerAction.product)
             }
             16 -> {
                 val intent = (host as Intent)
                 intent.putOpt("artist" to this@ProductPickerAction.product)
             }
             17 -> {
                 val intent = (host as Intent)
                 intent.putOpt("station" to this@ProductPickerAction.product)
             }
             18 -> {
                 val intent = (host as Intent)
                 intent.putOpt("playlist" to this@ProductPickerAction.product)
             }
             19 -> {
                 val intent = (host as Intent)
                 intent.putOpt("podcast" to this@ProductPickerAction.product)
             }
             20 -> {
                 val intent = (host as Intent)
                 intent.putOpt("audiobook" to this@ProductPickerAction.product)
             }
             else -> {
                 val bottomSheet = (host as BottomSheetProductPicker)
                 bottomSheet.apply {
                     itemType = ProductType.ALBUM
                     this.product = this@ProductPickerAction.product
                 }
             }
         }
     }
}
