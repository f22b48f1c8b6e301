/*
 * When invoked, sets the image and background of a row's actionEnd view. Kind 0 uses the same
 * image and background resources as the placeholder avatar in FeedItemUpdater, and any other kind
 * uses a second pair.
 */
package app.feed.view

import app.binding.SwipeItemBinding
import app.executors2.BitmapLoader

class ImageStyler(
    val binding: SwipeItemBinding,
    val kind: Int,
) : Function0<Unit> {

    override operator fun invoke() {
        when (kind) {
            0 -> {
                BitmapLoader.setImage(binding.actionEnd, 2131231387); BitmapLoader.setBackground(binding.actionEnd, 2131100683)
            }

            else -> {
                BitmapLoader.setImage(binding.actionEnd, 2131231389); BitmapLoader.setBackground(binding.actionEnd, 2131230922)
            }
        }
    }
}
