package app.podcast.host

import com.galraro.R
import com.galraro.presentation.podcast.view.PodcastHostActivity
import app.callbacks.DialogClickHandler

// Callbacks of PodcastHostActivity that take one argument, selected by index
class PodcastHostConsumer(val activity: PodcastHostActivity, val index: Int) : Function1<Any, Unit> {

    /**
     * The value must have the type its index expects, otherwise the cast throws
     * ClassCastException.
     */
    override fun invoke(value: Any) {
        when (index) {
            1 -> {
                val builder = value as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(R.string.podcast_attribution_content_description)
                builder.setPositiveButton(R.string.common_ok, DialogClickHandler(activity, 18))
                builder.setCancelable(false)
            }
        }
    }
}
