package app.productpicker

import com.galraro.R
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ArtistItemBinding
import viewhelpers.setClickAction
import bottomsheet.BottomSheetOption

class OptionViewHolder(
	view: View,
	onItemClickListener: SelectionAction
) : RecyclerView.ViewHolder(view) {

	val binding: ArtistItemBinding

	/** The option the row shows (set as it is bound); a tap acts on it, also while an update of the options waits for the next layout. */
	lateinit var option: BottomSheetOption

	init {
		val ivIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.ivIcon)
		// tvLabel is looked up only after ivIcon is found, so missingId names the first absent
		// view.
		val tvLabel: TextView? = if (ivIcon != null) ViewBindings.findChildViewById(view, R.id.tvLabel) else null

		if (ivIcon != null && tvLabel != null) {
			// The root LinearLayout is passed twice, because it is both the binding root and the
			// option row. A root of any other class fails the cast.
			binding = ArtistItemBinding(
				view as LinearLayout,
				ivIcon,
				view,
				tvLabel,
			)
		} else {
			val missingId = if (ivIcon == null) R.id.ivIcon else R.id.tvLabel
			val name = view.getResources().getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: $name")
		}
		view.setClickAction {
			onItemClickListener.invoke(option)
		}
	}
}
