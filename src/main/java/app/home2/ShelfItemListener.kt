package app.home2

/**
 * The library home's shelf setups and their item handlers (HomeView2's shelves: 0 current reading,
 * 1 and 2 artists, 3 albums, 4 my playlists, 8 favourite playlists, 20 songs, 28 finished) are
 * ProductListClickHandler's kinds.
 */
typealias ShelfItemListener = ProductListClickHandler
