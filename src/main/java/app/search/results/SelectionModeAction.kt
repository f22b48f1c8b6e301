/*
 * Runs one of four selection actions on the search results screen, all through the presenter's
 * view and the recycler view's SearchHorizontalAdapter. Entering and leaving selection mode swap
 * the select and done buttons and flip the adapter's selectionMode. Select all fills or empties
 * the adapter's selectedIds. The last step either routes to an upsell or opens the add to playlist
 * sheet for the selected ids. The adapter cast assumes the recycler view holds a
 * SearchHorizontalAdapter.
 */
package app.search.results

import android.view.View
import app.executors2.BitmapLoader
import app.notification2.ViewUtils
import app.ops.IntentActionHandler
import app.premium.PremiumDialog
import app.productpicker.AddToPlaylistSheet
import com.galraro.data.search.model.SongSearchResult
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Selection toolbar actions of the search results screen; [step] picks entering selection
 * mode (0), leaving it (1), toggling select all (2) or acting on the selected songs (else).
 */
class SelectionModeAction(val activity: AdvancedSearchResultsActivity, val step: Int) :
    suspend (CoroutineScope, View) -> Unit {

    /** The screen's click handlers pass no continuation. */
    constructor(activity: AdvancedSearchResultsActivity, continuation: kotlin.coroutines.Continuation<*>?, step: Int) : this(activity, step)

    /**
     * Neither argument is read; only step and activity decide what happens.
     */
    override suspend fun invoke(action: CoroutineScope, pos: View) {
        when (step) {
            0 -> {
                val view = activity.presenter.view
                val view2 = view.binding.btnSelect
                ViewUtils.hide(view2, null)
                val view3 = view.binding.btnDone
                ViewUtils.show(view3, null)
                val view4 = view.binding.tvSelectAll
                view4.setVisibility(View.VISIBLE)
                BitmapLoader.setTextRes(view4, 2131951689)
                val fab = view.binding.fab
                val user = view.presenter.facade.userRepository.currentUser
                // The fab is only offered to main profiles
                var showFab = false
                // A missing user counts as a main profile, so the fab shows when nobody is signed
                // in.
                if (user == null || !user.isSubProfile) {
                    view.config
                    showFab = true
                }
                ViewUtils.toggleVisibility(fab, showFab, FabClickAction(view, 1), 2)
                val view5 = (view.binding.recyclerView.adapter as SearchHorizontalAdapter)
                // Each data change is followed by notifyDataSetChanged so that all rows rebind
                // under the new mode.
                view5.selectionMode = true
                view5.notifyDataSetChanged()
            }
            1 -> {
                val view6 = activity.presenter.view
                val view2 = view6.binding.btnSelect
                ViewUtils.show(view2, null)
                val view3 = view6.binding.btnDone
                ViewUtils.hide(view3, null)
                val view4 = view6.binding.tvSelectAll
                ViewUtils.hide(view4, null)
                val fab = view6.binding.fab
                ViewUtils.hide(fab, null)
                val ensureBinding3 = (view6.binding.recyclerView.adapter as SearchHorizontalAdapter)
                // Clearing before leaving the mode means the next entry starts with nothing
                // selected.
                ensureBinding3.selectedIds.clear()
                ensureBinding3.selectionMode = false
                ensureBinding3.notifyDataSetChanged()
            }
            2 -> {
                val view = activity.presenter.view
                val ensureBinding4 = view.binding.recyclerView.adapter as SearchHorizontalAdapter
                val allSelected = ensureBinding4.isAllSelected()
                val o = ensureBinding4.selectedIds
                // A press when everything is already selected clears the selection; otherwise it
                // adds every song. Nothing changes outside selection mode.
                if (allSelected) {
                    if (ensureBinding4.selectionMode) {
                        o.clear()
                        ensureBinding4.notifyDataSetChanged()
                    }
                } else if (ensureBinding4.selectionMode) {
                    for (it2 in ensureBinding4.items) {
                        // Only songs are selectable; other result types in items are skipped.
                        if (it2 is SongSearchResult) {
                            // The contains check keeps each id in selectedIds only once.
                            if (!o.contains(it2.id)) {
                                o.add(it2.id)
                            }
                        }
                    }
                    ensureBinding4.notifyDataSetChanged()
                }
                // This runs even when nothing changed, so the selection UI is refreshed on every
                // press.
                view.updateSelectionUi()
            }
            else -> {
                val presenter = activity.presenter
                // Users below content tier 2 are sent to the upsell instead
                var restricted = true
                // The restriction applies only when the config requires a premium tier. A null
                // user counts as tier 0, so a tier 1 or missing user is restricted while tier 2 or
                // higher passes.
                if (presenter.config.requiresPremiumTier) {
                    val user = presenter.facade.userRepository.currentUser
                    if ((user?.contentTier ?: 0) >= 2) {
                        restricted = false
                    }
                } else {
                    restricted = false
                }
                if (restricted) {
                    val ensureBinding5 = presenter.view
                    // The config decides whether the upsell is the content screen or the premium
                    // dialog.
                    if (ensureBinding5.config.showsContentUpsell) {
                        ViewUtils.launchActivity(ensureBinding5, ContentActivity::class, IntentActionHandler(25), 2)
                    } else {
                        PremiumDialog(ensureBinding5, false).show()
                    }
                } else {
                    val ensureBinding5 = presenter.view
                    val selected = (ensureBinding5.binding.recyclerView.adapter as SearchHorizontalAdapter).selectedIds
                    // With nothing selected, the press does nothing.
                    if (!selected.isEmpty()) {
                        AddToPlaylistSheet(ensureBinding5, selected as List<Int>, false).show()
                    }
                }
            }
        }
    }
}
