/*
 * Sets up one part of the library screen's layout when invoked, chosen by the section number.
 * Section 0 and the default branch style a vertical title and pad a horizontal list by the width
 * of its header, with a left fading edge. Sections 1 to 3 give a shelf a horizontal
 * LinearLayoutManager and a ShelfAdapter whose item callback is a ProductListCallback built with
 * its own code (4, 9 or 16). All changes are written to views in the fragment's binding.
 */
package app.home2

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.notification2.showAndFade as initGroupViews
import app.extensions.setupShelfContainer as initShelfContainer
import app.productlist.adapter.ShelfAdapter
import app.callbacks.setupShelf as setupAdapter
import app.resources.ResourceUtils
import app.views.paddingAllAround
import com.galraro.R

class HomeSectionInit(val fragment: LibraryView, val context: Context,val section:Int) :
    () -> Unit {
    override fun invoke() {

        when (section) {
            0 -> {
                fragment.binding.apply {
                    verticalMyPlaylistsTitle.initGroupViews()
                    // measure(0,0) passes an UNSPECIFIED spec for both dimensions, so the header
                    // reports its natural width before layout has run; measuredWidth below depends
                    // on this call.
                    myPlaylistsHeader.measure(0,0)
                    fragment.binding.starredPlaylists.apply {
                        // The value passed is the header width less space_3; for example, a 120px
                        // header and a 16px space_3 give 104.
                        paddingAllAround(
                            myPlaylistsHeader.measuredWidth - ResourceUtils.dimenPx(R.dimen.space_3, this@HomeSectionInit.context)
                        )
                        isLeftFadingEdgeEnabled = true

                        // The fade length is the same space_3 that was subtracted from the
                        // padding.
                        setFadingEdgeLength(ResourceUtils.dimenPx(R.dimen.space_3, this@HomeSectionInit.context))
                    }
                }
            }
            1 -> {
                fragment.binding.apply {

                    readingNowAudiobooksContainer.initShelfContainer(context)
                    // HORIZONTAL with reverseLayout false lays the shelf out from left to right.
                    readingNowAudiobooks.layoutManager =
                        LinearLayoutManager(
                            context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )

                    // Each shelf gets a ProductListCallback with a different code (4 here, 9 and
                    // 16 below), which ProductListCallback interprets.
                    val shelfAdapter = ShelfAdapter(
                        fragment.imageManager, fragment.config,
                        ProductListCallback(fragment,4)
                    )

                    readingNowAudiobooks.setupAdapter(shelfAdapter)
                }
            }
            2 -> {
                fragment.binding.apply {
                    favouriteAudiobooksContainer.initShelfContainer(context)
                    favouriteAudiobooks.layoutManager =
                        LinearLayoutManager(
                            context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )

                    val shelfAdapter = ShelfAdapter(
                        fragment.imageManager, fragment.config,
                        ProductListCallback(fragment,9)
                    )

                    favouriteAudiobooks.setupAdapter(shelfAdapter)
                }

            }

            3 -> {
                fragment.binding.apply {
                    booksFinishedAudiobooksContainer.initShelfContainer(context)
                    booksFinishedAudiobooks.layoutManager =
                        LinearLayoutManager(
                            context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )

                    val shelfAdapter = ShelfAdapter(
                        fragment.imageManager, fragment.config,
                        ProductListCallback(fragment,16)
                    )

                    booksFinishedAudiobooks.setupAdapter(shelfAdapter)
                }
            }

            else -> {
                fragment.binding.apply {
                    verticalRecentTitle.initGroupViews()

                    recentHeader.measure(0,0)

                    // Unlike section 0, this adds to the existing left padding, so each further
                    // call to this branch adds the offset again; 10px padding, a 120px header and
                    // a 16px space_3 give 114.
                    recentList.apply {
                        //add to current padding
                        paddingAllAround(
                            paddingLeft + recentHeader.measuredWidth - ResourceUtils.dimenPx(R.dimen.space_3, this@HomeSectionInit.context)
                        )
                        isLeftFadingEdgeEnabled = true

                        setFadingEdgeLength(ResourceUtils.dimenPx(R.dimen.space_3, this@HomeSectionInit.context))
                    }

                    // This branch always sets the title to reading_now, replacing the text the
                    // layout defines.
                    verticalRecentTitle.setText(R.string.reading_now)
                }
            }
        }
    }
}
