/*
 * Holds a ToolbarHeaderBinding and casts its root to ExpandableTextView when the holder is built,
 * so a root of any other type fails at construction.
 */
package app.download

import com.galraro.presentation.common.ExpandableTextView
import app.binding.ToolbarHeaderBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

internal class DescriptionViewHolder(val binding: ToolbarHeaderBinding) :
        ViewHolder(binding.root as ExpandableTextView)
