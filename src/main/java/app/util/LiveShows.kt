package app.util

import android.content.Context
import com.galraro.data.live.model.LiveShow
import com.galraro.data.util.LocalisedString
import extensions.isOnAir
import extensions.startAtEpochMillis
import localisation.localisedValue

// The helpers of the live show lists, in the forms they call.

/** The translation to show in the app's language, or null when there is none. */
fun Context.getForDisplay(translations: List<LocalisedString>?): String? = localisedValue(translations)

/** Whether the show is on air at [now] (epoch milliseconds). */
fun LiveShow.isLiveAt(now: Long): Boolean = isOnAir(now)

/** The show's start in epoch milliseconds. */
fun LiveShow.startTimeMillis(): Long = startAtEpochMillis
