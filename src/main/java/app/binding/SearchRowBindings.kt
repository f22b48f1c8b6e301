package app.binding

// The search list's song and album rows under the names their layout tweaks (LayoutMarginAction) use.

typealias SongCardBinding = SongCardHolder

typealias AlbumCardBinding = AlbumItemBinding2
