package app.home2

/**
 * The library home's "see all" texts take the configured see-all style through
 * ProductListLoadAction's kinds (12 current reading, 13 artists, 0 albums, 1 my playlists,
 * 2 favourite playlists, 3 songs, 4 finished).
 */
typealias SeeAllAction = ProductListLoadAction
