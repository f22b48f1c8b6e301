package app.home2

import android.content.Context
import android.view.View
import app.resources.ResourceUtils
import com.galraro.R
import com.galraro.presentation.common.FadingEdgeRecyclerView

/**
 * Runs when a shelf of [HomeView2] shows its title vertically beside the list ([kind]: 0 current
 * reading, 1 artists, 2 albums, 3 my playlists, 4 favourite playlists, 5 songs, 6 finished): the
 * list starts after the title and fades out under it.
 */
class VerticalTitleAction(private val view: HomeView2, private val context: Context, private val kind: Int) : () -> Unit {

    override fun invoke() {
        val binding = view.binding
        val (title: View, list: FadingEdgeRecyclerView) = when (kind) {
            0 -> binding.verticalCurrentReadingTitleContainer to binding.rvCurrentReading
            1 -> binding.verticalMyArtistsTitleContainer to binding.rvMyArtists
            2 -> binding.verticalMyAlbumsTitleContainer to binding.rvMyAlbums
            3 -> binding.verticalMyPlaylistsTitleContainer to binding.rvMyPlaylists
            4 -> binding.verticalFavPlaylistsTitleContainer to binding.rvFavPlaylists
            5 -> binding.verticalMySongsTitleContainer to binding.rvMySongs
            else -> binding.verticalFinishedTitleContainer to binding.rvFinished
        }
        // Measured unspecified so the title has its width before the first layout.
        title.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val fade = ResourceUtils.dimenPx(R.dimen.space_3, context)
        list.setPadding(title.measuredWidth - fade, list.paddingTop, list.paddingRight, list.paddingBottom)
        list.clipToPadding = false
        list.setLeftFadingEdgeEnabled(true)
        list.setFadingEdgeLength(fade)
    }
}
