package app.home2

import app.binding.DetailScreenBinding

/*
 * The library page's views under the names its section set-up and shelf callbacks use: each
 * shelf's header is the vertical title beside it.
 */
val DetailScreenBinding.myPlaylistsHeader get() = verticalMyPlaylistsTitleContainer
val DetailScreenBinding.rvMyPlaylists get() = starredPlaylists
val DetailScreenBinding.recentHeader get() = verticalRecentTitleContainer
val DetailScreenBinding.recentList get() = rvRecent
