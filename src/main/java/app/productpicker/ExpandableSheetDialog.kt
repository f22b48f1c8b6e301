/*
 * Shows a layout as a bottom sheet that fills the real display height on a transparent frame.
 * onCreate inflates layoutRes, keeps an optional close image below the status bar and the fragment
 * container above the navigation bar, then ties both optional buttons and dismissal to the
 * callbacks.
 */
package app.productpicker

import com.galraro.R
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.notification2.navigationBarHeight
import app.notification2.statusBarHeight
import android.view.WindowManager
import viewhelpers.setClickAction
import windowstyle.configureSystemBars

class ExpandableSheetDialog(
	context: Context,
	val layoutRes: Int,
	val onCancel: (() -> Unit)? = null,
	val onDismissed: (() -> Unit)? = null
) : BaseBottomSheet(context) {

	/**
	 * Always true, so skipCollapsed is always set.
	 */
	private val expandable: Boolean = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(layoutRes)
		applyMode()
		behavior!!.skipCollapsed = expandable
		val sheet = findViewById<ViewGroup>(R.id.sheet)!!

		val topBar = findViewById<ImageView?>(R.id.ivFullBottomSheetClose)
		val fragmentContainer = findViewById<ViewGroup>(R.id.share_fragment_container)!!
		val startStationButton = findViewById<Button?>(R.id.tv_start_station)
		window?.configureSystemBars(true)
		val metrics = DisplayMetrics()
		// If no display is found, the metrics stay zero and so does the sheet height set below.
		val currentDisplay = if (Build.VERSION.SDK_INT >= 30) {
			context.display
		} else {
			// API < 30
			(context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
		}
		@Suppress("DEPRECATION")
		currentDisplay?.getRealMetrics(metrics)

		// From API 35 the margins track the live status and navigation bar insets; below it they
		// are set once from the bar height helpers.
		if (Build.VERSION.SDK_INT >= 35) {
			ViewCompat.setOnApplyWindowInsetsListener(sheet) { _, windowInsets ->
				topBar?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
					topMargin =
						windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
				}
				fragmentContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
					bottomMargin =
						windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
				}
				windowInsets
			}
		} else {
			fragmentContainer.layoutParams = (fragmentContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
				bottomMargin = context.navigationBarHeight()
			}
			if (topBar != null) {
				topBar.layoutParams = (topBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
					topMargin = context.statusBarHeight()
				}
			}
		}

		// transparent background and full display height for the sheet container
		val parent = sheet.parent as View
		parent.setBackgroundColor(Color.TRANSPARENT)
		// Example: a real height of 2400 px makes both the container height and the peek height
		// 2400, so the sheet opens fully.
		val initialHeight = metrics.heightPixels
		parent.layoutParams.height = initialHeight
		BottomSheetBehavior.from(parent).setPeekHeight(initialHeight)


		// With a null onCancel the elvis falls through to dismiss(); a non-null onCancel returns
		// Unit, so dismissing is left to it.
		topBar?.setClickAction {
			onCancel?.invoke() ?: dismiss()
		}

		startStationButton?.setClickAction {
			onCancel?.invoke() ?: dismiss()
		}

		setOnDismissListener {
			onDismissed?.invoke()
		}

	}
}
