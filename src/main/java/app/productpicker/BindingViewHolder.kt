/*
 * Base row holder whose item view is an ItemAddProductBinding's root.
 */
package app.productpicker

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAddProductBinding

abstract class BindingViewHolder(binding: ItemAddProductBinding) : RecyclerView.ViewHolder(binding.root)
