/*
 * A no-argument factory whose kind chooses between two jobs. Kind 0 inflates a fresh
 * AudiobookAuthorBinding and returns it. Kinds 1 to 3 adjust views on the activity's existing
 * binding, using its userConfig where needed, and return Unit. Callers must therefore cast the
 * result for kind 0 only.
 */
package app.audiobook.ui

import app.notification2.applySeeAllStyle as applyVisibility
import app.notification2.show
import app.binding.AudiobookAuthorBinding
import app.layout.setStartOffset
import app.resources.ResourceUtils
import app.text.setTextResource
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity

class AudiobookAuthorBindingFactory(
    private val activity: AudiobookAuthorActivity,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        val b = activity
        when (kind) {
            0 -> {
                return AudiobookAuthorBinding.inflate(b.layoutInflater)
            }
            1 -> {
                // applyVisibility is an import alias for applySeeAllStyle, applied to the see-all
                // view with the user config.
                b.binding.tvSeeAll.applyVisibility(b.userConfig)
                return Unit
            }
            2 -> {
                // The header takes one of two fixed ids, chosen by audiobooksRenamed.
                b.binding.textAudiobooksByAuthorHeader.setTextResource(if (b.userConfig.audiobooksRenamed) 2131951748 else 2131951758)
                return Unit
            }
            else -> {
                b.binding.verticalAudiobooksByAuthorTitle.show()
                // Both measure specs are 0, which is UNSPECIFIED mode with size 0. The container
                // therefore measures to the width it wants, so measuredWidth is valid before
                // layout has run.
                b.binding.verticalTitleContainer.measure(0, 0)
                // Shift the list past the vertical title so only the fading edge overlaps it
                b.binding.rvAudiobooksByAuthor.setStartOffset(b.binding.verticalTitleContainer.measuredWidth - ResourceUtils.dimensionPx(2131165422, b))
                b.binding.rvAudiobooksByAuthor.isLeftFadingEdgeEnabled = true
                // Use the same dimension as the one subtracted for the offset. If the two differ,
                // the overlap no longer matches the fade.
                b.binding.rvAudiobooksByAuthor.setFadingEdgeLength(ResourceUtils.dimensionPx(2131165422, b))
                return Unit
            }
        }
    }
}
