package app.productpicker

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileItemBinding4

/**
 * Base for item rows. ItemListAdapter binds products only into holders of this type.
 */
abstract class BindingViewHolder(binding: ProfileItemBinding4) : RecyclerView.ViewHolder(binding.root)
