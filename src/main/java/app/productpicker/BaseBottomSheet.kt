/*
 * Presents dialog content as a full-window bottom sheet: every setContentView overload passes the
 * view through inflateIntoSheet, which inflates a coordinator layout once via ensureInflated, puts
 * the view in its sheet container and wires a BottomSheetBehavior to it. The dialog's cancelable
 * flag is mirrored in a field and kept in step with the behavior's hideability, with the swipe
 * gesture animator on attach and on change, and with taps on the scrim. Subclasses set their
 * content first and then call applyMode, which sizes the sheet to a fixed or full-screen height,
 * pads it for system insets and picks system bar colours through applySystemBarColors.
 */
package app.productpicker

import com.galraro.R
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import app.di2.AppComponent
import app.notification2.ViewUtils
import app.views.ViewFinder
import bottomsheet.SheetLayoutListener
import bottomsheet.SheetStateCallback
import bottomsheet.TouchConsumeListener
import bottomsheet.WindowInsetsHandler
import sheetgesture.SheetSwipeHelper
import viewpadding.setTopPadding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galraro.application.TunedApplication

abstract class BaseBottomSheet(context: Context) : AppCompatDialog(context, R.style.CustomBottomSheetDialogTheme) {

    /**
     * Created together by ensureInflated and null until then; outerContainer is the root handed to
     * the dialog's setContentView and also marks that inflation has happened.
     */
    private var outerContainer: FrameLayout? = null
    private var coordinator: CoordinatorLayout? = null
    private var sheetContainer: FrameLayout? = null

    /**
     * Null until the first ensureInflated; its isHideable follows cancelable, so a sheet that may
     * not be cancelled cannot be swiped hidden.
     */
    var behavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Read once from the theme's isEdgeToEdgeEnabled attribute, false when the theme does not set
     * it; it drives the bottom padding in inflateIntoSheet and the fitsSystemWindows choice on
     * attach.
     */
    private var edgeToEdge = false
    private var swipeHelper: SheetSwipeHelper? = null
    /**
     * Mirrors Dialog's cancelable state, which Dialog does not expose; setCancelable and
     * setCanceledOnTouchOutside keep it current and the scrim listener reads it on each tap.
     */
    private var cancelable = true
    private var cancelOnTouchOutside = true
    /**
     * Becomes true on the first setCanceledOnTouchOutside call and is never reset here.
     */
    var touchOutsideSet = false
    private val stateCallback = SheetStateCallback(this, 0)

    private var insetsHandler: WindowInsetsHandler? = null

    /**
     * Lazy keeps its first result, null included, so read it only after setContentView has put the
     * sheet into the window.
     */
    val contentView by lazy { window?.findViewById<View>(R.id.design_bottom_sheet) }
    private val topInsetView by lazy { window?.findViewById<View>(R.id.topInsetView) }

