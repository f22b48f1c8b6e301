/*
 * Handles the music-languages presenter's callbacks, picked by the integer given at construction.
 * Branches 0 and 1 end a save: they clear the presenter's pending save, show the save button
 * again, hide the progress bar and show a success or failure message. Branch 2 replaces the
 * adapter's whole language list, and any higher value replaces its selected set; both then redraw
 * the whole list.
 */
package account

import collections.copyToArrayList
import collections.copyToSet
import com.galraro.R
import com.galraro.data.user.model.ContentLanguage
import app.notification2.invisible
import app.notification2.showToastRes as showMessage
import app.notification2.visible
import app.settings.MusicLanguagesAdapter

// type selects which presenter callback this instance performs
class MusicLanguagesHandler(val pres: MusicLanguagesPresenter, val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // Clearing languagesSource lets saveAndFinish start another save, since it returns
                // at once while a source is set.
                pres.languagesSource = null
                pres.view.apply {
                    binding.buttonSave.visible(null)
                    binding.progressBar.invisible()
                    showMessage(R.string.account_settings__language_changed, this, 0)
                }
            }

            1 -> {
                p1 as Throwable
                pres.languagesSource = null
                pres.view.apply {
                    binding.buttonSave.visible(null)
                    binding.progressBar.invisible()

                    // The failure branch shows its message with the same last argument as the
                    // success branch.
                    showMessage(2131952092, this, 0)
                }
            }

            2 -> {
                val languages = p1 as List<ContentLanguage>

                pres.view.apply {
                    // The adapter must be a MusicLanguagesAdapter, or the cast throws.
                    val adapter = binding.recyclerViewLanguages.adapter as MusicLanguagesAdapter
                    adapter.languages = languages.copyToArrayList()
                    adapter.notifyDataSetChanged()
                }
            }

            else -> {
                // The selected languages arrive as a list and are stored as a set, and only the
                // selection changes; the full list stays as branch 2 left it.
                val selected = p1 as List<ContentLanguage>

                pres.view.apply {
                    val adapter = binding.recyclerViewLanguages.adapter as MusicLanguagesAdapter
                    adapter.selectedLanguages = selected.copyToSet()
                    (binding.recyclerViewLanguages.adapter as MusicLanguagesAdapter).notifyDataSetChanged()
                }
            }
        }
    }
}
