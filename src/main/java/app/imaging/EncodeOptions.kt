package app.imaging

import com.bumptech.glide.load.Options

/** The options an image or data encoder is handed (Glide's). */
typealias EncodeOptions = Options