    init {
        // Must run before any content is set, since a window feature cannot be requested
        // afterwards.
        delegate.requestWindowFeature(Window.FEATURE_NO_TITLE)
        edgeToEdge = this.context.theme.obtainStyledAttributes(intArrayOf(R.attr.isEdgeToEdgeEnabled))
            .getBoolean(0, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setStatusBarColor(android.graphics.Color.TRANSPARENT)
            // Setting the status bar colour needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; the
            // full-window layout lets the coordinator and its scrim span the whole screen.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun ensureInflated(){
        // Runs once: later calls find outerContainer set and return without touching the behavior
        // or its callbacks.
        if(outerContainer == null) {
            outerContainer = View.inflate(context, R.layout.bottom_sheet_dialog, null) as FrameLayout
            coordinator = outerContainer!!.findViewById(R.id.coordinator)
            sheetContainer = outerContainer!!.findViewById(R.id.design_bottom_sheet)!!

            // The sheet container must carry a BottomSheetBehavior in the inflated layout, or from
            // throws.
            behavior = BottomSheetBehavior.from(sheetContainer!!).apply {
                addBottomSheetCallback(stateCallback)
                isHideable = cancelable
                swipeHelper = SheetSwipeHelper(this, sheetContainer)
            }
        }
    }

    override fun cancel() {
        // Cancelling before any content was set still inflates the sheet, so behavior and its
        // state callback exist by then.
        if (behavior == null) ensureInflated()
        super.cancel()
    }

    fun inflateIntoSheet(view: View?, layoutResId: Int, params: ViewGroup.LayoutParams?): FrameLayout {
        ensureInflated()
        val coordinator = outerContainer!!.findViewById<CoordinatorLayout>(R.id.coordinator)

        var inflatedView = view
        // A passed view wins over layoutResId; the coordinator is given as parent only so the XML
        // layout params resolve, with attach set to false.
        if (layoutResId != 0 && inflatedView == null) {
            inflatedView = layoutInflater.inflate(layoutResId, coordinator, false)
        }
        if (edgeToEdge) {
            // Pads the sheet by the bottom system bar inset, e.g. a 48 px navigation bar gives 48
            // px of bottom padding, and returns the insets unconsumed so children still see them.
            ViewCompat.setOnApplyWindowInsetsListener(sheetContainer!!) { v, insets ->
                v.updatePadding(
                    bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
                insets
            }
        }

        // Replaces earlier content, so a second setContentView swaps the sheet's view instead of
        // stacking it.
        sheetContainer!!.removeAllViews()
        if (params == null) sheetContainer!!.addView(inflatedView) else sheetContainer!!.addView(inflatedView, params)
        // cancelable is read on each tap, so a later setCancelable still controls whether tapping
        // the scrim cancels; so does a later setCanceledOnTouchOutside.
        coordinator!!.findViewById<View>(R.id.touch_outside).setOnClickListener { if (cancelable && cancelOnTouchOutside) cancel() }

        ViewCompat.setAccessibilityDelegate(sheetContainer!!, SheetLayoutListener(this, 0))

        sheetContainer!!.setOnTouchListener(TouchConsumeListener(0))

        // The outer container, not the passed view, becomes the dialog content, so the coordinator
        // and scrim wrap it.
        return outerContainer!!
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.also { window ->
            val isNavigationTranslucent = edgeToEdge &&
                android.graphics.Color.alpha(window.navigationBarColor) < 255

            // Translucent means alpha below 255, e.g. 0x80000000 has alpha 128; then the
            // containers and decor stop fitting system windows and content draws behind the
            // navigation bar.
            outerContainer?.fitsSystemWindows = !isNavigationTranslucent
            coordinator?.fitsSystemWindows = !isNavigationTranslucent
            WindowCompat.setDecorFitsSystemWindows(window, !isNavigationTranslucent)
            insetsHandler?.attach(window)
        }
        // swipeHelper is null until ensureInflated; the animator runs only while the dialog is
        // cancelable.
        swipeHelper?.apply {
            if (cancelable) gestureAnimator?.start(sheetCallback, pullView, false)
            else gestureAnimator?.stop(pullView)
        }
    }

    override fun onDetachedFromWindow() {
        // Undoes the attach work: the inset handler gets no window and the gesture animator stops
        // until the next attach.
        insetsHandler?.attach(null)
        swipeHelper?.apply { gestureAnimator?.stop(pullView) }
    }

    override fun onStart() {
        super.onStart()
        // A sheet left hidden, e.g. swiped away, is brought back to collapsed each time the dialog
        // starts.
        behavior?.takeIf { it.state == BottomSheetBehavior.STATE_HIDDEN }
            ?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    final override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        // Acts only on a real change; the behavior and, once a window exists, the gesture animator
        // are updated at once rather than on the next attach.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable
            behavior?.isHideable = cancelable
            if (window != null) {
                swipeHelper?.apply {
                    if (this@BaseBottomSheet.cancelable) gestureAnimator?.start(sheetCallback, pullView, false)
                    else gestureAnimator?.stop(pullView)
                }
            }
        }
    }

    final override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        // Like Dialog, allowing outside-touch cancellation also turns cancelable on; here that
        // sets just the field, which the scrim listener reads.
        if (cancel && !cancelable) cancelable = true
        cancelOnTouchOutside = cancel
        touchOutsideSet = true
    }

    /**
     * Each overload goes through inflateIntoSheet, so content set this way lands inside the sheet
     * container; they are final so subclasses cannot route around it.
     */
    final override fun setContentView(layoutResId: Int) {
        super.setContentView(inflateIntoSheet(null, layoutResId, null))
    }

    final override fun setContentView(view: View) {
        super.setContentView(inflateIntoSheet(view, 0, null))
    }

