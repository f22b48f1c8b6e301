/*
 * Draws the home-screen player widget from the app's media session. Each update reads the
 * session's metadata and playback state, renders the title and artist lines as bitmaps, and sets
 * the heart, previous, skip, rewind, fast-forward and play/pause buttons with their click intents.
 * onUpdate builds fresh RemoteViews for each widget id in two passes: one for ids remembered from
 * the previous call and one for ids not seen before. It then stores the current id list. The
 * companion helpers hold the drawing and button logic and are called from both passes, with flags
 * computed once per onUpdate from the metadata.
 */
package com.galraro.presentation.widget

import compat.ColorCompat
import extensions.artistName
import app.notification2.dpToPx
import extensions.isDownloaded
import extensions.isEmptyMetadata
import extensions.isFavorite
import extensions.mediaType
import extensions.openPlayerIntent
import extensions.playerActionIntent
import extensions.rating
import extensions.title
import model.MediaType
import android.support.v4.media.session.MediaControllerCompat as PlayerSession
import extensions.playbackStateCompat
import extensions.first
import com.galraro.R
import com.galraro.application.TunedApplication

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

class PlayerWidget : AppWidgetProvider() {

    /**
     * Set at the end of each onUpdate to the full current id list. The next call uses it to decide
     * which ids the first pass covers and which ones the second pass skips.
     */
    private var lastWidgetIds: List<Int> = emptyList()
    /**
     * Written only by the second pass when a non-reset track is drawn. The drawing itself does not
     * depend on it.
     */
    private var lastTrackKey: String = ""
    /**
     * Compared with the session's playback actions in the second pass. As a val it stays -1, so
     * that check passes for any actions value other than -1.
     */
    private val lastPlaybackActions: Long = -1L

