/*
 * Orders list items alphabetically by lower-cased localised title, or by lower-cased joined artist
 * names, for the presenter's language. Each comparator picks its branch from the first argument's
 * type and casts the second to that same type, so both items must match or a ClassCastException is
 * thrown.
 */
package app.listing

import app.notification2.ViewUtils
import com.galraro.data.album.model.Release
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import java.util.Locale

class ItemNameComparator(private val presenter: ProductListPresenter) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        // Track comparison
        if (a is Track) {
            // Translations take priority; a track's plain name decides the order only when it has
            // no translations.
            val nameA = (a.translations?.let { ViewUtils.getTranslation(presenter.language, it) } ?: a.name)
                .lowercase(Locale.getDefault())
            val nameB = ((b as Track).translations?.let { ViewUtils.getTranslation(presenter.language, it) } ?: b.name)
                .lowercase(Locale.getDefault())
            return compareValues(nameA, nameB)
        }
        // Release comparison
        if (a is Release) {
            val nameA = (a.translations?.let { ViewUtils.getTranslation(presenter.language, it) } ?: a.name)
                .lowercase(Locale.getDefault())
            val nameB = ((b as Release).translations?.let { ViewUtils.getTranslation(presenter.language, it) } ?: b.name)
                .lowercase(Locale.getDefault())
            return compareValues(nameA, nameB)
        }
        // Station comparison
        if (a is Station) {
             // getTranslation may return null here; compareValues puts a null name before any
             // non-null one, and two nulls compare equal.
             val nameA = ViewUtils.getTranslation(presenter.language, a.name)?.lowercase(Locale.getDefault())
             val nameB = ViewUtils.getTranslation(presenter.language, (b as Station).name)?.lowercase(Locale.getDefault())
             return compareValues(nameA, nameB)
        }
        // Playlist comparison
        val nameA = ViewUtils.getTranslation(presenter.language, (a as Playlist).name)?.lowercase(Locale.getDefault())
        val nameB = ViewUtils.getTranslation(presenter.language, (b as Playlist).name)?.lowercase(Locale.getDefault())
        return compareValues(nameA, nameB)
    }
}

class ArtistNamesComparator(private val presenter: ProductListPresenter) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        // Track comparison
        if (a is Track) {
            // Artist names are joined with the default ", " separator, so the first artist
            // dominates: "abba, queen" sorts before "bee gees".
            val artistsA = a.artists.joinToString(transform = ArtistNameMapper(presenter))
                .lowercase(Locale.getDefault())
            val artistsB = (b as Track).artists.joinToString(transform = ArtistNameMapper(presenter))
                .lowercase(Locale.getDefault())
            return compareValues(artistsA, artistsB)
        }
        // Release comparison
        val artistsA = (a as Release).artists.joinToString(transform = ArtistNameMapper(presenter))
            .lowercase(Locale.getDefault())
        val artistsB = (b as Release).artists.joinToString(transform = ArtistNameMapper(presenter))
            .lowercase(Locale.getDefault())
        return compareValues(artistsA, artistsB)
    }
}
