/*
 * Runs one of several unrelated actions on target, picked by the numeric type given at
 * construction, and returns that action's result. Most types inflate an activity or dialog layout
 * with the target's own layoutInflater, look up its children through requireChild and wrap them in
 * a generated binding object. The others configure analytics logging, set a remote-config fetch
 * interval, open a playlist sheet, subscribe a presenter to its product source, report drawing
 * complete or show a separator. The only state written outside target is the global
 * Monitor.instance. Type 13 nests one supplier inside another, so a single call can run two
 * actions.
 */
package app.presentation.viewbinding

import analytics.AttributionListener
import analytics.Monitor
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.binding.ActivityDeleteAccountBinding
import app.binding.ActivityLanguageSelectionBinding
import app.binding.ActivityMobileOtpBinding
import app.binding.ActivityMobileVerifyBinding
import app.binding.ActivityMusicLanguagesBinding
import app.binding.ActivityOnboardingBinding
import app.binding.ActivityPdfWebViewBinding
import app.binding.ActivityRecentBinding
import app.binding.ActivityRoutingWebViewBinding
import app.binding.CoordinatorBinding
import app.binding.DialogHolderBinding
import app.binding.EmailLoginBinding
import app.binding.LoginOptionsBinding
import app.binding.LoginSelectionBinding
import app.binding.RegistrationSelectionBinding
import app.binding.StartupSelectionBinding
import app.binding.ToolbarHeaderBinding
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CleverTapAPI.LogLevel
import app.compat.ActionBarCompat
import app.home.HomePresenter2
import app.home.RecentProductsCallback
import app.home2.HomeView2
import app.home2.ProductShelfCallbacks
import app.home2.RecentProductView
import app.notification2.ViewUtils
import app.productpicker.PlaylistEditSheet
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder as RemoteConfigSettingsBuilder
import adex.config.AppConfig as AppInitializer
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galraro.presentation.initialisation.view.OnboardingActivity
import com.galraro.presentation.initialisation.view.PreferencesOnboardingSelectorActivity
import com.galraro.presentation.main.view.RecentActivity
import com.galraro.presentation.myprofile.view.DeleteAccountActivity
import com.galraro.presentation.myprofile.view.MusicLanguagesActivity
import com.galraro.presentation.otp.view.LanguageSelectionActivity
import com.galraro.presentation.otp.view.MobileOtpActivity
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.tplogin.view.HPRegistrationSelectionActivity
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import com.galraro.presentation.view.HorizontalSeparator
import com.galraro.presentation.webview.view.PDFWebViewActivity
import com.galraro.presentation.webview.view.RoutingWebViewActivity
import com.wang.avi.AVLoadingIndicatorView
import filter.TagPickerDialog as DialogHolder
import filter.GroupViewHolder
import java.util.concurrent.TimeUnit

/**
 * Shared callback: [type] selects the action and [target] is the object it works on.
 * The view binding cases inflate a layout and fail with the id of the first missing child.
 */
class ViewBindingSupplier(@JvmField val target: Any?, @JvmField val type: Int) : () -> Any? {

