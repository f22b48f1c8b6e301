/*
 * Base RecyclerView adapter that holds a mixed list of search items, maps each result class to a
 * numeric view type, and hands binding to one abstract bind method per type.
 * SearchResultViewHolder reads items and this adapter's click gates (explicitAllowed, config,
 * onTierLocked) when rows are tapped. An optional footer takes the slot after the last item.
 * Concrete subclasses supply onCreateViewHolder and every bind method.
 */
package app.search.results

import adex.config.AppConfig
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.CategoryHeaderBinding
import app.notification2.ViewUtils
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.data.search.model.AudiobookAuthorSearchResult
import com.galraro.data.search.model.AudiobookSearchResult
import com.galraro.data.search.model.EpisodeSearchResult
import com.galraro.data.search.model.KaraokeSearchResult
import com.galraro.data.search.model.LiveChannelSearchResult
import com.galraro.data.search.model.LiveShowSearchResult
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.PodcastHostSearchResult
import com.galraro.data.search.model.PodcastSearchResult
import com.galraro.data.search.model.ProfileSearchResult
import com.galraro.data.search.model.RecentSearchResult
import com.galraro.data.search.model.SearchCategory
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.TrendingTermsSearchResult
import com.galraro.data.search.model.VideoSearchResult

abstract class SearchResultsAdapter(
    val config: AppConfig,
    val compact: Boolean = false,
    val onClickListener: (result: Any) -> Unit,
    val onSecondaryClick: ((item: Any, stackSize: Any) -> Unit)? = null,
    val onMoreClick: ((result: Any) -> Unit)? = null,
    val onAction: ((result: Any) -> Unit)? = null,
    val onFooterClick: (() -> Any?)? = null): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions in this list match adapter positions; the footer, when present, sits at
     * items.size.
     */
    val items = mutableListOf<Any>()
    var showFooter = false
    var hasMore = false
    /**
     * Fixed at construction: without onFooterClick no footer is ever counted, whatever showFooter
     * says.
     */
    val hasFooter = onFooterClick != null
    /**
     * Ids that allSongsAvailable compares against song ids.
     */
    val excludedIds = mutableListOf<Any>()

    /**
     * When false, SearchResultClickHandler rejects explicit songs and videos on long clicks and
     * more-button clicks.
     */
    var explicitAllowed = true

    /**
     * True only when there is at least one song and every song's id is in excludedIds; a list with
     * no songs gives false.
     */
    fun allSongsAvailable(): Boolean {
        val songs = items.filterIsInstance<SongSearchResult>()
        return songs.isNotEmpty() && songs.all {
            excludedIds.contains(it.id)
        }
    }

    /**
     * Only a real change triggers redraws, and then only for explicit songs and videos, the rows
     * this flag affects. Example: items [explicit song, album, explicit video] and a flip from
     * true to false notify positions 0 and 2.
     */
    fun updateExplicitAllowed(allowed: Boolean) {
        val changed = this.explicitAllowed != allowed
        this.explicitAllowed = allowed
        if (changed) {
            items.forEachIndexed { index, item ->
                if ((item is SongSearchResult && item.isExplicit) || (item is VideoSearchResult && item.isExplicit)) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row; excludedIds, showFooter and hasMore keep
     * their values.
     */
    fun setItems(value: List<Any>) {
        this.items.clear()
        this.items.addAll(value)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Example: 20 items with showFooter true and a footer callback give 21 rows; without the
        // callback the count stays at 20.
        return items.size + if (showFooter && hasFooter) 1 else 0
    }

    /**
     * These numbers are the view types the subclass's onCreateViewHolder receives, and 33 marks
     * the footer slot.
     */
    override fun getItemViewType(position: Int): Int {
        // the position after the last item is the footer
        if (position == items.size) return 33
        // Any item matching none of these classes gets view type 0.
        when (items[position]) {
            is StationSearchResult -> return 1
            is ArtistSearchResult -> return 2
            is ProfileSearchResult -> return 3
            is AlbumSearchResult -> return 4
            is PlaylistSearchResult -> return 6
            is SongSearchResult -> return 5
            is VideoSearchResult -> return 7
            is PodcastSearchResult -> return 8
            is EpisodeSearchResult -> return 9
            is PodcastHostSearchResult -> return 10
            is LiveChannelSearchResult -> return 11
            is LiveShowSearchResult -> return 12
            is KaraokeSearchResult -> return 13
            is RecentSearchResult -> return 31
            is TrendingTermsSearchResult -> return 32
            is AudiobookSearchResult -> return 34
            is AudiobookAuthorSearchResult -> return 35
            else -> return 0
        }
    }

    /**
     * Dispatch is by holder class first and then by item class; a SearchResultViewHolder whose
     * item matches no listed class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchResultViewHolder) {
            when (val result = items[position]) {
                is StationSearchResult -> bindStation(holder.binding, result)
                is ArtistSearchResult -> bindArtist(holder.binding, result)
                is ProfileSearchResult -> bindProfile(holder.binding, result)
                is AlbumSearchResult -> bindAlbum(holder.binding, result)
                is SongSearchResult -> bindSong(holder.binding, result)
                is PlaylistSearchResult -> bindPlaylist(holder.binding, result)
                is VideoSearchResult -> bindVideo(holder.binding, result)
                is PodcastSearchResult -> bindPodcast(holder.binding, result)
                is EpisodeSearchResult -> bindEpisode(holder.binding, result)
                is PodcastHostSearchResult -> bindPodcastHost(holder.binding, result)
                is LiveChannelSearchResult -> bindLiveChannel(holder.binding, result)
                is LiveShowSearchResult -> bindLiveShow(holder.binding, result)
                is KaraokeSearchResult -> bindKaraoke(holder.binding, result)
                is RecentSearchResult -> bindRecent(holder.binding, result)
                is TrendingTermsSearchResult -> bindTrendingTerms(holder.binding, result)
                is AudiobookSearchResult -> bindAudiobook(holder.binding, result)
                is AudiobookAuthorSearchResult -> bindAudiobookAuthor(holder.binding, result)
            }
        } else if (holder is ClickableViewHolder) {
            // An item under a ClickableViewHolder must be a SearchCategory, or this cast throws.
            val category = items[position] as SearchCategory
            bindCategory(holder.binding, category)
        } else {
            if (holder is WrapContentViewHolder) {
                // The footer callback fires whenever the footer row is bound, not when it is
                // tapped, so scrolling it into view again fires it again.
                onFooterClick?.invoke()
            }
        }
    }

    abstract fun bindAlbum(binding: ViewBinding, album: AlbumSearchResult)

    abstract fun bindArtist(binding: ViewBinding, artist: ArtistSearchResult)

    abstract fun bindAudiobook(binding: ViewBinding, audiobook: AudiobookSearchResult)

    abstract fun bindAudiobookAuthor(binding: ViewBinding, author: AudiobookAuthorSearchResult)

    abstract fun bindCategory(binding: CategoryHeaderBinding, category: SearchCategory)

    abstract fun bindEpisode(binding: ViewBinding, episode: EpisodeSearchResult)

    /**
     * A Nothing return type means an implementation must throw or never return.
     */
    abstract fun bindKaraoke(binding: ViewBinding, playlist: KaraokeSearchResult): Nothing

    abstract fun bindLiveChannel(binding: ViewBinding, channel: LiveChannelSearchResult)

    abstract fun bindLiveShow(binding: ViewBinding, liveShow: LiveShowSearchResult)

    abstract fun bindPlaylist(binding: ViewBinding, playlist: PlaylistSearchResult)

    abstract fun bindPodcast(binding: ViewBinding, podcast: PodcastSearchResult)

    abstract fun bindPodcastHost(binding: ViewBinding, host: PodcastHostSearchResult)

    abstract fun bindProfile(binding: ViewBinding, profile: ProfileSearchResult)

    abstract fun bindRecent(binding: ViewBinding, recentSearch: RecentSearchResult)

    abstract fun bindTrendingTerms(binding: ViewBinding, trendingTermsSearchItem: TrendingTermsSearchResult)

    abstract fun bindSong(binding: ViewBinding, song: SongSearchResult)

    abstract fun bindStation(binding: ViewBinding, station: StationSearchResult)

    abstract fun bindVideo(binding: ViewBinding, video: VideoSearchResult)

    /**
     * Default tier-lock action, called by SearchResultClickHandler with the row's context; as a
     * final val it can't be overridden by subclasses.
     */
    val onTierLocked: ((Context) -> Unit)? = {
        ViewUtils.showTieredFeature(it)
    }
}