    final override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(inflateIntoSheet(view, 0, params))
    }

    /**
     * Call after setContentView, since contentView is looked up here; each call registers another
     * state callback and layout listener. Modes other than FixedSheetHeight and PRIMARY change
     * neither height nor colours.
     */
    fun applyMode(mode: ViewFinder = SheetStates.PRIMARY, navigationBarColor: Int? = null) {

        window?.apply {
            // Clean up before applying mode
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Clearing translucent status and drawing bar backgrounds lets the colours chosen in
            // applySystemBarColors take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)

            // PRIMARY passes the screen height, which applySystemBarColors reads as not fixed;
            // FixedSheetHeight passes its own height.
            when(mode){

                is FixedSheetHeight -> applySystemBarColors(mode.sheetHeight, navigationBarColor)
                SheetStates.PRIMARY -> applySystemBarColors(
                    ViewUtils.getScreenHeight(this@BaseBottomSheet.context),
                    navigationBarColor
                )
            }
        }

        ((context.applicationContext as TunedApplication).applicationComponent as AppComponent).cache?.let {
            // The window mode is applied only when the cache exists and its setting is enabled.
            if (it.windowModeEnabled) {
                window?.let { currentWindow -> ViewUtils.applyWindowMode(currentWindow, 2) }
            }
        }

        (contentView?.parent as View?)?.let { container ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Combined types give the largest bottom inset among them, e.g. a 48 px navigation
                // bar under an 800 px keyboard pads by 800.
                ViewCompat.setOnApplyWindowInsetsListener(container) { _, insets ->
                    container.updatePadding(
                            bottom = insets.getInsets(
                                WindowInsetsCompat.Type.systemBars() or
                                    WindowInsetsCompat.Type.displayCutout() or
                                    WindowInsetsCompat.Type.ime()
                            ).bottom
                        )
                    insets
                }
            } else {
                (container.parent.parent as View).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Below API 35 the sheet's grandparent is lifted by the status bar height and
                    // topInsetView padded by the same amount, e.g. 63 px gives a -63 top margin
                    // and 63 padding, so the sheet runs under the status bar while its content
                    // starts below it.
                    topMargin = -ViewUtils.statusBarHeight(context)
                }
                topInsetView?.setTopPadding(ViewUtils.statusBarHeight(context))
            }
            container.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            when (mode) {
                is FixedSheetHeight -> {
                    contentView!!.layoutParams.height = mode.sheetHeight
                    container.layoutParams.height = mode.sheetHeight
                }

                SheetStates.PRIMARY -> {
                    val screenHeight = ViewUtils.getScreenHeight(context)
                    contentView!!.layoutParams.height = screenHeight
                    container.layoutParams.height = screenHeight
                }
            }

            BottomSheetBehavior.from(container).apply {
                // Peeking at the full screen height lets the collapsed state already show the
                // whole sheet at the height set above.
                peekHeight = ViewUtils.getScreenHeight(context)
                addBottomSheetCallback(SheetStateCallback(this@BaseBottomSheet, 1))
            }
        }

        // The listener keeps mode and colour so later layout passes can reapply them.
        contentView?.addOnLayoutChangeListener(LayoutSizeListener(mode, this, navigationBarColor))
    }

    fun applySystemBarColors(
        height: Int,
        navigationBarColor: Int?,
    ){
        // The explicit colour wins; otherwise the sheet's plain ColorDrawable colour, and null
        // when its background is anything else.
        val navbarBackground = navigationBarColor ?: (contentView?.background as? ColorDrawable)?.color
        var sheetBackground = (contentView?.background as? ColorDrawable)?.color
        if (topInsetView != null) {
            // A topInsetView without a plain colour background counts as black.
            val topInsetBackground = (topInsetView?.background as? ColorDrawable)?.color
                ?: ContextCompat.getColor(context, R.color.black)
            // A transparent top inset leaves the sheet's own colour in charge
            if (topInsetBackground != 0) sheetBackground = topInsetBackground
        }

        val isWhiteNavigationBar = navbarBackground == Color.WHITE
        val isWhiteBackground = sheetBackground == Color.WHITE
        val isPreSdk27 = Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1
        // Only an exact match with the screen height counts as full height, which is what PRIMARY
        // passes from applyMode.
        val isFixed = height != ViewUtils.getScreenHeight(context)

        contentView?.let {
            ViewUtils.bind(it, WindowFlagsUpdater(this@BaseBottomSheet, isFixed, isWhiteBackground, isPreSdk27, isWhiteNavigationBar))
        }

        // The navigation bar colour is set only on API 27 and later, and only when a colour was
        // found.
        if(!isPreSdk27) {
            navbarBackground?.let {
                window?.setNavigationBarColor(it)
            }
        }

        // Only a full-height sheet whose background is not white gets the statusBarTransparency
        // colour; otherwise the status bar colour is left as it was.
        if (!isFixed && !isWhiteBackground) {
            val statusBarColor = ContextCompat.getColor(context, R.color.statusBarTransparency)
            window?.setStatusBarColor(statusBarColor)
        }
    }
}
