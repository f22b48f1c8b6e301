/*
 * Binds search results of many kinds into RecyclerView rows, in a list grouped under category
 * headers. onCreateViewHolder turns each numeric view type into a view binding wrapped in a
 * holder. Each bind method takes a plain ViewBinding, checks its concrete class and returns
 * without touching the row when the class does not match. Every image request goes through the one
 * shared imageLoader and uses imageRadius, which is computed once at construction. Header rows
 * read termCounts and isRecentList at bind time, and song rows read the inherited hasMore and
 * excludedIds, which this class also exposes as a selection mode.
 */
package app.search.results

import com.galraro.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.callbacks.ContentClickAction
import app.ads.LifecycleActivity
import app.resources.ResourceUtils
import app.binding.AlbumItemBinding2
import app.binding.AudiobookAuthorItemBinding
import app.binding.AudiobookImageHolder3
import app.binding.AvatarItemBinding2
import app.binding.CategoryHeaderBinding
import app.binding.EpisodeItemBinding2
import app.binding.FallbackItemBinding
import app.binding.IconLabelItemBinding
import app.binding.IconLabelRowBinding
import app.binding.LabelItemBinding
import app.binding.PlayCardHolder
import app.binding.PlaylistItemBinding5
import app.binding.PodcastItemBinding5
import app.binding.ProfileItemBinding6
import app.binding.SongCardHolder
import app.binding.StationItemBinding2
import app.binding.TileItemBinding
import app.loader.ImageManager
import app.notification2.setClickHandler
import app.notification2.showLHC
import app.notification2.formatList
import app.notification2.isNotNull
import app.ops.ClickAction
import adex.config.AppConfig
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
import com.galraro.data.station.model.Station

/**
 * Adapter for displaying search results grouped by category.
 */
