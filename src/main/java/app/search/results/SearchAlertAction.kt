/*
 * Callbacks for the advanced song search screen, picked by kind: clicks on the minimum and maximum
 * BPM lists, window insets for the content layout, and filling the genre picker alert. The two BPM
 * branches keep the lists linked: each click on one list passes a position or a reset value to the
 * other list's enabling method. The genre branch shares one Ref.ObjectRef between two
 * AlertClickListener instances, so the row tapped in the dialog is what the Done button writes
 * back.
 */
package app.search.results

import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.collections.ListUtils
import app.tuned.handlers.InsetsHelper
import com.galraro.R
import com.galraro.presentation.search.view.AdvancedSongSearchActivity

/**
 * Handlers for the advanced song search screen: BPM range selection, window insets
 * and the genre picker alert.
 */
class SearchAlertAction(
    val activity: AdvancedSongSearchActivity,
    val kind: Int
) : ((Any?) -> Any?) {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val position = p1 as Int
                val context = AdvancedSongSearchActivity.genreLabels
                // Kind 0 handles the minimum list: bpmAdapter is rvMinBpm's adapter and
                // adapterTemp is the maximum list's, the reverse of the naming in kind 1.
                val bpmAdapter = activity.binding.rvMinBpm.adapter as BpmRangeAdapter
                val adapterTemp = activity.binding.rvMaxBpm.adapter as BpmRangeAdapter
                val selection = bpmAdapter.selectedBpm
                // A click on a row other than the one matching selectedBpm selects it. Tapping the
                // same row twice, say position 4 and then 4 again, clears the selection on the
                // second tap.
                if (selection == null || selection != position) {
                    bpmAdapter.selectPosition(position)
                    adapterTemp.setMinEnabled(position)
                } else {
                    //Deselect in case of same value
                    val clickedPos = bpmAdapter.selectedPosition
                    // The old position is read before the reset, so that row, if any, can be
                    // redrawn unselected; RecyclerView.NO_POSITION is -1.
                    bpmAdapter.selectedPosition = RecyclerView.NO_POSITION
                    if (clickedPos != RecyclerView.NO_POSITION) {
                        bpmAdapter.notifyItemChanged(clickedPos)
                    }
                    adapterTemp.setMinEnabled(RecyclerView.NO_POSITION)
                }
                return Unit
            }
            1 -> {
                val position1 = p1 as Int
                val context2 = AdvancedSongSearchActivity.genreLabels
                val adapter = activity.binding.rvMinBpm.adapter as BpmRangeAdapter
                val bpmAdapter = activity.binding.rvMaxBpm.adapter as BpmRangeAdapter
                val selection1 = bpmAdapter.selectedBpm
                if (selection1 == null || selection1 != position1) {
                    bpmAdapter.selectPosition(position1)
                    adapter.setMaxEnabled(position1)
                } else {
                    //Deselect in case of same value
                    val clickedPos = bpmAdapter.selectedPosition
                    bpmAdapter.selectedPosition = RecyclerView.NO_POSITION
                    if (clickedPos != RecyclerView.NO_POSITION) {
                        bpmAdapter.notifyItemChanged(clickedPos)
                    }
                    // Clearing the maximum passes Int.MAX_VALUE to the minimum list, whereas
                    // clearing the minimum sends NO_POSITION to the maximum list.
                    adapter.setMaxEnabled(Int.MAX_VALUE)
                }
                return Unit
            }
            2 -> {
                val insetsCompat = p1 as androidx.core.view.WindowInsetsCompat
                val context3 = AdvancedSongSearchActivity.genreLabels
                InsetsHelper.applyInsets(activity.binding.contentLayout, insetsCompat)
                return Unit
            }
            else -> {
                val builder = p1 as AlertBuilder
                val context4 = AdvancedSongSearchActivity.genreLabels
                builder.setTitle(R.string.genre_selection_default_text)
                //If user opts to select Genre from single choice
                val selectedGenre = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                // The current text is parsed back into a label. The default text alone maps to the
                // genre hint, and text such as the default, a dash and Rock yields Rock; if the
                // prefix is missing, substringAfter returns the whole text.
                selectedGenre.element = (if (activity.binding.tvGenre.text == activity.getString(R.string.genre_selection_default_text)) {
                    activity.getString(R.string.genre_hint)
                } else {
                    val value = activity.binding.tvGenre.text.toString()
                    value.substringAfter(
                        "${activity.getString(R.string.genre_selection_default_text)} - ",
                        value
                    )
                })!!
                val labels = ArrayList<String>(ListUtils.collectionSizeOrDefault(context4, 10))
                // genreLabels holds string resource IDs, so each is resolved with getString; their
                // order is the order the dialog lists them in.
                for (label in context4 as Iterable<Number>) {
                    labels.add(activity.getString(label.toInt()))
                }
                // indexOf gives -1 when the preselected value, such as the hint, is not a label,
                // and the dialog then opens with no row checked.
                val indexOf = labels.indexOf(selectedGenre.element as String)
                val secondClickListener = AlertClickListener(selectedGenre, labels, 2)
                builder.setSingleChoiceItems(labels.toTypedArray(), indexOf, secondClickListener)
                // Cancel has no listener, so closing the dialog leaves the genre text unchanged
                // even if a row was tapped.
                builder.setNegativeButton(R.string.cancel, null)
                builder.setPositiveButton(R.string.privacy_settings_done_button, AlertClickListener(activity, selectedGenre, 0))
                return Unit
            }
        }
    }
}
