/*
 * Runs synchronously whenever invoked: a fresh instance with the same action runs its body at
 * once. Action 0 reads the whole form into an AdvancedSongSearchQuery. It then either shows a
 * toast when nothing is set, or saves the query and opens the results screen. Action 1 resets
 * every field and both BPM lists. Action 2 asks the presenter to render the genre list, and any
 * other action hides the soft keyboard.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.search.results

import android.view.View
import com.galraro.data.search.model.AdvancedSongSearchQuery
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity
import com.galraro.presentation.search.view.AdvancedSongSearchActivity
import kotlin.coroutines.Continuation
import Gb.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.dranera.DispatchLambda
import extensions.dropFocus as clearInputFocus
import utils.hideSoftInputWindow
import app.notification2.launchActivity
import app.notification2.showToast
import app.notification2.textString

// Click handlers of the advanced song search screen; action selects which one runs.
class SearchActionLambda(val activity: AdvancedSongSearchActivity, c: Continuation<Any?>?, val action: Int) : SuspendLambda(3, c), Function3<CoroutineScope, View, Continuation<Any?>, Any?> {

    /**
     * Any action outside 0–2 is rebuilt as 3, so the else branch below handles it.
     */
    override fun invoke(p1: CoroutineScope, p2: View, p3: Continuation<Any?>): Any? =
            when (action) {
                0 -> SearchActionLambda(activity, p3, 0).invokeSuspend(Result.success(Unit))
                1 -> SearchActionLambda(activity, p3, 1).invokeSuspend(Result.success(Unit))
                2 -> SearchActionLambda(activity, p3, 2).invokeSuspend(Result.success(Unit))
                else -> SearchActionLambda(activity, p3, 3).invokeSuspend(Result.success(Unit))
            }

    override fun invokeSuspend(result: Any?): Any? =
            when (action) {
                0 -> {
                    with(activity) {
                        val songName = binding.etSong.textString()
                        val artistName = binding.etArtist.textString()
                        val thematic = binding.etThematic.textString()
                        // A genre label equal to that string resource means nothing was picked.
                        // Otherwise the label is a ", "-joined list that is split back into genres
                        // below.
                        val genres = if (binding.tvGenre.text == getString(2131951876)) "" else binding.tvGenre.text.toString()
                        // A decade label equal to the resource string means no decade. Otherwise a
                        // prefix made of that string plus " - " is stripped, leaving only the
                        // chosen value.
                        val decades = if (binding.tvReleaseDecade.text.toString() == getString(2131952905)) "" else binding.tvReleaseDecade.text.toString().replace(getString(2131952905) + " - ", "")
                        val isClean = binding.cbClean.isChecked
                        // Each BPM list gives null when nothing is selected, so either bound can
                        // be left open.
                        val selectedMinBpm = (binding.rvMinBpm.adapter as BpmRangeAdapter).getSelectedBpm()
                        val selectedMaxBpm = (binding.rvMaxBpm.adapter as BpmRangeAdapter).getSelectedBpm()

                        // Blank text becomes null and missing genres become an empty list, so the
                        // check below only needs null and empty tests.
                        val query = AdvancedSongSearchQuery(if (songName.isNotBlank()) songName else null,
                                if (artistName.isNotBlank()) artistName else null,
                                if (thematic.isNotBlank()) thematic else null,
                                if (genres.isNotBlank()) genres.split(", ") else emptyList(),
                                if (decades.isNotBlank()) decades else null,
                                isClean,
                                selectedMinBpm,
                                selectedMaxBpm)

                        // The query counts as empty only if no text, genre, decade, clean flag or
                        // BPM bound is set. In that case a toast is shown instead of a search.
                        if (query.songName.isNullOrBlank() &&
                                query.artistName.isNullOrBlank() &&
                                query.thematic.isNullOrBlank() &&
                                query.genres.isEmpty() &&
                                query.decades.isNullOrBlank() &&
                                !isClean && selectedMinBpm == null && selectedMaxBpm == null) {
                            showToast(2131951687, presenter.view, 0)
                        } else {
                            // The query is saved before the results activity is launched with it.
                            presenter.saveSearchQuery(query)
                            presenter.view.launchActivity(AdvancedSearchResultsActivity::class, false, DispatchLambda(query, 2))
                        }
                    }
                    Unit
                }
                1 -> {
                    with(activity) {
                        presenter.removeSharedPreference()
                        binding.scrollView.smoothScrollTo(0, 0, 250)
                        binding.etSong.text?.clear()
                        binding.etArtist.text?.clear()
                        binding.etThematic.text?.clear()
                        binding.etSong.clearInputFocus()
                        binding.etArtist.clearInputFocus()
                        binding.etThematic.clearInputFocus()
                        // Putting back the placeholder texts makes action 0 treat genre and decade
                        // as unset again.
                        binding.tvGenre.setText(2131951876)
                        // This undoes the dimming that ToggleVisibilityLambda action 0 applies to
                        // the decade row.
                        binding.layoutReleaseDecade.alpha = 1.0f
                        binding.tvReleaseDecade.setText(2131952905)
                        binding.cbClean.isChecked = false

                        (binding.rvMinBpm.adapter as BpmRangeAdapter).run {
                            // The selection is cleared and its old item redrawn before
                            // setMaxEnabled runs. setMaxEnabled(Int.MAX_VALUE) then re-enables
                            // every minimum value and refreshes the whole list.
                            val previous = selectedPosition
                            selectedPosition = -1
                            if (previous != -1) notifyItemChanged(previous)
                            setMaxEnabled(Int.MAX_VALUE)
                        }
                        (binding.rvMaxBpm.adapter as BpmRangeAdapter).run {
                            val previous = selectedPosition
                            selectedPosition = -1
                            if (previous != -1) notifyItemChanged(previous)
                            // setMinEnabled(-1) sets minEnabledPosition to -3, so every maximum
                            // value is enabled again.
                            setMinEnabled(-1)
                        }
                    }
                    Unit
                }
                2 -> {
                    activity.presenter.renderGenreList()
                    Unit
                }
                else -> {
                    // AdvancedSearchAction with action 3 is handed to hideSoftInputWindow along
                    // with the activity.
                    activity.hideSoftInputWindow(AdvancedSearchAction(activity, 3))
                    Unit
                }
            }
}
