package extensions

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.support.v4.media.MediaMetadataCompat
import android.view.View
import app.notification2.ViewUtils
import app.notification2.isStation
import kotlin.reflect.KClass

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

val MediaMetadataCompat.displayTitle: String?
    get() = getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE) ?: getString(MediaMetadataCompat.METADATA_KEY_TITLE)

val MediaMetadataCompat.displaySubtitle: String? get() = getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)

val MediaMetadataCompat.isRadio: Boolean get() = isStation

/** The [media.SourceType] of the source that the item plays from. */
val MediaMetadataCompat.sourceType: String? get() = getString(METADATA_KEY_SOURCE_TYPE)
