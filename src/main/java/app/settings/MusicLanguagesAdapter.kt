/*
 * Shows content languages in a RecyclerView, one row per entry, each with a text label and a
 * switch. The languages list sets the order and count of rows. The switch state comes from
 * membership in selectedLanguages, checked by equality. Every holder is a SwitchViewHolder that
 * receives this adapter and the checked-change listener.
 */
package app.settings

import com.galraro.R
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import common.CheckedChangeCallback as OnLanguageCheckedListener
import app.notification2.inflate
import com.galraro.data.user.model.ContentLanguage
import com.galraro.presentation.myprofile.view.MusicLanguagesActivity

class MusicLanguagesAdapter(
        context: MusicLanguagesActivity,
        val onCheckedChangeListener: OnLanguageCheckedListener
) : Adapter<ViewHolder>() {

    /**
     * Both collections are public vars, and assigning or changing them does not notify the
     * adapter, so callers must refresh it afterwards.
     */
    var languages = ArrayList<ContentLanguage>()
    var selectedLanguages = mutableSetOf<ContentLanguage>()

    override fun getItemCount() = languages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val language = languages[position]

        // The cast holds because onCreateViewHolder only ever creates SwitchViewHolder.
        with(holder as SwitchViewHolder) {
            (binding.secondView as TextView).text = language.localDisplayName

            // Each bind sets the switch from the set, so recycled rows never keep a stale checked
            // state.
            val isLanguageChecked = selectedLanguages.contains(language)
            (binding.firstView as SwitchCompat).isChecked = isLanguageChecked
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return SwitchViewHolder(this, parent.inflate(R.layout.view_two_action_item),
                onCheckedChangeListener)
    }
}