    /**
     * Runs when the first instance of this widget is placed. It sets the heart view visible and
     * the like_disabled view hidden on a fresh copy of the layout.
     */
    override fun onEnabled(context: Context) {
        val remoteViews = RemoteViews(context.packageName, R.layout.player_widget)

        // The cache is resolved here but its value is not read
        (context.applicationContext as TunedApplication).applicationComponent.cache
        remoteViews.setViewVisibility(R.id.unlike, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.like_disabled, View.GONE)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // When first yields null, onUpdate returns before touching any widget, and lastWidgetIds
        // is left unchanged for the next call.
        val dispatchMediaSession = (context.applicationContext as TunedApplication).applicationComponent.mediaSession.first ?: return

        val widgetManager = AppWidgetManager.getInstance(context)
        // The ids come from the manager for this provider class rather than from appWidgetIds, so
        // every placed instance is redrawn, not only the ones the system named.
        val listeningWidgetIds = widgetManager.getAppWidgetIds(ComponentName(context, PlayerWidget::class.java)).toList()

        // These flags are read once, before either pass. A null metadata makes all four of them
        // false.
        val mediaMetadata = dispatchMediaSession.metadata
        // Ads and IDENTIFIER items share one flag. It disables the heart and, further down, both
        // the skip and the play/pause buttons.
        val isIdentifier = mediaMetadata?.mediaType == MediaType.AD || mediaMetadata?.mediaType == MediaType.IDENTIFIER
        val isLiked = mediaMetadata?.isFavorite == true
        val isExternal = mediaMetadata?.mediaType == MediaType.EXTERNAL
        val isDownloaded = mediaMetadata?.isDownloaded == true

        // Full redraw for one widget id, used by the first pass. It captures the session and the
        // flags above and calls updateRatingButton once with the metadata's own rating.
        fun Context.update(widgetId: Int) {
            val remoteViews = RemoteViews(packageName, R.layout.player_widget)

            openPlayerIntent()?.let { intent ->
                remoteViews.setOnClickPendingIntent(R.id.main_widget_layout, intent)
            }

            // The track counts as reset when the metadata is empty or the state is STOPPED or
            // ERROR. A null playback state does not by itself reset the text.
            val resetTrack = dispatchMediaSession.metadata.isEmptyMetadata() ||
                    dispatchMediaSession.playbackStateCompat?.state == PlaybackStateCompat.STATE_STOPPED ||
                    dispatchMediaSession.playbackStateCompat?.state == PlaybackStateCompat.STATE_ERROR

            if (!resetTrack) {
                updateTrackText(context, remoteViews, dispatchMediaSession)
                updateRatingButton(dispatchMediaSession.metadata.rating, remoteViews, context, isIdentifier, isLiked, isExternal, isDownloaded)
            } else {
                drawTextBitmap(context, remoteViews, R.id.nowPlayingTitle, 14, getString(R.string.play_queue_nothing_title))
                drawTextBitmap(context, remoteViews, R.id.nowPlayingArtist, 12, getString(R.string.play_queue_nothing_summary))
                // Both heart slots get their disabled icons and null intents, so taps on them do
                // nothing while no track is shown.
                remoteViews.setImageViewResource(R.id.unlike, R.drawable.widget_heart_disabled)
                remoteViews.setOnClickPendingIntent(R.id.unlike, null)
                remoteViews.setImageViewResource(R.id.like_disabled, R.drawable.widget_heart_default)
                remoteViews.setOnClickPendingIntent(R.id.like_disabled, null)
            }

            // A null playback state or an ad/identifier item greys out skip and play/pause and
            // removes their intents. On the else path the state is non-null, which
            // updateControlButtons relies on.
            if (dispatchMediaSession.playbackStateCompat == null || isIdentifier) {
                remoteViews.setImageViewResource(R.id.next, R.drawable.widget_skip_disabled)
                remoteViews.setOnClickPendingIntent(R.id.next, null)
                remoteViews.setImageViewResource(R.id.playPause, R.drawable.widget_pause_disabled)
                remoteViews.setOnClickPendingIntent(R.id.playPause, null)
            } else {
                updateControlButtons(context, remoteViews, dispatchMediaSession, isExternal, isDownloaded)
            }

            // Each call replaces the widget's whole view set with this freshly built RemoteViews.
            widgetManager.updateAppWidget(widgetId, remoteViews)
        }

        (lastWidgetIds.toSet().let { mutableLastWidgetIds ->
            if (mutableLastWidgetIds.isEmpty()) {
                // No remembered ids, so every current id is updated here.
                listeningWidgetIds.asIterable()
            } else {
                // Otherwise widgets already seen in the previous call get the full update here,
                // and widgets that appeared since then are drawn by the second pass.
                listeningWidgetIds.filter { widgetId ->
                    mutableLastWidgetIds.contains(widgetId)
                }
            }
        }).forEach { widgetId ->
            context.update(widgetId)
        }

        (listeningWidgetIds.toMutableSet().apply {
            // With no ids remembered this set equals the ids the first pass updated, so those
            // widgets get a second, separate update. Otherwise it holds only the new ids.
            // Example: last [1, 2], now [1, 2, 3] means 1 and 2 get the first pass, 3 the second.
            removeAll(lastWidgetIds)
        }).forEach { widgetId ->
            val remoteViews = RemoteViews(context.packageName, R.layout.player_widget)

            // The second pass repeats the click target, the text and the button setup with its own
            // steps, on its own fresh RemoteViews.
            context.openPlayerIntent()?.let { intent ->
                remoteViews.setOnClickPendingIntent(R.id.main_widget_layout, intent)
            }

            if (dispatchMediaSession.metadata.isEmptyMetadata() ||
                    dispatchMediaSession.playbackStateCompat?.state == PlaybackStateCompat.STATE_STOPPED ||
                    dispatchMediaSession.playbackStateCompat?.state == PlaybackStateCompat.STATE_ERROR) {
                drawTextBitmap(context, remoteViews, R.id.nowPlayingTitle, 14, context.getString(R.string.play_queue_nothing_title))
                drawTextBitmap(context, remoteViews, R.id.nowPlayingArtist, 12, context.getString(R.string.play_queue_nothing_summary))
            } else {
                // Example: title "A", artist "B" and queue "Q" give the key "A|B|Q".
                val detectedTitleArtistQueue = "${dispatchMediaSession.metadata.title}|${dispatchMediaSession.metadata.artistName}|${dispatchMediaSession.queueTitle}"
                // The key joins title, artist and queue title with "|" and records the last track
                // drawn. Each widget gets fresh views, so the text bitmaps are drawn every time.
                if (lastTrackKey != detectedTitleArtistQueue) {
                    lastTrackKey = detectedTitleArtistQueue
                }
                updateTrackText(context, remoteViews, dispatchMediaSession)
                // The first call passes no rating, which for a liked track sets the empty heart
                // with the like action. The call below then overwrites it with the filled heart
                // when the metadata carries a rated heart. Tracks that are not liked get the same
                // result from both calls.
                updateRatingButton(null, remoteViews, context, isIdentifier, isLiked, isExternal, isDownloaded)

                dispatchMediaSession.metadata.rating?.let { detectedRating ->
                    updateRatingButton(detectedRating, remoteViews, context, isIdentifier, isLiked, isExternal, isDownloaded)
                }
            }

            if (dispatchMediaSession.playbackStateCompat != null && !isIdentifier) {
                // With actions equal to -1 this call is skipped, and the skip and play/pause views
                // keep the layout's defaults.
                if (dispatchMediaSession.playbackStateCompat?.actions != lastPlaybackActions) {
                    updateControlButtons(context, remoteViews, dispatchMediaSession, isExternal, isDownloaded)
                }
            } else {
                remoteViews.setImageViewResource(R.id.next, R.drawable.widget_skip_disabled)
                remoteViews.setOnClickPendingIntent(R.id.next, null)
                remoteViews.setImageViewResource(R.id.playPause, R.drawable.widget_pause_disabled)
                remoteViews.setOnClickPendingIntent(R.id.playPause, null)
            }

            widgetManager.updateAppWidget(widgetId, remoteViews)
        }

        // Stored after both passes so that the next call can split the ids into known and new.
        lastWidgetIds = listeningWidgetIds
    }

