/*
 * Binds media items of many kinds (albums, artists, tracks, playlists, episodes, podcasts, live
 * shows, stations, profiles, tags, audiobooks, authors, podcast hosts and videos) into equal-width
 * grid cells. onCreateViewHolder maps each view type to a layout binding, and the inherited
 * binding flow calls the matching bind method, which returns without doing anything if the binding
 * is not the type it expects. Each bind method sizes its image from itemWidth, sets a placeholder
 * drawable and background, and then loads the item's image through the shared imageManager with a
 * from, load, resize, into chain issued in that order. Content types with no grid layout throw
 * IllegalStateException in both view holder creation and binding.
 */
package app.productlist.adapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import adex.config.AppConfig
import app.binding.AlbumItemBinding3
import app.binding.AudiobookItemBinding
import app.binding.AvatarHeaderBinding
import app.binding.BannerRowBinding
import app.binding.ContainerBinding
import app.binding.EpisodeItemBinding3
import app.binding.FallbackItemBinding
import app.binding.LiveShowItemBinding
import app.binding.PhotoRowBinding
import app.binding.PlayHolder2
import app.binding.PlaylistItemBinding
import app.binding.PodcastItemBinding4
import app.binding.ProfileItemBinding5
import app.binding.SongItemBinding
import app.binding.StationItemBinding
import app.binding.TagItemBinding
import app.contents.CardShape
import app.notification2.dpToPx
import extensions.floatResource as floatDimension
import app.notification2.gone
import extensions.toSpanned as htmlToString
import extensions.isOnAir as isLive
import localisation.localised
import app.notification2.screenWidth
import app.notification2.startMillis
import app.notification2.showIf
import app.notification2.visible
import app.callbacks.TagItemViewHolder as FallbackViewHolder
import app.loader.ImageManager
import androidx.viewbinding.ViewBinding
import app.resources.ResourceUtils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookAuthor
import com.galraro.data.live.model.LiveShow
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.podcast.model.PodcastHost
import com.galraro.data.profile.model.Profile
import com.galraro.data.station.model.Station
import com.galraro.data.tag.model.Tag
import com.galraro.data.track.model.Track

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Grid variant of ProductListAdapter that takes spanCount as the number of columns; every cell's
 * image size is derived from it. imageManager, config and builder go to the superclass, which
 * supplies products, imageShape, explicitAllowed, isCompact, showProgress and the click and label
 * handlers used here.
 */
