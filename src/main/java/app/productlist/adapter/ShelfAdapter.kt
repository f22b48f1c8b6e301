/*
 * Builds the tile views for a list of mixed products and fills each tile from the product at a
 * given position. onCreateViewHolder maps an integer view type to an inflated binding and wraps it
 * in a view holder. Each bind override then checks the binding's type, casts products[position] to
 * the model it expects, sizes the views from widths the context computes, sets a placeholder image
 * and background, and, when the product has artwork, builds a request on the shared imageManager.
 * Circle, rounded and track image requests report their loaded bitmap to onImageTransition, which
 * swaps it in for the placeholder. The products list, imageManager, config, imageShape, isCompact,
 * explicitAllowed and showProgress are inherited from ProductListAdapter.
 */
package app.productlist.adapter

import app.contents.CardShape
import app.callbacks.TagItemViewHolder
import app.binding.AlbumItemBinding
import databinding.AudiobookImageItemBinding
import app.binding.AvatarItemBinding
import app.binding.BannerItemBinding
import app.binding.ContainerBinding
import app.binding.FallbackItemBinding
import app.binding.ListItemBinding
import databinding.ListWithLayersItemBinding
import app.binding.LiveShowItemBinding
import app.binding.PlaylistItemBinding
import app.binding.PodcastItemBinding
import app.binding.ProfileItemBinding
import databinding.SongPlayItemBinding
import app.binding.StationItemBinding
import app.binding.TagItemBinding
import app.binding.TagTileBinding
import databinding.VideoTrackItemBinding
import app.resources.ResourceUtils.getDimensionPixelSize as dimenPixelSize
import extensions.calcHeight
import extensions.calcTileHeight
import extensions.calcWidth
import extensions.floatResource
import app.notification2.hide
import extensions.isOnAir
import localisation.localised
import extensions.maxScreenWidth
import extensions.resetMargins
import app.notification2.show
import app.notification2.showIf
import extensions.showIfElse
import extensions.startAtEpochMillis
import extensions.truncated
import app.loader.ImageManager
import adex.config.AppConfig

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookAuthor
import com.galraro.data.live.model.LiveShow
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.podcast.model.PodcastHost
import com.galraro.data.profile.model.Profile
import com.galraro.data.station.model.Station
import com.galraro.data.tag.model.Tag
import com.galraro.data.track.model.Track
import com.galraro.service.music.dranera.model.DraneraRadio

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.ceil

/**
 * The constructor arguments go straight to ProductListAdapter; the default builder is a lambda
 * that ignores its argument and returns Unit.
 */
