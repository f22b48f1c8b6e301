package app.media

import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat

/** The answer a car-browser loader sends (or detaches) for the children of one browse node. */
typealias BrowserResult = MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
