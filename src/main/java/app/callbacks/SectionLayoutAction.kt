/*
 * Runs one view-layout, label-styling or paging action on an ArtistOverviewView each time it is
 * invoked, chosen by the integer kind fixed at construction. Title-layout kinds style a vertical
 * title, measure a companion view with no constraints, then size the matching horizontal list to
 * that measured width minus a dimension resource and give it a left fading edge of the same
 * length. See-all kinds pass one label and the fragment's config to ViewUtils.applySeeAllStyle.
 * Paging kinds act only when the presenter has an artist, storing a new observable and then its
 * subscription on the presenter.
 */
package app.callbacks

import app.notification2.ViewUtils
import app.resources.ResourceUtils
import app.work2.ErrorReporter
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.user.UserRepository

// Lays out a section of the artist screen, styles its "see all" label, or loads more items, selected by kind.
class SectionLayoutAction(
    private val kind: Int,
    private val fragment: ArtistOverviewView
) : () -> Unit {

    /**
     * Each branch reads fragment.binding or fragment.presenter at call time, so the fragment's
     * views must already exist when this runs; nothing is returned.
     */
    override fun invoke() {
        // Any kind outside 0 to 15, negatives included, falls to the else branch, which lays out
        // the appears-in section.
        when (kind) {
            0 -> {
                val layout = fragment.binding.verticalAppearsOnAlbumsTitle
                ViewUtils.applyTitleStyle(layout, null, 3)
                // measure(0, 0) passes unspecified measure specs, so the view reports its natural
                // width; measuredWidth is read on the next lines, so this call must come first.
                fragment.binding.appearsOnAlbumsMeasure.measure(0, 0)
                val list = fragment.binding.appearsOnAlbumsList
                // Example: a measured width of 900 px and a dimension of 48 px give the list 852
                // px.
                val width = fragment.binding.appearsOnAlbumsMeasure.measuredWidth - ResourceUtils.getDimensionPixelSize(2131165422, fragment.context)
                ErrorReporter.setWidth(list, width)
                // The left fade uses the same pixel length that was just subtracted from the list
                // width.
                fragment.binding.appearsOnAlbumsList.setLeftFadingEdgeEnabled(true)
                fragment.binding.appearsOnAlbumsList.setFadingEdgeLength(ResourceUtils.getDimensionPixelSize(2131165422, fragment.context))
            }
            // Same steps as kind 0, applied to the similar-artists title, measure view and list.
            1 -> {
                val layout = fragment.binding.verticalSimilarArtistsTitle
                ViewUtils.applyTitleStyle(layout, null, 3)
                fragment.binding.similarArtistsMeasure.measure(0, 0)
                val list = fragment.binding.similarArtistsList
                val width = fragment.binding.similarArtistsMeasure.measuredWidth - ResourceUtils.getDimensionPixelSize(2131165422, fragment.context)
                ErrorReporter.setWidth(list, width)
                fragment.binding.similarArtistsList.setLeftFadingEdgeEnabled(true)
                fragment.binding.similarArtistsList.setFadingEdgeLength(ResourceUtils.getDimensionPixelSize(2131165422, fragment.context))
            }
            // Same steps as kind 0, for the video-appears-in section.
            2 -> {
                val layout = fragment.binding.verticalVideoAppearsInTitle
                ViewUtils.applyTitleStyle(layout, null, 3)
                fragment.binding.videoAppearsInMeasure.measure(0, 0)
                val list = fragment.binding.videoAppearsInList
                val width = fragment.binding.videoAppearsInMeasure.measuredWidth - ResourceUtils.getDimensionPixelSize(2131165422, fragment.context)
                ErrorReporter.setWidth(list, width)
                fragment.binding.videoAppearsInList.setLeftFadingEdgeEnabled(true)
                fragment.binding.videoAppearsInList.setFadingEdgeLength(ResourceUtils.getDimensionPixelSize(2131165422, fragment.context))
            }
            // Kinds 3 to 8, 10 and 13 differ only in which see-all label is styled; all of them
            // use the same fragment config.
            3 -> {
                val textView = fragment.binding.tvSeeAllLatest
                ViewUtils.applySeeAllStyle(textView, fragment.config)
            }
            4 -> {
                val textView = fragment.binding.tvSeeAllAppearsOnAlbums
                ViewUtils.applySeeAllStyle(textView, fragment.config)
            }
            5 -> {
                val textView = fragment.binding.tvSeeAllPlaylistsWithArtist
                ViewUtils.applySeeAllStyle(textView, fragment.config)
            }
            6 -> {
                val textView = fragment.binding.tvSeeAllAlbums
                ViewUtils.applySeeAllStyle(textView, fragment.config)
            }
            7 -> {
                val textView = fragment.binding.tvSeeAllTrending
                ViewUtils.applySeeAllStyle(textView, fragment.config)
            }
            8 -> {
                val textView = fragment.binding.tvSeeAllAppearsIn
                ViewUtils.applySeeAllStyle(textView, fragment.config)
            }
            9 -> {
                val presenter = fragment.presenter
                // With no artist loaded, nothing is fetched and the presenter's observable and
                // subscription keep their old values.
                presenter.artist?.let { artist ->
                    val facade = presenter.facade
                    // These casts require the facade to hold these concrete repository types; any
                    // other implementation throws ClassCastException here.
                    val playlistsObservable = (facade.playlistRepository as PlaylistRepositoryImpl).getUserPlaylists(artist.id)
                    // currentUser may be null, which makes currentTier null, and that null is
                    // still passed to the tier filter.
                    val currentTier = (facade.userRepository as UserRepository).currentUser?.contentTier
                    val filteredPlaylists = ViewUtils.filterByContentTier(playlistsObservable, currentTier)
                    // The observable is assigned before subscribeRadioTier is called, and the
                    // subscription it returns overwrites the stored field.
                    presenter.radioTierObservable = ViewUtils.applySchedulers(filteredPlaylists)
                    presenter.radioTierSubscription = presenter.subscribeRadioTier()
                }
            }
            10 -> {
                val textView = fragment.binding.tvSeeAllSimilarArtists
                ViewUtils.applySeeAllStyle(textView, fragment.config)
            }
            11 -> {
                val presenter = fragment.presenter
                presenter.artist?.let { artist ->
                    presenter.albumPage += 10
                    presenter.newReleaseAlbumsObservable = presenter.fetchNewReleaseAlbums(artist)
                    presenter.newReleaseAlbumsSubscription = presenter.subscribeNewReleaseAlbums()
                }
            }
            12 -> {
                val presenter = fragment.presenter
                presenter.artist?.let { artist ->
                    presenter.videoPage += 10
                    // videoPage moves in steps of 10 the same way and is raised before
                    // fetchVideoTracks is called with the artist.
                    presenter.videoTracksObservable = presenter.fetchVideoTracks(artist)
                    presenter.videoTracksSubscription = presenter.subscribeVideoTracks()
                }
            }
            13 -> {
                val textView = fragment.binding.tvSeeAllVideoAppearsIn
                ViewUtils.applySeeAllStyle(textView, fragment.config)
            }
            // Same steps as kind 0, for the albums title, measure view and list.
            14 -> {
                val layout = fragment.binding.verticalAlbumsTitle
                ViewUtils.applyTitleStyle(layout, null, 3)
                fragment.binding.albumsMeasure.measure(0, 0)
                val list = fragment.binding.albumsList
                val width = fragment.binding.albumsMeasure.measuredWidth - ResourceUtils.getDimensionPixelSize(2131165422, fragment.context)
                ErrorReporter.setWidth(list, width)
                fragment.binding.albumsList.setLeftFadingEdgeEnabled(true)
                fragment.binding.albumsList.setFadingEdgeLength(ResourceUtils.getDimensionPixelSize(2131165422, fragment.context))
            }
            // Same steps as kind 0, but the measure view is the playlists-with title while the
            // list sized is playlistsWithArtistList.
            15 -> {
                val layout = fragment.binding.verticalPlaylistsWithTitle
                ViewUtils.applyTitleStyle(layout, null, 3)
                fragment.binding.playlistsWithTitleMeasure.measure(0, 0)
                val list = fragment.binding.playlistsWithArtistList
                val width = fragment.binding.playlistsWithTitleMeasure.measuredWidth - ResourceUtils.getDimensionPixelSize(2131165422, fragment.context)
                ErrorReporter.setWidth(list, width)
                fragment.binding.playlistsWithArtistList.setLeftFadingEdgeEnabled(true)
                fragment.binding.playlistsWithArtistList.setFadingEdgeLength(ResourceUtils.getDimensionPixelSize(2131165422, fragment.context))
            }
            else -> {
                // Reached for every kind not matched above, so a mistyped kind still lays out the
                // appears-in section instead of failing.
                val layout = fragment.binding.verticalAppearsInTitle
                ViewUtils.applyTitleStyle(layout, null, 3)
                fragment.binding.appearsInMeasure.measure(0, 0)
                val list = fragment.binding.appearsInList
                val width = fragment.binding.appearsInMeasure.measuredWidth - ResourceUtils.getDimensionPixelSize(2131165422, fragment.context)
                ErrorReporter.setWidth(list, width)
                fragment.binding.appearsInList.setLeftFadingEdgeEnabled(true)
                fragment.binding.appearsInList.setFadingEdgeLength(ResourceUtils.getDimensionPixelSize(2131165422, fragment.context))
            }
        }
    }
}
