package app.search.results

import app.notification2.ViewUtils
import com.galraro.R
import com.galraro.presentation.search.view.AdvancedSongSearchActivity
import java.util.Calendar

/**
 * An action of the advanced song search form run once the keyboard is hidden; kind 3, the
 * release-decade row, opens a single choice of decades (1950s to this one) and writes the pick
 * as "<label> - <decade>", the form the search and the kept query read (the label alone: none).
 */
class AdvancedSearchAction(val activity: AdvancedSongSearchActivity, val kind: Int) : () -> Unit {

    override fun invoke() {
        val label = activity.getString(2131952905)
        val thisDecade = Calendar.getInstance().get(Calendar.YEAR) / 10 * 10
        val decades = (thisDecade downTo 1950 step 10).map { "${it}s" }
        val current = activity.binding.tvReleaseDecade.text.toString().removePrefix("$label - ")
        ViewUtils.showAlert(activity) { builder ->
            builder.setTitle(label)
            builder.setSingleChoiceItems(decades.toTypedArray(), decades.indexOf(current)) { dialog, which ->
                activity.binding.tvReleaseDecade.text = "$label - ${decades[which]}"
                dialog.dismiss()
            }
            builder.setNegativeButton(R.string.cancel, null)
        }
    }
}
