package app.notification2

import android.content.Context
import com.galraro.R

// The artist screen's texts: the word for an artist in its toasts, and its play count's suffixes.

/** "artist", or "artists" when [plural]. */
fun Context.artistNoun(plural: Boolean): String = getString(if (plural) R.string.artists_noun else R.string.artist_noun)

/** The suffix of a count by its groups of three digits dropped: thousands, millions, billions, trillions. */
val countSuffixes = arrayOf("", "K", "M", "B", "T")
