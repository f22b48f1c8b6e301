package app.download

import com.galraro.presentation.common.ExpandableTextView
import app.binding.ToolbarHeaderBinding
import Z0.p0

/**
 * The root cast throws ClassCastException unless the layout root is an ExpandableTextView.
 */
internal class DescriptionViewHolder(val binding: ToolbarHeaderBinding) :
        p0(binding.root as ExpandableTextView)