    private companion object {

        fun drawTextBitmap(context: Context, remoteViews: RemoteViews, viewId: Int, textSizeSp: Int, text: String) {
            // Example: 14 sp at a scaled density of 2.0 gives 28 px. toInt drops fractional pixels
            // before the value becomes the paint size.
            val textSizePx = (textSizeSp * context.resources.displayMetrics.scaledDensity).toInt().toFloat()
            // The width is 203 dp less 32 dp. The bitmap height is 1.5 times the text size, so 42
            // px for 28 px text.
            val width = context.resources.dpToPx(203) - context.resources.dpToPx(32)
            val bitmap = Bitmap.createBitmap(width, (textSizePx * 1.5).toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = TextPaint().apply {
                isAntiAlias = true
                isSubpixelText = true
                typeface = Typeface.create("sans-serif", Typeface.NORMAL)
                style = Paint.Style.FILL
                color = ColorCompat.getColor(context, R.color.widget_text)
                textSize = textSizePx
            }
            // Ellipsize to the available width and center the text horizontally
            val ellipsized = TextUtils.ellipsize(text, paint, width.toFloat(), TextUtils.TruncateAt.END)
            val textWidth = paint.measureText(ellipsized.toString())
            // x is clamped at 0, so text as wide as the bitmap starts at the left edge. Example:
            // width 342 and text width 100 give x = 171 - 50 = 121.
            val x = maxOf(width.toFloat() / 2 - textWidth / 2, 0f)
            // The y coordinate is the baseline. Placing it at textSizePx leaves the extra half
            // text size below for descenders.
            canvas.drawText(ellipsized, 0, ellipsized.length, x, textSizePx, paint)
            remoteViews.setImageViewBitmap(viewId, bitmap)
        }

        /**
         * Picks one of three layouts. External items lose the skip button. Downloaded items swap
         * the heart and skip for rewind and fast-forward. Other items get a skip button whose
         * state follows the session. Play/pause is set afterwards in every case. The session's
         * playback state must be non-null here, and both callers check it first.
         */
        fun updateControlButtons(context: Context, remoteViews: RemoteViews, session: PlayerSession, isExternal: Boolean, isDownloaded: Boolean) {
            if (isExternal) {
                remoteViews.setViewVisibility(R.id.next, View.GONE)
            } else if (isDownloaded) {
                remoteViews.setViewVisibility(R.id.unlike, View.GONE)
                remoteViews.setViewVisibility(R.id.like_disabled, View.GONE)
                remoteViews.setViewVisibility(R.id.rewind, View.VISIBLE)
                remoteViews.setOnClickPendingIntent(R.id.rewind, context.playerActionIntent("action_rewind"))
                remoteViews.setViewVisibility(R.id.next, View.GONE)
                remoteViews.setViewVisibility(R.id.fastForward, View.VISIBLE)
                remoteViews.setOnClickPendingIntent(R.id.fastForward, context.playerActionIntent("action_fast_forward"))
            } else {
                remoteViews.setViewVisibility(R.id.next, View.VISIBLE)
                // Skip is enabled only when ACTION_SKIP_TO_NEXT is set among the action bits and
                // the state is neither STOPPED nor ERROR.
                if (session.playbackStateCompat.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT == PlaybackStateCompat.ACTION_SKIP_TO_NEXT &&
                        session.playbackStateCompat.state != PlaybackStateCompat.STATE_STOPPED &&
                        session.playbackStateCompat.state != PlaybackStateCompat.STATE_ERROR) {
                    val metadata = session.metadata
                    // A metadata long named skip_limit_reached equal to 1 shows the disabled icon,
                    // while the next action stays attached.
                    val nextIcon = if (metadata != null && metadata.getLong("skip_limit_reached") == 1L) {
                        R.drawable.widget_skip_disabled
                    } else {
                        R.drawable.widget_skip
                    }
                    remoteViews.setImageViewResource(R.id.next, nextIcon)
                    remoteViews.setOnClickPendingIntent(R.id.next, context.playerActionIntent("action_next"))
                } else {
                    remoteViews.setImageViewResource(R.id.next, R.drawable.widget_skip_disabled)
                    remoteViews.setOnClickPendingIntent(R.id.next, null)
                }
            }

            // States not listed here, such as NONE or CONNECTING, leave the play/pause view
            // untouched.
            when (session.playbackStateCompat.state) {
                PlaybackStateCompat.STATE_PAUSED -> {
                    remoteViews.setImageViewResource(R.id.playPause, R.drawable.widget_play)
                    remoteViews.setOnClickPendingIntent(R.id.playPause, context.playerActionIntent("action_play"))
                }
                PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING -> {
                    remoteViews.setImageViewResource(R.id.playPause, R.drawable.widget_pause)
                    remoteViews.setOnClickPendingIntent(R.id.playPause, context.playerActionIntent("action_pause"))
                }
                PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_ERROR -> {
                    remoteViews.setImageViewResource(R.id.playPause, R.drawable.widget_pause_disabled)
                    remoteViews.setOnClickPendingIntent(R.id.playPause, null)
                }
            }
        }

        fun updateTrackText(context: Context, remoteViews: RemoteViews, session: PlayerSession) {
            // A missing artist gives an empty line and drops the queue title. Otherwise the line
            // reads "artist - queue title".
            // An empty queue title (songs that are their own source) counts as none: the artist alone.
            var artistLine = session.metadata.artistName
            if (artistLine == null) {
                artistLine = ""
            } else if (!session.queueTitle.isNullOrEmpty()) {
                artistLine = "$artistLine - ${session.queueTitle}"
            }
            // A null title is drawn as an empty line.
            val title = session.metadata.title
            drawTextBitmap(context, remoteViews, R.id.nowPlayingTitle, 14, title ?: "")
            drawTextBitmap(context, remoteViews, R.id.nowPlayingArtist, 12, artistLine)
        }

        /**
         * The flags are checked in a fixed order: ad/identifier, external, downloaded, then not
         * liked. The first match sets the views and returns, so only liked tracks reach the rating
         * check at the end.
         */
        fun updateRatingButton(rating: RatingCompat?, remoteViews: RemoteViews, context: Context, isIdentifier: Boolean, isLiked: Boolean, isExternal: Boolean, isDownloaded: Boolean) {
            if (isIdentifier) {
                remoteViews.setImageViewResource(R.id.unlike, R.drawable.widget_heart_disabled)
                remoteViews.setOnClickPendingIntent(R.id.unlike, null)
                remoteViews.setImageViewResource(R.id.like_disabled, R.drawable.widget_heart_default)
                remoteViews.setOnClickPendingIntent(R.id.like_disabled, null)
                return
            }
            if (isExternal) {
                remoteViews.setViewVisibility(R.id.unlike, View.GONE)
                remoteViews.setViewVisibility(R.id.like_disabled, View.GONE)
                return
            }
            if (isDownloaded) {
                remoteViews.setViewVisibility(R.id.unlike, View.GONE)
                remoteViews.setViewVisibility(R.id.like_disabled, View.GONE)
                return
            }
            // For a track that is not liked, the heart is hidden and the like_disabled slot
            // becomes a previous button wired to the previous action.
            if (!isLiked) {
                remoteViews.setViewVisibility(R.id.unlike, View.GONE)
                remoteViews.setOnClickPendingIntent(R.id.unlike, null)
                remoteViews.setViewVisibility(R.id.like_disabled, View.VISIBLE)
                remoteViews.setImageViewResource(R.id.like_disabled, R.drawable.widget_previous)
                remoteViews.setOnClickPendingIntent(R.id.like_disabled, context.playerActionIntent("action_previous"))
                return
            }
            // The cache is resolved here but its value is not read
            (context.applicationContext as TunedApplication).applicationComponent.cache
            // The filled heart with the remove-rating action is shown only when the rating exists
            // and is a rated heart. Otherwise the empty heart with the like action is shown.
            if (rating != null && rating.isRated && rating.hasHeart()) {
                remoteViews.setViewVisibility(R.id.unlike, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.like_disabled, View.GONE)
                remoteViews.setImageViewResource(R.id.unlike, R.drawable.widget_heart_filled)
                remoteViews.setOnClickPendingIntent(R.id.unlike, context.playerActionIntent("action_remove_rating"))
                return
            }
            remoteViews.setViewVisibility(R.id.unlike, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.like_disabled, View.GONE)
            remoteViews.setImageViewResource(R.id.unlike, R.drawable.widget_heart)
            remoteViews.setOnClickPendingIntent(R.id.unlike, context.playerActionIntent("action_like"))
        }
    }
}
