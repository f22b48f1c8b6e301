/*
 * Shows a list of option strings with the current one marked, reports a tapped position to
 * onItemClickListener, and runs onDismiss whenever the sheet closes.
 */
package app.productpicker

import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerItemBinding
import app.notification2.bindClick
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity

class VideoOptionsSheet(
    context: PremiumVideoPlayerActivity,
    private val selectedIndex: Int,
    private val options: List<String>,
    val onItemClickListener: (Int) -> Unit,
    private val onDismiss: () -> Unit
) : BaseBottomSheet(context) {

    private val binding: RecyclerItemBinding by lazy { RecyclerItemBinding.inflate(layoutInflater) }

    override fun dismiss() {
        onDismiss()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        applyMode()
        if (getWindow() != null) {
            // Without this flag, the content behind the sheet is not dimmed.
            getWindow()!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        binding.ivCross.bindClick { dismiss() }

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        val adapter =
            ValueAdapter { position ->
                onItemClickListener(position as Int)
            }
        adapter.items.addAll(options)
        // The items and the selected index are both in place before the adapter is attached, so
        // the first layout already shows the selection.
        adapter.selectedIndex = selectedIndex
        binding.recyclerView.adapter = adapter
    }
}
