package app.credential.loader

import com.bumptech.glide.load.model.ResourceLoader

/** Loads an Android resource id through the uri loader it wraps (Glide's resource loader). */
typealias ViewCallbackSource<Data> = ResourceLoader<Data>
