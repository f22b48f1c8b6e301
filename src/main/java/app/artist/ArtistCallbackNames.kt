package app.artist

/** The artist screen's request results, under the name its presenter subscribes them by. */
typealias FollowUserReceiver = ArtistResultCallback

/** The artist header screen's request results, under the name its presenter subscribes them by. */
typealias HPArtistCallback = HPArtistCallback2
