/*
 * Applies deferred UI updates for the player, video player, playlist, album and settings screens,
 * choosing the work by the integer action code given at construction. Each branch of invoke casts
 * the stored target and argument to the types that code expects, so a caller must pair each code
 * with matching objects or the cast throws ClassCastException. Most branches change views and
 * return Unit, while code 1 returns a regex match result. Any code outside 0 to 12 falls to the
 * last branch, which writes the album release and label text.
 */
package app.presentation.actions

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.lanranex.MediaType2
import app.binding.CategoryHeaderBinding
import app.callbacks3.ActionDispatcher
import kotlin.collections.first as firstItem
import compat.ColorCompat
import org.jetbrains.anko.dimen
import app.notification2.applyStyle
import app.notification2.dpToPx
import app.notification2.screenWidth
import app.notification2.scrollToView
import app.podcast.host.SimilarShelfAdapter
import app.podcast.host.SimilarShelfViewHolder
import app.productpicker.BottomSheetProductPicker
import app.service.ItemSpacingDecoration
import app.tracklist.TrackAdapter
import com.galraro.R
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.player.view.HPPlayerContentView
import app.player.callbacks.PlayerImageAdapter
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Deferred view updates for the player and related screens, selected by [action].
 */
class PlayerViewUpdater(private val action: Int, private val target: Any?, private val argument: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                (target as PremiumVideoPlayerActivity).apply {
                    playerBinding.tvDescription?.setTextViewProperties(PlayerIntentConfigurer(4))
                    // tvDescription is nullable, so both the property call and the text assignment
                    // are skipped when the view is absent from the binding.
                    playerBinding.tvDescription?.text = argument as String
                }
                Unit
            }
            // Returns the first match of the regex in the argument string, or null when nothing
            // matches, and is the only branch whose result is not Unit.
            1 -> {
                (target as Regex).find(argument as String)
            }
            2 -> {
                (target as CollapsedPlayerContentView).apply {
                    // collapsedBinding is force-unwrapped, so running this before that binding
                    // exists throws a NullPointerException.
                    collapsedBinding!!.titleText.run {
                        text = argument as String
                        // Selecting the TextView is what lets a title ellipsized as a marquee
                        // start scrolling.
                        isSelected = true
                    }
                }
                Unit
            }
            3 -> {
                with(target as ExpandedPlayerContentView) {
                    binding.run {
                        seekBar.isEnabled = true
                        isLyricShown = false
                        isDraneraActive = false
                        // This check runs before seekBar.max is replaced. A secondary progress
                        // equal to the previous max is cleared.
                        if (seekBar.secondaryProgress == seekBar.max) seekBar.secondaryProgress = 0
                        seekBar.max = trackDurationMs.toInt()
                        waveformView.primaryDuration = trackDurationMs.toInt()
                        // The seek bar progress is copied from the waveform only after both
                        // maximums have been set, so the progress is taken against the new
                        // duration.
                        seekBar.progress = waveformView.progress
                        isDraneraActive = false
                        // A null product still binds the slider, with an empty title and subtitle
                        // and the explicit flag false.
                        val product = argument as TrackProduct?
                        val title = product?.getDisplayName(context) ?: ""
                        val subtitle = product?.getCreatorString(context, config) ?: ""
                        val isExplicit = product?.isExplicit ?: false
                        this.songDetailsSlider.bindSong(title, subtitle, isExplicit)
                    }
                    // The service is bound only after the seek bar, waveform and song details have
                    // been reset for the new track.
                    bindMusicService()
                }
                Unit
            }
            4 -> {
                ((target as ExpandedPlayerContentView).binding.dsvArtwork.adapter as PlayerImageAdapter).let {
                    // The comparison is by reference, so only a different MediaType2 instance
                    // replaces the adapter's type and redraws the whole list with
                    // notifyDataSetChanged.
                    val same = it.mediaType === argument as MediaType2
                    if (!same) {
                        it.mediaType = argument
                        it.notifyDataSetChanged()
                    }
                }
                Unit
            }
            5 -> {
                (target as HPPlayerContentView).apply {
                    binding.run {
                        // The cover is the smaller of the container height minus a dimension
                        // offset and the screen width minus 72dp; for example a 1200px container,
                        // a 100px offset, a 1080px screen and 72dp equal to 216px give min(1100,
                        // 864) = 864.
                        coverSize = minOf(artContainer.height - context.dimen(R.dimen.player_cover_size_offset), context.screenWidth() - resources.dpToPx(72))
                        // Spacing works out to -0.15 × coverSize plus 12dp, so with coverSize 864
                        // and 12dp equal to 36px it is -129.6 + 36 = -93.6, truncated to -93.
                        rvSongImages.addItemDecoration(ItemSpacingDecoration((-((coverSize - 0.7f * coverSize) / 2) + resources.dpToPx(12)).toInt(), 1))
                        (argument as PlayerImageAdapter).imageSize = coverSize
                        flStaticImageContainer.layoutParams.height = coverSize
                        flStaticImageContainer.layoutParams.width = coverSize
                        // Integer division gives the static cover icon a third of the cover, so
                        // 864 becomes 288.
                        ivStaticCoverImage.layoutParams.height = coverSize / 3
                        ivStaticCoverImage.layoutParams.width = coverSize / 3
                        val layoutParams = playerDownload.layoutParams as ViewGroup.MarginLayoutParams

                        // The download button's centre is placed (screenWidth - coverSize) / 2
                        // from the end edge, which is where a horizontally centred cover ends; for
                        // example (1080 - 864) / 2 - 96 / 2 = 60.
                        layoutParams.setMarginEnd((context.screenWidth() - coverSize) / 2 - playerDownload.width / 2)
                        // The offset is added to the existing bottom margin instead of replacing
                        // it, so running this branch again moves the button further.
                        layoutParams.bottomMargin += (artContainer.height - coverSize) / 2
                        // Assigning the params back makes the view request a new layout, so the
                        // changed margins take effect.
                        playerDownload.layoutParams = layoutParams
                    }
                }
                Unit
            }
            // Sizes the icon to a third of the adapter's image size, the same ratio branch 5
            // applies to the static cover icon.
            6 -> {
                (target as CategoryHeaderBinding).run {
                    (iconView as ImageView).layoutParams.height = (argument as PlayerImageAdapter).imageSize / 3
                    (iconView as ImageView).layoutParams.width = argument.imageSize / 3
                }
                Unit
            }
            // A null or non-visible layout is ignored. A visible one is scrolled into view without
            // animation and highlighted.
            7 -> {
                (target as LinearLayout?)?.takeIf { it.visibility == View.VISIBLE }?.let {
                    (argument as PlayerSettingActivity).binding.nsvContentContainer.scrollToView(it, false)
                    // The background animates from the highlight colour to 0, which is fully
                    // transparent, over ten seconds.
                    ObjectAnimator.ofObject(it, "backgroundColor", ArgbEvaluator(), ColorCompat.getColor(argument, R.color.background_radio_options), 0).run {
                        duration = 10000
                        start()
                    }

                }
                Unit
            }
            8 -> {
                (target as PlaylistActivity).run {
                    BottomSheetProductPicker(
                        this,
                        ActionDispatcher(20, argument as Playlist, this)
                    ).also {
                        // The picker is stored as collectionListener before it is shown.
                        collectionListener = it
                    }.show()
                }
                Unit
            }
            // A null position leaves the presenter untouched.
            9 -> {
                (target as Int?)?.let {
                    (argument as PlaylistActivity).presenter.selectPosition(it)
                }
                Unit
            }
            // Restyles the shelf's "see all" text using the adapter's config.
            10 -> {
                (target as SimilarShelfViewHolder).binding.tvSeeAll.applyStyle((argument as SimilarShelfAdapter).config)
                Unit
            }
            11 -> {
                // A missing adapter or a track not in the list (indexOf returning -1) leaves index
                // null, and nothing changes.
                val adapter = (target as AlbumActivity).binding.trackList.adapter as TrackAdapter?
                val index = adapter?.items?.indexOf(argument as Track)?.takeIf { it >= 0 }
                // indexOf matches by equals, so the item is read back from the list and the flag
                // is cleared on that stored item, which need not be the argument instance.
                val resultantItem: Track? = index?.let { adapter?.items?.get(it) as? Track }
                resultantItem?.apply { isDownloaded = false }
                // Only the affected row is rebound, not the whole list.
                index?.let { adapter?.notifyItemChanged(it) }
                Unit
            }
            // first() throws NoSuchElementException when the artist list is empty.
            12 -> {
                (target as AlbumActivity).binding.textViewArtists.text = target.getString(
                    R.string.album_creator,
                    (argument as List<ArtistInfo>).firstItem().getDisplayName(target)
                )
                Unit
            }
            else -> {
                // Formatting in GMT keeps the shown day from shifting with the device time zone.
                SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }.let {
                    val details = (target as Album).run {
                        if (primaryRelease.label.name != null) {
                            val date = it.format(primaryRelease.originalReleaseDate!!)
                            "$date\n\u00A9 ${primaryRelease.releaseYear()}, ${primaryRelease.label.name}"
                        } else it.format(primaryRelease.originalReleaseDate!!)

                    }
                    (argument as AlbumActivity).binding.textViewLabelRelease.text = details
                }
                Unit
            }
        }
    }
}
