package app.home2

import app.binding.DetailScreenBinding
import app.binding.HomeScreenBinding

/*
 * The library page's views under the names its section set-up and shelf callbacks use: each
 * shelf's header is the vertical title beside it.
 */
val DetailScreenBinding.myPlaylistsHeader get() = verticalMyPlaylistsTitleContainer
val DetailScreenBinding.rvMyPlaylists get() = starredPlaylists
val DetailScreenBinding.recentHeader get() = verticalRecentTitleContainer
val DetailScreenBinding.recentList get() = rvRecent

/** The home screen's my-playlists shelf, under the name its playlist callbacks use. */
val HomeScreenBinding.recyclerSix get() = rvMyPlaylists
