/*
 * Builds and reposts the media-playback notification under id 1 for a MediaSessionCompat and uses
 * it to move the service into or out of the foreground. A controller callback registered at
 * construction sends each of its five overridden session events into the companion
 * updateNotification, which reads the controller's current playback state and metadata. When
 * either is missing, it shows a placeholder with disabled buttons and retries every 2 s through a
 * main-looper handler. Otherwise it chooses buttons by media type, posts through updateForeground,
 * and may start an artwork load whose callback reposts under the same id. lastMediaId and
 * largeIcon carry the last requested art between calls.
 */
package app.player4

import adex.config.AppConfig
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.lanranex.MediaType2
import app.loader.ImageManager
import app.notification2.createActionIntent
import app.notification2.createNotificationBuilder
import app.notification2.getAlbumArt
import app.notification2.getLaunchIntent
import app.notification2.getTitle
import app.notification2.getUserRating
import app.notification2.isLive
import app.notification2.isNullOrEmpty
import app.notification2.isStation
import app.notification2.mediaType
import app.notification2.removeForeground
import app.notification2.subtitle
import com.galraro.R
import com.galraro.service.music.MusicPlayerServiceImpl
import app.resources.ResourceUtils

/**
 * Keeps track of a notification and updates it automatically for a given MediaSession.
 */