class ShelfAdapter(
    imageManager: ImageManager,
    config: AppConfig,
    builder: (Any?) -> Any? = {}
) : ProductListAdapter(imageManager, config, builder) {
    // Does anything only for a BannerItemBinding; any other binding is left as it was. The cast on
    // products[position] throws ClassCastException if the item at that position is not an
    // AudiobookAuthor.
    override fun bindAudiobookAuthor(binding: ViewBinding, position: Int) {
        if (binding is BannerItemBinding) {
            val author = products[position] as AudiobookAuthor
            binding.titleText.text = author.name

            val root = binding.root
            // calcWidth() is called without a shape, and its result is used for both width and
            // height, so the circular crop gets a square view.
            val imagePixelSize = root.context.calcWidth()

            val imageView = binding.photoView
            imageView.layoutParams.width = imagePixelSize
            imageView.layoutParams.height = imagePixelSize
            imageView.layoutParams.width = imagePixelSize
            // placeholder shown until the artwork is loaded
            imageView.setImageResource(2131231380)
            // This background stays behind the image until onImageTransition clears it once the
            // artwork arrives.
            imageView.setBackgroundResource(2131100683)
            // When the author has no image, no request is made and the placeholder and background
            // stay.
            author.image?.let { image ->
                imageManager.bind(root)
                imageManager.load(image)
                // Circular requests pass scaleType = null explicitly, while the square cover
                // requests pass only a size.
                imageManager.size(imagePixelSize, scaleType = null)
                // The callback receives the loaded Bitmap, which onImageTransition puts into
                // photoView for this binding type.
                imageManager.intoCircle(imageView) { onImageTransition(binding, it) }
            }
        }
    }

    override fun bindDraneraRadio(binding: ViewBinding, position: Int) {
        // Handles only ListItemBinding; the tile is a square of side calcWidth() with a circular
        // image.
        if (binding is ListItemBinding) {
            val draneraRadio = products[position] as DraneraRadio
            binding.titleText.text = draneraRadio.title

            val root = binding.root
            val imagePixelSize = root.context.calcWidth()

            val imageView = binding.photoView
            imageView.layoutParams.width = imagePixelSize
            imageView.layoutParams.height = imagePixelSize
            // The title is given the same width as the image, so the label is never wider than the
            // tile.
            binding.titleText.layoutParams.width = imagePixelSize
            imageView.setImageResource(2131231387)
            imageView.setBackgroundResource(2131100683)
            draneraRadio.image?.let { image ->
                imageManager.bind(root)
                imageManager.load(image)
                imageManager.size(imagePixelSize, scaleType = null)
                imageManager.intoCircle(imageView) { onImageTransition(binding, it) }
            }
        }
    }


    override fun bindEpisode(binding: ViewBinding, position: Int) {
        // error throws IllegalStateException, so episodes can never be bound here;
        // onCreateViewHolder also throws for view type 13.
        error("Episode does not support shelf view")
    }

    override fun bindOther(binding: ViewBinding, position: Int) {
        // Throws IllegalStateException in the same way; view type 21 also throws in
        // onCreateViewHolder.
        error("Karaoke does not support shelf view")
    }

    override fun bindLiveShow(binding: ViewBinding, position: Int) {
        if (binding !is LiveShowItemBinding) return

        val liveShow = products[position] as LiveShow

        // On-air status is judged against the wall clock at bind time, so the tile keeps that
        // state until it is bound again.
        val isLive = liveShow.isOnAir(now = System.currentTimeMillis())
        // The live indicator and play icon share one flag and the calendar takes its negation, so
        // exactly one of the two groups is visible.
        binding.tvLiveIndicator.showIf(isLive)
        binding.ivPlay.showIf(isLive)
        binding.flCalendar.showIf(!isLive)

        if (!isLive) {
            // Calendar.getInstance uses the default time zone, so the start instant is shown in
            // local time.
            val calendar = Calendar.getInstance().apply {
                timeInMillis = liveShow.startAtEpochMillis
            }
            with(binding) {
                // Both formats use the default locale. In an English locale, a show starting at
                // 14:05 on the 3rd of March shows "Mar", "3" and "2:05 PM".
                monthText.text = SimpleDateFormat("MMM", Locale.getDefault()).format(calendar.time)
                dayText.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
                timeText.text = SimpleDateFormat("h:mm a", Locale.getDefault()).format(calendar.time)
            }
        }

        val root = binding.root
        val radius = dimenPixelSize(2131166236, root.context)
        // The width comes from imageShape, and the height is derived from the same shape and that
        // width, so the banner keeps the shape's proportions.
        val imagePixelWidth = root.context.calcWidth(imageShape)
        val imagePixelHeight =
            root.context.calcHeight(imageShape, pixelWidth = imagePixelWidth)
        // Width is set on the container and height on the image itself.
        binding.liveBannerContainer.layoutParams.width = imagePixelWidth
        binding.liveBannerImage.layoutParams.height = imagePixelHeight
        binding.liveBannerImage.setImageResource(2131231383)
        binding.liveBannerImage.setBackgroundResource(2131230922)
        // localised can return null; in that case no request is made and the placeholder remains.
        root.context.localised(liveShow.bannerImage)?.let { image ->
            imageManager.bind(root)
            imageManager.load(image)
            imageManager.size(imagePixelWidth, imagePixelHeight)
            imageManager.intoRounded(binding.liveBannerImage, radius) { onImageTransition(binding, it) }
        }
        binding.nameText.text = root.context.localised(liveShow.name)
        binding.descriptionText.text = root.context.localised(liveShow.description)
    }

    // Handles only PlaylistItemBinding. This request has no transition callback, so the
    // placeholder background is not cleared by onImageTransition.
    override fun bindPlaylist(binding: ViewBinding, position: Int) {
        if (binding !is PlaylistItemBinding) return

        val playlist = products[position] as Playlist
        val root = binding.root
        // A single length is used for both sides, which makes the cover square.
        val mainImageSprintLength = root.context.calcWidth()
        binding.playlistImage.layoutParams.width = mainImageSprintLength
        binding.playlistImage.layoutParams.height = mainImageSprintLength
        binding.playlistImage.setImageResource(2131231384)
        binding.playlistImage.setBackgroundResource(2131230922)
        root.context.localised(playlist.coverImage)?.let { image ->
            imageManager.bind(root)
            imageManager.load(image)
            // Only one dimension is passed to size here, unlike the width-and-height calls used
            // for the banner, track and tag tiles.
            imageManager.size(mainImageSprintLength)
            imageManager.into(binding.playlistImage)
        }
        binding.titleText.text = root.context.localised(playlist.name)
        // The description is controlled by config.showAvailableTags. Tapping it reports the
        // playlist through onContentClick.
        binding.tvPlaylistDescription.showIf(config.showAvailableTags) {
            text = binding.root.context.localised(playlist.description)
            setOnClickListener { onContentClick(playlist) }
        }
        binding.playlistTypeIndicator.showIf(config.showTypeIndicators) {
            PlaylistTypeIconUpdater(binding, playlist, 3).invoke()
        }
        // The lock appears only when config.knoxConfig and the playlist's isTierLocked are both
        // true.
        binding.ivPlaylistLock.showIf(config.knoxConfig && playlist.isTierLocked)
    }

    // Handles only PodcastItemBinding; the subtitle, explicit flag and details are set before the
    // image is sized.
    override fun bindPodcast(binding: ViewBinding, position: Int) {
        if (binding !is PodcastItemBinding) return

        val podcast = products[position] as Podcast
        binding.titleText.text = podcast.title
        // The series prefix and separator are added only for more than one series. For example,
        // seriesCount 3 and episodeCount 12 give "<series text for 3> • <plural text for 12>",
        // while seriesCount 1 gives only the episode text. getQuantityString uses episodeCount
        // both to choose the plural form and as its format argument.
        binding.subtitleText.text = StringBuilder().apply {
            if (podcast.seriesCount > 1) {
                append(binding.root.context.getString(2131952829, podcast.seriesCount))
                append(" • ")
            }
            append(binding.root.resources.getQuantityString(2131820562,
                podcast.episodeCount,
                podcast.episodeCount))
        }.toString()
        binding.ivPodcastExplicit.showIf(podcast.isExplicit)
        // The details text appears only when imageShape is CardShape.DETAILED.
        binding.tvPodcastDetails.showIf(imageShape == CardShape.DETAILED) {
            text = podcast.description
        }

        val root = binding.root
        val imageWidth = root.context.calcWidth(imageShape)

        binding.podcastImage.layoutParams.width = imageWidth
        binding.podcastImage.layoutParams.height = imageWidth
        // The details text is given the image's width so it stays within the tile.
        binding.tvPodcastDetails.layoutParams.width = imageWidth
        binding.podcastImage.setImageResource(2131231385)
        binding.podcastImage.setBackgroundResource(2131230922)
        podcast.image?.let { image ->
            imageManager.bind(root)
            imageManager.load(image)
            imageManager.size(imageWidth)
            imageManager.into(binding.podcastImage)
        }
    }

    override fun bindPodcastHost(binding: ViewBinding, position: Int) {
        // Podcast hosts use ProfileItemBinding. The name comes from host.identity.name, and the
        // image is a circle in hostImage.
        if (binding !is ProfileItemBinding) return

        val host = products[position] as PodcastHost
        binding.titleText.text = host.identity.name

        val root = binding.root
        val imagePixelSize = root.context.calcWidth()

        val imageView = binding.hostImage
        imageView.layoutParams.width = imagePixelSize
        imageView.layoutParams.height = imagePixelSize
        binding.titleText.layoutParams.width = imagePixelSize
        imageView.setImageResource(2131231386)
        imageView.setBackgroundResource(2131100683)
        host.image?.let { image ->
            imageManager.bind(root)
            imageManager.load(image)
            imageManager.size(imagePixelSize, scaleType = null)
            imageManager.intoCircle(imageView) { onImageTransition(binding, it) }
        }
    }

    override fun bindProfile(binding: ViewBinding, position: Int) {
        // Handles only AvatarItemBinding. The ring view, not photoView, is sized to the square
        // side.
        if (binding !is AvatarItemBinding) return

        val profile = products[position] as Profile
        binding.titleText.text = profile.name
        binding.photoView.setBackgroundResource(2131100683)
        // The verification tick depends only on config.showVerificationIcon, never on the profile
        // itself.
        binding.ivProfileTick.showIf(config.showVerificationIcon)

        val root = binding.root
        val imagePixelWidth = root.context.calcWidth()
        binding.ringView.layoutParams.width = imagePixelWidth
        binding.ringView.layoutParams.height = imagePixelWidth
        binding.titleText.layoutParams.width = imagePixelWidth
        binding.photoView.setImageResource(2131231387)
        profile.image?.let { image ->
            imageManager.bind(root)
            imageManager.load(image)
            imageManager.size(imagePixelWidth)
            imageManager.intoCircle(binding.photoView) { onImageTransition(binding, it) }
        }
    }

    // When an album is passed, its primaryRelease is shown. Otherwise products[position] is cast
    // to Release, and that cast throws if the item is not a Release.
    override fun bindAlbum(binding: ViewBinding, position: Int, album: Album?) {
        if (binding !is AlbumItemBinding) return

        // the album's primary release wins over the listed item
        val release = album?.primaryRelease ?: products[position] as Release
        val root = binding.root
        val imagePixelWidth = root.context.calcWidth()
        binding.albumImage.layoutParams.width = imagePixelWidth
        binding.albumImage.layoutParams.height = imagePixelWidth
        binding.overlay.layoutParams.width = imagePixelWidth
        binding.albumImage.setImageResource(2131231378)
        binding.albumImage.setBackgroundResource(2131230922)

        // This request is built without a null check on release.image, and it ends with a plain
        // into call that has no transition callback.
        imageManager.bind(root)
        imageManager.load(release.image)
        imageManager.size(imagePixelWidth)
        imageManager.into(binding.albumImage)
        binding.titleText.text = release.getDisplayName(root.context)
        binding.ivAlbumExplicit.showIf(release.isExplicit)
        // With track counts on, the subtitle is the plural track text, plus " • Y" when
        // releaseYear returns a year Y. With track counts off, the subtitle is the artist string.
        if (config.showTrackCount) {
            var trackCount = root.context.resources.getQuantityString(
                2131820557,
                release.trackIds.size,
                release.trackIds.size
            )
            release.releaseYear()?.let { year ->
                trackCount = "$trackCount • $year"
            }
            binding.subtitleText.text = trackCount
        } else {
            binding.subtitleText.text = release.getArtistString(root.context, config)
        }
        binding.ivNftBadge.showIf(release.isBlockchain)
    }

    override fun bindStation(binding: ViewBinding, position: Int) {
        // Handles only StationItemBinding; the station name and description are localised through
        // the context.
        if (binding !is StationItemBinding) return
        val station = products[position] as Station
        binding.nameText.text = binding.root.context.localised(station.name)
        // Which lambda runs depends on config.showStationTags. The trailing lambda sets the
        // description text and a click handler that reports the station; the other lambda lets the
        // name use two lines.
        binding.stationDescription.showIfElse(config.showStationTags, { binding.nameText.maxLines = 2 }) {
            text = binding.root.context.localised(station.description)
            setOnClickListener { onContentClick(station) }
        }
        val root = binding.root
        val imagePixelSize = root.context.calcWidth()
        // The image container is sized, not stationImage itself.
        binding.imageContainer.layoutParams.width = imagePixelSize
        binding.imageContainer.layoutParams.height = imagePixelSize
        binding.stationImage.setImageResource(2131231389)
        binding.stationImage.setBackgroundResource(2131230922)
        root.context.localised(station.coverImage)?.let { image ->
            imageManager.bind(root)
            imageManager.load(image)
            imageManager.size(imagePixelSize)
            imageManager.into(binding.stationImage)
        }
        // As for playlists, the lock needs both config.knoxConfig and the station's tier lock.
        binding.ivStationLock.showIf(config.knoxConfig && station.isTierLocked)
    }

    override fun bindTag(binding: ViewBinding, position: Int) {
        // Handles only TagItemBinding, for tiles whose size follows imageShape.
        if (binding !is TagItemBinding) return

        val tag = products[position] as Tag

        val root = binding.root
        val radius = dimenPixelSize(2131166236, root.context)
        // The width is computed with forSquare = true, and calcTileHeight derives the height from
        // that width.
        val imagePixelWidth = root.context.calcWidth(imageShape, forSquare = true)
        val imagePixelHeight =
            root.context.calcTileHeight(imageShape, true, imagePixelWidth)
        with(binding) {
            tagContainer.layoutParams.width = imagePixelWidth
            tagContainer.layoutParams.height = imagePixelHeight
            // The same drawable serves as both placeholder and background. No callback is passed
            // to into, so neither is cleared later.
            tagImage.setImageResource(2131230961)
            tagImage.setBackgroundResource(2131230961)
        }
        // localised artwork first, the plain image otherwise
        (tag.images?.let { root.context.localised(it) } ?: tag.image)?.let {
            imageManager.bind(root)
            imageManager.load(it)
            imageManager.size(imagePixelWidth, imagePixelHeight)
            imageManager.into(binding.tagImage, radius)
        }
        // The overlay and the tag name appear only in compact mode; otherwise the tile shows the
        // artwork alone.
        binding.tagImageOverlay.showIf(isCompact)
        binding.tagName.showIf(isCompact) {
            text = binding.root.context.localised(tag.displayName)
        }
    }

    override fun bindTrack(binding: ViewBinding, position: Int) {
        // Handles only SongPlayItemBinding.
        if (binding !is SongPlayItemBinding) return

        val track = products[position] as Track
        // The tile is fully opaque only when the track can be streamed and is either not explicit
        // or explicit content is allowed. For example, allowStream true, isExplicit true and
        // explicitAllowed false give 0.5.
        binding.root.alpha =
            if (track.allowStream && (!track.isExplicit || explicitAllowed)) 1.0f else 0.5f
        val root = binding.root
        val imagePixelWidth = root.context.calcWidth(imageShape)
        val imagePixelHeight =
            root.context.calcHeight(imageShape, pixelWidth = imagePixelWidth)
        binding.ivSongImage.layoutParams.width = imagePixelWidth
        binding.ivSongImage.layoutParams.height = imagePixelHeight
        binding.ivSongImage.setImageResource(2131231388)
        binding.ivSongImage.setBackgroundResource(2131230922)
        // The play icon is hidden on every bind.
        binding.ivSongPlay.hide()
        track.image?.let { image ->
            imageManager.bind(root)
            imageManager.load(image)
            imageManager.size(imagePixelWidth, imagePixelHeight)
            // A plain into call, but with a callback, so onImageTransition replaces the
            // placeholder in ivSongImage.
            imageManager.into(binding.ivSongImage) { onImageTransition(binding, it) }
        }
        binding.titleText.text = track.getDisplayName(root.context)
        binding.ivSongExplicit.showIf(track.isExplicit)
        binding.artistText.text = track.getArtistString(root.context, config)
        binding.ivNftBadge.showIf(track.isBlockchain)
    }

    override fun bindUserTag(binding: ViewBinding, position: Int) {
        // Handles only TagTileBinding. Its size comes from a grid column count, not from
        // imageShape.
        if (binding !is TagTileBinding) return

        val tag = products[position] as Tag

        val root = binding.root
        val radius = dimenPixelSize(2131166236, root.context)
        val gridColumnCount = floatResource(2131166281, root.context)
        val tileRatio = floatResource(2131165440, root.context)
        val margin = dimenPixelSize(2131165422, root.context)
        // screen width minus the margins, shared between the grid columns
        val imageWidth =
            ((maxScreenWidth(root.context) - margin.toFloat() * ceil(gridColumnCount)) / gridColumnCount).toInt()
        // Worked example: with a screen width of 1080, a margin of 16 and a column count of 2.5,
        // ceil gives 3, so (1080 − 48) / 2.5 = 412.8, which truncates to 412. With a tile ratio of
        // 0.5 the height is 206.
        val imageHeight = (imageWidth * tileRatio).toInt()
        with(binding) {
            tagContainer.layoutParams.width = imageWidth
            tagContainer.layoutParams.height = imageHeight
            tagImage.setImageResource(2131230961)
            tagImage.setBackgroundResource(2131230961)
            // The overlay is hidden first and shown again only when an image request is made, so
            // tiles without artwork have no overlay.
            tagImageOverlay.hide()
        }
        (tag.images?.let { root.context.localised(it) } ?: tag.image)?.let {
            imageManager.bind(root)
            imageManager.load(it)
            imageManager.size(imageWidth, imageHeight)
            imageManager.into(binding.tagImage, radius)
            binding.tagImageOverlay.show()
        }
        // Unlike bindTag, the name is always set, whatever the compact mode.
        binding.tagName.text = root.context.localised(tag.displayName)
    }

    override fun bindVideoTrack(binding: ViewBinding, position: Int) {
        // Handles only VideoTrackItemBinding. The opacity rule is the same as in bindTrack.
        if (binding !is VideoTrackItemBinding) return

        val track = products[position] as Track
        binding.root.alpha =
            if (track.allowStream && (!track.isExplicit || explicitAllowed)) 1.0f else 0.5f
        val root = binding.root
        val imagePixelWidth = root.context.calcWidth(imageShape)
        val imageHeight =
            root.context.calcHeight(imageShape, pixelWidth = imagePixelWidth)
        binding.ivVideoImage.layoutParams.width = imagePixelWidth
        binding.ivVideoImage.layoutParams.height = imageHeight
        binding.title.text = track.getDisplayName(root.context)
        // The artist label is shown only when config.artistActionsEnabled is true. Tapping it
        // reports the first artist in artistInfoList; an empty list makes the tap do nothing.
        binding.tvVideoArtistName.showIf(config.artistActionsEnabled) {
            text = track.getArtistString(binding.root.context, config)
            setOnClickListener {
                track.artistInfoList.firstOrNull()?.let { artist ->
                    onContentClick.invoke(artist)
                }

            }
        }
        // The explicit icon also needs config.artistActionsEnabled, so an explicit video shows no
        // icon when artist actions are off.
        binding.ivVideoExplicit.showIf(track.isExplicit && config.artistActionsEnabled)
        binding.ivVideoImage.setImageResource(2131231391)
        binding.ivVideoImage.setBackgroundResource(2131230922)
        // As with songs, the play icon is always hidden here.
        binding.ivPlay.hide()
        track.image?.let { image ->
            imageManager.bind(root)
            imageManager.load(image)
            imageManager.size(imagePixelWidth, imageHeight)
            imageManager.into(binding.ivVideoImage) { onImageTransition(binding, it) }
        }
    }

    // View types map to layouts, with 3 and 4 sharing the album layout. Types 13 and 21 throw. Any
    // type with no branch of its own, such as 9, 10 or 16, gets FallbackItemBinding in a
    // TagItemViewHolder. The holders differ in which callbacks they receive: types 8, 15 and 22
    // get only labelFormatter, and types 19 and 20 get no onActionClick.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return when (viewType) {
            // attachToParent is false because RecyclerView attaches the item view itself.
            1 -> SongPlayItemBinding.inflate(inflater, parent, false).let {
                ProductViewHolder(this, it, labelFormatter, onSecondaryClick, onActionClick)
            }
            2 -> {
                ListWithLayersItemBinding.inflate(inflater, parent, false).let { ProductViewHolder(this, it, labelFormatter, onSecondaryClick, onActionClick) }
            }
            3, 4 -> AlbumItemBinding.inflate(inflater, parent, false).let {
                ProductViewHolder(this, it, labelFormatter, onSecondaryClick, onActionClick)
            }
            5 -> PlaylistItemBinding.inflate(inflater, parent, false).let {
                ProductViewHolder(this, it, labelFormatter, onSecondaryClick, onActionClick)
            }
            6 -> StationItemBinding.inflate(inflater, parent, false).let {
                ProductViewHolder(this, it, labelFormatter, onSecondaryClick, onActionClick)
            }
            7 -> VideoTrackItemBinding.inflate(inflater, parent, false).let {
                ProductViewHolder(this, it, labelFormatter, onSecondaryClick, onActionClick)
            }
            8 -> TagItemBinding.inflate(inflater, parent, false).let {
                ProductViewHolder(this, it, labelFormatter)
            }
            11 -> AvatarItemBinding.inflate(inflater, parent, false).let {
                ProductViewHolder(this, it, labelFormatter, onSecondaryClick, onActionClick)
            }
            12 -> PodcastItemBinding.inflate(inflater, parent, false).let {
                ProductViewHolder(this, it, labelFormatter, onSecondaryClick, onActionClick)
            }
            13 -> error("Episode does not support shelf view")
            14 -> ContainerBinding.inflate(inflater, parent, false).let {
                // onHeaderClick may be null; an empty lambda is used instead, so the create item
                // always has a handler.
                CreateItemViewHolder(it, onHeaderClick ?: {})
            }
            15 -> TagTileBinding.inflate(inflater, parent, false).let {
                ProductViewHolder(this, it, labelFormatter)
            }
            17 -> {
                ProfileItemBinding.inflate(inflater, parent, false).let { ProductViewHolder(this, it, labelFormatter, onSecondaryClick, onActionClick) }
            }
            18 -> LiveShowItemBinding.inflate(inflater, parent, false).let {
                ProductViewHolder(this, it, labelFormatter, onSecondaryClick, onActionClick)
            }
            19 -> AudiobookImageItemBinding.inflate(inflater, parent, false).let {
                ProductViewHolder(this, it, labelFormatter, onSecondaryClick)
            }
            20 -> BannerItemBinding.inflate(inflater, parent, false).let {
                ProductViewHolder(this, it, labelFormatter, onSecondaryClick)
            }
            21 -> error("Karaoke does not support shelf view")
            22 -> ListItemBinding.inflate(inflater, parent, false).let {
                ProductViewHolder(this, it, labelFormatter)
            }
            else -> {
                FallbackItemBinding.inflate(inflater, parent, false).let {
                    TagItemViewHolder(this, it)
                }
            }
        }
    }

    // Sizes the create button's first view as a square and decides whether its lock is visible.
    override fun bindCreateButton(binding: ContainerBinding) {
        // root here is a Context, not a view.
        val root = binding.container.context
        val imageWidth = root.calcWidth()
        binding.container.apply { resetMargins(context) }
        binding.firstView.layoutParams.width = imageWidth
        binding.firstView.layoutParams.height = imageWidth
        // For example, with knoxConfig true, a selectedIndex of 0 or 1 shows the lock, while a
        // selectedIndex of 2 or more leaves the lock to isCreateLocked.
        val showLock: Boolean = config.knoxConfig && 2 > selectedIndex
        binding.ivCreatePlaylistLock.showIf(isCreateLocked || showLock)
    }

    override fun bindArtist(binding: ViewBinding, position: Int) {
        // Artists use ListWithLayersItemBinding, with a circular image and a title as wide as the
        // image.
        if (binding !is ListWithLayersItemBinding) return

        val artist = products[position] as Artist
        binding.titleText.text = artist.getDisplayName(binding.root.context)

        val root = binding.root
        val imagePixelSize = root.context.calcWidth()

        val imageView = binding.artistImage
        imageView.layoutParams.width = imagePixelSize
        imageView.layoutParams.height = imagePixelSize
        binding.titleText.layoutParams.width = imagePixelSize
        imageView.setImageResource(2131231379)
        imageView.setBackgroundResource(2131100683)
        artist.image?.let { image ->
            imageManager.bind(root)
            imageManager.load(image)
            imageManager.size(imagePixelSize, scaleType = null)
            imageManager.intoCircle(imageView) { onImageTransition(binding, it) }
        }
    }

    override fun bindAudiobook(binding: ViewBinding, position: Int) {
        // Handles only AudiobookImageItemBinding. The height is the width multiplied by a ratio
        // resource; for example, a width of 300 and a ratio of 1.5 give 450.
        if (binding !is AudiobookImageItemBinding) return

        val audiobook = products[position] as Audiobook
        val root = binding.root
        val imagePixelWidth = root.context.calcWidth()
        val imagePixelHeight = (floatResource(2131165274, root.context) * imagePixelWidth).toInt()
        val imageRadius = dimenPixelSize(2131166236, root.context)

        // updateLayoutParams from androidx writes the changed params back to the view, whereas the
        // other bind methods change layoutParams in place.
        binding.audiobookImageContainer.updateLayoutParams {
            this.width = imagePixelWidth
            this.height = imagePixelHeight
        }

        binding.audiobookImage.setImageResource(2131231380)
        binding.audiobookImage.setBackgroundResource(2131230922)

        binding.audiobookExplicitIcon.showIf(audiobook.isExplicit)
        // The progress bar is shown and given its value only when showProgress is set.
        binding.audiobookProgressbar.showIf(showProgress) {
            binding.audiobookProgressbar.progress = audiobook.getNumericProgress()
        }

        audiobook.image?.let {
            imageManager.bind(root)
            imageManager.load(it)
            imageManager.size(imagePixelWidth, imagePixelHeight)
            imageManager.intoRounded(binding.audiobookImage, imageRadius) { transition ->
                onImageTransition(binding, transition)
            }
        }
        binding.title.text = audiobook.title
        binding.authorText.text = audiobook.getAuthorString(root.context)
        // A null description leaves the text null; otherwise the description is shortened with
        // truncated().
        binding.descriptionView.text = audiobook.description?.truncated()
    }

    /**
     * A tile's artwork has loaded: the bitmap replaces the placeholder in the tile's image, and the
     * placeholder background behind it is cleared.
     */
    fun onImageTransition(binding: ViewBinding, bitmap: Bitmap) {
        // Only these binding types have an image to update. Any other binding, such as a playlist,
        // station, tag or album tile, returns without change.
        val image = when (binding) {
            is BannerItemBinding -> binding.photoView
            is ListItemBinding -> binding.photoView
            is AvatarItemBinding -> binding.photoView
            is LiveShowItemBinding -> binding.liveBannerImage
            is ProfileItemBinding -> binding.hostImage
            is SongPlayItemBinding -> binding.ivSongImage
            is VideoTrackItemBinding -> binding.ivVideoImage
            is ListWithLayersItemBinding -> binding.artistImage
            is AudiobookImageItemBinding -> binding.audiobookImage
            else -> return
        }
        image.setImageBitmap(bitmap)
        // Clearing the background removes the placeholder background that the bind method set
        // behind the image.
        image.background = null
    }
}
