package storage

import app.cache2.MediaCacheManager

/** The kept or cached copy of track [id], as a file URI, or null where there is none. */
fun MediaCacheManager.findLocalPath(id: Int): String? = getFileUri(id, false, false)
