package repository

/** The bandwidth meter of the TV player's streams, under the name its screen builds it by. */
typealias MeterBuilder = com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.Builder
