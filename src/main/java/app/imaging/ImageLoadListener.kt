package app.imaging

/** A loaded bitmap's handler: DispatchLambda, whose kind says which view shows it, under the name the feed rows use. */
typealias ImageLoadListener = app.dranera.DispatchLambda
