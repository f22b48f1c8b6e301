/*
 * Builds view bindings for the preferences onboarding screen, chosen by kind. Kind 0 attaches a
 * safe click listener to flSubCategory and returns Unit. Any other kind inflates
 * preferences_onboarding, looks up each required view by id and packs them into a
 * PreferencesOnboardingBinding. Each lookup throws NullPointerException naming the missing id, so
 * a layout edit that drops a view fails when the binding is built rather than later. The return
 * type is Any, so the caller must cast to the result it expects for its kind.
 */
package app.factory2

import com.galraro.R
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.PreferencesOnboardingBinding
import com.google.android.material.appbar.AppBarLayout
import com.galraro.presentation.initialisation.view.PreferencesOnboardingActivity
import com.wang.avi.AVLoadingIndicatorView
import app.extensions.ViewExtensions

class PreferencesBindingFactory(val activity: PreferencesOnboardingActivity, val kind: Int) : () -> Any {
    /**
     * Nothing is cached: each invoke repeats its work, so the inflating kind builds a fresh view
     * tree on every call.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val initialIndex = PreferencesOnboardingActivity.initialIndex
                // This reads binding from the activity, so this kind needs the activity's binding
                // already in place.
                val flSubCategory = activity.binding.flSubCategory
                // ImageManager with mode 4 handles the click; nothing but Unit is returned.
                ViewExtensions.setOnSafeClickListener(
                    flSubCategory,
                    ImageManager(activity, null, 4)
                )
                return Unit
            }
            else -> {
                val initialIndex = PreferencesOnboardingActivity.initialIndex
                // The layout is inflated with no parent and attachToRoot false, so the root is not
                // added to any view and its layout params from the XML are not applied here.
                val view =
                    activity.layoutInflater.inflate(R.layout.preferences_onboarding, null, false)
                // Lookups run top to bottom and stop at the first missing id, so the exception
                // names only that one. btnPickMedia and btnSave become the binding's second and
                // third arguments, right after the root.
                val button = view.findViewById<Button>(R.id.btnPickMedia)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.btnPickMedia)
                    )
                val button1 = view.findViewById<Button>(R.id.btnSave)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.btnSave)
                    )
                // The type argument of each lookup must match the view type declared in the layout
                // for that id.
                val text = view.findViewById<EditText>(R.id.etSubCategory)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.etSubCategory)
                    )
                // flCaption, flMedia and llMediaImage are taken as FrameLayout; the other ll ids
                // are taken as LinearLayout.
                val layout = view.findViewById<FrameLayout>(R.id.flCaption)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.flCaption)
                    )
                val layout1 = view.findViewById<FrameLayout>(R.id.flMedia)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.flMedia)
                    )
                // llEditText, llEditTextMain, llInput and llMedia become binding arguments 7 to
                // 10, llMediaImage is argument 11, and llParentMain is argument 12.
                val layout2 = view.findViewById<LinearLayout>(R.id.llEditText)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.llEditText)
                    )
                val layout3 = view.findViewById<LinearLayout>(R.id.llEditTextMain)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.llEditTextMain)
                    )
                val layout4 = view.findViewById<LinearLayout>(R.id.llInput)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.llInput)
                    )
                val layout5 = view.findViewById<LinearLayout>(R.id.llMedia)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.llMedia)
                    )
                val layout6 = view.findViewById<FrameLayout>(R.id.llMediaImage)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.llMediaImage)
                    )
                val layout7 = view.findViewById<LinearLayout>(R.id.llParentMain)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.llParentMain)
                    )
                // Three AVLoadingIndicatorView progress views follow: loadProgress,
                // progressBarAddCaption and progressBarDocument, as arguments 13 to 15.
                val loadingIndicator1 = view.findViewById<AVLoadingIndicatorView>(R.id.loadProgress)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.loadProgress)
                    )
                val loadingIndicator2 =
                    view.findViewById<AVLoadingIndicatorView>(R.id.progressBarAddCaption)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.progressBarAddCaption)
                        )
                val loadingIndicator3 = view.findViewById<AVLoadingIndicatorView>(R.id.progressBarDocument)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.progressBarDocument)
                    )
                // The two lists, rvAddCaption and rvDocumentItem, are passed to the binding
                // without an adapter or layout manager set here.
                val recyclerView1 = view.findViewById<RecyclerView>(R.id.rvAddCaption)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.rvAddCaption)
                    )
                val recyclerView2 = view.findViewById<RecyclerView>(R.id.rvDocumentItem)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.rvDocumentItem)
                    )
                // The toolbar becomes the binding's eighteenth argument, right before the five
                // text views.
                val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar)
                    )
                // The app bar is required in the layout but not kept in the binding
                view.findViewById<AppBarLayout>(R.id.toolbarLayout)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbarLayout)
                    )
                // The five text views fill the last five binding arguments in this same order.
                val textView1 = view.findViewById<TextView>(R.id.tvAddTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvAddTitle)
                    )
                val textView2 = view.findViewById<TextView>(R.id.tvCaption)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvCaption)
                    )
                val textView3 = view.findViewById<TextView>(R.id.tvDocumentTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvDocumentTitle)
                    )
                val textView4 = view.findViewById<TextView>(R.id.tvProgressMsg)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvProgressMsg)
                    )
                val textView5 = view.findViewById<TextView>(R.id.tvSubCategory)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvSubCategory)
                    )
                // Arguments are positional and must follow the binding's parameter order: the root
                // first, then the views grouped by type. The root must be a CoordinatorLayout or
                // the cast throws. Any view added to the binding needs its own lookup and argument
                // here.
                return PreferencesOnboardingBinding(
                    view as CoordinatorLayout,
                    button,
                    button1,
                    text,
                    layout,
                    layout1,
                    layout2,
                    layout3,
                    layout4,
                    layout5,
                    layout6,
                    layout7,
                    loadingIndicator1,
                    loadingIndicator2,
                    loadingIndicator3,
                    recyclerView1,
                    recyclerView2,
                    toolbar,
                    textView1,
                    textView2,
                    textView3,
                    textView4,
                    textView5
                )
            }
        }
    }
}
