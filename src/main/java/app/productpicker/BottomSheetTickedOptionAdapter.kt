/*
 * Shows a list of mixed option values as rows, each with a label and a tick, and marks the row at
 * selectedIndex. A caller fills the public items list and then notifies the adapter, as
 * TickedOptionsBottomSheet does. Each bind picks the label source from the runtime type of the
 * item, and takes the text colour from bottomSheetHelper. Rows are built as ProductViewHolder,
 * which also receives onClickListener.
 */
package app.productpicker

import com.galraro.R
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.MultiModeDispatcher
import extensions.inflateLayout
import extensions.setVisibleAndClick as setVisible
import bottomsheet.BottomSheetOption
import app.options.ResourceOption
import com.galraro.data.download.model.SortOption
import com.galraro.data.otp.model.Country
import com.galraro.data.setting.model.AudioQuality
import com.galraro.service.music.model.PlaybackSpeed

/**
 * selectedIndex is fixed at construction, so moving the tick to another row means building a new
 * adapter.
 */
internal class BottomSheetTickedOptionAdapter(
    private val selectedIndex: Int,
    private val bottomSheetHelper: MultiModeDispatcher,
    private val onClickListener: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds any type. The type decides how the label is made. Changes here show only after the
     * caller notifies the adapter.
     */
    val items: ArrayList<Any> = arrayListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(
            this,
            parent.inflateLayout(R.layout.item_bottom_sheet_ticked_option),
            onClickListener
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        with((viewHolder as ProductViewHolder)) {
            with(items[position]) {
                // BottomSheetOption is tested before the when. Any item type not listed in either
                // branch leaves the label as the recycled view last had it.
                if ((this is BottomSheetOption)) {
                    // When resLabel is null, setText is skipped and the row keeps its previous
                    // text.
                    resLabel?.toInt()?.let { resID ->
                        binding.tvLabel.setText(resID)
                    }
                } else
                    when (this) {
                        is AudioQuality -> {
                            binding.tvLabel.setText(stringRes)
                        }
                        is ResourceOption -> {
                            binding.tvLabel.setText(res)
                        }
                        is SortOption -> {
                            binding.tvLabel.setText(resId)
                        }
                        is PlaybackSpeed -> {
                            binding.tvLabel.setText(playerLabelRes)
                        }
                        is Country -> {
                            // The label comes from a formatted string resource, with countryName
                            // and prefix passed as its two arguments.
                            binding.tvLabel.text = binding.root.resources.getString(
                                R.string.choose_login_country_title,
                                countryName,
                                prefix
                            )
                        }
                        is String -> {
                            // A plain String item is shown as it is, with no resource lookup.
                            binding.tvLabel.text = this
                        }
                    }
                // The colour is set on every bind, because recycled rows may have been styled by
                // another binding.
                binding.tvLabel.setTextColor(bottomSheetHelper.getTextColor())
                binding.tvLabel.setTextColor(bottomSheetHelper.getTextColor())
                // The tick shows only on the row at selectedIndex; a tap on it hands this row's
                // item, not its position, to onClickListener, as a tap on the row does.
                binding.ivTick.setVisible(position == selectedIndex) {
                    this@BottomSheetTickedOptionAdapter.onClickListener(
                        this@with
                    )
                }
            }
        }
    }
}
