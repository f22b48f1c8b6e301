package callbacks

import android.graphics.Bitmap
import binding.FamilyProfileItemBinding

/** Takes a loaded image for the row [target] binds; [kind] 9 is a family profile's picture. */
class ImageLoadCallback(private val target: Any, private val kind: Int) : (Bitmap) -> Any? {
    override fun invoke(bitmap: Bitmap): Any? {
        (target as FamilyProfileItemBinding).profileImage.setImageBitmap(bitmap)
        return Unit
    }
}
