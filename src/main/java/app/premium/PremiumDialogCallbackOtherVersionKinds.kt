package app.premium

import app.loader.ImageManager

// Kind 0 of PremiumDialogCallback: the premium popup of another version, with a stock background
// image behind it; nothing here builds that kind, and this popup has no background view. Its branch
// stands here as it was, out of the build.
class PremiumDialogCallbackOtherVersionKinds(
    val dialog: PremiumDialog,
    val kind: Int
) {
    fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Sizes the background to the dialog and loads the premium image into it
                val width = dialog.flDialog.width
                val height = dialog.flDialog.height
                // Stretches the background to the dialog's height.
                dialog.dialogBackground.layoutParams.height = height

                val stockImage = dialog.appImages.getImages(dialog.context, "premium_bg")

                // Without a premium_bg image the background is left unchanged.
                if (stockImage != null) {
                    val imageManager = dialog.imageManager
                    imageManager.attach(dialog.context)
                    imageManager.load(stockImage)
                    // Loads at the dialog's measured size.
                    ImageManager.resize(imageManager, width, height, null, null, 60)
                    imageManager.into(dialog.dialogBackground, null)
                }
                Unit
            }
            else -> Unit
        }
    }
}
