/*
 * Applies a loaded bitmap or a ready flag to one view of a bound list item, acting as a
 * one-argument callback. Each instance holds a binding and a kind. invoke casts p1 to Bitmap or
 * Boolean according to the kind, then casts binding to that kind's item type. Bitmap kinds make
 * the image view visible and then pass the bitmap to BitmapLoader.setBitmap. Boolean kinds either
 * fade a view in or show one. Many kinds repeat the same action on the same binding type.
 */
package app.search.results

import android.graphics.Bitmap
import androidx.viewbinding.ViewBinding
import app.binding.*
import databinding.AudiobookImageItemBinding
import databinding.ListWithLayersItemBinding
import databinding.SongPlayItemBinding
import databinding.VideoTrackItemBinding
import app.executors2.BitmapLoader
import app.notification2.ViewUtils

/**
 * Dispatches on kind, which is fixed at construction. binding must be the exact type the chosen
 * branch casts to, or invoke throws ClassCastException. Any kind outside 0 to 28, negatives
 * included, falls to the SongPlayItemBinding branch.
 */
class ImageBindingFunction(
    @JvmField val binding: ViewBinding,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    /**
     * p1 is cast before binding in every branch, so a null or wrongly typed argument throws before
     * any view is touched. In the flag-gated kinds (3, 10, 21, 24 and the default), the binding is
     * cast only when the flag is true, so a false flag with a wrong binding passes silently.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The view is shown first and then given the bitmap. A null p1 fails the cast
                // here, so no kind clears an image.
                val bitmap = p1 as Bitmap
                val views = binding as ProfileItemBinding
                ViewUtils.show(views.roundImageView)
                BitmapLoader.setBitmap(views.roundImageView, bitmap)
            }
            1 -> {
                val bitmap = p1 as Bitmap
                // Kinds 18 and 22 do exactly this too, with the same binding type and view.
                val views = binding as ArtistHolder2
                ViewUtils.show(views.artistImage)
                BitmapLoader.setBitmap(views.artistImage, bitmap)
            }
            2 -> {
                val bitmap = p1 as Bitmap
                val views = binding as AudiobookItemBinding2
                ViewUtils.show(views.audiobookImage)
                BitmapLoader.setBitmap(views.audiobookImage, bitmap)
            }
            // Only a true flag fades the view in. False does nothing: it neither hides the view
            // nor casts the binding.
            3 -> if (p1 as Boolean) {
                ViewUtils.fadeIn((binding as PlayButtonHolder).ivPlay, null)
            }
            4 -> {
                val bitmap = p1 as Bitmap
                // Kinds 17, 20 and 28 repeat this branch unchanged.
                val views = binding as AudiobookAuthorCardHolder2
                ViewUtils.show(views.audiobookAuthorImage)
                BitmapLoader.setBitmap(views.audiobookAuthorImage, bitmap)
            }
            5 -> {
                val bitmap = p1 as Bitmap
                // Kinds 14 and 19 repeat this branch unchanged.
                val views = binding as HostImageHolder
                ViewUtils.show(views.hostImage)
                BitmapLoader.setBitmap(views.hostImage, bitmap)
            }
            6 -> {
                val bitmap = p1 as Bitmap
                val views = binding as AvatarItemBinding2
                ViewUtils.show(views.avatar)
                BitmapLoader.setBitmap(views.avatar, bitmap)
            }
            7 -> {
                val bitmap = p1 as Bitmap
                val views = binding as AudiobookAuthorItemBinding
                ViewUtils.show(views.icon)
                BitmapLoader.setBitmap(views.icon, bitmap)
            }
            8 -> {
                val bitmap = p1 as Bitmap
                // Kinds 0, 8 and 13 all set roundImageView, but each casts to a different binding
                // class, so a binding built for one of them fails in the others.
                val views = binding as ProfileItemBinding6
                ViewUtils.show(views.roundImageView)
                BitmapLoader.setBitmap(views.roundImageView, bitmap)
            }
            9 -> {
                val bitmap = p1 as Bitmap
                val views = binding as AudiobookImageHolder3
                ViewUtils.show(views.photoView)
                BitmapLoader.setBitmap(views.photoView, bitmap)
            }
            10 -> if (p1 as Boolean) {
                ViewUtils.fadeIn((binding as PlayCardHolder).playIcon, null)
            }
            11 -> {
                val bitmap = p1 as Bitmap
                val views = binding as TileItemBinding
                ViewUtils.show(views.photoView)
                BitmapLoader.setBitmap(views.photoView, bitmap)
            }
            12 -> {
                // The flag is cast but its value is unused, so true and false both show the image,
                // unlike kinds 3, 10, 21 and 24, which act only on true. Kinds 16, 25 and 27
                // behave the same way.
                p1 as Boolean
                ViewUtils.show((binding as AudiobookItemBinding).audiobookImage)
            }
            13 -> {
                val bitmap = p1 as Bitmap
                val views = binding as ProfileItemBinding5
                ViewUtils.show(views.roundImageView)
                BitmapLoader.setBitmap(views.roundImageView, bitmap)
            }
            14 -> {
                val bitmap = p1 as Bitmap
                val views = binding as HostImageHolder
                ViewUtils.show(views.hostImage)
                BitmapLoader.setBitmap(views.hostImage, bitmap)
            }
            15 -> {
                // The view fades in whatever the flag's value; only the cast checks p1.
                p1 as Boolean
                ViewUtils.fadeIn((binding as PlayHolder2).ivPlay, null)
            }
            16 -> {
                p1 as Boolean
                ViewUtils.show((binding as LiveShowItemBinding).liveBannerImage)
            }
            17 -> {
                val bitmap = p1 as Bitmap
                val views = binding as AudiobookAuthorCardHolder2
                ViewUtils.show(views.audiobookAuthorImage)
                BitmapLoader.setBitmap(views.audiobookAuthorImage, bitmap)
            }
            18 -> {
                val bitmap = p1 as Bitmap
                val views = binding as ArtistHolder2
                ViewUtils.show(views.artistImage)
                BitmapLoader.setBitmap(views.artistImage, bitmap)
            }
            19 -> {
                val bitmap = p1 as Bitmap
                val views = binding as HostImageHolder
                ViewUtils.show(views.hostImage)
                BitmapLoader.setBitmap(views.hostImage, bitmap)
            }
            20 -> {
                val bitmap = p1 as Bitmap
                val views = binding as AudiobookAuthorCardHolder2
                ViewUtils.show(views.audiobookAuthorImage)
                BitmapLoader.setBitmap(views.audiobookAuthorImage, bitmap)
            }
            21 -> if (p1 as Boolean) {
                ViewUtils.fadeIn((binding as PlayHolder).ivPlay, null)
            }
            22 -> {
                val bitmap = p1 as Bitmap
                val views = binding as ArtistHolder2
                ViewUtils.show(views.artistImage)
                BitmapLoader.setBitmap(views.artistImage, bitmap)
            }
            23 -> {
                val bitmap = p1 as Bitmap
                val views = binding as RoundImageHolder2
                ViewUtils.show(views.roundImageView)
                BitmapLoader.setBitmap(views.roundImageView, bitmap)
            }
            24 -> if (p1 as Boolean) {
                ViewUtils.fadeIn((binding as VideoTrackItemBinding).ivPlay, null)
            }
            25 -> {
                p1 as Boolean
                ViewUtils.show((binding as LiveShowItemBinding).liveBannerImage)
            }
            26 -> {
                val bitmap = p1 as Bitmap
                // ListWithLayersItemBinding also names its view artistImage, yet it is a different
                // class from ArtistHolder2, so bindings for kinds 1, 18 and 22 do not fit here.
                val views = binding as ListWithLayersItemBinding
                ViewUtils.show(views.artistImage)
                BitmapLoader.setBitmap(views.artistImage, bitmap)
            }
            27 -> {
                p1 as Boolean
                ViewUtils.show((binding as AudiobookImageItemBinding).audiobookImage)
            }
            28 -> {
                val bitmap = p1 as Bitmap
                val views = binding as AudiobookAuthorCardHolder2
                ViewUtils.show(views.audiobookAuthorImage)
                BitmapLoader.setBitmap(views.audiobookAuthorImage, bitmap)
            }
            else -> if (p1 as Boolean) {
                // The default branch also casts p1 to Boolean, so an unknown kind given a Bitmap
                // throws instead of being ignored.
                ViewUtils.fadeIn((binding as SongPlayItemBinding).ivSongPlay, null)
            }
        }
    }
}
