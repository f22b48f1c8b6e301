/*
 * Renders search results as a grid, drawing each result type into its own card layout with a
 * picture sized to one grid column. onCreateViewHolder inflates a binding for the view type and
 * wraps it, with the click callbacks, in a SearchResultViewHolder. The bind methods then check for
 * that binding class and fill it from the result model. Every image load goes through the one
 * imageManager: target, URL and size are set, then into or setCallback is called, and this order
 * holds for each item. Headings, karaoke, recent terms and trending terms have no grid layout, so
 * they throw both when a holder is created and when one is bound.
 */
package app.search.results

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adex.config.AppConfig
import bindings.AlbumCardBinding
import app.binding.AudiobookCardHolder
import app.binding.AvatarRowBinding
import app.binding.CategoryHeaderBinding
import app.binding.ChipRowBinding
import bindings.EpisodeRowBinding
import app.binding.FallbackItemBinding
import app.binding.IconRowBinding
import app.binding.ImageRowBinding
import app.binding.PlayHolder
import bindings.PlaylistRowBinding
import bindings.PodcastRowBinding
import app.binding.RoundImageHolder2
import bindings.SongRowBinding
import bindings.StationRowBinding
import app.binding.ThumbnailRowBinding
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
import app.loader.ImageManager
import androidx.viewbinding.ViewBinding as ItemBinding
import app.notification2.bindClick
import app.notification2.bindVisibility
import app.notification2.convertDpToPixel
import app.notification2.formatList
import app.notification2.getScreenWidth

/**
 * Only imageManager and spanCount are kept as properties here. config, explicitAllowed and the
 * callbacks go to SearchResultsAdapter, and the bind methods and onCreateViewHolder read them back
 * from it. spanCount sets the column width used to size every image.
 */
