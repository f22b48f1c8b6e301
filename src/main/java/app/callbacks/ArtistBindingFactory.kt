/*
 * Runs one of three artist-screen actions each time the object is invoked as a function with no
 * arguments. The action is chosen by the kind given at construction. Kind 1 requests the artist
 * info again, kind 2 resets the track list, and every other kind opens a sheet of album sort
 * options. All three return Unit.
 */
package app.callbacks

import app.productpicker.TickedOptionsBottomSheet
import com.galraro.data.download.model.SortOption
import com.galraro.presentation.artist.view.HPArtistActivity

/**
 * Actions of the artist screen selected by [kind].
 */
class ArtistBindingFactory(val activity: HPArtistActivity, val kind: Int) : () -> Any {

    /**
     * Kinds 1, 2 and others run presenter actions and return Unit.
     */
    override fun invoke(): Any {
        when (kind) {
            1 -> {
                val presenter = activity.presenter
                val artist = presenter.artist
                // When no artist is loaded yet, nothing is requested, so the presenter's info
                // request and disposable keep their earlier values.
                if (artist != null) {
                    presenter.artistInfoRequest = presenter.requestArtistInfo(artist)
                    presenter.artistInfoDisposable = presenter.subscribeArtistInfo()
                }
                return Unit
            }
            2 -> {
                activity.presenter.resetTrackList()
                return Unit
            }
            else -> {
                val presenter = activity.presenter
                val view = presenter.view
                val sortOption = presenter.sortOption
                val sortOptions = SortOption.getAlbumsByArtistSortOptions()
                val config = view.config
                val title = view.getString(2131953052)
                // indexOf returns -1 when the current sort option is not in the album list, and
                // that -1 is passed on as the ticked index.
                val selectedIndex = sortOptions.indexOf(sortOption)
                val callback = PageSelector(view, 0)
                val isDarkTheme = config.darkMode

                // The sheet gets the view, the theme flag, the title, the options and the ticked
                // index, and uses PageSelector kind 0 as its callback.
                val bottomSheet = TickedOptionsBottomSheet(view, isDarkTheme, title, sortOptions, selectedIndex, callback)
                bottomSheet.show()
                return Unit
            }
        }
    }

}
