/*
 * Dispatches single-argument callbacks of the podcast screen by an integer selector fixed at
 * construction, and casts the argument to the type each branch expects. Most branches act on the
 * activity or its presenter and return Unit, while the option-sheet branch returns a Boolean. The
 * three-argument invoke builds a second instance with the row's selector and runs it on the
 * episode, so episode rows reuse these same branches.
 */
package app.podcast.host

import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.callbacks.DialogClickHandler
import app.contents.PodcastIntentConfigurer
import app.tuned.handlers.InsetsHelper
import androidx.core.view.WindowInsetsCompat
import app.palette.PaletteBuilder
import app.palette.build
import app.palette.getColor
import app.palette.PaletteTarget
import bottomsheet.BottomSheetOption
import app.productpicker.BottomSheetProductPicker
import app.notification2.launchActivity
import com.galraro.R
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.presentation.podcast.view.PodcastActivity

/**
 * Single-argument callbacks of [PodcastActivity]; [i] selects which one runs.
 */
class PodcastActivityAction(val activity: PodcastActivity, val i: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (i) {
            0 -> {
                InsetsHelper.applyInsets(activity.binding.rvContent, p1 as WindowInsetsCompat)
                Unit
            }
            1 -> {
                activity.presenter.router.launchActivity(PodcastActivity::class, PodcastIntentConfigurer(p1 as Podcast, 4))
                Unit
            }
            2 -> {
                BottomSheetProductPicker(activity, PodcastIntentConfigurer(p1 as Podcast, 5)).show()
                Unit
            }
            // Returns whether the selected option was handled.
            3 -> with(activity.presenter) {
                // Adding to and removing from the collection both call the same toggle. Any option
                // not listed returns false, which leaves it unhandled.
                when (p1 as BottomSheetOption) {
                    BottomSheetOption.ADD_TO_COLLECTION -> {
                        toggleFavorite()
                        true
                    }
                    BottomSheetOption.REMOVE_FROM_COLLECTION -> {
                        toggleFavorite()
                        true
                    }
                    BottomSheetOption.DOWNLOAD -> {
                        startDownload()
                        true
                    }
                    BottomSheetOption.REMOVE_DOWNLOAD -> {
                        observeDownloadProgress()
                        true
                    }
                    BottomSheetOption.GO_TO_HOST -> {
                        openHost()
                        true
                    }
                    BottomSheetOption.SHARE -> {
                        showInfoDialog()
                        true
                    }
                    else -> false
                }
            }
            4 -> {
                (p1 as AlertBuilder).apply {
                    // This branch only configures the dialog builder and does not show it. With
                    // cancel disabled, back or an outside tap does not dismiss the dialog, which
                    // leaves the positive button, handled by selector 17.
                    setMessage(R.string.file_not_found_message)
                    setPositiveButton(R.string.ok, DialogClickHandler(activity, 17))
                    setCancelable(false)
                }
                Unit
            }
            5 -> {
                val palette = PaletteBuilder(p1 as Bitmap).generate()
                // The current background is passed as the default, so it is kept when the palette
                // yields no background color.
                activity.backgroundColor = palette.getColor(PaletteTarget.BACKGROUND, activity.backgroundColor)
                Unit
            }
            6 -> {
                // The artwork's load result: a flag, or the loaded bitmap (set); null clears it.
                activity.pendingRefresh = p1 as? Boolean ?: (p1 != null)
                Unit
            }
            7 -> {
                activity.presenter.showEpisode(id = (p1 as Episode).id)
                Unit
            }
            else -> {
                // This branch is reached for selector 8, the more button, and for any value not
                // matched above, including negatives. The picker is filled by EpisodeIntentAction
                // selector 0 as a podcast episode, and that selector does not set allowDownload.
                BottomSheetProductPicker(activity, EpisodeIntentAction(p1 as Episode, 0)).show()
                Unit
            }
        }
    }

    /**
     * An episode row's click with what it asks for ([action], one of the callbacks' selectors):
     * PODCAST_EPISODE_OPTIONS_SELECTED opens the episode's options, as the rows' more button does.
     * The row's holder is not needed to run it.
     */
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(action: Int, episode: Episode, holder: Any?): Any = PodcastActivityAction(activity, action).invoke(episode)

    /**
     * For example, invoke(PODCAST_EPISODE_OPTIONS_SELECTED, episode, holder) builds an action with
     * selector 8, which falls to the else branch and opens the options picker for that episode.
     */
    companion object {
        /** The episode options sheet (the selector of the more button's callback). */
        const val PODCAST_EPISODE_OPTIONS_SELECTED = 8
    }
}
