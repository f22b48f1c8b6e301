/*
 * Renders the products in the inherited products list as compact horizontal cards, with one bind
 * method for each product kind. onCreateViewHolder maps each item view type to a view-binding
 * class and wraps it in a ProductViewHolder, or in a TagItemViewHolder for unmatched types. Each
 * bind method then checks that the binding has the class it expects, casts products[position] to
 * its model and fills in text, badges and an image. Images go through the shared imageManager in a
 * fixed order of bind, load, resize and into, after a placeholder is set so that a recycled view
 * does not keep the previous item's picture. Several kinds have no horizontal layout, and they
 * throw IllegalStateException both in onCreateViewHolder and in their bind method.
 */
package app.productlist.adapter

import adex.config.AppConfig
import com.galraro.R
import app.binding.AlbumCardHolder
import app.binding.ArtistHolder2
import app.binding.AudiobookAuthorCardHolder2
import app.binding.AudiobookItemBinding2
import app.binding.ContainerBinding
import app.binding.EpisodeItemBinding4
import app.binding.FallbackItemBinding
import app.binding.ForegroundOverlayHolder
import app.binding.HostImageHolder
import app.binding.PlayButtonHolder
import app.binding.PlaylistItemBinding
import app.binding.PodcastItemBinding
import app.binding.ProfileItemBinding
import app.binding.SongNameHolder
import app.callbacks.TagItemViewHolder
import app.loader.ImageManager
import androidx.viewbinding.ViewBinding as ItemBinding
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookAuthor
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.podcast.model.PodcastHost
import com.galraro.data.profile.model.Profile
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.PluginMetadataType
import com.galraro.data.track.model.Track
import app.notification2.showIf as bindVisibility
import extensions.showIfElse as bindVisibilityWithActions
import app.notification2.formatDuration
import app.resources.ResourceUtils.getDimensionPixelSize as imageSize
import app.notification2.ViewUtils.localised as localisedText
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Passes the image manager, config and builder block straight to ProductListAdapter; all the
 * per-kind behaviour is in the overrides below.
 */
