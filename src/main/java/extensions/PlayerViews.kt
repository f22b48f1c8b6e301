package extensions

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.support.v4.media.MediaMetadataCompat
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.extensions.ViewExtensions
import app.notification2.ViewUtils
import app.notification2.isStation
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// View, service and media session helpers of the HP and expanded player views.

const val METADATA_KEY_SOURCE_TYPE = "source_type"

fun View.setGone() = ViewUtils.goneView(this)

/** Shows the view and runs [onShown] when [condition] holds; otherwise removes it (ViewUtils.showIf). */
fun View.ignoreEqualClicks(condition: Boolean, onShown: (() -> Any?)? = null) = ViewUtils.showIf(this, condition, onShown)

fun View.setInvisible(onHidden: (() -> Any?)?) = ViewUtils.makeInvisible(this, onHidden)

fun View.setVisibleOrGone(visible: Boolean) = if (visible) ViewUtils.show(this) else ViewUtils.gone(this)

fun View.isViewVisible(): Boolean = ViewUtils.isVisible(this)

/** Runs [action] once the view is laid out: at once when it already is. */
fun View.whenLaidOut(action: () -> Any?) = ViewUtils.afterLayout(this, action)

val Context.statusBarHeight: Int get() = ViewUtils.statusBarHeight(this)

fun Context.bindToService(service: KClass<*>, connection: ServiceConnection) = bindToServiceWithFlags(service, connection, 0)

fun Context.bindToServiceWithFlags(service: KClass<*>, connection: ServiceConnection, flags: Int) =
    bindService(Intent(this, service.java), connection, flags)

/** [seconds] as m:ss, or h:mm:ss when [withHours] is set: 75 gives 1:15, or 0:01:15. */
fun formatTime(seconds: Int, context: Context, withHours: Boolean): String =
    if (withHours) String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    else String.format("%d:%02d", seconds / 60, seconds % 60)

fun MediaMetadataCompat?.takeIfValid(): MediaMetadataCompat? = toMetadataOrNull()

val MediaMetadataCompat.songId: String? get() = getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

val MediaMetadataCompat.artworkUrl: String? get() = getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)

fun MediaMetadataCompat.hasNoArtwork(): Boolean = artworkUrl.isNullOrEmpty()

val MediaMetadataCompat.displayTitle: String?
    get() = getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE) ?: getString(MediaMetadataCompat.METADATA_KEY_TITLE)

val MediaMetadataCompat.displaySubtitle: String? get() = getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)

val MediaMetadataCompat.isRadio: Boolean get() = isStation

/** The [media.SourceType] of the source that the item plays from. */
val MediaMetadataCompat.sourceType: String? get() = getString(METADATA_KEY_SOURCE_TYPE)

// Expanded player view helpers.

/** Metadata flag of a track that the automix (Dranera) engine plays. */
const val METADATA_KEY_IS_AUTOMIX = "is_automix"

fun isAutomixTrack(metadata: MediaMetadataCompat): Boolean = metadata.getLong(METADATA_KEY_IS_AUTOMIX) == 1L

fun getTrackDuration(metadata: MediaMetadataCompat): Long = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)

/** [millis] as m:ss, or h:mm:ss when [withHours] is set (by default from an hour on). */
fun formatTime(millis: Long, context: Context, withHours: Boolean = millis >= 3600000L): String =
    formatTime((millis / 1000).toInt(), context, withHours)

/** This duration in ms as the player shows it (see [formatTime]). */
fun Long.roundToTimeString(context: Context, withHours: Boolean = this >= 3600000L): String = formatTime(this, context, withHours)

fun View.setVisibleIf(condition: Boolean) = ViewUtils.setVisibleIf(this, condition)

/** Shows the view when [visible], else removes it, then runs [onChange] (e.g. a layout update). */
fun View.setVisibility(visible: Boolean, onChange: (() -> Any?)? = null) {
    if (visible) ViewUtils.show(this) else ViewUtils.gone(this)
    onChange?.invoke()
}

fun View.isShowing(): Boolean = ViewUtils.isVisible(this)

/** Fades the view out over [duration] ms, removes it, then runs [onEnd]. */
fun View.hideAnimated(duration: Long = 300L, onEnd: (() -> Any?)? = null) =
    ViewUtils.fadeOut(this, duration, 0.0f) {
        ViewUtils.gone(this)
        onEnd?.invoke()
    }

/** A coroutine click handler on this view; null takes the view's click handler away. */
fun View.setClickAction(action: (suspend CoroutineScope.(View) -> Unit)?) =
    if (action == null) setOnClickListener(null) else ViewExtensions.setOnClick(this, action)

fun View.setOnTapAction(action: () -> Any?) = setOnClickListener { action() }

/** Runs [action] on each touch of the view in the view's scope; the touch goes on to the view. */
fun View.interceptTouches(action: suspend (CoroutineScope, View, MotionEvent) -> Unit) =
    setOnTouchListener { view, event ->
        (findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)).launch { action(this, view, event) }
        false
    }

// Player sheet helpers.

/** The layout inflated with this group's layout params, not attached to it. */
fun ViewGroup.inflateLayout(layoutId: Int): View = ViewUtils.inflate(this, layoutId)

/** Animates an Int from [from] to [to] over [duration] ms, handing each value to [onUpdate]. */
fun animateInt(duration: Long, from: Int, to: Int, onUpdate: (Int) -> Unit) =
    ValueAnimator.ofInt(from, to).apply {
        this.duration = duration
        addUpdateListener { onUpdate(it.animatedValue as Int) }
        start()
    }

/** Dark or light status and navigation bar icons, for the colours behind them. */
fun Window.applySystemBarStyle(lightStatusBar: Boolean, lightNavigationBar: Boolean) {
    WindowCompat.getInsetsController(this, decorView).apply {
        isAppearanceLightStatusBars = lightStatusBar
        isAppearanceLightNavigationBars = lightNavigationBar
    }
}

/** Starts [service] with the intent [configure] sets up (an action, extras). */
fun Context.sendToService(service: KClass<*>, configure: ((Intent) -> Any?)?) = ViewUtils.withService(this, service, configure)
