/*
 * Shows picker options as icon-and-label rows whose taps go through OptionViewHolder to the given
 * SelectionAction. setItems swaps the whole list; onBindViewHolder picks each label from config
 * and inCollection, dims disabled options, formats the episode description as linked text and
 * hides the disabled clear-vote option.
 */
package app.productpicker

import com.galraro.R
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bottomsheet.BottomSheetOption as PickerOptions
import adex.config.AppConfig
import app.notification2.collapse
import extensions.collectionName
import app.notification2.hide
import app.notification2.inflate
import app.notification2.show
import extensions.toSpanned
import java.util.Locale

class OptionsAdapter(
	private val config: AppConfig,
	private val inCollection: Boolean,
	private val clickListener: SelectionAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Always true, so every label is drawn white.
	 */
	val lightLabels: Boolean = true
	/**
	 * Read-only from outside, but backed by an ArrayList that setItems refills. OptionViewHolder
	 * takes its row's option from it as the row is bound.
	 */
	val items: List<PickerOptions> = ArrayList()

	override fun getItemCount(): Int = items.size

	// The episode description gets its own view type, so its holders are never recycled for
	// ordinary options and ordinary holders are never reused for it.
	override fun getItemViewType(position: Int): Int =
		if (items[position] == PickerOptions.EPISODE_DESCRIPTION) 1 else 0

	/**
	 * Refills the list in place and redraws every row, as no finer change is reported.
	 */
	fun setItems(values: List<PickerOptions>) {
		(items as MutableList<PickerOptions>).apply {
			clear()
			addAll(values)
		}
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as OptionViewHolder).apply {
			val item = items[position]
			// Set first so a tap on this row reports the option now bound to it.
			option = item
			val b = binding

			item.resIcon?.toInt()?.let {
				b.ivIcon.apply {
					setImageResource(it)
				}
			}
			item.resLabel?.toInt()?.let {
				val context = b.root.context
				val text = when {
					// Collection options are matched before the offline case, so their wording
					// wins even with offline settings on. Example: inCollection false, generic
					// true, branded false passes the lowercased your_collection string;
					// Locale.ROOT keeps that lowercasing free of locale rules.
					item == PickerOptions.ADD_TO_COLLECTION || item == PickerOptions.ADD_TO_COLLECTION_DISABLED -> {
						val addString = if (inCollection || (config.genericCollectionLabel && !config.brandedCollectionLabel)) {
							context.getString(R.string.your_collection).lowercase(Locale.ROOT)
						} else context.collectionName(true)
						context.getString(R.string.search_action_add_collection, addString)
					}

					item == PickerOptions.REMOVE_FROM_COLLECTION -> {
						val addString = if (inCollection || (config.genericCollectionLabel && !config.brandedCollectionLabel)) {
							context.getString(R.string.your_collection).lowercase(Locale.ROOT)
						} else context.collectionName(true)
						context.getString(R.string.search_action_remove_collection, addString)
					}

					// Only OFFLINE_DISABLED is swapped, for the configure-offline label; other
					// labels are used as they are.
					config.offlineSettingsEnabled -> {
						context.getString(
							when (it) {
								R.string.OFFLINE_DISABLED -> R.string.configure_offline_button_label
								else -> it
							}
						)
					}

					else -> context.getString(it)
				}
				b.tvLabel.apply {
					this.text = text
				}
			}
			if (lightLabels) {
				b.tvLabel.apply {
					setTextColor(Color.WHITE)
				}
			}
			when (item) {
				PickerOptions.ADD_TO_COLLECTION_DISABLED,
				PickerOptions.FOLLOW_DISABLED,
				PickerOptions.START_STATION_DISABLED,
				PickerOptions.CLEAR_VOTE_DISABLED -> {
					b.root.apply {
						alpha = 0.5f
						isClickable = false
					}
				}

				PickerOptions.EPISODE_DESCRIPTION -> {
					b.root.apply {
						setPadding(0, 0, 0, 0)
					}
					b.ivIcon.apply {
						collapse(null)
					}
					b.tvLabel.apply {
						// LinkMovementMethod lets links in the spanned payload respond to taps;
						// 1.25 multiplies the line spacing with no extra added.
						text = item.payload?.toSpanned()
						movementMethod = LinkMovementMethod.getInstance()
						setLineSpacing(0f, 1.25f)
					}
				}

				else -> {
					// Ordinary rows are reset to full opacity and clickable, since a recycled
					// holder may have shown a disabled option.
					b.root.apply {
						alpha = 1.0f
						isClickable = true
					}
				}
			}
			// Visibility is set on each bind so a holder that last hid the clear-vote option shows
			// again.
			when (item) {
				PickerOptions.CLEAR_VOTE_DISABLED -> b.root.hide()
				else -> b.root.show(null)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
		OptionViewHolder(parent.inflate(R.layout.item_view_picker_option), clickListener)
}