    /**
     * Each type expects a specific target class and throws ClassCastException for any other. A type
     * with no branch here fails with IllegalArgumentException.
     */
    override fun invoke(): Any? {
        // Results differ by type: binding cases return a binding, side-effect cases return Unit,
        // type 17 returns null and type 10 returns target as it is. Callers must cast the result
        // to what they expect.
        return when (type) {
            0 -> {
                // This global assignment runs before target is cast. A wrong target therefore
                // still replaces Monitor.instance before the ClassCastException is thrown.
                Monitor.instance = AttributionListener()
                // The result of this cast is unused. It only checks the target's class, and
                // nothing else here is done with the initializer.
                target as AppInitializer
                // Sets the logging level of the analytics SDK process-wide, not per instance, so
                // it also applies to every later use of the SDK.
                CleverTapAPI.setDebugLevel(LogLevel.DEBUG.intValue())
                Unit
            }
            1 -> {
                // Fifteen minutes converts to 15 × 60 = 900 seconds.
                val toSeconds = TimeUnit.MINUTES.toSeconds(15L)
                val builder = target as RemoteConfigSettingsBuilder
                // With the constant 900 this guard passes. It only throws if the interval is
                // changed to a negative value.
                if (toSeconds < 0L) {
                    throw IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. " + toSeconds +
                            " is an invalid argument"
                    )
                }
                // Writes into the caller's builder and returns nothing, so the caller must still
                // build the settings from that same builder for the interval to apply.
                builder.minimumFetchIntervalInSeconds = toSeconds
                Unit
            }
            3 -> {
                // Inflating with a null parent and attachToRoot false returns the layout's own
                // root view, not attached to anything. The activity still has to set the binding's
                // root as its content.
                val view = (target as EmailLoginActivity).layoutInflater.inflate(2131558458, null, false)
                // Each lookup throws NullPointerException naming the id if the child is absent. If
                // the child exists with a different view class, the cast throws ClassCastException
                // instead. Lookups run in order, so the first failing id stops the rest.
                val button1 = requireChild(view, 2131362087) as Button
                val inputEditText1 = requireChild(view, 2131362366) as TextInputEditText
                val editText1 = requireChild(view, 2131362373) as EditText
                val frame1 = requireChild(view, 2131362505) as FrameLayout
                val image1 = requireChild(view, 2131362735) as ImageView
                // Lookups with no assignment only check that the view exists and has this class.
                // Removing such a view from the layout still makes inflation fail here.
                requireChild(view, 2131362971) as LinearLayout
                requireChild(view, 2131362999) as LinearLayout
                val linear1 = requireChild(view, 2131363156) as LinearLayout
                requireChild(view, 2131363352) as ImageView
                val loading1 = requireChild(view, 2131363386) as AVLoadingIndicatorView
                requireChild(view, 2131363589) as RelativeLayout
                val inputLayout1 = requireChild(view, 2131363944) as TextInputLayout
                val text1 = requireChild(view, 2131364088) as TextView
                val text2 = requireChild(view, 2131364129) as TextView
                requireChild(view, 2131364264) as TextView
                // The root is cast only after all child lookups succeed. A layout whose root is
                // not a CoordinatorLayout therefore fails at this point. The argument order must
                // match the binding's constructor, because several arguments share a type, so
                // swapping two of them still compiles.
                EmailLoginBinding(
                    view as CoordinatorLayout, button1, inputEditText1, editText1, frame1, image1, linear1,
                    loading1, inputLayout1, text1, text2
                )
            }
            4 -> {
                // Same pattern as the email login case. Only two buttons and two images go to the
                // binding; the list, scroll view and two texts are checked for existence only.
                val view = (target as HPRegistrationSelectionActivity).layoutInflater.inflate(2131558451, null, false)
                val button1 = requireChild(view, 2131362095) as Button
                val button2 = requireChild(view, 2131362106) as Button
                val image1 = requireChild(view, 2131362750) as ImageView
                val image2 = requireChild(view, 2131362765) as ImageView
                requireChild(view, 2131362991) as LinearLayout
                requireChild(view, 2131363575) as NestedScrollView
                requireChild(view, 2131364035) as TextView
                requireChild(view, 2131364264) as TextView
                // Four required views are checked but not passed, so the binding exposes just the
                // root, two buttons and two images.
                RegistrationSelectionBinding(view as CoordinatorLayout, button1, button2, image1, image2)
            }
            5 -> {
                // Ids 2131362492, 2131362510, 2131362765, 2131363005 and 2131363388 also appear in
                // the startup and rich login cases. Changing one of those views in a shared layout
                // part affects all three lookups.
                val view = (target as PlernLoginSelectionActivity).layoutInflater.inflate(2131558469, null, false)
                val image1 = requireChild(view, 2131362083) as ImageView
                val frame1 = requireChild(view, 2131362492) as FrameLayout
                val frame2 = requireChild(view, 2131362510) as FrameLayout
                val image2 = requireChild(view, 2131362765) as ImageView
                requireChild(view, 2131362991) as LinearLayout
                val linear1 = requireChild(view, 2131363005) as LinearLayout
                val loading1 = requireChild(view, 2131363382) as AVLoadingIndicatorView
                val loading2 = requireChild(view, 2131363388) as AVLoadingIndicatorView
                val text1 = requireChild(view, 2131364134) as TextView
                val text2 = requireChild(view, 2131364135) as TextView
                val text3 = requireChild(view, 2131364141) as TextView
                val text4 = requireChild(view, 2131364158) as TextView
                // Two loading indicators and four texts are passed in lookup order. The binding's
                // field order, not the view names, decides which indicator each field holds.
                LoginSelectionBinding(
                    view as CoordinatorLayout, image1, frame1, frame2, image2, linear1, loading1, loading2,
                    text1, text2, text3, text4
                )
            }
            6 -> {
                // Three frames and three loading indicators are required here. The plain text
                // lookup and two linear layouts are checked for existence only.
                val view = (target as PlernStartupSelectionActivity).layoutInflater.inflate(2131558470, null, false)
                val frame1 = requireChild(view, 2131362492) as FrameLayout
                val frame2 = requireChild(view, 2131362496) as FrameLayout
                val frame3 = requireChild(view, 2131362510) as FrameLayout
                val image1 = requireChild(view, 2131362735) as ImageView
                val image2 = requireChild(view, 2131362765) as ImageView
                requireChild(view, 2131362972) as LinearLayout
                requireChild(view, 2131362991) as LinearLayout
                val linear1 = requireChild(view, 2131363005) as LinearLayout
                val loading1 = requireChild(view, 2131363382) as AVLoadingIndicatorView
                val loading2 = requireChild(view, 2131363383) as AVLoadingIndicatorView
                val loading3 = requireChild(view, 2131363388) as AVLoadingIndicatorView
                requireChild(view, 2131363698) as TextView
                val text1 = requireChild(view, 2131364095) as TextView
                val text2 = requireChild(view, 2131364141) as TextView
                // Twelve views go to the binding, the root first. Any added field in the binding
                // class changes this argument list.
                StartupSelectionBinding(
                    view as CoordinatorLayout, frame1, frame2, frame3, image1, image2, linear1, loading1,
                    loading2, loading3, text1, text2
                )
            }
            7 -> {
                // The largest layout here: 27 child lookups, of which 23 reach the binding and
                // four are checked for existence only.
                val view = (target as RichLoginSelectionActivity).layoutInflater.inflate(2131558486, null, false)
                val button1 = requireChild(view, 2131362086) as Button
                val frame1 = requireChild(view, 2131362488) as FrameLayout
                val frame2 = requireChild(view, 2131362492) as FrameLayout
                val frame3 = requireChild(view, 2131362493) as FrameLayout
                val frame4 = requireChild(view, 2131362499) as FrameLayout
                val frame5 = requireChild(view, 2131362510) as FrameLayout
                val frame6 = requireChild(view, 2131362577) as FrameLayout
                val frame7 = requireChild(view, 2131362578) as FrameLayout
                val image1 = requireChild(view, 2131362735) as ImageView
                val image2 = requireChild(view, 2131362765) as ImageView
                // The same id is cast to LinearLayout in the registration, login and startup cases
                // but to RelativeLayout here. Each layout file decides that view's class for its
                // own case.
                requireChild(view, 2131362991) as RelativeLayout
                val linear1 = requireChild(view, 2131363005) as LinearLayout
                val linear2 = requireChild(view, 2131363048) as LinearLayout
                val linear3 = requireChild(view, 2131363083) as LinearLayout
                requireChild(view, 2131363352) as ImageView
                requireChild(view, 2131363381) as AVLoadingIndicatorView
                val loading1 = requireChild(view, 2131363382) as AVLoadingIndicatorView
                val loading2 = requireChild(view, 2131363388) as AVLoadingIndicatorView
                val text1 = requireChild(view, 2131363992) as TextView
                val text2 = requireChild(view, 2131364017) as TextView
                val text3 = requireChild(view, 2131364035) as TextView
                val text4 = requireChild(view, 2131364050) as TextView
                val text5 = requireChild(view, 2131364081) as TextView
                val text6 = requireChild(view, 2131364141) as TextView
                val text7 = requireChild(view, 2131364264) as TextView
                val text8 = requireChild(view, 2131364269) as TextView
                requireChild(view, 2131364270) as TextView
                // The binding receives 24 arguments: root, one button, seven frames, two images,
                // three linear layouts, two loading indicators and eight texts, all in the order
                // of the lookups above.
                LoginOptionsBinding(
                    view as CoordinatorLayout, button1, frame1, frame2, frame3, frame4, frame5, frame6, frame7,
                    image1, image2, linear1, linear2, linear3, loading1, loading2, text1, text2, text3, text4,
                    text5, text6, text7, text8
                )
            }
            8 -> {
                // The only case that requires a RecyclerView and a NestedScrollView together with
                // three buttons, as the onboarding screen's list and scrolling content.
                val view = (target as OnboardingActivity).layoutInflater.inflate(2131558465, null, false)
                val button1 = requireChild(view, 2131362063) as Button
                val button2 = requireChild(view, 2131362157) as Button
                val button3 = requireChild(view, 2131362184) as Button
                val frame1 = requireChild(view, 2131362474) as FrameLayout
                val frame2 = requireChild(view, 2131362485) as FrameLayout
                val image1 = requireChild(view, 2131362670) as ImageView
                val image2 = requireChild(view, 2131362672) as ImageView
                val linear1 = requireChild(view, 2131362899) as LinearLayout
                val linear2 = requireChild(view, 2131362904) as LinearLayout
                val linear3 = requireChild(view, 2131363012) as LinearLayout
                val linear4 = requireChild(view, 2131363076) as LinearLayout
                // This TextView sits between the linear layouts and the loading indicators in
                // lookup order, and the binding takes it in that same position.
                val text1 = requireChild(view, 2131363346) as TextView
                requireChild(view, 2131363352) as ImageView
                val loading1 = requireChild(view, 2131363379) as AVLoadingIndicatorView
                val loading2 = requireChild(view, 2131363397) as AVLoadingIndicatorView
                val recycler1 = requireChild(view, 2131363565) as RecyclerView
                val scroll1 = requireChild(view, 2131363652) as NestedScrollView
                val text2 = requireChild(view, 2131363909) as TextView
                val text3 = requireChild(view, 2131364092) as TextView
                // Nineteen views are passed, the root included. Only the ImageView checked just
                // above is left out.
                ActivityOnboardingBinding(
                    view as CoordinatorLayout, button1, button2, button3, frame1, frame2, image1, image2,
                    linear1, linear2, linear3, linear4, text1, loading1, loading2, recycler1, scroll1, text2, text3
                )
            }
            9 -> {
                // The inflate call continues onto the next line; the arguments and the handling of
                // the result are the same as in the other binding cases.
                val view = (target as PreferencesOnboardingSelectorActivity).layoutInflater
                    .inflate(2131558474, null, false)
                val recycler1 = requireChild(view, 2131363621) as RecyclerView
                val toolbar = requireChild(view, 2131363953) as Toolbar
                // The app bar is required but not kept, so the binding holds only the root, the
                // list and the toolbar.
                requireChild(view, 2131363956) as AppBarLayout
                CoordinatorBinding(view as CoordinatorLayout, recycler1, toolbar)
            }
            // Returns target unchanged, which lets a caller pass a ready value through the same
            // interface as the computed ones.
            10 -> target
            // The playlist sheet is shown before this returns. The caller gets Unit, not the
            // sheet, so it cannot dismiss the sheet through this result.
            11 -> {
                // The presenter's router must be a HomeView2; any other router type throws
                // ClassCastException before the sheet is created.
                val homeView = (target as HomePresenter2).router as HomeView2
                val context = homeView.context
                // Only the context and the callback built with homeView and type 1 are supplied;
                // every other argument is null or false. The callback is cast to a function taking
                // a Playlist, so the sheet can call it with the chosen playlist.
                PlaylistEditSheet(
                    context, null, null, null, false, false, ProductShelfCallbacks(homeView, 1) as (com.galraro.data.playlist.model.Playlist) -> Unit, null, null
                ).show()
                Unit
            }
            // Runs the nested supplier with that supplier's own type and discards its result. The
            // nesting can chain through further type 13 suppliers.
            13 -> {
                (target as ViewBindingSupplier).invoke()
                Unit
            }
            14 -> {
                val view = (target as RecentActivity).layoutInflater.inflate(2131558479, null, false)
                // This child is kept as a plain View without a cast, so any view class with this
                // id satisfies the check.
                val child1 = requireChild(view, 2131363859)
                val tabs = requireChild(view, 2131363861) as TabLayout
                val toolbar = requireChild(view, 2131363953) as Toolbar
                val text1 = requireChild(view, 2131364267) as TextView
                val pager = requireChild(view, 2131364380) as ViewPager2
                ActivityRecentBinding(view as CoordinatorLayout, child1, tabs, toolbar, text1, pager)
            }
            15 -> {
                // Reads the presenter from the view. All later steps write back into that
                // presenter, not into the view.
                val presenter = (target as RecentProductView).presenter
                // The new source is stored on the presenter before subscribing, so the presenter
                // already holds it when the subscription starts.
                val source = presenter.createProductsSource()
                presenter.productsSource = source
                // Two callbacks over the same presenter, built with types 4 and 5, are passed as
                // the second and third arguments. The returned subscription is kept on the
                // presenter for later use.
                presenter.productsSubscription = ViewUtils.subscribe(
                    source, RecentProductsCallback(presenter, 4), RecentProductsCallback(presenter, 5)
                )
                Unit
            }
            // Tells the platform the activity has finished drawing. Unlike the other side-effect
            // cases this returns null, not Unit.
            17 -> {
                (target as BaseActivity).reportFullyDrawn()
                null
            }
            18 -> {
                // Includes a ShapeableImageView and a nested header layout besides the usual
                // controls.
                val view = (target as DeleteAccountActivity).layoutInflater.inflate(2131558440, null, false)
                val button1 = requireChild(view, 2131362089) as Button
                val frame1 = requireChild(view, 2131362536) as FrameLayout
                val image1 = requireChild(view, 2131362800) as ImageView
                requireChild(view, 2131362969) as LinearLayout
                val scroll1 = requireChild(view, 2131363294) as NestedScrollView
                val loading1 = requireChild(view, 2131363378) as AVLoadingIndicatorView
                val shapeable1 = requireChild(view, 2131363492) as ShapeableImageView
                val image2 = requireChild(view, 2131363495) as ImageView
                // The header is an included layout. Its root is found by id and wrapped in its own
                // binding, and that binding, not the raw view, goes to
                // ActivityDeleteAccountBinding.
                val toolbar = ToolbarHeaderBinding.bind(requireChild(view, 2131363958))
                val text1 = requireChild(view, 2131364034) as TextView
                ActivityDeleteAccountBinding(
                    view as CoordinatorLayout, button1, frame1, image1, scroll1, loading1, shapeable1, image2,
                    toolbar, text1
                )
            }
            19 -> {
                // A short layout of four required children, all kept in the binding.
                val view = (target as MusicLanguagesActivity).layoutInflater.inflate(2131558462, null, false)
                val text1 = requireChild(view, 2131362183) as TextView
                val loading1 = requireChild(view, 2131363497) as AVLoadingIndicatorView
                val recycler1 = requireChild(view, 2131363567) as RecyclerView
                val toolbar = requireChild(view, 2131363953) as Toolbar
                ActivityMusicLanguagesBinding(view as CoordinatorLayout, text1, loading1, recycler1, toolbar)
            }
            20 -> {
                // Of nine lookups, six children reach the binding. The ImageView, the loading
                // indicator and one RelativeLayout are checked for existence only.
                val view = (target as LanguageSelectionActivity).layoutInflater.inflate(2131558455, null, false)
                val frame1 = requireChild(view, 2131362512) as FrameLayout
                val linear1 = requireChild(view, 2131362905) as LinearLayout
                requireChild(view, 2131363352) as ImageView
                requireChild(view, 2131363389) as AVLoadingIndicatorView
                requireChild(view, 2131363589) as RelativeLayout
                val relative1 = requireChild(view, 2131363591) as RelativeLayout
                val text1 = requireChild(view, 2131364035) as TextView
                val text2 = requireChild(view, 2131364148) as TextView
                val text3 = requireChild(view, 2131364264) as TextView
                ActivityLanguageSelectionBinding(
                    view as CoordinatorLayout, frame1, linear1, relative1, text1, text2, text3
                )
            }
            21 -> {
                // Two loading indicators and three texts are kept; one linear layout, an ImageView
                // and a RelativeLayout are checked for existence only.
                val view = (target as MobileOtpActivity).layoutInflater.inflate(2131558460, null, false)
                val editText1 = requireChild(view, 2131362367) as EditText
                val frame1 = requireChild(view, 2131362579) as FrameLayout
                val image1 = requireChild(view, 2131362735) as ImageView
                val linear1 = requireChild(view, 2131362913) as LinearLayout
                requireChild(view, 2131363049) as LinearLayout
                requireChild(view, 2131363352) as ImageView
                val loading1 = requireChild(view, 2131363402) as AVLoadingIndicatorView
                val loading2 = requireChild(view, 2131363515) as AVLoadingIndicatorView
                requireChild(view, 2131363589) as RelativeLayout
                val text1 = requireChild(view, 2131364196) as TextView
                val text2 = requireChild(view, 2131364264) as TextView
                val text3 = requireChild(view, 2131364276) as TextView
                ActivityMobileOtpBinding(
                    view as CoordinatorLayout, editText1, frame1, image1, linear1, loading1, loading2,
                    text1, text2, text3
                )
            }
            22 -> {
                // Same structure as the OTP case but with one loading indicator; two linear
                // layouts are checked and not passed.
                val view = (target as MobileVerifyActivity).layoutInflater.inflate(2131558461, null, false)
                val editText1 = requireChild(view, 2131362363) as EditText
                val frame1 = requireChild(view, 2131362475) as FrameLayout
                val image1 = requireChild(view, 2131362735) as ImageView
                val linear1 = requireChild(view, 2131362993) as LinearLayout
                requireChild(view, 2131363050) as LinearLayout
                requireChild(view, 2131363052) as LinearLayout
                requireChild(view, 2131363352) as ImageView
                val loading1 = requireChild(view, 2131363375) as AVLoadingIndicatorView
                requireChild(view, 2131363589) as RelativeLayout
                val text1 = requireChild(view, 2131364019) as TextView
                val text2 = requireChild(view, 2131364022) as TextView
                val text3 = requireChild(view, 2131364264) as TextView
                ActivityMobileVerifyBinding(
                    view as CoordinatorLayout, editText1, frame1, image1, linear1, loading1, text1, text2, text3
                )
            }
            23 -> {
                // The target's class is imported here under the alias DialogHolder. The layout's
                // root is a LinearLayout, not a CoordinatorLayout as in the activity cases.
                val view = (target as DialogHolder).layoutInflater.inflate(2131558527, null, false)
                val text1 = requireChild(view, 2131362074) as TextView
                // The root is cast before the list is looked up, unlike the other binding cases,
                // so a wrong root class fails before a missing list would.
                val rootLayout = view as LinearLayout
                val recycler1 = requireChild(view, 2131363612) as RecyclerView
                // The root view is passed twice, as the binding's root and as a second
                // LinearLayout field, so both fields refer to the same view.
                DialogHolderBinding(rootLayout, text1, rootLayout, recycler1)
            }
            24 -> {
                // Reads the separator from the holder's existing binding. Nothing is inflated, so
                // the separator must already be bound.
                val bottomSeparator = (target as GroupViewHolder).binding.bottomSeparator
                ViewUtils.show(bottomSeparator, null)
                Unit
            }
            // Identical to the routing web view case except for the activity class, the layout and
            // the binding type: a loading indicator, the included header and a WebView.
            27 -> {
                val view = (target as PDFWebViewActivity).layoutInflater.inflate(2131558466, null, false)
                val loading1 = requireChild(view, 2131363497) as AVLoadingIndicatorView
                // As in the delete account case, the included header is found by id and bound
                // separately before being passed in.
                val toolbar = ToolbarHeaderBinding.bind(requireChild(view, 2131363958))
                val webView = requireChild(view, 2131364389) as WebView
                ActivityPdfWebViewBinding(view as CoordinatorLayout, loading1, toolbar, webView)
            }
            // The WebView and header ids match the PDF case, so the two layouts must keep using
            // them for both lookups to succeed.
            28 -> {
                val view = (target as RoutingWebViewActivity).layoutInflater.inflate(2131558487, null, false)
                val loading1 = requireChild(view, 2131363497) as AVLoadingIndicatorView
                val toolbar = ToolbarHeaderBinding.bind(requireChild(view, 2131363958))
                val webView = requireChild(view, 2131364389) as WebView
                ActivityRoutingWebViewBinding(view as CoordinatorLayout, loading1, toolbar, webView)
            }
            else -> throw IllegalArgumentException("No supplier of type $type")
        }
    }

    // Views that are only required are looked up for this check and not kept.
    private fun requireChild(root: View, id: Int): View =
        ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
}
