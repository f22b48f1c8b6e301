package app.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat.MediaItem
import io.reactivex.rxjava3.core.Single

// The Android Auto browse tree's helpers.

/** This drawable's android.resource Uri, which a car's browse view can load as an icon. */
fun Int.toDrawableUri(context: Context): Uri = Uri.Builder()
    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
    .authority(context.packageName)
    .appendPath(context.resources.getResourceTypeName(this))
    .appendPath(context.resources.getResourceEntryName(this))
    .build()

/** The loaded entries as the mutable list of items that a browse result is sent. */
fun Single<*>.prepareForBrowse(): Single<MutableList<MediaItem>> =
    map { items -> (items as List<*>).filterIsInstance<MediaItem>().toMutableList() }