class SearchResultsAdapter2 constructor(
    context: LifecycleActivity,
    imageManager: ImageManager,
    config: AppConfig,
    compact: Boolean,
    onItemClick: (Any) -> Unit,
    onSecondaryClick: ((Any, Any) -> Unit)?,
    onMoreClick: ((Any) -> Unit)?,
    onAction: ((Any) -> Unit)?,
    onLoadMore: (() -> Any?)?
) : SearchResultsAdapter (
    config,
    compact,
    onItemClick,
    onSecondaryClick,
    onMoreClick,
    onAction,
    onLoadMore
) {

    /**
     * The same loader instance serves every row, so each image request below issues from, load,
     * roundCorners and then a target call back to back, and nothing else should be placed between
     * them.
     */
    val imageLoader: ImageManager = imageManager

    /**
     * Read once from the activity passed to the constructor, so every row uses the same corner
     * radius in pixels. The context is not kept after this point.
     */
    val imageRadius = ResourceUtils.getDimensionPixelSize (R.dimen.art_corner_radius, context)

    /**
     * Result count per category, read only by bindCategory, where a missing category counts as 0.
     * LinkedHashMap keeps the order in which categories were put in.
     */
    val termCounts = LinkedHashMap<SearchCategory, Int>()

    /**
     * Switches category headers into the recent-searches form: the clear text can show, the
     * see-all controls stay hidden, and the header stays clickable whatever its count.
     */
    var isRecentList = false

    /**
     * Each view type number picks one layout and one holder. Type 13 throws, and any number not
     * listed falls back to a plain wrap-content row that gets no click listener.
     */
    override fun onCreateViewHolder (parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Looks the inflater up from the parent's own context on each call, so rows inflate with
        // the parent's theme rather than with the adapter's activity.
        fun inflater() = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return when (viewType) {
            // Recent-search and trending-term rows share the label layout. bindRecent and
            // bindTrendingTerms both accept only LabelItemBinding.
            31, 32 -> {
                val binding = LabelItemBinding.inflate(inflater(), parent)
                SearchResultViewHolder (this, binding, onClickListener)
            }
            34 -> {
                val binding = AudiobookImageHolder3.inflate(inflater(), parent, false)
                SearchResultViewHolder (this, binding, onClickListener, onMoreClick, onAction, onSecondaryClick)
            }
            35 -> {
                val binding = AudiobookAuthorItemBinding.inflate(inflater(), parent, false)
                SearchResultViewHolder (this, binding, onClickListener, onMoreClick, onAction, onSecondaryClick)
            }
            // Headers get only the row click listener, not the more, action or secondary callbacks
            // that result rows receive.
            0 -> {
                val binding = CategoryHeaderBinding.inflate(inflater(), parent, false)
                ClickableViewHolder (this, binding, onClickListener)
            }
            1 -> {
                val binding = StationItemBinding2.inflate(inflater(), parent, false)
                SearchResultViewHolder (this, binding, onClickListener, onMoreClick, onAction, onSecondaryClick)
            }
            2 -> {
                val binding = TileItemBinding.inflate(inflater(), parent, false)
                SearchResultViewHolder (this, binding, onClickListener, onMoreClick, onAction, onSecondaryClick)
            }
            3 -> {
                val binding = ProfileItemBinding6.inflate(inflater(), parent, false)
                // Profile rows open the profile through the secondary-click callback, as station and artist rows do.
                SearchResultViewHolder (this, binding, onClickListener, onMoreClick, onAction, onSecondaryClick)
            }
            4 -> {
                val binding = AlbumItemBinding2.inflate(inflater(), parent, false)
                SearchResultViewHolder (this, binding, onClickListener, onMoreClick, onAction, onSecondaryClick)
            }
            5 -> {
                val binding = SongCardHolder.inflate(inflater(), parent, false)
                SearchResultViewHolder (this, binding, onClickListener, onMoreClick, onAction, onSecondaryClick)
            }
            6 -> {
                val binding = PlaylistItemBinding5.inflate(inflater(), parent, false)
                SearchResultViewHolder (this, binding, onClickListener, onMoreClick, onAction, onSecondaryClick)
            }
            7 -> {
                val binding = PlayCardHolder.inflate(inflater(), parent, false)
                SearchResultViewHolder (this, binding, onClickListener, onMoreClick, onAction, onSecondaryClick)
            }
            8 -> {
                val binding = PodcastItemBinding5.inflate(inflater(), parent, false)
                SearchResultViewHolder (this, binding, onClickListener, onMoreClick, onAction, onSecondaryClick)
            }
            9 -> {
                val binding = EpisodeItemBinding2.inflate(inflater(), parent, false)
                SearchResultViewHolder (this, binding, onClickListener, onMoreClick, onAction, onSecondaryClick)
            }
            // Types 10 to 12 (podcast host, live channel, live show) get the click and
            // secondary-click callbacks but no more-menu or action callback.
            10 -> {
                val binding = AvatarItemBinding2.inflate(inflater(), parent, false)
                SearchResultViewHolder (this, binding, onClickListener, onSecondaryClick = onSecondaryClick)
            }
            11 -> {
                val binding = IconLabelItemBinding.inflate(inflater(), parent, false)
                SearchResultViewHolder (this, binding, onClickListener, onSecondaryClick = onSecondaryClick)
            }
            12 -> {
                val binding = IconLabelRowBinding.inflate(inflater(), parent, false)
                SearchResultViewHolder (this, binding, onClickListener, onSecondaryClick = onSecondaryClick)
            }
            // Throws IllegalStateException, so karaoke results must never reach this adapter with
            // type 13. bindKaraoke fails the same way.
            13 -> error("karaoke does not support horizontal view")
            else -> {
                val binding = FallbackItemBinding.inflate(inflater(), parent, false)
                WrapContentViewHolder (binding)
            }
        }
    }

    /**
     * Disabled albums are drawn at half opacity. The title uses the localised name passed through
     * formatList when it is non-null, and the plain name otherwise.
     */
    override fun bindAlbum (binding: ViewBinding, album: AlbumSearchResult) {
        if (binding !is AlbumItemBinding2) return
        // Inside run, this is the root view, so imageLoader.from(this) below receives the row's
        // view rather than the adapter.
        binding.rootLayout.run {
            alpha = if (album.enable) 1f else .5f
            binding.title.text = album.run { localisedName?.let { formatList(it) } ?: name }
            binding.subtitle.text = album.getArtistString(context, config)
            binding.explicitIcon.showLHC (album.isExplicit)
            binding.nftBadge.showLHC (album.isBlockchain, LayoutMarginAction (binding, 1))
            // The placeholder is set before the request so that a recycled row shows no earlier
            // item's art while the new image loads.
            binding.photoView.setImageResource (R.drawable.ic_placeholder_album)
            binding.photoView.setBackgroundResource (R.drawable.bg_corner_round_transparent)
            imageLoader.from(this)
            imageLoader.load(album.image)
            imageLoader.roundCorners(imageRadius)
            imageLoader.into(binding.photoView)
        }
    }

    /**
     * Artist art is loaded as a circle over a circular placeholder background. Passing placeholder
     * = null to roundCorners keeps the placeholder drawable set just above in place.
     */
    override fun bindArtist(binding: ViewBinding, artist: ArtistSearchResult) {
        if (binding !is TileItemBinding) return
        binding.rootLayout.run {
            alpha = if (artist.enable) 1f else .5f
            binding.titleText.text = artist.run { localisedName?.let { formatList(it) } ?: name }
            binding.photoView.setImageResource (R.drawable.ic_placeholder_artist)
            binding.photoView.setBackgroundResource (R.color.bg_placeholder_circular)
            imageLoader.from(this)
            imageLoader.load(artist.image)
            imageLoader.roundCorners(imageRadius, placeholder = null)
            imageLoader.intoCircle(binding.photoView, callback = ImageBindingFunction(binding, 11))
        }
    }

    /**
     * The layout matches bindArtist's circular form, but the row keeps full opacity because no
     * enable or explicit check is made.
     */
    override fun bindAudiobook (binding: ViewBinding, audiobook: AudiobookSearchResult) {
        if (binding !is AudiobookImageHolder3) return
        binding.title.text = audiobook.name
        binding.subtitle.text = audiobook.getAuthorString(binding.rootLayout.context)
        binding.explicitIcon.showLHC (audiobook.isExplicit)
        binding.photoView.setImageResource (R.drawable.ic_placeholder_audiobook)
        binding.photoView.setBackgroundResource (R.color.bg_placeholder_circular)
        imageLoader.from(binding.rootLayout)
        imageLoader.load(audiobook.image)
        imageLoader.roundCorners(imageRadius, placeholder = null)
        imageLoader.intoCircle(binding.photoView, callback = ImageBindingFunction(binding, 9))
    }

    override fun bindAudiobookAuthor (binding: ViewBinding, audiobookAuthor: AudiobookAuthorSearchResult) {
        if (binding !is AudiobookAuthorItemBinding) return
        binding.label.text = audiobookAuthor.name
        binding.icon.setImageResource (R.drawable.ic_placeholder_audiobook)
        binding.icon.setBackgroundResource (R.color.bg_placeholder_circular)
        imageLoader.from(binding.rootLayout)
        imageLoader.load(audiobookAuthor.image)
        imageLoader.roundCorners(imageRadius, placeholder = null)
        imageLoader.intoCircle(binding.icon, callback = ImageBindingFunction(binding, 7))
    }

    /**
     * Only the explicit setting dims an episode. For example, isExplicit true with explicitAllowed
     * false gives alpha .5, while a non-explicit episode stays at 1 whatever the setting.
     */
    override fun bindEpisode (binding: ViewBinding, episode: EpisodeSearchResult) {
        if (binding !is EpisodeItemBinding2) return
        binding.rootLayout.run {
            alpha = if (episode.isExplicit && !explicitAllowed) .5f else 1f
            binding.title.text = episode.name
            binding.subtitle.text = episode.getHostString(context)
            binding.explicitIcon.showLHC (episode.isExplicit)
            binding.photoView.setImageResource (R.drawable.ic_placeholder_podcast)
            binding.photoView.setBackgroundResource (R.drawable.bg_corner_round_transparent)
            imageLoader.from(this)
            imageLoader.load(episode.image)
            imageLoader.roundCorners(imageRadius)
            imageLoader.into(binding.photoView)
        }
    }

    /**
     * The label is written only when formatList returns non-null, so on null the label keeps
     * whatever text it had. When the image gives null, no request is made and the placeholder
     * stays.
     */
    override fun bindLiveChannel (binding: ViewBinding, liveChannel: LiveChannelSearchResult) {
        if (binding !is IconLabelItemBinding) return
        binding.rootLayout.formatList(liveChannel.name)?.let { binding.label.text = it }
        binding.icon.setImageResource (R.drawable.ic_placeholder_live)
        binding.icon.setBackgroundResource (R.drawable.bg_corner_round_transparent)
        binding.rootLayout.formatList(liveChannel.image)?.let { image ->
            imageLoader.from(binding.rootLayout)
            imageLoader.load(image)
            imageLoader.roundCorners(imageRadius)
            imageLoader.into(binding.icon)
        }
    }

    override fun bindLiveShow (binding: ViewBinding, liveShow: LiveShowSearchResult) {
        if (binding !is IconLabelRowBinding) return
        binding.rootLayout.formatList(liveShow.name)?.let { binding.label.text = it }
        binding.icon.setImageResource (R.drawable.ic_placeholder_live)
        binding.icon.setBackgroundResource (R.drawable.bg_corner_round_transparent)
        binding.rootLayout.formatList(liveShow.image)?.let { image ->
            imageLoader.from(binding.rootLayout)
            imageLoader.load(image)
            imageLoader.roundCorners(imageRadius)
            imageLoader.into(binding.icon)
        }
    }

    /**
     * Outside a run block, this here is the adapter, which ContentClickAction receives along with
     * the playlist.
     */
    override fun bindPlaylist(binding: ViewBinding, playlist: PlaylistSearchResult) {
        if (binding !is PlaylistItemBinding5) return
        binding.rootLayout.formatList(playlist.name)?.let { binding.title.text = it }
        binding.trackCount.showLHC (config.showPlaylistTrackCount, ContentClickAction (binding, this, playlist, 4))
        // The lock shows only when tier locking is on in config and the playlist itself is locked.
        binding.lockIcon.showLHC (config.tierLockEnabled && playlist.isTierLocked)
        binding.photoView.setImageResource (R.drawable.ic_placeholder_playlist)
        binding.photoView.setBackgroundResource (R.drawable.bg_corner_round_transparent)
        binding.rootLayout.formatList(playlist.image)?.let { image ->
            imageLoader.from(binding.rootLayout)
            imageLoader.load(image)
            imageLoader.roundCorners(imageRadius)
            imageLoader.into(binding.photoView)
        }
    }

    override fun bindPodcast (binding: ViewBinding, podcast: PodcastSearchResult) {
        if (binding !is PodcastItemBinding5) return
        binding.title.text = podcast.name
        binding.subtitle.text = podcast.getHostString(binding.rootLayout.context)
        binding.explicitIcon.showLHC (podcast.isExplicit)
        binding.photoView.setImageResource (R.drawable.ic_placeholder_podcast)
        binding.photoView.setBackgroundResource (R.drawable.bg_corner_round_transparent)
        // A null podcast image skips the request, which leaves the placeholder set two lines
        // above.
        podcast.image?.let { image ->
            imageLoader.from(binding.rootLayout)
            imageLoader.load(image)
            imageLoader.roundCorners(imageRadius)
            imageLoader.into(binding.photoView)
        }
    }

    override fun bindPodcastHost (binding: ViewBinding, podcastHost: PodcastHostSearchResult) {
        if (binding !is AvatarItemBinding2) return
        binding.name.text = podcastHost.name
        binding.avatar.setImageResource (R.drawable.ic_placeholder_podcast_host)
        binding.avatar.setBackgroundResource (R.color.bg_placeholder_circular)
        imageLoader.from(binding.rootLayout)
        imageLoader.load(podcastHost.image)
        imageLoader.roundCorners(imageRadius, placeholder = null)
        imageLoader.intoCircle(binding.avatar, callback = ImageBindingFunction(binding, 6))
    }

    override fun bindRecent (binding: ViewBinding, recentSearch: RecentSearchResult) {
        if (binding !is LabelItemBinding) return
        binding.label.text = recentSearch.value
    }

    override fun bindTrendingTerms (binding: ViewBinding, trendingTerms: TrendingTermsSearchResult) {
        if (binding !is LabelItemBinding) return
        binding.label.text = trendingTerms.value
    }

    /**
     * The verified tick needs both the profile flag and the config switch. Unlike the other
     * circular rows, the image request is skipped when the image is null.
     */
    override fun bindProfile (binding: ViewBinding, profile: ProfileSearchResult) {
        if (binding !is ProfileItemBinding6) return
        binding.userTick.showLHC (profile.isVerified && config.showVerifiedBadge)
        binding.name.text = profile.name
        binding.roundImageView.setBackgroundResource (R.color.bg_placeholder_circular)
        binding.roundImageView.setImageResource (R.drawable.ic_placeholder_profile)
        profile.image?.let { image ->
            imageLoader.from(binding.rootLayout)
            imageLoader.load(image)
            imageLoader.roundCorners(imageRadius)
            imageLoader.intoCircle(binding.roundImageView, callback = ImageBindingFunction(binding, 8))
        }
    }

    override fun bindStation (binding: ViewBinding, station: StationSearchResult) {
        if (binding !is StationItemBinding2) return
        binding.run {
            title.text = station.name
            photoView.setImageResource (R.drawable.ic_placeholder_station)
            photoView.setBackgroundResource (R.drawable.bg_corner_round_transparent)
            // The label is chosen from the station type and two config flags. PERSONAL with both
            // flags on gives station_type_personal_customized_permission, with only customized on
            // gives station_type_personal_customized, and with neither on gives
            // station_type_personal. Any other type gives an empty string.
            val typeString: CharSequence = when (station.type) {
                Station.StationType.PERSONAL -> with (rootLayout.context) {
                    getText(if (config.customizedStationLabels && config.permissionStationLabels) R.string.station_type_personal_customized_permission else if (config.customizedStationLabels) R.string.station_type_personal_customized else if (config.permissionStationLabels) R.string.station_type_personal_permission else R.string.station_type_personal)
                }
                Station.StationType.TASTE -> rootLayout.context.getText(R.string.station_type_popular)
                Station.StationType.EDITORIAL -> rootLayout.context.getText(if (config.customizedStationLabels) R.string.station_type_editorial_customized else R.string.station_type_editorial)
                else -> ""
            }
            typeText.text = typeString
            // The empty string from the else branch keeps the type label hidden even when
            // showStationType is on.
            typeText.showLHC (config.showStationType && typeString.isNotEmpty())
            lockIcon.showLHC (config.tierLockEnabled && station.isTierLocked)
            rootLayout.formatList(station.image)?.let {
                imageLoader.from(rootLayout)
                imageLoader.load(it)
                imageLoader.roundCorners(imageRadius)
                imageLoader.into(photoView)
            }
        }
    }

    /**
     * A video is dimmed when it is disabled, or when it is explicit while explicit content is not
     * allowed. For example, enable true and isExplicit true with explicitAllowed false gives .5.
     */
    override fun bindVideo (binding: ViewBinding, video: VideoSearchResult) {
        if (binding !is PlayCardHolder) return
        binding.rootLayout.run {
            alpha = if (video.enable && !(video.isExplicit && !explicitAllowed)) 1f else .5f
            binding.title.text = video.name
            // this@SearchResultsAdapter2 is needed because a bare this inside rootLayout.run would
            // be the view.
            binding.artistName.showLHC (config.showVideoArtist, ContentClickAction (binding, video, this@SearchResultsAdapter2, 3))
            // The explicit icon is tied to the artist line, so it stays hidden whenever
            // showVideoArtist is off.
            binding.explicitIcon.showLHC (video.isExplicit && config.showVideoArtist)
            binding.photoView.setImageResource (R.drawable.ic_placeholder_video)
            binding.photoView.setBackgroundResource (R.drawable.bg_corner_round_transparent)
            // Passes null to the play icon's click handler so that a recycled row keeps no handler
            // from its previous video.
            binding.playIcon.setClickHandler (null)
            imageLoader.from(this)
            imageLoader.load(video.image)
            imageLoader.roundCorners(imageRadius)
            // Instead of into, the image goes through setCallback, which invokes
            // ImageBindingFunction with true.
            imageLoader.setCallback(binding.photoView) { ImageBindingFunction(binding, 10)(true) }
        }
    }

    override fun bindSong (binding: ViewBinding, song: SongSearchResult) {
        if (binding !is SongCardHolder) return
        // The same dimming rule as videos: disabled, or explicit while explicitAllowed is false,
        // gives .5.
        binding.rootLayout.alpha = if (song.enable && !(song.isExplicit && !explicitAllowed)) 1f else .5f
        binding.title.text = song.name
        binding.artistText.text = song.getArtistString(binding.rootLayout.context, config)
        // The thematic label shows only for a non-blank value. Null, an empty string or whitespace
        // all hide it.
        binding.thematicText.showLHC (!song.thematic.isNullOrBlank(), SongResultLambda (binding, song, 0))
        binding.explicitIcon.showLHC (song.isExplicit)
        binding.nftBadge.showLHC (song.isBlockchain, LayoutMarginAction (binding, 0))
        binding.photoView.setImageResource (R.drawable.ic_placeholder_song)
        binding.photoView.setBackgroundResource (R.drawable.bg_corner_round_transparent)
        imageLoader.from(binding.rootLayout)
        imageLoader.load(song.image)
        imageLoader.roundCorners(imageRadius)
        imageLoader.into(binding.photoView)

        // Tempo shows only when the config switch is on and the song has a non-null tempoBpm.
        binding.bpmDisplay.showLHC (config.showSongBpm && song.tempoBpm != null, SongResultLambda (binding, song, 1))

        // Outside selection mode both icons are hidden. In selection mode exactly one of them
        // shows: the selected icon when the song id is in excludedIds, and the unselected icon
        // otherwise.
        binding.unselectedIcon.showLHC (hasMore && song.id !in excludedIds)
        binding.selectedIcon.showLHC (hasMore && song.id in excludedIds)
    }

    /**
     * Declared to return Nothing, so any call ends with IllegalStateException, as view type 13
     * does.
     */
    override fun bindKaraoke(binding: ViewBinding, karaoke: KaraokeSearchResult): Nothing =
        error("karaoke does not support horizontal view")

    /**
     * Unlike the other bind methods, this one takes CategoryHeaderBinding directly and guards only
     * with isNotNull.
     */
    override fun bindCategory (binding: CategoryHeaderBinding, item: SearchCategory) {
        if (!binding.isNotNull) return

        val categoryText = binding.rootLayout.context.getString(item.resLabel)
        // A category missing from termCounts counts as 0. This local hasMore hides the inherited
        // selection flag of the same name within this method.
        val termCount = termCounts [item] ?: 0
        // The threshold is 5: a count of 4 shows no see-all control, while 5 or more does, unless
        // isRecentList is true.
        val hasMore = termCount >= 5

        binding.title.text = categoryText
        binding.clearText.showLHC (isRecentList && item == SearchCategory.RECENT)
        // The see-all text and the see-all arrow depend on opposite values of seeAllAsText, so at
        // most one of them shows. isRecentList hides both.
        binding.seeAllText.showLHC (config.seeAllAsText && !isRecentList && hasMore, ClickAction (6, binding, this))
        binding.seeAllArrow.showLHC (!config.seeAllAsText && !isRecentList && hasMore)

        // The header is clickable only when it offers see-all or is in the recent-searches form.
        // For example, a count of 3 in a normal list leaves it not clickable.
        binding.rootLayout.isClickable = hasMore || isRecentList
    }

    // Song picking of the advanced search results: the selection mode is the hasMore flag and the
    // picked songs are excludedIds.
    var selectionMode: Boolean
        get() = hasMore
        set(value) { hasMore = value }

    /**
     * A getter with no storage of its own: each read returns whatever the inherited excludedIds
     * yields.
     */
    val selectedIds: MutableList<Any> get() = excludedIds

    /**
     * Delegates entirely to the inherited allSongsAvailable.
     */
    fun isAllSelected(): Boolean = allSongsAvailable()

    /** The same selection mode, as the results screen's tap handler reads it. */
    val isSelectionMode: Boolean get() = hasMore

    /** The explicit setting as the results presenter hands it on each resume. */
    @JvmName("applyExplicitAllowed")
    fun setExplicitAllowed(allowed: Boolean) = updateExplicitAllowed(allowed)
}
