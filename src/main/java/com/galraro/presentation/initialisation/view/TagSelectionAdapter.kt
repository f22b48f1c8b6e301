package com.galraro.presentation.initialisation.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loader.ImageManager
import app.notification2.ViewUtils
import com.galraro.R
import com.galraro.data.tag.model.Tag

/**
 * The onboarding screens' tag grid: each cell shows a tag's image and name, and a tap selects or
 * deselects it. At most [maxSelection] tags are selected at once; the screens check
 * [minSelection] themselves before they save. [onSelectionChanged] hears every change.
 */
class TagSelectionAdapter(
    val imageManager: ImageManager,
    val minSelection: Int,
    val maxSelection: Int,
    val onSelectionChanged: (() -> Unit)?
) : RecyclerView.Adapter<TagSelectionAdapter.TagViewHolder>() {

    private val tags = ArrayList<Tag>()

    /** The selected tags, in the order they were picked. */
    val selectedItems = ArrayList<Tag>()

    val selectedIds: List<Int> get() = selectedItems.map { it.id }

    val selectedTags: List<Tag> get() = ArrayList(selectedItems)

    /** Shows [newTags]; selections of tags that are no longer shown are dropped. */
    fun setTags(newTags: List<Tag>) {
        tags.clear()
        tags.addAll(newTags)
        val dropped = selectedItems.retainAll { selected -> newTags.any { it.id == selected.id } }
        notifyDataSetChanged()
        if (dropped) onSelectionChanged?.invoke()
    }

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
        TagViewHolder(ViewUtils.inflate(parent, R.layout.item_onboarding_tag))

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        val context = holder.itemView.context
        holder.name.text = ViewUtils.getLocalisedText(context, tag.displayName) ?: tag.name
        imageManager.attach(context).load(tag.image).into(holder.image)
        val selected = selectedItems.any { it.id == tag.id }
        holder.itemView.isSelected = selected
        // Unselected cells are dimmed so the picked ones stand out.
        holder.itemView.alpha = if (selected) 1.0f else 0.5f
        holder.itemView.setOnClickListener { toggle(tag) }
    }

    private fun toggle(tag: Tag) {
        val index = selectedItems.indexOfFirst { it.id == tag.id }
        if (index >= 0) {
            selectedItems.removeAt(index)
        } else if (selectedItems.size < maxSelection) {
            selectedItems.add(tag)
        } else {
            return
        }
        // With a payload the tile is bound again in place; the change animation's fade-in would end at alpha 1.
        notifyItemChanged(tags.indexOf(tag), "selection")
        onSelectionChanged?.invoke()
    }

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_tag_image)
        val name: TextView = view.findViewById(R.id.tv_tag_name)
    }
}