class SearchGridAdapter(
    val imageManager: ImageManager,
    config: AppConfig,
    val spanCount: Int,
    explicitAllowed: Boolean,
    onClickListener: SearchCategoryActivityCallback,
    onMoreClick: SearchResultUpdater?,
    onAction: SearchCategoryActivityCallback?,
    onSecondaryClick: SearchCategoryActivityCallback?,
    onSeeAllClick: SearchCategoryLambda?,
) : SearchResultsAdapter(
    config,
    explicitAllowed,
    onClickListener,
    onMoreClick,
    onAction,
    onSecondaryClick,
    onSeeAllClick,
) {

    // region Bind results

    override fun bindAlbum(binding: ItemBinding, album: AlbumSearchResult) {
        // Every bind method starts with a type check like this one. A binding of any other layout
        // leaves the card unfilled instead of throwing.
        if (binding !is AlbumCardBinding) return
        // Disabled albums stay visible at half opacity. Explicit albums are not dimmed here,
        // unlike songs and videos.
        binding.root.alpha = if (album.enable) 1f else 0.5f
        binding.titleText.text =
            album.localisedName?.let { it.formatList(binding.root) } ?: album.name
        binding.artistText.text = album.getArtistString(binding.root.context, config)
        binding.ivAlbumExplicit.bindVisibility(album.isExplicit)
        binding.ivNftBadge.bindVisibility(album.isBlockchain)
        // Fixed image and background resources are set before the load is configured, so a
        // recycled card does not keep the picture of the result it showed before.
        binding.albumImage.setImageResource(2131231378)
        binding.albumImage.setBackgroundResource(2131230922)
        // imageManager is shared by all items, so target, URL and size are set again for every
        // item, in this order, before into is given this view.
        imageManager.setTarget(binding.root)
        imageManager.setUrl(album.image)
        imageManager.setSize(getColumnWidth(binding.root))
        imageManager.into(binding.albumImage)
    }

    override fun bindArtist(binding: ItemBinding, artist: ArtistSearchResult) {
        if (binding !is AvatarRowBinding) return
        binding.root.alpha = if (artist.enable) 1f else 0.5f
        binding.nameText.text =
            artist.localisedName?.let { it.formatList(binding.root) } ?: artist.name
        // Artist images are forced square at one column width by writing the layout params
        // directly.
        val imageSize = getColumnWidth(binding.root)
        binding.artistImage.layoutParams.width = imageSize
        binding.artistImage.layoutParams.height = imageSize
        binding.artistImage.setImageResource(2131231379)
        binding.artistImage.setBackgroundResource(2131100683)
        imageManager.setTarget(binding.root)
        imageManager.setUrl(artist.image)
        // transformation = null is passed explicitly here, while album and song loads use setSize
        // with only the size.
        imageManager.setSize(imageSize, transformation = null)
        // setCallback is used here instead of into. Its lambda clears the background set two lines
        // above.
        imageManager.setCallback(binding.artistImage) {
            binding.artistImage.background = null
        }
    }

    override fun bindAudiobook(binding: ItemBinding, audiobook: AudiobookSearchResult) {
        // Audiobook cards get no opacity change. Only the explicit icon reflects isExplicit.
        if (binding !is AudiobookCardHolder) return
        binding.titleText.text = audiobook.name
        binding.authorText.text = audiobook.getAuthorString(binding.root.context)
        binding.ivAudiobookExplicit.bindVisibility(audiobook.isExplicit)
        // Uses the same square, column-wide image and setCallback pattern as bindArtist.
        val imageSize = getColumnWidth(binding.root)
        binding.audiobookImage.layoutParams.width = imageSize
        binding.audiobookImage.layoutParams.height = imageSize
        binding.audiobookImage.setImageResource(2131231380)
        binding.audiobookImage.setBackgroundResource(2131100683)
        imageManager.setTarget(binding.root)
        imageManager.setUrl(audiobook.image)
        imageManager.setSize(imageSize, transformation = null)
        imageManager.setCallback(binding.audiobookImage) {
            binding.audiobookImage.background = null
        }
    }

    override fun bindAudiobookAuthor(binding: ItemBinding, audiobookAuthor: AudiobookAuthorSearchResult) {
        // Authors get only a title and a square image, loaded the same way as audiobooks and with
        // the same image resource.
        if (binding !is ThumbnailRowBinding) return
        binding.titleText.text = audiobookAuthor.name
        val imageSize = getColumnWidth(binding.root)
        binding.audiobookAuthorImage.layoutParams.width = imageSize
        binding.audiobookAuthorImage.layoutParams.height = imageSize
        binding.audiobookAuthorImage.setImageResource(2131231380)
        binding.audiobookAuthorImage.setBackgroundResource(2131100683)
        imageManager.setTarget(binding.root)
        imageManager.setUrl(audiobookAuthor.image)
        imageManager.setSize(imageSize, transformation = null)
        imageManager.setCallback(binding.audiobookAuthorImage) {
            binding.audiobookAuthorImage.background = null
        }
    }

    override fun bindCategory(binding: CategoryHeaderBinding, item: SearchCategory) {
        // Any call throws. View type 0 also throws in onCreateViewHolder, so headings cannot
        // appear in this adapter.
        throw IllegalStateException("Headings do not support grid view")
    }

    override fun bindEpisode(binding: ItemBinding, episode: EpisodeSearchResult) {
        if (binding !is EpisodeRowBinding) return
        // Episodes are dimmed only for explicit content the user has not allowed; there is no
        // enable check. For example, isExplicit true with explicitAllowed false gives 0.5, and any
        // other pair gives 1.
        binding.root.alpha =
            if (episode.isExplicit && !explicitAllowed) 0.5f else 1f
        binding.titleText.text = episode.name
        binding.hostText.text = episode.getHostString(binding.root.context)
        binding.ivEpisodeExplicit.bindVisibility(episode.isExplicit)
        binding.episodeImage.setImageResource(2131231385)
        binding.episodeImage.setBackgroundResource(2131230922)
        imageManager.setTarget(binding.root)
        imageManager.setUrl(episode.image)
        imageManager.setSize(getColumnWidth(binding.root))
        imageManager.into(binding.episodeImage)
    }

    /**
     * Declared to return Nothing, so callers treat the call as never completing normally. View
     * type 13 already throws before a holder exists.
     */
    override fun bindKaraoke(binding: ItemBinding, karaoke: KaraokeSearchResult): Nothing {
        throw IllegalStateException("Karaoke do not support grid view")
    }

    override fun bindLiveChannel(binding: ItemBinding, liveChannel: LiveChannelSearchResult) {
        if (binding !is IconRowBinding) return
        // The live channel name goes through formatList. When that gives null, the label text is
        // not written.
        liveChannel.name.formatList(binding.root)?.let { binding.labelText.text = it }
        binding.liveChannelImage.setImageResource(2131231383)
        binding.liveChannelImage.setBackgroundResource(2131230922)
        // When the formatted image gives null, no request is made and the view keeps the fixed
        // resources set just above.
        liveChannel.image.formatList(binding.root)?.let { imageUrl ->
            imageManager.setTarget(binding.root)
            imageManager.setUrl(imageUrl)
            imageManager.setSize(getColumnWidth(binding.root))
            imageManager.into(binding.liveChannelImage)
        }
    }

    override fun bindLiveShow(binding: ItemBinding, liveShow: LiveShowSearchResult) {
        if (binding !is ImageRowBinding) return
        // Handled like live channels, but with the caption text of its own layout.
        liveShow.name.formatList(binding.root)?.let { binding.captionText.text = it }
        binding.liveShowImage.setImageResource(2131231383)
        binding.liveShowImage.setBackgroundResource(2131230922)
        liveShow.image.formatList(binding.root)?.let { imageUrl ->
            imageManager.setTarget(binding.root)
            imageManager.setUrl(imageUrl)
            imageManager.setSize(getColumnWidth(binding.root))
            imageManager.into(binding.liveShowImage)
        }
    }

    override fun bindPlaylist(binding: ItemBinding, playlist: PlaylistSearchResult) {
        if (binding !is PlaylistRowBinding) return
        playlist.name.formatList(binding.root)?.let { binding.titleText.text = it }
        // The track count text is built in the block given to bindVisibility, gated by
        // config.showPlaylistTrackCount.
        binding.playlistTrackCount.bindVisibility(config.showPlaylistTrackCount) {
            binding.playlistTrackCount.text =
                playlist.getTrackCountString(binding.root.context, config)
        }
        // The lock shows only when tier locking is on in config and this playlist is locked. If
        // either is false, it is hidden.
        binding.ivPlaylistLock.bindVisibility(config.tierLockEnabled && playlist.isTierLocked)
        binding.playlistImage.setImageResource(2131231384)
        binding.playlistImage.setBackgroundResource(2131230922)
        playlist.image.formatList(binding.root)?.let { imageUrl ->
            imageManager.setTarget(binding.root)
            imageManager.setUrl(imageUrl)
            imageManager.setSize(getColumnWidth(binding.root))
            imageManager.into(binding.playlistImage)
        }
    }

    override fun bindPodcast(binding: ItemBinding, podcast: PodcastSearchResult) {
        if (binding !is PodcastRowBinding) return
        binding.titleText.text = podcast.name
        binding.hostText.text = podcast.getHostString(binding.root.context)
        binding.ivPodcastExplicit.bindVisibility(podcast.isExplicit)
        binding.podcastImage.setImageResource(2131231385)
        binding.podcastImage.setBackgroundResource(2131230922)
        // A null podcast image skips the load entirely, leaving the fixed resources in place.
        podcast.image?.let { imageUrl ->
            imageManager.setTarget(binding.root)
            imageManager.setUrl(imageUrl)
            imageManager.setSize(getColumnWidth(binding.root))
            imageManager.into(binding.podcastImage)
        }
    }

    override fun bindPodcastHost(binding: ItemBinding, podcastHost: PodcastHostSearchResult) {
        if (binding !is ChipRowBinding) return
        binding.nameText.text = podcastHost.name
        // Host chips are sized square at one column width, like artist images.
        val chipSize = getColumnWidth(binding.root)
        binding.hostImage.layoutParams.width = chipSize
        binding.hostImage.layoutParams.height = chipSize
        binding.hostImage.setImageResource(2131231386)
        binding.artistImage.setBackgroundResource(2131100683)
        imageManager.setTarget(binding.root)
        imageManager.setUrl(podcastHost.image)
        imageManager.setSize(chipSize, transformation = null)
        imageManager.setCallback(binding.artistImage) {
            binding.artistImage.background = null
        }
    }

    override fun bindRecent(binding: ItemBinding, recentSearch: RecentSearchResult) {
        throw IllegalStateException("Recent terms do not support grid view")
    }

    override fun bindSong(binding: ItemBinding, song: SongSearchResult) {
        if (binding !is SongRowBinding) return
        // Full opacity needs an enabled song that is either not explicit or explicit while
        // allowed. For example, enable true, isExplicit true and explicitAllowed false gives 0.5.
        binding.root.alpha = if (song.enable && (!song.isExplicit || explicitAllowed)) 1f else 0.5f
        binding.titleText.text = song.name
        binding.artistText.text =
            song.getArtistString(binding.root.context, config)
        binding.ivSongExplicit.bindVisibility(song.isExplicit)
        binding.ivNftBadge.bindVisibility(song.isBlockchain)
        binding.songImage.setImageResource(2131231388)
        binding.songImage.setBackgroundResource(2131230922)
        imageManager.setTarget(binding.root)
        imageManager.setUrl(song.image)
        imageManager.setSize(getColumnWidth(binding.root))
        imageManager.into(binding.songImage)
    }

    override fun bindStation(binding: ItemBinding, station: StationSearchResult) {
        if (binding !is StationRowBinding) return
        binding.titleText.text = station.name
        binding.stationImage.setImageResource(2131231389)
        binding.stationImage.setBackgroundResource(2131230922)
        // getText returns a CharSequence, so the empty-string branch fits the same type as the
        // resource labels.
        val text = when (station.type) {
            Station.StationType.MUSIC ->
                binding.root.context.getText(
                    when {
                        // The combined-flag case is tested first. Moving either single-flag branch
                        // above it would make this branch unreachable.
                        config.musicStationLabels && config.alternateStationLabels -> 2131952333
                        config.musicStationLabels -> 2131952331
                        config.alternateStationLabels -> 2131953075
                        else -> 2131953069
                    }
                )
            // GLOBAL stations always get the same label, whatever the config says.
            Station.StationType.GLOBAL ->
                binding.root.context.getText(2131953070)
            Station.StationType.TV ->
                binding.root.context.getText(
                    when {
                        // TV labels depend only on musicStationLabels; alternateStationLabels is
                        // ignored here.
                        config.musicStationLabels -> 2131952334
                        else -> 2131953077
                    }
                )
            else -> ""
        }
        // Inside apply, the bare text is the local label from the when, because locals win over
        // the receiver's property, while this.text is the view's property.
        binding.stationType.apply {
            this.text = text
            // A station type other than MUSIC, GLOBAL or TV yields an empty label, which stays
            // hidden even when config.showStationType is true.
            bindVisibility(config.showStationType && text.isNotEmpty())
        }
        binding.ivStationLock.bindVisibility(config.tierLockEnabled && station.isTierLocked)
        // Station images go through formatList like live channels. A null result skips the load.
        station.image.formatList(binding.root)?.let { imageUrl ->
            imageManager.setTarget(binding.root)
            imageManager.setUrl(imageUrl)
            imageManager.setSize(getColumnWidth(binding.root))
            imageManager.into(binding.stationImage)
        }
    }

    override fun bindTrendingTerms(binding: ItemBinding, trendingTerms: TrendingTermsSearchResult) {
        throw IllegalStateException("Trending terms do not support grid view")
    }

    override fun bindProfile(binding: ItemBinding, profile: ProfileSearchResult) {
        if (binding !is RoundImageHolder2) return
        val avatarSize = getColumnWidth(binding.root)
        // The tick needs both isVerified and config.showVerifiedBadge. The block given to
        // bindVisibility also sets the root width to the avatar size.
        binding.ivProfileTick.bindVisibility(profile.isVerified && config.showVerifiedBadge) {
            binding.root.layoutParams.width = avatarSize
        }
        binding.nameText.text = profile.name
        // The avatar view is made square at one column and given fixed background and image
        // resources before any load.
        binding.roundImageView.apply {
            setBackgroundResource(2131100683)
            layoutParams.width = avatarSize
            layoutParams.height = avatarSize
            setImageResource(2131231387)
        }
        // Profiles without an image keep those resources. Otherwise the load ends with
        // setCallback, whose lambda clears the background.
        profile.image?.let {
            imageManager.setTarget(binding.root)
            imageManager.setUrl(it)
            imageManager.setSize(avatarSize)
            imageManager.setCallback(binding.roundImageView) {
                binding.roundImageView.background = null
            }
        }
    }

    override fun bindVideo(binding: ItemBinding, video: VideoSearchResult) {
        if (binding !is PlayHolder) return
        // Uses the same opacity rule as songs: enabled, and not explicit unless explicit is
        // allowed.
        binding.root.alpha = if (video.enable && (!video.isExplicit || explicitAllowed)) 1f else 0.5f
        binding.titleText.text = video.name
        // The artist line is filled in the block passed to bindVisibility, gated by
        // config.showVideoArtist.
        binding.videoArtistName.bindVisibility(config.showVideoArtist) {
            binding.videoArtistName.text = video.getArtistString(binding.root.context, config)
        }
        // The explicit icon depends on showVideoArtist as well as isExplicit. With the artist line
        // off, the icon stays hidden even for explicit videos.
        binding.ivVideoExplicit.bindVisibility(video.isExplicit && config.showVideoArtist)
        binding.videoImage.setImageResource(2131231391)
        binding.videoImage.setBackgroundResource(2131230922)
        // The play icon gets a null click binding every time a video is bound.
        binding.ivPlay.bindClick(null)
        imageManager.setTarget(binding.root)
        imageManager.setUrl(video.image)
        imageManager.setSize(getColumnWidth(binding.root))
        // into takes a lambda here, and it clears the video view's background.
        imageManager.into(binding.videoImage) {
            binding.videoImage.background = null
        }
    }

    // endregion

    // region Create View Holders

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The callbacks are copied into locals once per call, and each holder below receives a
        // different subset of them.
        val item = onClickListener
        val more = onMoreClick
        val action = onAction
        val secondary = onSecondaryClick
        // Declared as a local function, so the inflater is fetched from the parent's context only
        // in the branch that is taken.
        fun inflater() =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Each view type inflates the binding class its bind method checks for; for example, 4
        // inflates AlbumCardBinding, which bindAlbum accepts. Passing false for attachToParent
        // leaves attaching the view to RecyclerView.
        return when (viewType) {
            // Types 0, 13, 31 and 32 match the bind methods that throw, so those results fail
            // here, at creation.
            0 ->
                throw IllegalStateException("Headings do not support grid view")
            1 ->
                SearchResultViewHolder(this, StationRowBinding.inflate(inflater(), parent, false), item, action, onMoreClick = more, onSecondaryClick = secondary)
            2 ->
                SearchResultViewHolder(this, AvatarRowBinding.inflate(inflater(), parent, false), item, action, onMoreClick = more, onSecondaryClick = secondary)
            // Profile holders get no onMoreClick.
            3 ->
                SearchResultViewHolder(this, RoundImageHolder2.inflate(inflater(), parent, false), item, action, onSecondaryClick = secondary)
            4 ->
                SearchResultViewHolder(this, AlbumCardBinding.inflate(inflater(), parent, false), item, action, onMoreClick = more, onSecondaryClick = secondary)
            5 ->
                SearchResultViewHolder(this, SongRowBinding.inflate(inflater(), parent, false), item, action, onMoreClick = more, onSecondaryClick = secondary)
            6 ->
                SearchResultViewHolder(this, PlaylistRowBinding.inflate(inflater(), parent, false), item, action, onMoreClick = more, onSecondaryClick = secondary)
            7 ->
                SearchResultViewHolder(this, PlayHolder.inflate(inflater(), parent, false), item, action, onMoreClick = more, onSecondaryClick = secondary)
            8 ->
                SearchResultViewHolder(this, PodcastRowBinding.inflate(inflater(), parent, false), item, action, onMoreClick = more, onSecondaryClick = secondary)
            9 ->
                SearchResultViewHolder(this, EpisodeRowBinding.inflate(inflater(), parent, false), item, action, onMoreClick = more, onSecondaryClick = secondary)
            // Host chips, live channels and live shows (10, 11 and 12) get only the item click and
            // onMoreClick, with no action or secondary callback.
            10 ->
                SearchResultViewHolder(this, ChipRowBinding.inflate(inflater(), parent, false), item, onMoreClick = more)
            11 ->
                SearchResultViewHolder(this, IconRowBinding.inflate(inflater(), parent, false), item, onMoreClick = more)
            12 ->
                SearchResultViewHolder(this, ImageRowBinding.inflate(inflater(), parent, false), item, onMoreClick = more)
            13 ->
                throw IllegalStateException("Karaoke do not support grid view")
            31 ->
                throw IllegalStateException("Recent terms do not support grid view")
            32 ->
                throw IllegalStateException("Trending terms do not support grid view")
            34 ->
                SearchResultViewHolder(this, AudiobookCardHolder.inflate(inflater(), parent, false), item, action, onMoreClick = more, onSecondaryClick = secondary)
            // After this case, any view type not listed, such as 14 or 33, gets a
            // WrapContentViewHolder around the fallback layout, with no callbacks.
            35 ->
                SearchResultViewHolder(this, ThumbnailRowBinding.inflate(inflater(), parent, false), item, action, onMoreClick = more, onSecondaryClick = secondary)
            else ->
                WrapContentViewHolder(FallbackItemBinding.inflate(inflater(), parent, false))
        }
    }

    // Screen width minus 16dp gutters around and between the columns, split over spanCount columns.
    fun getColumnWidth(view: View) =
        (view.context.getScreenWidth() - view.resources.run {
            // The gutter is subtracted spanCount + 1 times, and the result is cut down by integer
            // division. For example, with a 1080 px screen, a 48 px gutter and spanCount 3, the
            // width is (1080 - 48 * 4) / 3 = 296. spanCount must be above zero.
            convertDpToPixel(16)
        } * (spanCount + 1)) / spanCount

    // endregion
}