class MediaItemAdapter2(
    imageManager: ImageManager,
    config: AppConfig,
    val spanCount: Int,
    builder: ProductListAdapter.() -> Unit,
) : ProductListAdapter(imageManager, config, builder) {

    /**
     * Screen width minus the 16dp gaps around and between the columns, split across the columns.
     */
    fun itemWidth(view: View): Int {
        // Worked example: a 1080px screen, dpToPx(16) returning 48 and spanCount 2 give (1080 - 3
        // * 48) / 2 = 468. The division is integer division, so any remainder is dropped, and a
        // spanCount of 0 would throw ArithmeticException.
        val screenWidth = view.context.screenWidth()
        val spacing = view.resources.dpToPx(16)
        return (screenWidth - (spanCount + 1) * spacing) / spanCount
    }

    override fun bindAlbum(binding: ViewBinding, position: Int, data: Album?) {
        if (binding !is AlbumItemBinding3) return
        // The release comes from data when data has a primaryRelease; otherwise the list item
        // itself is cast to Release, and this throws ClassCastException if it is some other type.
        val album = data?.primaryRelease ?: products[position] as Release

        val imageSize = itemWidth(binding.root)

        // The placeholder is set before any load so that a recycled cell does not keep the
        // previous item's artwork.
        binding.albumImage.setImageResource(2131231378)
        binding.albumImage.setBackgroundResource(2131230922)

        imageManager.from(binding.root)
        imageManager.load(album.image)
        imageManager.resize(imageSize)
        imageManager.into(binding.albumImage)

        binding.titleText.text = album.getDisplayName(binding.root.context)
        binding.ivAlbumExplicit.showIf(album.isExplicit)
        binding.ivNftBadge.showIf(album.isBlockchain)

        // When the track count is enabled, the subtitle becomes the pluralised count, plus " • "
        // and the release year when releaseYear() is non-null. The early return keeps the artist
        // string from overwriting it.
        if (config.showAlbumTrackCount) {
            val trackCount = album.trackIds.size
            var quantityString = binding.root.resources.getQuantityString(2131820557, trackCount, trackCount)
            // With 12 tracks and a year, the text reads as the quantity string for 12 followed by
            // " • " and the year as an integer. With no year, only the count is shown.
            album.releaseYear()?.let { quantityString = "$quantityString \u2022 ${it.toInt()}" }
            binding.artistText.text = quantityString
            return
        }
        binding.artistText.text = album.getArtistString(binding.root.context, config)
    }

    override fun bindArtist(binding: ViewBinding, position: Int) {
        // Bound only for PhotoRowBinding; any other binding type is silently ignored.
        if (binding is PhotoRowBinding) {
            val artist = products[position] as Artist

            binding.captionText.text = artist.getDisplayName(binding.root.context)

            binding.run {
                val size = itemWidth(root)
                // The photo is forced to a square with the column width as both width and height.
                photoImage.updateLayoutParams {
                    width = size
                    height = size
                }
                photoImage.setImageResource(2131231379)
                photoImage.setBackgroundResource(2131100683)

                // Without an image, the loader is never called and the placeholder plus background
                // stay visible.
                artist.image?.let { image ->
                    imageManager.from(root)
                    imageManager.load(image)
                    imageManager.resize(size, scaleType = null)
                    // The trailing lambda clears the placeholder background whenever ImageManager
                    // invokes it, so it does not show around the circular crop.
                    imageManager.intoCircle(photoImage) {
                        photoImage.background = null
                    }
                }
            }
        }
    }

    override fun bindTrack(binding: ViewBinding, position: Int) {
        if (binding is SongItemBinding) {
            val track = products[position] as Track

            // A track is drawn at full opacity only when it can be streamed and is either not
            // explicit or explicit content is allowed. For example, an explicit streamable track
            // with explicitAllowed false is drawn at 0.5.
            binding.root.alpha = if (track.allowStream && (!track.isExplicit || explicitAllowed)) {
                1.0f
            } else {
                0.5f
            }

            val imageSize = itemWidth(binding.root)
            // Square shapes use the width as the height; other shapes scale the width by a float
            // dimension and truncate. For example, a ratio of 0.5 on a 468px width gives 234px.
            val imageHeight = if (imageShape.isSquare()) {
                imageSize
            } else {
                (floatDimension(2131165442, binding.root.context) * imageSize).toInt()
            }

            // Layout params are mutated in place so that the cell keeps the computed size on each
            // bind.
            binding.songImage.layoutParams.width = imageSize
            binding.songImage.layoutParams.height = imageHeight

            binding.run {
                songImage.setImageResource(2131231388)
                songImage.setBackgroundResource(2131230922)
            }

            // resize receives both dimensions, so the loaded bitmap matches the possibly
            // non-square frame computed above.
            track.image?.let { image ->
                imageManager.from(binding.root)
                imageManager.load(image)
                imageManager.resize(imageSize, imageHeight)
                imageManager.into(binding.songImage)
            }

            binding.titleText.text = track.getDisplayName(binding.root.context)
            binding.ivSongExplicit.showIf(track.isExplicit)
            binding.artistText.text = track.getArtistString(binding.root.context, config)
            binding.ivNftBadge.showIf(track.isBlockchain)
        }
    }

    override fun bindPlaylist(binding: ViewBinding, position: Int) {
        if (binding !is PlaylistItemBinding) return
        val playlist = products[position] as Playlist

        binding.playlistImage.setImageResource(2131231384)
        binding.playlistImage.setBackgroundResource(2131230922)

        // localised may yield null for the current locale, in which case no load is made and the
        // placeholder remains.
        binding.root.context.localised(playlist.coverImage)?.let { image ->
            val imageSize = itemWidth(binding.root)
            imageManager.from(binding.root)
            imageManager.load(image)
            imageManager.resize(imageSize)
            imageManager.into(binding.playlistImage)
        }

        binding.nameText.text = binding.root.context.localised(playlist.name)

        // The track count view is visible only when config.showPlaylistTrackCount is set; its text
        // is the pluralised trackCount.
        binding.textViewPlaylistNumTracks.showIf(config.showPlaylistTrackCount) {
            binding.textViewPlaylistNumTracks.text = binding.root.resources.getQuantityString(
                2131820557,
                playlist.trackCount,
                playlist.trackCount,
            )
        }
        // Activation of the type icon reflects whether the playlist is collaborative, letting the
        // drawable show a different state.
        binding.ivPlaylistType.showIf(config.showPlaylistType) {
            binding.ivPlaylistType.isActivated = playlist.isCollaborative
        }
        // The lock shows only when tier locking is enabled globally and this playlist is
        // tier-locked.
        binding.ivPlaylistLock.showIf(config.tierLockEnabled && playlist.isTierLocked)
    }

    override fun bindEpisode(binding: ViewBinding, position: Int) {
        if (binding is EpisodeItemBinding3) {
            val episode = products[position] as Episode

            // Unlike tracks, episodes have no streamability check: they are dimmed to 0.5 only
            // when explicit and explicit content is not allowed.
            binding.root.alpha = if (episode.isExplicit && !explicitAllowed) {
                0.5f
            } else {
                1.0f
            }
            binding.titleText.text = episode.getDisplayName(binding.root.context)

            // A new formatter is built on every bind. Its zone is fixed to GMT, so the printed day
            // does not shift with the device's time zone.
            val dateFormat =
                SimpleDateFormat("dd MMM yy", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }
            // With no release date the text is cleared, so a recycled holder keeps no earlier date.
            binding.releaseDateText.text = episode.releaseDate?.let { dateFormat.format(it) }
            binding.ivEpisodeExplicit.showIf(episode.isExplicit)

            binding.episodeImage.setImageResource(2131231385)
            binding.episodeImage.setBackgroundResource(2131230922)

            // The size is computed even when the episode has no image, but it is used only inside
            // the load.
            val imageSize = itemWidth(binding.root)
            episode.image?.let { image ->
                imageManager.from(binding.root)
                imageManager.load(image)
                imageManager.resize(imageSize)
                imageManager.into(binding.episodeImage)
            }
        }
    }

    override fun bindPodcast(binding: ViewBinding, position: Int) {
        if (binding is PodcastItemBinding4) {
            val podcast = products[position] as Podcast

            binding.run {
                titleText.text = podcast.title
                hostText.text = podcast.getHostString(root.context)
                ivPodcastExplicit.showIf(podcast.isExplicit)

                val seriesFormat = buildString {
                    // The series prefix is added only for more than one series; a podcast with 1
                    // series (or 0) shows just the episode count.
                    if (podcast.seriesCount > 1) {
                        append(root.context.getString(2131952829, podcast.seriesCount))
                        append(" \u2022 ")
                    }
                }
                // For example, 3 series and 12 episodes give the series string for 3, then " • ",
                // then the quantity string for 12.
                val episodesFormat = root.context.resources.getQuantityString(
                    2131820562,
                    podcast.episodeCount,
                    podcast.episodeCount,
                )

                // This assignment replaces the host string set a few lines above, so the visible
                // text is the series and episode summary.
                hostText.text = buildString {
                    append(seriesFormat)
                    append(episodesFormat)
                }

                // The description is shown only when the card shape is DETAILED; in every other
                // shape the view is hidden.
                tvPodcastDetails.showIf(imageShape == CardShape.DETAILED) {
                    tvPodcastDetails.text = podcast.description
                }

                podcastImage.setImageResource(2131231385)
                podcastImage.setBackgroundResource(2131230922)

                val imageSize = itemWidth(root)
                podcast.image?.let { image ->
                    imageManager.from(root)
                    imageManager.load(image)
                    imageManager.resize(imageSize)
                    imageManager.into(podcastImage)
                }
            }
        }
    }

    override fun bindLiveShow(binding: ViewBinding, position: Int) {
        if (binding !is LiveShowItemBinding) return
        val item = products[position] as LiveShow
        // Whether the show is live is decided once, against the clock at bind time; the cell only
        // changes state when it is rebound.
        val live = item.isLive(System.currentTimeMillis())

        binding.run {
            // The live indicator and play button are shown only while the show is live, and the
            // calendar block only while it is not, so exactly one of the two groups is visible.
            tvLiveIndicator.showIf(live)
            ivPlay.showIf(live)
            flCalendar.showIf(!live)

            if (!live) {
                // The calendar uses the device's default zone, so the month, day and time are
                // shown in local time.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = item.startMillis()
                monthText.text = SimpleDateFormat("MMM", Locale.getDefault()).format(calendar.time)
                dayText.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
                timeText.text = SimpleDateFormat("h:mm a", Locale.getDefault()).format(calendar.time)
            }

            // The corner radius comes from a dimension resource in pixels and is passed to the
            // loader to round the banner.
            val cornerRadius = ResourceUtils.getDimensionPixelSize(2131166236, root.context)
            // Despite its name, this holds the column width from itemWidth, not the full screen
            // width.
            val screenWidth = itemWidth(root)
            // Height follows the same square-or-ratio rule as track images.
            val imageHeight = if (imageShape.isSquare()) screenWidth else (floatDimension(2131165442, root.context) * screenWidth).toInt()

            // The container takes the column width, while only the banner image receives the
            // computed height.
            bannerContainer.layoutParams.width = screenWidth
            liveBannerImage.layoutParams.height = imageHeight

            liveBannerImage.setImageResource(2131231383)
            liveBannerImage.setBackgroundResource(2131230922)

            // The banner loads with rounded corners, and the lambda clears the placeholder
            // background when ImageManager calls it.
            root.context.localised(item.bannerImage)?.let { image ->
                imageManager.from(root)
                imageManager.load(image)
                imageManager.resize(screenWidth, imageHeight)
                imageManager.into(liveBannerImage, cornerRadius) {
                    liveBannerImage.background = null
                }
            }

            nameText.text = root.context.localised(item.name)
            descriptionText.text = root.context.localised(item.description)
        }
    }

    override fun bindStation(binding: ViewBinding, position: Int) {
        if (binding !is StationItemBinding) return
        val station = products[position] as Station

        val imageSize = itemWidth(binding.root)

        binding.stationImage.setImageResource(2131231389)
        binding.stationImage.setBackgroundResource(2131230922)

        // The overlay is made as tall as the column width so that it covers the square cover
        // image.
        binding.stationImageOverlay.layoutParams.height = imageSize

        binding.root.context.localised(station.coverImage)?.let { image ->
            imageManager.from(binding.root)
            imageManager.load(image)
            imageManager.resize(imageSize)
            imageManager.into(binding.stationImage)
        }

        binding.nameText.text = binding.root.context.localised(station.name)
        binding.ivStationLock.showIf(config.tierLockEnabled && station.isTierLocked)

        if (config.showStationDescription) {
            // The description is made visible first because a recycled cell may have been hidden
            // by the branch at the end of this method.
            binding.textViewStationDesc.visible(null)
            val altLabels = config.altStationLabels

            // Switches on the ordinal of Station.StationType
            when (station.type.ordinal) {
                // Ordinal 0 and the else branch (which covers ordinal 3 and anything past 4) set
                // the same label and clear the overlay.
                0 -> {
                    binding.textViewStationDesc.setText(if (altLabels) 2131952332 else 2131953071)
                    binding.stationImageOverlay.setImageResource(0)
                }
                1 -> {
                    // Label choice: both flags give one string, altLabels alone another,
                    // customLabels alone a third, and neither a fourth.
                    val customLabels = config.customMixLabels
                    binding.textViewStationDesc.setText(
                        when {
                            altLabels && customLabels -> 2131952333
                            altLabels -> 2131952331
                            customLabels -> 2131953075
                            else -> 2131953069
                        }
                    )
                    // Only ordinals 1 and 2 put an overlay drawable on the cover; every other
                    // ordinal sets resource 0, which removes the overlay.
                    binding.stationImageOverlay.setImageResource(2131231373)
                }
                2 -> {
                    binding.textViewStationDesc.setText(2131953070)
                    binding.stationImageOverlay.setImageResource(2131231374)
                }
                4 -> {
                    binding.textViewStationDesc.setText(if (altLabels) 2131952334 else 2131953077)
                    binding.stationImageOverlay.setImageResource(0)
                }
                else -> {
                    binding.textViewStationDesc.setText(if (altLabels) 2131952332 else 2131953071)
                    binding.stationImageOverlay.setImageResource(0)
                }
            }
            // The return skips the hiding below, which applies only when station descriptions are
            // turned off.
            return
        }
        // With descriptions disabled, the overlay is also cleared so that a recycled cell does not
        // keep one from an earlier station.
        binding.textViewStationDesc.gone(null)
        binding.stationImageOverlay.setImageResource(0)
    }

    override fun bindProfile(binding: ViewBinding, position: Int) {
        if (binding is ProfileItemBinding5) {
            val profile = products[position] as Profile

            binding.nameText.text = profile.name

            binding.roundImageView.setBackgroundResource(2131100683)
            // The tick is controlled only by config and does not depend on the profile.
            binding.ivProfileTick.showIf(config.showProfileTick)

            binding.run {
                val size = itemWidth(root)
                // The avatar is a square sized to the column width, then cropped to a circle by
                // intoCircle.
                roundImageView.updateLayoutParams {
                    width = size
                    height = size
                }
                roundImageView.setImageResource(2131231387)

                profile.image?.let { image ->
                    imageManager.from(root)
                    imageManager.load(image)
                    imageManager.resize(size)
                    imageManager.intoCircle(roundImageView) {
                        roundImageView.background = null
                    }
                }
            }
        }
    }

    override fun bindTag(binding: ViewBinding, position: Int) {
        if (binding !is TagItemBinding) return
        val tag = products[position] as Tag

        val cornerRadius = ResourceUtils.getDimensionPixelSize(2131166236, binding.root.context)
        val root = binding.root
        val screenWidth = itemWidth(root)

        // Landscape and small-landscape shapes scale the width by their own float dimensions,
        // while square shapes use the width as the height. Any other shape throws, so the adapter
        // must not be given one for tags.
        val imageHeight = when (imageShape) {
            CardShape.LANDSCAPE, CardShape.LANDSCAPE_LARGE ->
                (floatDimension(2131165440, root.context) * screenWidth).toInt()

            CardShape.LANDSCAPE_SMALL ->
                (floatDimension(2131165441, root.context) * screenWidth).toInt()

            CardShape.SQUARE, CardShape.SQUARE_LARGE -> screenWidth
            else -> throw IllegalStateException("Tag does not support this item display type")
        }

        binding.tagContainer.layoutParams.width = screenWidth
        binding.tagContainer.layoutParams.height = imageHeight

        // The placeholder image and background use the same drawable, so the cell shows a uniform
        // block until the load completes.
        binding.tagImage.run {
            setImageResource(2131230961)
            setBackgroundResource(2131230961)
        }

        // Localised images are preferred; if tag.images is null or localises to null, tag.image is
        // used, and when both are null nothing is loaded.
        val imageUrl = tag.images?.let { root.context.localised(it) } ?: tag.image
        imageUrl?.let { url ->
            imageManager.from(root)
            imageManager.load(url)
            imageManager.resize(screenWidth, imageHeight)
            imageManager.into(binding.tagImage, cornerRadius)
        }

        // The dark overlay and the tag name appear only in compact mode; otherwise the image alone
        // represents the tag.
        binding.tagImageOverlay.showIf(isCompact)

        binding.tagName.showIf(isCompact) {
            binding.tagName.text = tag.name
        }
    }

    override fun bindUserTag(binding: ViewBinding, position: Int) {
        // These content types have no grid layout, so binding one in this adapter ends in an
        // IllegalStateException.
        throw IllegalStateException("User Tags does not support grid view")
    }

    override fun bindDraneraRadio(binding: ViewBinding, position: Int) {
        throw IllegalStateException("Dranera radio does not support grid view")
    }

    override fun bindCreateButton(binding: ContainerBinding) {
        throw IllegalStateException("Add playlist does not support grid view")
    }

    override fun bindAudiobook(binding: ViewBinding, position: Int) {
        if (binding is AudiobookItemBinding) {
            val audiobook = products[position] as Audiobook
            binding.titleText.text = audiobook.title
            binding.ivAudiobookExplicit.showIf(audiobook.isExplicit)
            binding.authorText.text = audiobook.getAuthorString(binding.root.context)
            // The description is converted from markup to styled text. A null description sets
            // null, clearing any text left by a recycled cell.
            binding.descriptionText.text = audiobook.description?.htmlToString()
            binding.ivAudiobookExplicit.showIf(audiobook.isExplicit)

            val imageWidth = itemWidth(binding.root)
            // The audiobook frame's height is the column width times a float dimension, truncated
            // to an int.
            val imageHeight = (floatDimension(2131165274, binding.root.context) * imageWidth).toInt()
            val cornerRadius = ResourceUtils.getDimensionPixelSize(2131166236, binding.root.context)

            binding.audiobookImageContainer.updateLayoutParams {
                width = imageWidth
                height = imageHeight
            }

            binding.audiobookImage.run {
                setImageResource(2131231380)
                setBackgroundResource(2131230922)
            }

            // The progress bar is visible only when the adapter's showProgress flag is set, and
            // its value comes from getNumericProgress.
            binding.audiobookProgressbar.showIf(showProgress) {
                binding.audiobookProgressbar.progress = audiobook.getNumericProgress()
            }

            audiobook.image?.let { image ->
                imageManager.from(binding.root)
                imageManager.load(image)
                imageManager.resize(imageWidth, imageHeight)
                imageManager.into(binding.audiobookImage, cornerRadius) {
                    binding.audiobookImage.background = null
                }
            }
        }
    }

    override fun bindAudiobookAuthor(binding: ViewBinding, position: Int) {
        if (binding is BannerRowBinding) {
            val author = products[position] as AudiobookAuthor

            binding.titleText.text = author.name

            val imageWidth = itemWidth(binding.root)

            binding.bannerImage.run {
                // The author's image is a square of the column width, later cropped to a circle.
                updateLayoutParams {
                    width = imageWidth
                    height = imageWidth
                }

                setImageResource(2131231380)
                setBackgroundResource(2131100683)
            }

            author.image?.let { image ->
                imageManager.from(binding.root)
                imageManager.load(image)
                // Passing scaleType as null leaves the scale choice to ImageManager for circular
                // loads, as in the artist and host binders.
                imageManager.resize(imageWidth, scaleType = null)
                imageManager.intoCircle(binding.bannerImage) {
                    binding.bannerImage.background = null
                }
            }
        }
    }

    override fun bindPodcastHost(binding: ViewBinding, position: Int) {
        if (binding is AvatarHeaderBinding) {
            val host = products[position] as PodcastHost

            binding.run {
                // The name comes from the host's identity, not from a name field on PodcastHost
                // itself.
                nameText.text = host.identity.name

                val imageSize = itemWidth(root)

                avatarImage.updateLayoutParams {
                    width = imageSize
                    height = imageSize
                }

                avatarImage.setImageResource(2131231386)
                avatarImage.setBackgroundResource(2131100683)

                host.image?.let { image ->
                    imageManager.from(root)
                    imageManager.load(image)
                    imageManager.resize(imageSize, scaleType = null)
                    imageManager.intoCircle(avatarImage) {
                        avatarImage.background = null
                    }
                }
            }
        }
    }

    override fun bindOther(binding: ViewBinding, position: Int) {
        throw IllegalStateException("Karaoke does not support grid view")
    }

    override fun bindVideoTrack(binding: ViewBinding, position: Int) {
        if (binding !is PlayHolder2) return
        val track = products[position] as Track
        // Uses the same opacity rule as bindTrack: full opacity only when the track is streamable
        // and the explicit rule passes.
        binding.root.alpha = if (track.allowStream && (!track.isExplicit || explicitAllowed)) {
            1.0f
        } else {
            0.5f
        }
        val imageSize = itemWidth(binding.root)
        val imageHeight = if (imageShape.isSquare()) {
            imageSize
        } else {
            (floatDimension(2131165442, binding.root.context) * imageSize).toInt()
        }
        binding.videoImage.layoutParams.width = imageSize
        binding.videoImage.layoutParams.height = imageHeight
        binding.videoImage.setImageResource(2131231391)
        binding.videoImage.setBackgroundResource(2131230922)
        // The play icon is hidden until the image callback shows it again, so a video with no
        // image never displays a play icon.
        binding.ivPlay.gone(null)
        track.image?.let { image ->
            imageManager.from(binding.root)
            imageManager.load(image)
            imageManager.resize(imageSize, imageHeight)
            imageManager.into(binding.videoImage) {
                binding.ivPlay.visible(null)
            }
        }
        binding.titleText.text = track.getDisplayName(binding.root.context)
        // The artist line is visible only when config.showVideoArtist is set.
        binding.tvArtistName.showIf(config.showVideoArtist) {
            binding.tvArtistName.text = track.getArtistString(binding.root.context, config)
        }
        // The explicit badge also depends on showVideoArtist, so it is hidden whenever the artist
        // line is hidden.
        binding.ivVideoExplicit.showIf(track.isExplicit && config.showVideoArtist)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View types map to layouts that match the type checks in the bind methods, and types 3
        // and 4 share the album layout. Types 14, 15, 21 and 22 throw. Any other number (for
        // example 9, 10 or 16) gets the fallback holder.
        return when (viewType) {
            1 -> ProductViewHolder(
                this,
                SongItemBinding.inflate(parent.context.layoutInflaterOf, parent, false),
                labelFormatter,
                onItemLongClick,
                onSecondaryClick,
            )
            2 -> ProductViewHolder(
                this,
                PhotoRowBinding.inflate(parent.context.layoutInflaterOf, parent, false),
                labelFormatter,
                onItemLongClick,
                onSecondaryClick,
            )
            3, 4 -> ProductViewHolder(
                this,
                AlbumItemBinding3.inflate(parent.context.layoutInflaterOf, parent, false),
                labelFormatter,
                onItemLongClick,
                onSecondaryClick,
            )
            5 -> ProductViewHolder(
                this,
                PlaylistItemBinding.inflate(parent.context.layoutInflaterOf, parent, false),
                labelFormatter,
                onItemLongClick,
                onSecondaryClick,
            )
            6 -> ProductViewHolder(
                this,
                StationItemBinding.inflate(parent.context.layoutInflaterOf, parent, false),
                labelFormatter,
                onItemLongClick,
                onSecondaryClick,
            )
            7 -> ProductViewHolder(
                this,
                PlayHolder2.inflate(parent.context.layoutInflaterOf, parent, false),
                labelFormatter,
                onItemLongClick,
                onSecondaryClick,
            )
            // Tag cells are built without the long-click and secondary-click handlers that every
            // other grid holder receives.
            8 -> ProductViewHolder(
                this,
                TagItemBinding.inflate(parent.context.layoutInflaterOf, parent, false),
                labelFormatter,
            )
            11 -> ProductViewHolder(
                this,
                ProfileItemBinding5.inflate(parent.context.layoutInflaterOf, parent, false),
                labelFormatter,
                onItemLongClick,
                onSecondaryClick,
            )
            12 -> ProductViewHolder(
                this,
                PodcastItemBinding4.inflate(parent.context.layoutInflaterOf, parent, false),
                labelFormatter,
                onItemLongClick,
                onSecondaryClick,
            )
            13 -> ProductViewHolder(
                this,
                EpisodeItemBinding3.inflate(parent.context.layoutInflaterOf, parent, false),
                labelFormatter,
                onItemLongClick,
                onSecondaryClick,
            )
            14 -> throw IllegalStateException("Add playlist does not support grid view")
            15 -> throw IllegalStateException("User tags does not support grid view")
            17 -> ProductViewHolder(
                this,
                AvatarHeaderBinding.inflate(parent.context.layoutInflaterOf, parent, false),
                labelFormatter,
                onItemLongClick,
                onSecondaryClick,
            )
            18 -> ProductViewHolder(
                this,
                LiveShowItemBinding.inflate(parent.context.layoutInflaterOf, parent, false),
                labelFormatter,
                onItemLongClick,
                onSecondaryClick,
            )
            19 -> ProductViewHolder(
                this,
                AudiobookItemBinding.inflate(parent.context.layoutInflaterOf, parent, false),
                labelFormatter,
                onItemLongClick,
                onSecondaryClick,
            )
            20 -> ProductViewHolder(
                this,
                BannerRowBinding.inflate(parent.context.layoutInflaterOf, parent, false),
                labelFormatter,
                onItemLongClick,
                onSecondaryClick,
            )
            21 -> throw IllegalStateException("Karaoke does not support grid view")
            22 -> throw IllegalStateException("Dranera radio does not support grid view")
            else -> FallbackViewHolder(
                this,
                FallbackItemBinding.inflate(parent.context.layoutInflaterOf, parent, false),
                true,
            )
        }
    }
}

/**
 * Fetches the inflater system service; if the service is null, it throws TypeCastException instead
 * of returning null, and otherwise the result is cast to LayoutInflater.
 */
private val Context.layoutInflaterOf: LayoutInflater
    get() = (getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        ?: throw TypeCastException("null cannot be cast to non-null type android.view.LayoutInflater")) as LayoutInflater
