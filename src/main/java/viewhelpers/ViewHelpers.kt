package viewhelpers

import android.view.View
import com.galraro.data.search.model.TrackSearchResult
import media.MediaItem

// Helpers of the product picker's option rows and selection callbacks.

/** Runs [action] on each click of the view. */
fun View.setClickAction(action: (View) -> Any?) = setOnClickListener { action(it) }

/** The track id of a listed item: a track search hit's id; other items have none. */
fun MediaItem.trackIdOrNull(): Int? = (this as? TrackSearchResult)?.id
