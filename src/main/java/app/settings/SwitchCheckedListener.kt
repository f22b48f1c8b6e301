package app.settings

import android.widget.CompoundButton
import common.CheckedChangeCallback

/** The adapter whose rows are switches: the music languages list. */
typealias SwitchAdapter = MusicLanguagesAdapter

/**
 * A language row's switch: the row's language joins or leaves the adapter's selection (what
 * MusicLanguagesPresenter saves), then the screen's callback is told the new state.
 */
class SwitchCheckedListener(
    private val adapter: SwitchAdapter,
    private val holder: SwitchViewHolder,
    private val callback: CheckedChangeCallback,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val position = holder.bindingAdapterPosition
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
        val language = adapter.languages[position]
        if (isChecked) adapter.selectedLanguages.add(language) else adapter.selectedLanguages.remove(language)
        callback(isChecked)
    }
}
