package app.credential.loader

import com.bumptech.glide.load.model.MultiModelLoaderFactory

/** Glide's registry-backed factory that a loader factory builds the loaders it wraps from. */
typealias CopyContext = MultiModelLoaderFactory
