/*
 * Shows a titled bottom sheet listing options, with a tick on the one at selectedIndex. It builds
 * a BottomSheetTickedOptionAdapter and hands it the options. Colours for the title, close icon,
 * accept button and rows all come from one MultiModeDispatcher, built from usesDarkMode. A tapped
 * option reaches itemClickListener through DispatchLambda.
 */
package app.productpicker

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBinding
import app.callbacks.DispatchLambda
import app.dispatch3.MultiModeDispatcher
import app.notification2.screenHeight
import app.notification2.statusBarHeight

internal class TickedOptionsBottomSheet(
    context: Context,
    usesDarkMode: Boolean,
    private val title: String,
    private val options: List<Any>,
    private val selectedIndex: Int,
    val itemClickListener: (TickedOptionsBottomSheet, Any?, Any?) -> Any?
) : BaseBottomSheet(context) {
    /**
     * Inflation is lazy, so the layout is built on the first .value read, which is the
     * setContentView call in onCreate.
     */
    val binding = lazy { RecyclerBinding.inflate(layoutInflater) }
    private val bottomSheetHelper = MultiModeDispatcher(context, usesDarkMode)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)
        // The sheet's height is the screen height minus twice the status bar height. For example,
        // 2000 - 2 * 60 gives 1880.
        val peekHeight =
            (context.screenHeight() - context.statusBarHeight() * 2)
        val maxedSheetHeight = MaxedSheetHeight(peekHeight)
        applyMode(maxedSheetHeight, bottomSheetHelper.getAcceptColor())
        with(binding.value) {
            flAccept.backgroundTintList =
                ColorStateList.valueOf(bottomSheetHelper.getAcceptColor())
            tvTitle.setTextColor(bottomSheetHelper.getIconColor())
            ivClose.imageTintList =
                ColorStateList.valueOf(bottomSheetHelper.getDeclineColor())
            tvTitle.text = this@TickedOptionsBottomSheet.title
            rvOptions.setHasFixedSize(true)
            rvOptions.layoutManager = LinearLayoutManager(context)
            // Nested scrolling is turned off so the option list does not take part in nested
            // scrolls with the sheet.
            rvOptions.isNestedScrollingEnabled = false
            // The click callback receives this sheet, the chosen option and its index; the sheet then
            // closes (DispatchLambda kind 7).
            rvOptions.adapter =
                BottomSheetTickedOptionAdapter(selectedIndex, bottomSheetHelper) { option ->
                    DispatchLambda(this@TickedOptionsBottomSheet, 7)(option, options.indexOf(option))
                }.also {
                    // The options are copied into the adapter after it is built, and the notify
                    // call is what makes them appear.
                    it.items.clear()
                    it.items.addAll(options)
                    it.notifyDataSetChanged()
                }
        }
    }
}
