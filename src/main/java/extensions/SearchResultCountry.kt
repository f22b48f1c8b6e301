/*
 * Sets the enable flag of search hits from their rights and the user's country. applyCountry
 * matches the hit's concrete type, reads that type's rights and hands them to rightsCover, whose
 * answer becomes enable. The country is lowercased before the comparison, so "DE" still matches
 * the lowercase code "de". Only an exact "WW" counts as worldwide.
 */
package extensions

import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.data.search.model.AudiobookAuthorSearchResult
import com.galraro.data.search.model.AudiobookSearchResult
import com.galraro.data.search.model.EpisodeSearchResult
import com.galraro.data.search.model.LiveChannelSearchResult
import com.galraro.data.search.model.LiveShowSearchResult
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.PodcastHostSearchResult
import com.galraro.data.search.model.PodcastSearchResult
import com.galraro.data.search.model.ProfileSearchResult
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.TrackSearchResult
import java.util.Locale

/**
 * Whether rights, as SearchRepository joins them ("WW" for worldwide, else lowercase country codes
 * joined with ","), cover [country]. A user with no country sees every hit.
 */
private fun rightsCover(rights: String, country: String?): Boolean =
    country == null || rights == "WW" || rights.split(",").contains(country.lowercase(Locale.US))

/** Enables this hit only where its rights cover the user's [country]. */
fun SearchResult.applyCountry(country: String?) {
    // Each of the thirteen types is matched one by one, because each declares its own rights and
    // enable. A hit of any other type matches no branch and keeps the enable it had. For example,
    // rights "gb,de" with country "DE" split into gb and de, which holds "de", so the hit is
    // enabled; with "FR" it is disabled.
    when (this) {
        is AlbumSearchResult -> enable = rightsCover(rights, country)
        is ArtistSearchResult -> enable = rightsCover(rights, country)
        is PlaylistSearchResult -> enable = rightsCover(rights, country)
        is TrackSearchResult -> enable = rightsCover(rights, country)
        is StationSearchResult -> enable = rightsCover(rights, country)
        is ProfileSearchResult -> enable = rightsCover(rights, country)
        is PodcastSearchResult -> enable = rightsCover(rights, country)
        is PodcastHostSearchResult -> enable = rightsCover(rights, country)
        is EpisodeSearchResult -> enable = rightsCover(rights, country)
        is AudiobookSearchResult -> enable = rightsCover(rights, country)
        is AudiobookAuthorSearchResult -> enable = rightsCover(rights, country)
        is LiveChannelSearchResult -> enable = rightsCover(rights, country)
        is LiveShowSearchResult -> enable = rightsCover(rights, country)
    }
}
