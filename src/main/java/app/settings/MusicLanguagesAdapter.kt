package app.settings

import Z0.O_2
import Z0.p0
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.callbacks.OnLanguageCheckedListener
import app.notification2.inflate
import com.galraro.data.user.model.ContentLanguage
import com.galraro.presentation.myprofile.view.MusicLanguagesActivity

class MusicLanguagesAdapter(
        context: MusicLanguagesActivity,
        val onCheckedChangeListener: OnLanguageCheckedListener
) : O_2() {

    val languages = ArrayList<ContentLanguage>()
    /**
     * Membership uses ContentLanguage equality to decide which switches show as on. The set starts
     * empty, so every switch starts off.
     */
    var selectedLanguages = mutableSetOf<ContentLanguage>()

    override fun c() = languages.size

    override fun m(holder: p0, position: Int) {

        val language = languages[position]

        with(holder as SwitchViewHolder) {
            (binding.secondView as TextView).text = language.localDisplayName

            val isLanguageChecked = selectedLanguages.contains(language)
            (binding.firstView as SwitchCompat).isChecked = isLanguageChecked
        }
    }

    override fun n(parent: ViewGroup, viewType: Int): p0 {
        return SwitchViewHolder(this, parent.inflate(R.layout.view_two_action_item),
                onCheckedChangeListener)
    }
}