class MediaItemAdapter3(imageManager: ImageManager, config: AppConfig, builder: ProductListAdapter.() -> Unit) :
    ProductListAdapter(imageManager, config, builder) {

    override fun bindArtist(binding: ItemBinding, position: Int) {
        // When the binding is not an ArtistHolder2, the method silently does nothing; otherwise
        // the item at position must be an Artist, or the cast throws ClassCastException.
        if(binding is ArtistHolder2) {
            val artist = products[position] as Artist

            // When pageSize is non-null it is applied as the card's background colour; when it is
            // null, this bind leaves the background unchanged.
            pageSize?.let {
                binding.ivItemBackground.setBackgroundColor(it)
            }
            binding.artistName.text = artist.getDisplayName(binding.root.context)

            val size = imageSize(R.dimen.dimen48X48, binding.root.context)

            // The placeholder and a transparent background are reset on every bind so that a
            // recycled holder starts clean; if the artist has no image, the placeholder stays.
            binding.artistImage.setImageResource(R.drawable.ic_artist_placeholder)
            binding.artistImage.setBackgroundResource(R.color.transparent)

            artist.image?.let {
                imageManager.apply {
                    bind(binding.root)
                    load(it)
                    // Artist, podcast host and audiobook author images pass transformations =
                    // null; the other kinds call resize with only the size.
                    resize(size, transformations = null)
                    // The callback given to into clears the transparent background set above.
                    into(binding.artistImage, callback = { binding.artistImage.background = null })
                }
            }
            // Wires the row's actions through the shared actionCallback, keyed by this adapter
            // position.
            actionCallback.bindActions(binding.root, position)
        }
    }

    override fun bindAlbum(binding: ItemBinding, position: Int, album: Album?) {
        if(binding is AlbumCardHolder) {
            // Because as binds tighter than ?:, the cast applies only to the fallback. The album's
            // primaryRelease wins, and the item at position is cast to Release only when album or
            // its primaryRelease is null.
            val release = album?.primaryRelease ?: products[position] as Release

            pageSize?.let {
                binding.ivItemBackground.setBackgroundColor(it)
            }

            val root = binding.root
            val size = imageSize(R.dimen.dimen48X48, root.context)

            binding.albumImage.setImageResource(R.drawable.album_placeholder)
            binding.albumImage.setBackgroundResource(R.drawable.rectangle_shape)

            imageManager.apply {
                bind(root)
                load(release.image)
                resize(size)
                into(binding.albumImage)
            }

            binding.albumName.text = release.getDisplayName(root.context)

            // The explicit badge follows release.isExplicit alone; album rows get no alpha change
            // for explicitAllowed.
            binding.ivAlbumExplicit.bindVisibility(release.isExplicit)

            // The block passed with the blockchain flag raises the badge above its sibling views
            // in drawing order.
            binding.ivNftBadge.bindVisibility(release.isBlockchain) {
                binding.ivNftBadge.bringToFront()
            }

            binding.albumArtist.apply {
                // When showTrackCountText is on, the subtitle is the plural track count; if
                // releaseYear() is non-null, a bullet and the year follow it, as in the count text
                // for 12 tracks, a bullet, then the year. When the flag is off, the subtitle is
                // the artist string.
                if (config.showTrackCountText) {
                    // The track count is passed twice: once to choose the plural form and once as
                    // the format argument.
                    val trackCount = root.resources.getQuantityString(
                        R.plurals.number_of_tracks_number_only,
                        release.trackIds.size,
                        release.trackIds.size
                    )

                    val releaseYear = release.releaseYear()

                    text = when (releaseYear != null) {
                        true -> "$trackCount \u2022 $releaseYear"
                        else -> trackCount
                    }
                } else {
                    text = release.getArtistString(root.context, config)
                }
            }

            actionCallback.bindActions(root, position)
        }
    }

    /**
     * These are expression bodies of type Nothing. Kinds without a horizontal layout treat any
     * attempt to bind them as a programming error and throw IllegalStateException.
     */
    override fun bindCreateButton(binding: ContainerBinding) =
        throw IllegalStateException("Add playlist does not support horizontal view")

    override fun bindUserTag(binding: ItemBinding, position: Int) =
        throw IllegalStateException("User Tags does not support horizontal view")

    override fun bindDraneraRadio(binding: ItemBinding, position: Int) =
        throw IllegalStateException("Dranera radio does not support horizontal view")

    override fun bindTrack(binding: ItemBinding, position: Int) {
        // Requires a SongNameHolder binding and a Track at position; any other binding is ignored.
        if(binding is SongNameHolder) {
            val track = products[position] as Track

            // Because && binds tighter than ||, the row is dimmed to half opacity when streaming
            // is not allowed, or when the track is explicit and explicit content is not allowed.
            // For example, allowStream true, isExplicit true and explicitAllowed false gives 0.5.
            binding.root.alpha = if (!track.allowStream || track.isExplicit && !explicitAllowed) 0.5F else 1F

            pageSize?.let {
                binding.ivItemBackground.setBackgroundColor(it)
            }
            binding.songImage.setImageResource(R.drawable.track_place_holder)
            binding.songImage.setBackgroundResource(R.drawable.rectangle_shape)

            val root = binding.root
            val size = imageSize(R.dimen.dimen48X48, root.context)

            // A null track image skips the load and leaves the placeholder set above.
            track.image?.let {
                imageManager.apply {
                    bind(root)
                    load(it)
                    resize(size)
                    into(binding.songImage)
                }
            }

            binding.songTitle.text = track.getDisplayName(root.context)
            binding.songArtist.text = track.getArtistString(root.context, config)
            binding.songDuration.text = track.duration.formatDuration(root.context, true)

            binding.ivSongExplicit.bindVisibility(track.isExplicit)

            binding.ivNftBadge.bindVisibility(track.isBlockchain) {
                binding.ivNftBadge.bringToFront()
            }

            // The BPM comes from the first tempo entry of the plugin metadata
            var tempoMarker: Int? = null
            // The loop breaks on the first TEMPO entry even when its value does not parse, so
            // later entries are never read. A value of 120.7 becomes 120 because toInt truncates,
            // and a null or non-numeric value leaves tempoMarker null.
            for (pm in track.pluginMetadata) {
                if (pm.type == PluginMetadataType.TEMPO.value) {
                    tempoMarker = pm.value?.toFloatOrNull()?.toInt()
                    break
                }
            }

            // The BPM row's condition needs both config.bpmEnabled and a parsed tempo; the lambda
            // writes that number into tvBpm.
            binding.llBpmDisplay.bindVisibility(config.bpmEnabled && tempoMarker != null) {
                binding.tvBpm.text = tempoMarker.toString()
            }
            actionCallback.bindActions(root, position)
        }
    }

    override fun bindVideoTrack(binding: ItemBinding, position: Int) {
        if(binding is PlayButtonHolder) {
            val track = products[position] as Track

            // This is the same dimming rule as bindTrack, written in positive form: full opacity
            // only when streaming is allowed and the track is either not explicit or explicit
            // content is allowed.
            binding.root.alpha = if (track.allowStream && (explicitAllowed || !track.isExplicit)) 1F else 0.5F

            pageSize?.let {
                binding.ivItemBackground.setBackgroundColor(it)
            }

            val root = binding.root
            val size = imageSize(R.dimen.dimen48X48, root.context)

            binding.videoImage.setImageResource(R.drawable.video_placeholder)
            binding.videoImage.setBackgroundResource(R.drawable.rectangle_shape)
            // The play button's listener is cleared and the button hidden on every bind, so a
            // recycled row does not carry over the previous video's play icon or handler.
            binding.ivPlay.setOnClickListener(null)
            binding.ivPlay.visibility = View.GONE

            track.image?.let { uri ->
                imageManager.apply {
                    bind(root)
                    load(uri)
                    resize(size)
                    // Only this image callback makes the play icon visible, so a track with a null
                    // image keeps it hidden.
                    into(binding.videoImage, callback = { binding.ivPlay.visibility = View.VISIBLE })
                }
            }

            binding.videoTitle.text = track.getDisplayName(root.context)
            // showVideoArtist gates both the artist line and, below, the explicit badge, so an
            // explicit video gets a false badge condition whenever the artist flag is off.
            binding.videoArtist.bindVisibility(config.showVideoArtist) {
                binding.videoArtist.text = track.getArtistString(binding.videoArtist.context, config)
            }
            binding.ivVideoExplicit.bindVisibility(track.isExplicit && config.showVideoArtist)

            actionCallback.bindActions(root, position)
        }
    }

    override fun bindEpisode(binding: ItemBinding, position: Int) {
        if(binding is EpisodeItemBinding4) {
            val episode = products[position] as Episode

            // Episodes are dimmed only for explicit content when explicitAllowed is false; unlike
            // tracks, they have no streaming check.
            binding.root.alpha = if (episode.isExplicit && !explicitAllowed) 0.5F else 1F

            binding.episodeName.text = episode.getDisplayName(binding.root.context)
            binding.ivEpisodeExplicit.bindVisibility(episode.isExplicit)

            // The formatter is pinned to GMT so the shown day does not move with the device time
            // zone. If releaseDate is null, the date text is left empty during this bind.
            binding.releaseDateText.text = null
            // A new formatter is built on each bind. The pattern gives a two-digit day, the
            // locale's short month name and a two-digit year.
            SimpleDateFormat("dd MMM yy", Locale.getDefault()).run {
                this.timeZone = TimeZone.getTimeZone("GMT")
                episode.releaseDate?.let {
                    val formattedDate = format(it)
                    binding.releaseDateText.text = formattedDate
                }
            }

            binding.episodeImage.setImageResource(R.drawable.podcast_placeholder)
            binding.episodeImage.setBackgroundResource(R.drawable.rectangle_shape)

            val root = binding.root
            val size = imageSize(R.dimen.dimen48X48, root.context)

            // A null episode image skips the load and keeps the podcast placeholder.
            episode.image?.let {
                imageManager.apply {
                    bind(root)
                    load(it)
                    resize(size)
                    into(binding.episodeImage)
                }
            }
        }
    }

    override fun bindStation(binding: ItemBinding, position: Int) {
        if(binding is ForegroundOverlayHolder) {
            // Requires a ForegroundOverlayHolder binding and a Station at position.
            val station = products[position] as Station

            pageSize?.let {
                binding.ivItemBackground.setBackgroundColor(it)
            }
            val root = binding.root
            val size = imageSize(R.dimen.dimen48X48, root.context)

            binding.stationImage.setImageResource(R.drawable.ic_stations_placeholder)
            binding.stationImage.setBackgroundResource(R.drawable.rectangle_shape)

            // localisedText resolves coverImage against root.context; a null result skips the load
            // and keeps the station placeholder.
            localisedText(root.context, station.coverImage)?.let { uri ->
                imageManager.apply {
                    bind(root)
                    load(uri)
                    resize(size)
                    into(binding.stationImage)
                }
            }
            binding.stationName.text = localisedText(root.context, station.name)
            // The lock icon's condition needs both the global tierLockEnabled switch and this
            // station's isTierLocked flag.
            binding.ivStationLock.bindVisibility(config.tierLockEnabled && station.isTierLocked)

            // showStationDescription chooses between two blocks: one clears the description text
            // and the other fills it with the localised description. Each block overwrites
            // whatever text a previous item left.
            binding.stationDescription.bindVisibilityWithActions(config.showStationDescription, {
                binding.stationDescription.text = null
            }, { binding.stationDescription.text = localisedText(binding.root.context, station.description) })

            actionCallback.bindActions(root, position)
        }
    }

    override fun bindLiveShow(binding: ItemBinding, position: Int) =
        throw IllegalStateException("Live Show does not support horizontal view")

    override fun bindProfile(binding: ItemBinding, position: Int) {
        if(binding is ProfileItemBinding) {
            val profile = products[position] as Profile

            pageSize?.let {
                binding.ivItemBackground.setBackgroundColor(it)
            }

            binding.profileName.text = profile.name

            val shapeableImageView = binding.roundImageView
            shapeableImageView.setBackgroundResource(R.color.transparent)

            // The tick depends only on config.profileTickVisible, not on any field of the profile.
            binding.ivProfileTick.bindVisibility(config.profileTickVisible)

            // The avatar placeholder is set before any load, so a profile without an image shows
            // it.
            shapeableImageView.setImageResource(R.drawable.chrome_avatar_opted)

            profile.image?.let {
                // Profiles use the dimen82 size rather than the shared dimen48X48, and that size
                // is read only when there is an image to load.
                val size = imageSize(R.dimen.dimen82, binding.root.context)

                imageManager.apply {
                    bind(binding.root)
                    load(it)
                    resize(size)
                    into(shapeableImageView, callback = { shapeableImageView.background = null })
                }
            }
        }
    }

    override fun bindPodcastHost(binding: ItemBinding, position: Int) {
        if(binding is HostImageHolder) {
            // Requires a HostImageHolder binding and a PodcastHost at position; the name is read
            // from host.identity.
            val host = products[position] as PodcastHost

            pageSize?.let {
                binding.ivItemBackground.setBackgroundColor(it)
            }

            val root = binding.root
            val size = imageSize(R.dimen.dimen48X48, root.context)

            binding.hostName.text = host.identity.name

            binding.hostImage.setImageResource(R.drawable.podcast_host_placeholder)
            binding.hostImage.setBackgroundResource(R.color.transparent)

            host.image?.let {
                imageManager.apply {
                    bind(root)
                    load(it)
                    resize(size, transformations = null)
                    into(binding.hostImage, callback = { binding.hostImage.background = null })
                }
            }
        }
    }

    override fun bindPodcast(binding: ItemBinding, position: Int) {
        if(binding is PodcastItemBinding) {
            val podcast = products[position] as Podcast

            pageSize?.let {
                binding.ivItemBackground.setBackgroundColor(it)
            }

            binding.title.text = podcast.title

            // The subtitle is built in order: a series count and bullet only when seriesCount is
            // above 1, then the plural episode count. For example, seriesCount 3 and episodeCount
            // 10 gives the series text for 3, a bullet, then the text for 10 episodes; seriesCount
            // 1 gives the episode text alone.
            val description = buildString {
                if (podcast.seriesCount > 1) {
                    append(binding.root.context.getString(R.string.number_of_series, podcast.seriesCount))
                    append(" \u2022 ")
                }
                append(
                    binding.root.resources.getQuantityString(
                        R.plurals.number_of_podcast_episodes,
                        podcast.episodeCount,
                        podcast.episodeCount
                    )
                )
            }
            binding.podcastDescription.text = description

            binding.ivPodcastExplicit.bindVisibility(podcast.isExplicit)

            binding.podcastImage.setImageResource(R.drawable.podcast_placeholder)
            binding.podcastImage.setBackgroundResource(R.drawable.rectangle_shape)

            val root = binding.root
            val size = imageSize(R.dimen.dimen48X48, root.context)

            // A null podcast image skips the load and leaves the podcast placeholder.
            podcast.image?.let {
                imageManager.apply {
                    bind(root)
                    load(it)
                    resize(size)
                    into(binding.podcastImage)
                }
            }
        }
    }

    override fun bindTag(binding: ItemBinding, position: Int) =
        throw IllegalStateException("Tags does not support horizontal view")

    override fun bindOther(binding: ItemBinding, position: Int) =
        throw IllegalStateException("Karaoke does not support horizontal view")

    override fun bindPlaylist(binding: ItemBinding, position: Int) {
        if(binding is PlaylistItemBinding) {
            val playlist = products[position] as Playlist

            pageSize?.let {
                binding.ivItemBackground.setBackgroundColor(it)
            }

            val root = binding.root
            val size = imageSize(R.dimen.dimen48X48, root.context)
            binding.playlistImage.setImageResource(R.drawable.playlist_placeholder)
            binding.playlistImage.setBackgroundResource(R.drawable.rectangle_shape)
            // When localisedText returns null for coverImage, the load is skipped and the playlist
            // placeholder stays.
            localisedText(root.context, playlist.coverImage)?.also {
                imageManager.apply {
                    bind(root)
                    load(it)
                    resize(size)
                    into(binding.playlistImage)
                }
            }
            binding.playlistName.text = localisedText(root.context, playlist.name)
            // The line is the raw trackCount followed by a space and the text of the
            // number_of_tracks_number_only string resource.
            binding.playlistTrackCount.bindVisibility(config.showTrackCount) {
                binding.playlistTrackCount.text =
                    "${playlist.trackCount} ${root.context.getString(R.string.number_of_tracks_number_only)}"
            }
            // Owners get the collections playlist icon and everyone else the personal mix icon;
            // the if expression yields the drawable id, which also passes to setImageResource.
            binding.ivPlaylistType.bindVisibility(config.showPlaylistType) {
                if (playlist.isOwner) {
                    R.drawable.ic_icon_collections_playlist
                } else {
                    R.drawable.personal_mix
                }.also { binding.ivPlaylistType.setImageResource(it) }
            }
            // As with stations, the lock icon's condition needs both tierLockEnabled and this
            // playlist's isTierLocked flag.
            binding.ivPlaylistLock.bindVisibility(config.tierLockEnabled && playlist.isTierLocked)
            actionCallback.bindActions(root, position)
        }
    }

    override fun bindAudiobookAuthor(binding: ItemBinding, position: Int) {
        if(binding is AudiobookAuthorCardHolder2) {
            // Requires an AudiobookAuthorCardHolder2 binding and an AudiobookAuthor at position.
            val author = products[position] as AudiobookAuthor

            pageSize?.let {
                binding.ivItemBackground.setBackgroundColor(it)
            }

            binding.authorName.text = author.name

            val root = binding.root
            val size = imageSize(R.dimen.dimen48X48, root.context)

            binding.audiobookAuthorImage.setImageResource(R.drawable.audiobook_placeholder)
            binding.audiobookAuthorImage.setBackgroundResource(R.color.transparent)

            author.image?.let {
                imageManager.apply {
                    bind(root)
                    load(it)
                    resize(size, transformations = null)
                    // As with artists and hosts, the callback clears the transparent background
                    // once into delivers the image.
                    into(binding.audiobookAuthorImage, callback = { binding.audiobookAuthorImage.background = null })
                }
            }
            actionCallback.bindActions(root, position)
        }
    }

    override fun bindAudiobook(binding: ItemBinding, position: Int) {
        if(binding is AudiobookItemBinding2) {
            val audiobook = products[position] as Audiobook

            binding.titleText.text = audiobook.title
            binding.authorText.text = audiobook.getAuthorString(binding.root.context)

            // Audiobooks show the explicit badge, but this method never changes the row's alpha.
            binding.ivAudiobookExplicit.bindVisibility(audiobook.isExplicit)

            binding.audiobookImage.setImageResource(R.drawable.audiobook_placeholder)
            binding.audiobookImage.setBackgroundResource(R.drawable.rectangle_shape)

            val root = binding.root
            val size = imageSize(R.dimen.dimen48X48, root.context)

            // A null audiobook image skips the load and keeps the audiobook placeholder.
            audiobook.image?.let {
                imageManager.apply {
                    bind(root)
                    load(it)
                    resize(size)
                    into(binding.audiobookImage)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): ViewHolder {
        // The inflater comes from the parent's context, so item layouts are inflated against that
        // context.
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Each supported view type inflates the binding class that its bind method checks for,
        // with attachToParent false because RecyclerView attaches item views itself. Types 3 and 4
        // share AlbumCardHolder.
        return when (itemViewType) {
            1 -> {
                val itemBinding = SongNameHolder.inflate(inflater, parent, false)
                ProductViewHolder(this, itemBinding, labelFormatter, onSecondaryClick, onActionClick, onItemLongClick)
            }

            2 -> {
                val itemBinding = ArtistHolder2.inflate(inflater, parent, false)
                ProductViewHolder(this, itemBinding, labelFormatter, onSecondaryClick, onActionClick, onItemLongClick)
            }

            3, 4 -> {
                val itemBinding = AlbumCardHolder.inflate(inflater, parent, false)
                ProductViewHolder(this, itemBinding, labelFormatter, onSecondaryClick, onActionClick, onItemLongClick)
            }

            5 -> {
                val itemBinding = PlaylistItemBinding.inflate(inflater, parent, false)
                ProductViewHolder(this, itemBinding, labelFormatter, onSecondaryClick, onActionClick, onItemLongClick)
            }

            6 -> {
                val itemBinding = ForegroundOverlayHolder.inflate(inflater, parent, false)
                ProductViewHolder(this, itemBinding, labelFormatter, onSecondaryClick, onActionClick, onItemLongClick)
            }

            7 -> {
                val itemBinding = PlayButtonHolder.inflate(inflater, parent, false)
                ProductViewHolder(this, itemBinding, labelFormatter, onSecondaryClick, onActionClick, onItemLongClick)
            }

            // Unsupported types fail when the holder is created, with the same message that their
            // bind method throws, so such items never get a holder.
            8 -> {
                throw IllegalStateException("Tags does not support horizontal view")
            }

            11 -> {
                val itemBinding = ProfileItemBinding.inflate(inflater, parent, false)
                ProductViewHolder(this, itemBinding, labelFormatter, onSecondaryClick, onActionClick, onItemLongClick)
            }

            12 -> {
                val itemBinding = PodcastItemBinding.inflate(inflater, parent, false)
                ProductViewHolder(this, itemBinding, labelFormatter, onSecondaryClick, onActionClick, onItemLongClick)
            }

            13 -> {
                val itemBinding = EpisodeItemBinding4.inflate(inflater, parent, false)
                // The episode, audiobook and audiobook author holders are built without the
                // onItemLongClick argument that the other ProductViewHolder calls pass.
                ProductViewHolder(this, itemBinding, labelFormatter, onSecondaryClick, onActionClick)
            }

            14 -> {
                throw IllegalStateException("Add playlist does not support horizontal view")
            }

            15 -> {
                throw IllegalStateException("User tags does not support horizontal view")
            }

            17 -> {
                val itemBinding = HostImageHolder.inflate(inflater, parent, false)
                ProductViewHolder(this, itemBinding, labelFormatter, onSecondaryClick, onActionClick, onItemLongClick)
            }

            18 -> {
                throw IllegalStateException("Live Show does not support horizontal view")
            }

            19 -> {
                val itemBinding = AudiobookItemBinding2.inflate(inflater, parent, false)
                ProductViewHolder(this, itemBinding, labelFormatter, onSecondaryClick, onActionClick)
            }

            20 -> {
                val itemBinding = AudiobookAuthorCardHolder2.inflate(inflater, parent, false)
                ProductViewHolder(this, itemBinding, labelFormatter, onSecondaryClick, onActionClick)
            }

            21 -> {
                throw IllegalStateException("Karaoke does not support horizontal view")
            }

            22 -> {
                throw IllegalStateException("Dranera radio does not support horizontal view")
            }

            else -> {
                // Any type not listed, such as 9, 10 or 16, falls through to FallbackItemBinding,
                // inflated with the two-argument form and wrapped in a TagItemViewHolder instead
                // of a ProductViewHolder.
                val itemBinding = FallbackItemBinding.inflate(inflater, parent)
                TagItemViewHolder(this, itemBinding)
            }
        }
    }
}
