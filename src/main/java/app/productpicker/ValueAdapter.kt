/*
 * Backs one of two lists, and the constructor used decides which. The first shows caller-supplied
 * strings as track labels, starting with row 0 selected. The second shows the fixed numbers 10 to
 * 110 as genre tags, with nothing selected. In both modes the selection is the public
 * selectedIndex, so a caller that changes it must notify the adapter to redraw. onClickListener
 * goes to every view holder.
 */
package app.productpicker

import com.galraro.R
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.notification2.ViewUtils
import app.factory2.GenreTagViewHolder

internal class ValueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 means string track labels and 1 means number tags. Every method branches on it, and only
     * the constructors set it.
     */
    private val mode: Int

    val items: ArrayList<Any>

    constructor(onClickListener: (Any) -> Unit) {
        mode = 0
        this.onClickListener = onClickListener
        selectedIndex = 0
        items = arrayListOf()
    }

    constructor(onClickListener: (Any) -> Unit, flag: Byte) {
        mode = 1
        this.onClickListener = onClickListener
        selectedIndex = -1
        // The range is inclusive, giving 101 items. Position 0 holds 10 and position 100 holds
        // 110.
        items = 10.rangeTo(110).map { it }.toCollection(arrayListOf<Any>())
    }

    private val onClickListener: (Any) -> Unit
    /**
     * -1 matches no position, so no tag shows as selected until a caller sets an index.
     */
    var selectedIndex: Int

    override fun getItemCount(): Int {
        return when (mode) {
            0 -> items.size
            else -> items.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 ->
                TrackViewHolder(
                    ViewUtils.inflate(parent, R.layout.item_track_label),
                    onClickListener
                )
            else ->
                GenreTagViewHolder(
                    this,
                    ViewUtils.inflate(parent, R.layout.item_genre_tag),
                    onClickListener
                )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 ->
                with((viewHolder as TrackViewHolder)) {
                    // In mode 0 every item must be a String, or the cast throws.
                    val title = items[position] as String
                    val isSelected = position == selectedIndex
                    // The holder keeps the position it was last bound to.
                    itemPosition = position
                    (binding.secondView as TextView).text = title
                    // The selected row shows firstView and uses the theme_02 text colour. Every
                    // other row hides firstView and uses white_06.
                    binding.firstView.isGone = !isSelected
                    binding.secondView.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            if (isSelected) {
                                R.color.theme_02
                            } else {
                                R.color.white_06
                            }
                        )
                    )
                }
            else ->
                with((viewHolder as GenreTagViewHolder)) {
                    with(items[position] as Int) {
                        // Selection is shown only through the text view's selected state. The
                        // label is the number's text, for example "42".
                        binding.textView.isSelected = position == selectedIndex
                        binding.textView.text = toString()
                    }
                }
        }
    }
}
