/*
 * Runs one of eleven fixed UI actions for a LibraryView, picked by the caseIndex given at
 * construction, so that one no-argument function type can serve as several stored callbacks.
 * ProductListCallback sets instances of it as adapter onLoadMore and onHeaderClick handlers. The
 * cases move section containers into slots, restyle "see all" labels through ViewUtils, set the
 * audiobook title and section order, ask the presenter for playlists, or open the playlist
 * creation sheet when the user has the right to create one.
 */
package app.home2

import android.widget.LinearLayout
import app.executors2.BitmapLoader
import app.notification2.ViewUtils
import app.productpicker.PlaylistEditSheet

/**
 * caseIndex 0 to 10 selects a named branch; any other value, 11 included, runs the starred
 * playlists branch.
 */
class ProductListAction(val owner: LibraryView, val caseIndex: Int) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // Both locals hold the same container. It is removed from its LinearLayout parent
                // first because Android refuses to add a view that still has a parent. A parent of
                // any other layout type fails the cast.
                val room = this.owner.binding.podcastContainer
                val constraintLayout = this.owner.binding.podcastContainer
                val parent = constraintLayout.parent as LinearLayout
                parent.removeView(room)
                this.owner.binding.podcastSlot.addView(room)
            }
            1 -> {
                val titleView = this.owner.binding.favouriteAudiobooksItemTitle
                // The title is one of two string resources, chosen by the altAudiobookTitles flag.
                BitmapLoader.setTextRes(titleView, if (this.owner.config.altAudiobookTitles) 2131951748 else 2131951758)
                if (this.owner.config.audiobooksFirst) {
                    val audiobookContainer = this.owner.binding.audiobookContainer
                    val group = this.owner.binding.sectionsContainer
                    // The container is removed before it is inserted at index 1, so it ends up
                    // second among the remaining children of sectionsContainer.
                    group.removeView(audiobookContainer)
                    group.addView(audiobookContainer, 1)
                }
            }
            2 -> this.owner.presenter.loadPlaylistPage()
            3 -> {
                val viewUtils = ViewUtils
                val seeAllMyPlaylists = this.owner.binding.tvSeeAllMyPlaylists
                viewUtils.applySeeAllStyle(seeAllMyPlaylists, this.owner.config)
            }
            4 -> {
                val presenter = this.owner.presenter
                val myMusicFacade = presenter.myMusicFacade
                // Creation is blocked below tier 2 when the config limits it
                val tierRestricted = presenter.config.limitPlaylistCreation && myMusicFacade.contentTier() < 2
                val token = myMusicFacade.authenticationTokenRepository.currentToken()
                // A missing token counts as having no write right, so creation needs both a token
                // with that right and no tier restriction.
                if ((token?.hasPlaylistWriteRight ?: false) && !tierRestricted) {
                    val router = presenter.router
                    // The playlist chosen in the sheet goes to ProductListCallback case 23, which
                    // inserts it into the lists and opens it.
                    PlaylistEditSheet(router.getContext(), onSelected = ProductListCallback(router, 23)).show()
                } else {
                    // tierRestricted is passed along so the view can tell the tier limit apart
                    // from a missing or right-less token.
                    presenter.view.showPlaylistCreationBlocked(tierRestricted)
                }
            }
            5 -> {
                val viewUtils = ViewUtils
                val seeAllRecent = this.owner.binding.tvSeeAllRecent
                viewUtils.applySeeAllStyle(seeAllRecent, this.owner.config)
            }
            6 -> this.owner.presenter.loadNextPlaylists()
            7 -> {
                val viewUtils = ViewUtils
                val seeAllReadingNow = this.owner.binding.tvSeeAllReadingNowAudiobooks
                viewUtils.applySeeAllStyle(seeAllReadingNow, this.owner.config)
            }
            8 -> {
                val viewUtils = ViewUtils
                val seeAllFavouriteAudiobooks = this.owner.binding.tvSeeAllFavouriteAudiobooks
                viewUtils.applySeeAllStyle(seeAllFavouriteAudiobooks, this.owner.config)
            }
            9 -> {
                val viewUtils = ViewUtils
                val seeAllBooksFinished = this.owner.binding.tvSeeAllBooksFinishedAudiobooks
                viewUtils.applySeeAllStyle(seeAllBooksFinished, this.owner.config)
            }
            10 -> {
                val room = this.owner.binding.downloadContainer
                val constraintLayout = this.owner.binding.downloadContainer
                val parent = constraintLayout.parent as LinearLayout
                parent.removeView(room)
                this.owner.binding.downloadSlot.addView(room)
            }
            else -> {
                val room2 = this.owner.binding.starredPlaylistsContainer
                val constraintLayout2 = this.owner.binding.starredPlaylistsContainer
                val parent2 = constraintLayout2.parent as LinearLayout
                parent2.removeView(room2)
                this.owner.binding.starredPlaylistsSlot.addView(room2)
            }
        }
    }
}
