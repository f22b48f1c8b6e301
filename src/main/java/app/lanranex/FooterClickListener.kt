package app.lanranex

/** The playback controller as the player footer's handlers (save, reload, queue removal) name it. */
typealias FooterClickListener = PlaybackController
