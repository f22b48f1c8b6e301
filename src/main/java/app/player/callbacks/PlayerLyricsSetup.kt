/*
 * Sets up the player's lyric and chord controls, or opens a creator's page, depending on which
 * secondary constructor built the object. The private primary constructor stores a mode plus two
 * flags and an untyped data slot. The meaning of these changes with the mode, and invoke casts
 * data back to the type that mode expects.
 */
package app.player.callbacks

import android.support.v4.media.MediaMetadataCompat
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.podcast.view.PodcastHostActivity
import app.notification2.fadeIn
import app.notification2.launchActivity
import extensions.trackId
import app.extensions.onClick
import navigation.IdExtraLambda

/**
 * Mode 0 sets up the lyric and chord buttons and panels for the given track metadata.
 * Mode 1 opens the page of the podcast host, audiobook author or artist with the given id.
 */
class PlayerLyricsSetup private constructor(
    private val mode: Int,
    private val contentView: ExpandedPlayerContentView,
    private val isLyricsOrPodcast: Boolean,
    private val isChordsOrAudiobook: Boolean,
    private val data: Any?
) : () -> Unit {

    /**
     * Fixes mode 0: the flags mean lyrics and chords are available, and data holds the track
     * metadata.
     */
    constructor(
        contentView: ExpandedPlayerContentView,
        hasLyrics: Boolean,
        hasChords: Boolean,
        metadata: MediaMetadataCompat
    ) : this(0, contentView, hasLyrics, hasChords, metadata)

    /**
     * Fixes mode 1: the flags mean podcast and audiobook, and data holds a nullable creator id.
     */
    constructor(
        creatorId: Int?,
        isPodcast: Boolean,
        contentView: ExpandedPlayerContentView,
        isAudiobook: Boolean
    ) : this(1, contentView, isPodcast, isAudiobook, creatorId)

    override fun invoke() {
        when (mode) {
            0 -> {
                val hasLyrics = isLyricsOrPodcast
                val hasChords = isChordsOrAudiobook
                // The container fades in only while a song id is set, but the buttons below are
                // configured either way.
                if (contentView.currentSongId != null) {
                    contentView.binding.llLyricAndChordContainer.fadeIn()
                }
                contentView.setChordLyricButtons(hasLyrics, hasChords)
                val metadata = data as MediaMetadataCompat
                // Both click handlers share the same metadata and differ only in their mode
                // argument, 0 for lyrics and 1 for chords.
                contentView.binding.flLyricButton.onClick(DownloadActionLambda(contentView, metadata, 0))
                contentView.binding.flChordButton.onClick(DownloadActionLambda(contentView, metadata, 1))
                // Priority runs from this view's own lyric mode, to its chord panel, to the shared
                // companion flags; the first branch whose content is available wins. If lyric mode
                // is on but there are no lyrics while the chord panel is open with chords, the
                // chord branch runs.
                if (contentView.isLyricMode && hasLyrics) {
                    contentView.setLyricMode(true, false)
                    // A missing track id returns from invoke after the mode has already been set,
                    // so nothing is loaded.
                    contentView.presenter.loadTracks(metadata.trackId() ?: return, metadata.getString("lyric_find_id"))
                } else if (contentView.chordPanelOpen && hasChords) {
                    contentView.setLyricMode(true, true)
                    contentView.presenter.loadSongs(metadata.trackId() ?: return)
                } else if (ExpandedPlayerContentView.lyricPanelOpenShared && hasLyrics) {
                    contentView.setLyricMode(false, false)
                    contentView.presenter.loadTracks(metadata.trackId() ?: return, metadata.getString("lyric_find_id"))
                } else if (ExpandedPlayerContentView.chordPanelOpenShared && hasChords) {
                    contentView.setLyricMode(false, true)
                    contentView.presenter.loadSongs(metadata.trackId() ?: return)
                } else {
                    // With no panel to restore, the lyric panel's height is set to 0.
                    contentView.binding.lyricPanel.layoutParams.height = 0
                }
            }
            else -> {
                val isPodcast = isLyricsOrPodcast
                val isAudiobook = isChordsOrAudiobook
                // A null creator id opens nothing.
                val creatorId = data as Int?
                if (creatorId != null) {
                    // Podcast is checked first. If its page is off, the audiobook check follows,
                    // but the artist branch requires a non-podcast item, so a podcast never opens
                    // an artist page. An audiobook with its author page off falls through to the
                    // artist page.
                    if (isPodcast && contentView.config.podcastHostPageEnabled) {
                        val router = contentView.presenter.router
                        router.context.launchActivity(
                            PodcastHostActivity::class, false, IdExtraLambda(creatorId, 27)
                        )
                    } else if (isAudiobook && contentView.config.audiobookAuthorPageEnabled) {
                        val router = contentView.presenter.router
                        // The audiobook page needs the flag enabled in both the content view's
                        // config and the router's config.
                        if (router.config.audiobookAuthorPageEnabled) {
                            router.context.launchActivity(
                                AudiobookAuthorActivity::class, false, IdExtraLambda(creatorId, 24)
                            )
                        }
                    } else if (!isPodcast && contentView.config.artistPageEnabled) {
                        val router = contentView.presenter.router
                        router.context.launchActivity(
                            ArtistActivity::class, false, IdExtraLambda(creatorId, 28)
                        )
                    }
                }
            }
        }
    }
}