class MediaNotificationManager(
    val service: MusicPlayerServiceImpl,
    private val mediaSession: MediaSessionCompat,
    private val imageManager: ImageManager,
    private val config: AppConfig
) {
    /**
     * Holds the album-art value of the last artwork load that was started; updateNotification
     * compares it with the current art to decide whether to reuse largeIcon and whether to start a
     * new load.
     */
    var lastMediaId: String? = null
    private var title: String? = null
    /**
     * Large icon shared across updates: it is reset to the logo resource when the art changes and
     * replaced with the loaded bitmap once a load for the current art completes.
     */
    var largeIcon: Icon? = null

    /** The media id of the item the session shows now, which a late artwork load is checked against. */
    val mediaId: String? get() = mediaSession.controller.metadata?.description?.mediaId

    /**
     * Set true after every post in updateForeground and cleared again when the playback state
     * calls for leaving the foreground.
     */
    var isForeground = false
    private var lastState = -1
    private var lastPositionMs = -1L
    /**
     * Set only by onSessionDestroyed; once true, the placeholder still cancels any pending retry
     * but no longer schedules a new one.
     */
    private var sessionDestroyed = false
    /**
     * Bound to the main looper, so the delayed retry runs on the main thread whichever thread
     * posted it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks can cancel a pending retry before the next
     * one is posted, and only one retry stays queued.
     */
    private val retryUpdate = Runnable { updateNotification(this) }

    /**
     * The callback is registered first and the placeholder is shown next, so the service gets a
     * notification at once, before any state or metadata exists.
     */
    init {
        mediaSession.controller.registerCallback(object : MediaControllerCompat.Callback() {

            override fun onSessionReady() = updateNotification(this@MediaNotificationManager)

            override fun onSessionDestroyed() {
                // The flag is set before the update so that, if the update falls through to the
                // placeholder, no further retry is scheduled.
                sessionDestroyed = true
                updateNotification(this@MediaNotificationManager)
            }

            override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                updateNotification(this@MediaNotificationManager)
            }

            override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
                updateNotification(this@MediaNotificationManager)
            }

            override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>?) {
                updateNotification(this@MediaNotificationManager)
            }
        })

        showPlaceholderNotification()
    }

    /**
     * Posts a notification with the app name, the logo and three disabled buttons that have no
     * intents, then arms the retry that later attempts the full update.
     */
    private fun showPlaceholderNotification() {
        val service = service
        val builder = service.createNotificationBuilder()
            .setContentTitle(service.getString(R.string.app_name))
            .setLargeIcon(Icon.createWithResource(service, R.drawable.stat_notify_logo))
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setShowWhen(false)

        // Actions.
        builder.addAction(NotificationCompat.Action(R.drawable.app_media_previous_disabled, "previous", null))
        builder.addAction(NotificationCompat.Action(R.drawable.app_media_play_disabled, "play", null))
        builder.addAction(NotificationCompat.Action(R.drawable.app_media_next_disabled, "next", null))
        // Indices 0, 1 and 2 refer to the three actions added just above, in that order.
        builder.setStyle(mediaSession.createMediaStyle().setShowActionsInCompactView(0, 1, 2))

        // Activity pending intent.
        val pendingIntent = service.getLaunchIntent()
        if (pendingIntent != null) builder.setContentIntent(pendingIntent)

        val notification = builder.build()
        // If startForeground throws, the same notification is still shown through
        // NotificationManager under the same id 1, only without foreground status.
        try {
            service.startForeground(1, notification)
        } catch (e: Exception) {
            val mNotificationManager =
                service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.notify(1, notification)
        }

        // After 2000 ms the full update runs. If state or metadata are still missing, it shows the
        // placeholder again, which schedules another retry. This repeats every 2 s until data
        // arrives or the session is destroyed.
        handler.removeCallbacks(retryUpdate)
        if (!sessionDestroyed) handler.postDelayed(retryUpdate, 2000)
    }

    /**
     * Attempts foreground on every call and then undoes it for states that should not hold it, so
     * isForeground ends true only for states outside paused, error, stopped and none, or for a
     * pause marked keep_foreground.
     */
    fun updateForeground(state: PlaybackStateCompat, notification: Notification) {
        try {
            service.startForeground(1, notification)
        } catch (e: Exception) {
            val mNotificationManager =
                service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.notify(1, notification)
        }

        isForeground = true

        // Example: PAUSED with extras holding keep_foreground=true keeps isForeground true; PAUSED
        // with no extras gives handleStop false through the ?: default and drops foreground.
        if (state.state == PlaybackStateCompat.STATE_PAUSED) {
            // The "keep_foreground" extra keeps the service in the foreground while paused.
            val handleStop = state.extras?.getBoolean(
                "keep_foreground",
                false
            ) ?: false

            if (!handleStop) {
                service.removeForeground()
                isForeground = false
            }
        } else if (state.state == PlaybackStateCompat.STATE_ERROR ||
            state.state == PlaybackStateCompat.STATE_STOPPED ||
            state.state == PlaybackStateCompat.STATE_NONE
        ) {
            service.removeForeground()
            isForeground = false
        }
    }

    /**
     * The button is enabled only when the state's action bitmask includes ACTION_SKIP_TO_NEXT. A
     * skip_limit_reached value of 1 swaps in the disabled icon but keeps the action_next intent,
     * so taps still reach the service. An absent key reads as 0.
     */
    private fun nextAction(
        metadata: MediaMetadataCompat,
        state: PlaybackStateCompat
    ): NotificationCompat.Action {
        // The mask-and-compare checks that the single flag bit is set: actions of PLAY plus
        // SKIP_TO_NEXT pass, while PLAY alone falls through to the disabled button with a null
        // intent.
        return if ((state.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT) == PlaybackStateCompat.ACTION_SKIP_TO_NEXT) {
            if (metadata.getLong("skip_limit_reached") == 1L) {
                NotificationCompat.Action(
                    R.drawable.app_media_next_disabled,
                    "next",
                    service.createActionIntent("action_next")
                )
            } else {
                NotificationCompat.Action(
                    R.drawable.app_media_next,
                    "next",
                    service.createActionIntent("action_next")
                )
            }
        } else {
            NotificationCompat.Action(R.drawable.app_media_next_disabled, "next", null)
        }
    }

    /**
     * Buffering counts as playing, so the button shows pause while loading. STOPPED gets a
     * disabled play icon with no intent, and every other state, such as paused, none or error,
     * gets an active play button.
     */
    private fun playPauseAction(state: PlaybackStateCompat): NotificationCompat.Action {
        val isPlaying = state.state == PlaybackStateCompat.STATE_PLAYING ||
                state.state == PlaybackStateCompat.STATE_BUFFERING

        val isStopped = state.state == PlaybackStateCompat.STATE_STOPPED

        return if (isPlaying) {
            NotificationCompat.Action(
                R.drawable.app_media_pause,
                "pause",
                service.createActionIntent("action_pause")
            )
        } else if (isStopped) {
            NotificationCompat.Action(
                R.drawable.app_media_play_disabled,
                "play",
                null
            )
        } else {
            NotificationCompat.Action(
                R.drawable.app_media_play,
                "play",
                service.createActionIntent("action_play")
            )
        }
    }

    companion object {
        /**
         * Links the MediaStyle to this session's token, so the system can associate the
         * notification with the session.
         */
        private fun MediaSessionCompat.createMediaStyle(): MediaStyle {
            return MediaStyle().setMediaSession(sessionToken)
        }

        /**
         * Rebuilds the whole notification on each call from the controller's current state and
         * metadata; only largeIcon and lastMediaId carry over from earlier calls.
         */
        private fun updateNotification(manager: MediaNotificationManager) {
            with(manager) {
                val mediaSession = mediaSession
                val controller = mediaSession.controller
                val state = controller.playbackState
                val metadata = controller.metadata
                // A missing state or empty metadata leaves nothing to show yet; the placeholder
                // path also re-arms the 2 s retry.
                if (state == null || metadata.isNullOrEmpty()) {
                    showPlaceholderNotification()
                    return
                }

                // The !! relies on isNullOrEmpty having returned false above for this metadata.
                val albumArt = metadata!!.getAlbumArt()

                // When the art differs from the last requested value, the logo stands in until the
                // new bitmap arrives; when it is equal, the earlier icon, possibly the loaded
                // bitmap, is reused. Example: item A with art X starts a load; a later update with
                // art X keeps the bitmap; an item with art Y resets to the logo.
                val icon = if (lastMediaId != albumArt) {
                    Icon.createWithResource(
                        service,
                        R.drawable.stat_notify_logo
                    )
                } else {
                    largeIcon
                }
                largeIcon = icon

                // A fresh builder for every update; the sub text is the queue title, and the
                // content text is set below from the subtitle.
                val builder = service.createNotificationBuilder()
                    .setContentTitle(metadata.getTitle())
                    .setSubText(controller.queueTitle)
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(R.drawable.ic_stat_notification)
                    .setShowWhen(false)

                service.getLaunchIntent()?.let { builder.setContentIntent(it) }

                val subtitle = metadata.subtitle
                val isStation = metadata.isStation
                val isLive = metadata.isLive

                // Null subtitle leaves no content text. A blank one is replaced by a placeholder.
                if (subtitle != null) {
                    if (subtitle.isBlank()) {
                        val isStreaming = isLive || isStation

                        // Streaming items, either live or station, take the plain placeholder;
                        // other items take the test or debug variant, chosen by config.isTest.
                        val text = if (isStreaming) {
                            service.getString(R.string.app_placeholder_media_subtitle)
                        } else if (config.isTest) {
                            service.getString(R.string.app_placeholder_media_subtitle_test)
                        } else {
                            service.getString(R.string.app_placeholder_media_subtitle_debug)
                        }
                        builder.setContentText(text)
                    } else {
                        builder.setContentText(subtitle)
                    }
                }

                // Each branch's compact indices must match how many actions it adds. For example,
                // DraneraTrack adds 2, so 0 and 1; Ad and Notification add 1, so only 0.
                when (metadata.mediaType) {
                    // Long-form and broadcast items get previous, play/pause and next; previous is
                    // enabled only when the state advertises ACTION_SKIP_TO_PREVIOUS.
                    MediaType2.Podcast,
                    MediaType2.Audiobook,
                    MediaType2.LiveBroadcast,
                    MediaType2.AudiobookChapter -> {
                        builder.addAction(
                            if ((state.actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) == PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) {
                                NotificationCompat.Action(
                                    R.drawable.app_media_previous,
                                    "previous",
                                    service.createActionIntent("action_previous")
                                )
                            } else {
                                NotificationCompat.Action(
                                    R.drawable.app_media_previous_disabled,
                                    "previous",
                                    null
                                )
                            }
                        )
                        builder.addAction(playPauseAction(state))
                        builder.addAction(nextAction(metadata, state))
                        builder.setStyle(mediaSession.createMediaStyle().setShowActionsInCompactView(0, 1, 2))
                    }
                    // Radio and vibe types get rewind and fast-forward buttons that always carry
                    // intents, without any check of the state's action bitmask.
                    MediaType2.Radio, MediaType2.DraneraUserVibe, MediaType2.DraneraArtistVibe, MediaType2.DraneraCollectionVibe -> {
                        builder.addAction(
                            NotificationCompat.Action(
                                R.drawable.app_media_rewind,
                                "rewind",
                                service.createActionIntent("action_rewind")
                            )
                        )
                        builder.addAction(playPauseAction(state))
                        builder.addAction(
                            NotificationCompat.Action(
                                R.drawable.app_media_forward,
                                "fast_forward",
                                service.createActionIntent("action_fast_forward")
                            )
                        )

                        builder.setStyle(mediaSession.createMediaStyle().setShowActionsInCompactView(0, 1, 2))
                    }

                    MediaType2.DraneraTrack -> {
                        // Both buttons here have null intents, so an dranera track exposes no
                        // working controls in the notification.
                        builder.addAction(
                            NotificationCompat.Action(R.drawable.app_media_pause_disabled, "pause", null)
                        )

                        builder.addAction(
                            NotificationCompat.Action(R.drawable.app_media_next_disabled, "next", null)
                        )
                        builder.setStyle(mediaSession.createMediaStyle().setShowActionsInCompactView(0, 1))
                    }

                    // Ads and notification items show only play/pause, so no skip or rating button
                    // is offered for them.
                    MediaType2.Ad, MediaType2.Notification -> {
                        builder.addAction(playPauseAction(state))
                        builder.setStyle(mediaSession.createMediaStyle().setShowActionsInCompactView(0))
                    }

                    else -> {
                        // Default branch: a rated heart shows the filled icon and sends
                        // action_remove_rating; a null, unrated or non-heart rating shows the
                        // border icon and sends action_like.
                        val rating = metadata.getUserRating()

                        if (rating != null && rating.isRated && rating.hasHeart()) {
                            builder.addAction(
                                NotificationCompat.Action(
                                    R.drawable.app_media_heart,
                                    "like",
                                    service.createActionIntent("action_remove_rating")
                                )
                            )
                        } else {
                            builder.addAction(
                                NotificationCompat.Action(
                                    R.drawable.app_media_heart_border,
                                    "like",
                                    service.createActionIntent("action_like")
                                )
                            )
                        }

                        builder.addAction(playPauseAction(state))
                        builder.addAction(nextAction(metadata, state))
                        builder.setStyle(mediaSession.createMediaStyle().setShowActionsInCompactView(0, 1, 2))
                    }
                }

                // The image loads only for non-empty art that differs from lastMediaId. Its
                // callback reposts the notification with the bitmap under the same id while the
                // session still shows the same item, or the current item when it shares the art.
                if (!albumArt.isNullOrEmpty() &&
                    albumArt != lastMediaId
                ) {
                    // The target size is the platform's large-icon height in pixels, so the bitmap
                    // is scaled to the size the notification shows.
                    val newHeight = ResourceUtils.getDimensionPixelSize(
                        android.R.dimen.notification_large_icon_height,
                        service
                    )

                    title = albumArt
                    // Set before the load starts, so later updates with the same art neither reset
                    // to the logo nor start another load, and a callback for an older art value is
                    // ignored once this changes.
                    lastMediaId = albumArt
                    // Captures the session's media id at request time for the callback's same-item
                    // check.
                    val loadedId = mediaId

                    imageManager.apply {
                        attach(service)
                        load(albumArt)
                        resize(newHeight)
                        loadBitmap(
                            callback = { bitmap ->
                                if (lastMediaId == albumArt) {
                                    // Stored even when the item has changed, so the rebuild
                                    // through updateNotification picks up the bitmap in the
                                    // equal-art branch.
                                    largeIcon = Icon.createWithBitmap(bitmap)
                                    // A later item with the same art is drawn again with it.
                                    if (mediaId == loadedId) {
                                        // Reuses the builder captured at request time, so this
                                        // repost carries that moment's state and actions rather
                                        // than the latest ones.
                                        builder.setLargeIcon(bitmap)
                                        updateForeground(state, builder.build())
                                    } else updateNotification(manager)
                                }
                            }
                        )
                    }
                }

                // Posted right away with the current largeIcon, separately from any artwork load
                // started above.
                updateForeground(state, builder.build())
            }
        }
    }
}
