/*
 * Serves an artist row in two roles: kinds 0 and 1 act as joinToString transforms that turn a
 * TypedTag into its localized label, and other kinds receive the image-load outcome.
 */
package filter

import app.binding.ArtistItemBinding
import app.callbacks.TextHelpers
import app.notification2.hide
import app.notification2.show
import com.galraro.data.tag.model.TypedTag

// kind 0 and 1 give a tag's label, any other kind handles the result of loading the artist image.
class ArtistRowCallback(val binding: ArtistItemBinding, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val tag = p as TypedTag
                val txt = TextHelpers.localizedText(binding.root, "getContext(...)", tag.displayName)
                // A single space is used when localization gives null, so the joined line keeps
                // its separators.
                return txt ?: " "
            }
            1 -> {
                val tag = p as TypedTag
                val txt = TextHelpers.localizedText(binding.root, "getContext(...)", tag.displayName)
                return txt ?: " "
            }
            else -> {
                // Only a true result swaps the placeholder for the loaded image and clears the
                // frame background; false leaves the placeholder as bound.
                if (p as Boolean) {
                    binding.ivPlaceholderImage.hide(null)
                    binding.ivArtistImage.show(null)
                    binding.flArtistImage.background = null
                }
                return Unit
            }
        }
    }
}
