/*
 * Feeds the search screen's category row. Each entry in items becomes a TextView that shows that
 * category's string label, and the entry equal to selectedCategory is drawn selected. All holders
 * are built from one layout. setSelectedCategory moves the highlight by rebinding only the rows
 * that changed.
 */
package app.search.results

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.binding.ToolbarHeaderBinding
import com.galraro.R
import com.galraro.data.search.model.SearchCategory

internal class CategoryAdapter(
    private val onClickListener: SearchActivityCallback
) : Adapter<ViewHolder>() {

    /**
     * Callers fill this list directly, and the adapter sends no change notice for it.
     */
    val items = ArrayList<SearchCategory>()
    private var selectedCategory = SearchCategory.ALL

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as CategoryViewHolder

        val label = holder.itemView.context.getString(items[position].resLabel)
        (holder.binding.root as TextView).text = label
        (holder.binding.root as TextView).isSelected = items[position] == selectedCategory
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.view_search_category, parent, false)
            ?: throw NullPointerException("rootView")
        val binding = ToolbarHeaderBinding(view as TextView, view, 4)
        return CategoryViewHolder(this, binding, onClickListener)
    }

    fun setSelectedCategory(value: SearchCategory) {
        // Both indices are taken before the field changes. With items ALL, X, Y and ALL selected,
        // choosing Y rebinds rows 0 and 2.
        val oldIndex = items.indexOf(selectedCategory)
        val newIndex = items.indexOf(value)
        selectedCategory = value

        if (oldIndex >= 0) notifyItemChanged(oldIndex)
        notifyItemChanged(newIndex)
    }
}
