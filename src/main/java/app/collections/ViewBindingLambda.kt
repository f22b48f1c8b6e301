/*
 * Packs many small actions into one function object: invoke() picks a branch by kind and casts
 * target to the one type that branch expects. Most branches inflate a layout from the target's
 * layoutInflater, look up each required child view by id and return a binding object built from
 * the views found. If a lookup comes back empty, that id leaves the run block and becomes a
 * NullPointerException naming the resource. The other branches each run one side effect on target
 * and return its result. kind and target are fixed at construction, and the target's runtime type
 * must match what kind's branch casts it to.
 */
package app.collections

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator
import com.revenuecat.purchases.Purchases
import com.galraro.R
import com.galraro.data.user.model.User
import com.galraro.presentation.bottomnavigation.view.TunedBottomNavigationView
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.contents.view.ContentView
import com.galraro.presentation.fenririx.view.EditFenriRixActivity
import com.galraro.presentation.feed.view.FollowUserActivity
import com.galraro.presentation.feed.view.FollowUserView
import com.galraro.presentation.feed.view.RecentFeedActivity
import com.galraro.presentation.feed.view.RecentFeedView
import com.galraro.presentation.reward.view.MessageActivity
import com.galraro.presentation.reward.view.RewardActivity
import com.galraro.presentation.reward.view.RewardView
import com.galraro.presentation.evrino.view.EvriNoActivity
import com.galraro.presentation.evrino.view.EvriNoCompleteActivity
import com.galraro.presentation.search.view.AdvancedSongSearchActivity
import com.galraro.presentation.subscription.view.InAppBillingActivity
import com.galraro.presentation.tour.view.TourActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.video.PremiumVideoPlayerServiceImpl
import com.wang.avi.AVLoadingIndicatorView
import app.binding.ActivityAdvancedSongSearchBinding
import app.binding.ContentBinding
import app.binding.DialogPlaybackSpeedBinding
import app.binding.EditFenriRixBinding
import app.binding.FeedBinding
import app.binding.FollowUserBinding2
import app.binding.FragmentBinding
import app.binding.InAppBillingBinding
import app.binding.InfoBinding
import app.binding.MessageBinding
import app.binding.RecyclerBinding
import app.binding.RecyclerItemBinding
import app.binding.EvriNoBinding
import app.binding.EvriNoCompleteBinding
import app.binding.RewardScreenBinding
import app.binding.TourBinding2
import app.binding.ToolbarHeaderBinding
import app.productpicker.AddProductBottomSheet
import app.productpicker.GdprDialog
import app.productpicker.PlaybackSpeedDialog
import app.productpicker.StoryShareDialog
import app.productpicker.TickedOptionsBottomSheet
import app.productpicker.VideoOptionsSheet
import app.notification2.ViewUtils
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import app.contents.presenter.ContentLambda
import app.callback.CallbackDispatcher as SubscriptionConsumer
import app.single.zip.DoOnSubscribeObservable
import app.service.ConfirmationDialog
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.internal.Ref

/**
 * Both constructor values stay fixed, but invoke() can run any number of times. Each binding kind
 * inflates a fresh view tree on every call, so nothing is cached here. Side-effect kinds repeat
 * their effect on each call; for example, kind 11 advances the page again.
 */
class ViewBindingLambda(
    val target: Any,
    val kind: Int
) : () -> Any {

    // Binding cases: each run block yields the id of the first missing view,
    // or returns the finished binding directly from invoke().
    override fun invoke(): Any {
        // Each branch casts target before it does anything else, so a kind paired with a target of
        // another type fails with ClassCastException before any inflation or state change. Any
        // kind without its own branch, such as 0, 1, 4, 8 or 40, reaches else and is treated as a
        // RecentFeedActivity. The when's value becomes the result only for side-effect kinds;
        // binding kinds leave invoke() through the return inside run.
        return when (kind) {
        2 -> {
            // Inflating with a null parent and attachToRoot false yields a detached tree whose top
            // view is cast to the binding's root type later in the branch.
            val view = (target as MessageActivity).layoutInflater.inflate(R.layout.activity_message, null, false)
            // run gives back an Int only through return@run, which happens only when a lookup
            // found nothing. The plain return inside the block exits invoke() itself, so the throw
            // after the block is reached only when a view is missing.
            val missingId = run {
                // Lookups run in order and the first null stops the block, so later ids are never
                // looked up. A view found with the wrong class fails the as cast with
                // ClassCastException instead of taking the missing-id path.
                val button = ViewBindingUtils.findChildViewById(view, 2131362120) as Button? ?: return@run 2131362120
                val frameLayout = ViewBindingUtils.findChildViewById(view, 2131362467) as FrameLayout? ?: return@run 2131362467
                val linearLayout = ViewBindingUtils.findChildViewById(view, 2131362581) as LinearLayout? ?: return@run 2131362581
                val imageView = ViewBindingUtils.findChildViewById(view, 2131362737) as ImageView? ?: return@run 2131362737
                // This child is looked up untyped and wrapped by ToolbarHeaderBinding.bind, so the
                // message binding holds a nested binding rather than a plain view.
                val toolbarView = ViewBindingUtils.findChildViewById(view, 2131363958) ?: return@run 2131363958
                val toolbar = ToolbarHeaderBinding.bind(toolbarView)
                val firstText = ViewBindingUtils.findChildViewById(view, 2131364005) as TextView? ?: return@run 2131364005
                val secondText = ViewBindingUtils.findChildViewById(view, 2131364032) as TextView? ?: return@run 2131364032
                val thirdText = ViewBindingUtils.findChildViewById(view, 2131364264) as TextView? ?: return@run 2131364264
                val fourthText = ViewBindingUtils.findChildViewById(view, 2131364281) as TextView? ?: return@run 2131364281
                // The root cast runs only after all nine children were found. If the inflated top
                // view is not a CoordinatorLayout, this throws ClassCastException, not the
                // missing-view exception.
                return MessageBinding(view as CoordinatorLayout, button, frameLayout, linearLayout, imageView, toolbar,
                    firstText, secondText, thirdText, fourthText)
            }
            // getResourceName turns the id into its resource name for the message. For example, if
            // the first eight lookups succeed and the ninth returns null, the message names that
            // ninth id and no binding is built.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        3 -> {
            // The reward screen needs only two children: the RewardView and the header. If the
            // RewardView is missing, the header is never looked up, and the message names the
            // RewardView id.
            val view = (target as RewardActivity).layoutInflater.inflate(R.layout.activity_reward, null, false)
            val missingId = run {
                val rewardView = ViewBindingUtils.findChildViewById(view, 2131363581) as RewardView? ?: return@run 2131363581
                val toolbarView = ViewBindingUtils.findChildViewById(view, 2131363958) ?: return@run 2131363958
                val toolbar = ToolbarHeaderBinding.bind(toolbarView)
                // The header binding is created before the root cast, so a wrong root type still
                // fails after the header is bound.
                return RewardScreenBinding(view as CoordinatorLayout, rewardView, toolbar)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Hides the navigation view first, then calls navigationListener if one is set. A null
        // listener is skipped by the safe call, and the branch still yields Unit.
        5 -> (target as TunedBottomNavigationView).let { nav -> with(nav) {
            ViewUtils.setVisible(nav, false)
            nav.navigationListener?.invoke()
            Unit
        } }
        6 -> {
            // The offline reward layout has twelve required lookups, but EvriNoBinding receives
            // only the root plus ten of the views.
            val view = (target as EvriNoActivity).layoutInflater.inflate(R.layout.activity_reward_offline, null, false)
            val missingId = run {
                val firstButton = ViewBindingUtils.findChildViewById(view, 2131362144) as Button? ?: return@run 2131362144
                val secondButton = ViewBindingUtils.findChildViewById(view, 2131362145) as Button? ?: return@run 2131362145
                val thirdButton = ViewBindingUtils.findChildViewById(view, 2131362146) as Button? ?: return@run 2131362146
                val imageView = ViewBindingUtils.findChildViewById(view, 2131362750) as ImageView? ?: return@run 2131362750
                // This lookup keeps no result. The view still has to exist and have this type, or
                // the binding is not built at all.
                ViewBindingUtils.findChildViewById(view, 2131362765) as ImageView? ?: return@run 2131362765
                val firstLayout = ViewBindingUtils.findChildViewById(view, 2131362991) as LinearLayout? ?: return@run 2131362991
                val secondLayout = ViewBindingUtils.findChildViewById(view, 2131363164) as LinearLayout? ?: return@run 2131363164
                val firstText = ViewBindingUtils.findChildViewById(view, 2131364035) as TextView? ?: return@run 2131364035
                val secondText = ViewBindingUtils.findChildViewById(view, 2131364264) as TextView? ?: return@run 2131364264
                val thirdLayout = ViewBindingUtils.findChildViewById(view, 2131364384) as LinearLayout? ?: return@run 2131364384
                val fourthLayout = ViewBindingUtils.findChildViewById(view, 2131364385) as LinearLayout? ?: return@run 2131364385
                // This check comes after the views that are kept, so a missing view here aborts
                // the binding even though every stored view was already found.
                ViewBindingUtils.findChildViewById(view, 2131364386) as LinearLayout? ?: return@run 2131364386
                return EvriNoBinding(view as ConstraintLayout, firstButton, secondButton, thirdButton, imageView,
                    firstLayout, secondLayout, firstText, secondText, thirdLayout, fourthLayout)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        7 -> {
            // The completion screen needs seven children, three of which are only checked for
            // presence. The binding takes the root plus four views.
            val view = (target as EvriNoCompleteActivity).layoutInflater.inflate(R.layout.activity_reward_offline_complete, null, false)
            val missingId = run {
                val button = ViewBindingUtils.findChildViewById(view, 2131362137) as Button? ?: return@run 2131362137
                val imageView = ViewBindingUtils.findChildViewById(view, 2131362773) as ImageView? ?: return@run 2131362773
                // These two TextViews must exist for the screen to bind, but neither one is passed
                // on.
                ViewBindingUtils.findChildViewById(view, 2131364036) as TextView? ?: return@run 2131364036
                ViewBindingUtils.findChildViewById(view, 2131364037) as TextView? ?: return@run 2131364037
                val firstText = ViewBindingUtils.findChildViewById(view, 2131364047) as TextView? ?: return@run 2131364047
                val secondText = ViewBindingUtils.findChildViewById(view, 2131364087) as TextView? ?: return@run 2131364087
                // Because this lookup comes last, it can still abort a binding whose four stored
                // views were all found.
                ViewBindingUtils.findChildViewById(view, 2131364264) as TextView? ?: return@run 2131364264
                return EvriNoCompleteBinding(view as ConstraintLayout, button, imageView, firstText, secondText)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        9 -> {
            // The search layout has sixteen lookups. Fifteen results are kept and passed in order
            // after the root, so each argument position in ActivityAdvancedSongSearchBinding must
            // match this order.
            val view = (target as AdvancedSongSearchActivity).layoutInflater.inflate(R.layout.activity_advanced_song_search, null, false)
            val missingId = run {
                val button = ViewBindingUtils.findChildViewById(view, 2131362128) as Button? ?: return@run 2131362128
                val firstText = ViewBindingUtils.findChildViewById(view, 2131362152) as TextView? ?: return@run 2131362152
                // The three inputs are typed as TextInputEditText. A plain EditText with the same
                // id would fail the cast rather than report a missing view.
                val firstInput = ViewBindingUtils.findChildViewById(view, 2131362360) as TextInputEditText? ?: return@run 2131362360
                val secondInput = ViewBindingUtils.findChildViewById(view, 2131362370) as TextInputEditText? ?: return@run 2131362370
                val thirdInput = ViewBindingUtils.findChildViewById(view, 2131362372) as TextInputEditText? ?: return@run 2131362372
                val firstLayout = ViewBindingUtils.findChildViewById(view, 2131362989) as LinearLayout? ?: return@run 2131362989
                // Required to exist but not stored, so this view does not appear in the binding's
                // arguments.
                ViewBindingUtils.findChildViewById(view, 2131363059) as LinearLayout? ?: return@run 2131363059
                val secondLayout = ViewBindingUtils.findChildViewById(view, 2131363081) as LinearLayout? ?: return@run 2131363081
                val scrollView = ViewBindingUtils.findChildViewById(view, 2131363315) as NestedScrollView? ?: return@run 2131363315
                val firstList = ViewBindingUtils.findChildViewById(view, 2131363605) as RecyclerView? ?: return@run 2131363605
                val secondList = ViewBindingUtils.findChildViewById(view, 2131363606) as RecyclerView? ?: return@run 2131363606
                val switchCompat = ViewBindingUtils.findChildViewById(view, 2131363845) as SwitchCompat? ?: return@run 2131363845
                val inputLayout = ViewBindingUtils.findChildViewById(view, 2131363943) as TextInputLayout? ?: return@run 2131363943
                // Here the toolbar is kept as a plain Toolbar view, unlike the branches that wrap
                // a header child with ToolbarHeaderBinding.
                val toolbar = ViewBindingUtils.findChildViewById(view, 2131363953) as Toolbar? ?: return@run 2131363953
                val secondText = ViewBindingUtils.findChildViewById(view, 2131364093) as TextView? ?: return@run 2131364093
                val thirdText = ViewBindingUtils.findChildViewById(view, 2131364195) as TextView? ?: return@run 2131364195
                return ActivityAdvancedSongSearchBinding(view as CoordinatorLayout, button, firstText, firstInput,
                    secondInput, thirdInput, firstLayout, secondLayout, scrollView, firstList, secondList, switchCompat,
                    inputLayout, toolbar, secondText, thirdText)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Reads element when invoke runs, not when this object was created, so the connection
        // disconnected is whichever one the reference holds at that moment. A null or
        // non-HttpsURLConnection element makes the cast throw before disconnect is called.
        10 -> (target as Ref.ObjectRef<*>).element.let { it as HttpsURLConnection }.disconnect()
        // Advances the page before loading. For example, page 2 becomes 3 before loadProducts
        // runs, and a second invoke moves it on to 4.
        11 -> (target as AddProductBottomSheet).presenter.let { presenter ->
            presenter.page += 1
            presenter.loadProducts()
            Unit
        }
        13 -> {
            // Inflates the shared recycler_item layout through the options sheet. The root is cast
            // to LinearLayout between the two lookups, so a wrong root type fails after the image
            // is found but before the list is looked up.
            val view = (target as VideoOptionsSheet).layoutInflater.inflate(R.layout.recycler_item, null, false)
            val missingId = run {
                val imageView = ViewBindingUtils.findChildViewById(view, 2131362750) as ImageView? ?: return@run 2131362750
                val root = view as LinearLayout
                val list = ViewBindingUtils.findChildViewById(view, 2131363621) as RecyclerView? ?: return@run 2131363621
                // The binding takes the root, the image and the list, in that order.
                return RecyclerItemBinding(root, imageView, list)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        14 -> {
            // The info layout is inflated for the consent dialog. All nine child lookups are kept
            // and passed to InfoBinding after the root.
            val view = (target as GdprDialog).layoutInflater.inflate(R.layout.info, null, false)
            val missingId = run {
                val firstFrame = ViewBindingUtils.findChildViewById(view, 2131362460) as FrameLayout? ?: return@run 2131362460
                val secondFrame = ViewBindingUtils.findChildViewById(view, 2131362479) as FrameLayout? ?: return@run 2131362479
                // The root cast sits between lookups, so a non-LinearLayout root throws after the
                // two frames are found and before the loading indicators are checked.
                val root = view as LinearLayout
                // Both loading indicators must be AVLoadingIndicatorView instances; any other view
                // class at these ids fails the cast.
                val firstLoading = ViewBindingUtils.findChildViewById(view, 2131363369) as AVLoadingIndicatorView? ?: return@run 2131363369
                val secondLoading = ViewBindingUtils.findChildViewById(view, 2131363377) as AVLoadingIndicatorView? ?: return@run 2131363377
                val firstText = ViewBindingUtils.findChildViewById(view, 2131363979) as TextView? ?: return@run 2131363979
                val secondText = ViewBindingUtils.findChildViewById(view, 2131364018) as TextView? ?: return@run 2131364018
                val thirdText = ViewBindingUtils.findChildViewById(view, 2131364033) as TextView? ?: return@run 2131364033
                val fourthText = ViewBindingUtils.findChildViewById(view, 2131364257) as TextView? ?: return@run 2131364257
                val fifthText = ViewBindingUtils.findChildViewById(view, 2131364264) as TextView? ?: return@run 2131364264
                return InfoBinding(root, firstFrame, secondFrame, firstLoading, secondLoading, firstText, secondText,
                    thirdText, fourthText, fifthText)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        15 -> {
            // The playback speed dialog needs five children, and the binding holds the root plus
            // four of them.
            val view = (target as PlaybackSpeedDialog).layoutInflater.inflate(R.layout.dialog_playback_speed, null, false)
            val missingId = run {
                val frameLayout = ViewBindingUtils.findChildViewById(view, 2131362502) as FrameLayout? ?: return@run 2131362502
                val imageView = ViewBindingUtils.findChildViewById(view, 2131362745) as ImageView? ?: return@run 2131362745
                val root = view as LinearLayout
                val relativeLayout = ViewBindingUtils.findChildViewById(view, 2131363589) as RelativeLayout? ?: return@run 2131363589
                val seekBar = ViewBindingUtils.findChildViewById(view, 2131363644) as SeekBar? ?: return@run 2131363644
                // This TextView is checked for presence only. It is the final gate before
                // DialogPlaybackSpeedBinding is built.
                ViewBindingUtils.findChildViewById(view, 2131364264) as TextView? ?: return@run 2131364264
                return DialogPlaybackSpeedBinding(root, frameLayout, imageView, relativeLayout, seekBar)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        17 -> {
            // The share dialog inflates the generic fragment layout, and nine lookups must succeed
            // before FragmentBinding is built.
            val view = (target as StoryShareDialog).layoutInflater.inflate(R.layout.fragment, null, false)
            val missingId = run {
                val imageView = ViewBindingUtils.findChildViewById(view, 2131362044) as ImageView? ?: return@run 2131362044
                val root = view as LinearLayout
                val firstLayout = ViewBindingUtils.findChildViewById(view, 2131363006) as LinearLayout? ?: return@run 2131363006
                val secondLayout = ViewBindingUtils.findChildViewById(view, 2131363036) as LinearLayout? ?: return@run 2131363036
                val thirdLayout = ViewBindingUtils.findChildViewById(view, 2131363051) as LinearLayout? ?: return@run 2131363051
                // Checked for presence only; the other three LinearLayouts found here are kept.
                ViewBindingUtils.findChildViewById(view, 2131363142) as LinearLayout? ?: return@run 2131363142
                val firstText = ViewBindingUtils.findChildViewById(view, 2131364067) as TextView? ?: return@run 2131364067
                val secondText = ViewBindingUtils.findChildViewById(view, 2131364105) as TextView? ?: return@run 2131364105
                val thirdText = ViewBindingUtils.findChildViewById(view, 2131364143) as TextView? ?: return@run 2131364143
                val fourthText = ViewBindingUtils.findChildViewById(view, 2131364264) as TextView? ?: return@run 2131364264
                // root is passed twice, as the binding's root and again in the next LinearLayout
                // position, so both of those binding fields refer to the same view.
                return FragmentBinding(root, imageView, root, firstLayout, secondLayout, thirdLayout, firstText,
                    secondText, thirdText, fourthText)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        18 -> {
            // The bottom sheet inflates the recycler layout. Three children are required, and all
            // three are kept.
            val view = (target as TickedOptionsBottomSheet).layoutInflater.inflate(R.layout.recycler, null, false)
            val missingId = run {
                val imageView = ViewBindingUtils.findChildViewById(view, 2131362044) as ImageView? ?: return@run 2131362044
                val root = view as LinearLayout
                val list = ViewBindingUtils.findChildViewById(view, 2131363621) as RecyclerView? ?: return@run 2131363621
                val textView = ViewBindingUtils.findChildViewById(view, 2131364264) as TextView? ?: return@run 2131364264
                // As in the share dialog branch, root fills both the root slot and a second
                // LinearLayout slot of RecyclerBinding.
                return RecyclerBinding(root, imageView, root, list, textView)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Copies the dialog's description into its description TextView. Every call reads
        // description again, so a value changed since the last call is picked up.
        20 -> (target as ConfirmationDialog).let { dialog ->
            dialog.binding.tvDescription.text = dialog.description
            Unit
        }
        // userId goes through toString, so whatever type it has becomes the string id handed to
        // the shared Purchases instance; that call's result is what invoke returns.
        21 -> Purchases.sharedInstance.logIn((target as User).userId.toString())
        // Pushes the service's current captionLanguage to every listener, in list order. An empty
        // list changes nothing. A listener that is not a PremiumVideoPlayerActivity throws
        // ClassCastException, so listeners before it are updated and those after it are not.
        22 -> (target as PremiumVideoPlayerServiceImpl).let { videoPlayer -> with(videoPlayer) {
            videoPlayer.listeners.forEach {
                (it as PremiumVideoPlayerActivity).setClosedCaptions(videoPlayer.captionLanguage)
            }
        } }
        23 -> {
            // The billing layout has the largest lookup set here: twenty-nine lookups, of which
            // twenty-four are kept and passed after the root, so the argument order must match
            // InAppBillingBinding exactly.
            val view = (target as InAppBillingActivity).layoutInflater.inflate(R.layout.activity_in_app_billing, null, false)
            val missingId = run {
                val appBar = ViewBindingUtils.findChildViewById(view, 2131361931) as AppBarLayout? ?: return@run 2131361931
                val button = ViewBindingUtils.findChildViewById(view, 2131362123) as Button? ?: return@run 2131362123
                val firstText = ViewBindingUtils.findChildViewById(view, 2131362140) as TextView? ?: return@run 2131362140
                // A nested CoordinatorLayout must be present at this id but is not kept. The root
                // itself is later cast to ConstraintLayout, not CoordinatorLayout.
                ViewBindingUtils.findChildViewById(view, 2131362224) as CoordinatorLayout? ?: return@run 2131362224
                val collapsingToolbar = ViewBindingUtils.findChildViewById(view, 2131362236) as CollapsingToolbarLayout? ?: return@run 2131362236
                val firstFrame = ViewBindingUtils.findChildViewById(view, 2131362497) as FrameLayout? ?: return@run 2131362497
                val secondFrame = ViewBindingUtils.findChildViewById(view, 2131362569) as FrameLayout? ?: return@run 2131362569
                val thirdFrame = ViewBindingUtils.findChildViewById(view, 2131362651) as FrameLayout? ?: return@run 2131362651
                val imageView = ViewBindingUtils.findChildViewById(view, 2131362747) as ImageView? ?: return@run 2131362747
                // Presence-only checks like this one also run for three LinearLayouts and one
                // TextView below. Each must exist, or the whole binding fails.
                ViewBindingUtils.findChildViewById(view, 2131362764) as ImageView? ?: return@run 2131362764
                val firstLayout = ViewBindingUtils.findChildViewById(view, 2131362914) as LinearLayout? ?: return@run 2131362914
                ViewBindingUtils.findChildViewById(view, 2131362973) as LinearLayout? ?: return@run 2131362973
                ViewBindingUtils.findChildViewById(view, 2131362992) as LinearLayout? ?: return@run 2131362992
                val secondLayout = ViewBindingUtils.findChildViewById(view, 2131363011) as LinearLayout? ?: return@run 2131363011
                val thirdLayout = ViewBindingUtils.findChildViewById(view, 2131363016) as LinearLayout? ?: return@run 2131363016
                val scrollView = ViewBindingUtils.findChildViewById(view, 2131363316) as NestedScrollView? ?: return@run 2131363316
                // The three loading indicators are looked up one after another, and a missing
                // second one stops the block before the third is checked.
                val firstLoading = ViewBindingUtils.findChildViewById(view, 2131363384) as AVLoadingIndicatorView? ?: return@run 2131363384
                val secondLoading = ViewBindingUtils.findChildViewById(view, 2131363399) as AVLoadingIndicatorView? ?: return@run 2131363399
                val thirdLoading = ViewBindingUtils.findChildViewById(view, 2131363509) as AVLoadingIndicatorView? ?: return@run 2131363509
                val list = ViewBindingUtils.findChildViewById(view, 2131363622) as RecyclerView? ?: return@run 2131363622
                val toolbar = ViewBindingUtils.findChildViewById(view, 2131363953) as Toolbar? ?: return@run 2131363953
                val secondText = ViewBindingUtils.findChildViewById(view, 2131364035) as TextView? ?: return@run 2131364035
                val thirdText = ViewBindingUtils.findChildViewById(view, 2131364051) as TextView? ?: return@run 2131364051
                ViewBindingUtils.findChildViewById(view, 2131364063) as TextView? ?: return@run 2131364063
                val fourthText = ViewBindingUtils.findChildViewById(view, 2131364079) as TextView? ?: return@run 2131364079
                val fifthText = ViewBindingUtils.findChildViewById(view, 2131364096) as TextView? ?: return@run 2131364096
                val sixthText = ViewBindingUtils.findChildViewById(view, 2131364109) as TextView? ?: return@run 2131364109
                val seventhText = ViewBindingUtils.findChildViewById(view, 2131364171) as TextView? ?: return@run 2131364171
                val eighthText = ViewBindingUtils.findChildViewById(view, 2131364264) as TextView? ?: return@run 2131364264
                // Cast at the end, after all twenty-nine lookups have passed. A different root
                // type surfaces as ClassCastException at this point.
                return InAppBillingBinding(view as ConstraintLayout, appBar, button, firstText, collapsingToolbar,
                    firstFrame, secondFrame, thirdFrame, imageView, firstLayout, secondLayout, thirdLayout, scrollView,
                    firstLoading, secondLoading, thirdLoading, list, toolbar, secondText, thirdText, fourthText,
                    fifthText, sixthText, seventhText, eighthText)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        24 -> {
            // The content screen uses a header id different from the message and reward branches,
            // while the ContentView and the refresh layout are looked up as their own typed views.
            val view = (target as ContentActivity).layoutInflater.inflate(R.layout.activity_content, null, false)
            val missingId = run {
                val scrollView = ViewBindingUtils.findChildViewById(view, 2131362246) as NestedScrollView? ?: return@run 2131362246
                val contentView = ViewBindingUtils.findChildViewById(view, 2131362247) as ContentView? ?: return@run 2131362247
                // The floating button must be a FloatingActionButton, and the refresh container
                // must be a SwipeRefreshLayout; otherwise the cast fails.
                val actionButton = ViewBindingUtils.findChildViewById(view, 2131362403) as FloatingActionButton? ?: return@run 2131362403
                val refreshLayout = ViewBindingUtils.findChildViewById(view, 2131363776) as SwipeRefreshLayout? ?: return@run 2131363776
                val toolbarView = ViewBindingUtils.findChildViewById(view, 2131363956) ?: return@run 2131363956
                val toolbar = ToolbarHeaderBinding.bind(toolbarView)
                // The header binding is built before this return, and the root must be a
                // CoordinatorLayout.
                return ContentBinding(view as CoordinatorLayout, scrollView, contentView, actionButton, refreshLayout, toolbar)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Starts loading shared content through the ContentView's presenter, but only when
        // contentKey holds a value. With a null key, nothing is requested, no fields change and
        // the branch yields Unit.
        25 -> (target as ContentView).presenter.let { presenter ->
            val contentId = presenter.contentKey
            if (contentId != null) {
                // The facade request is passed through ViewUtils.applySchedulers first, and the
                // resulting observable is stored on the presenter before any subscription is made.
                val request = ViewUtils.applySchedulers(presenter.facade.loadSharedContent(contentId))
                presenter.contentObservable = request
                // The request is wrapped together with this SubscriptionConsumer in a
                // DoOnSubscribeObservable. The two ContentLambda instances are then passed to
                // ViewUtils.subscribe as its two handlers.
                val onSubscribe = SubscriptionConsumer(presenter, 20)
                // The disposable returned by subscribe is assigned to contentDisposable, so after
                // each call the presenter holds the disposable for the latest request.
                presenter.contentDisposable = ViewUtils.subscribe(DoOnSubscribeObservable(request, onSubscribe, 1), ContentLambda(presenter, 2), ContentLambda(presenter, 3))
            }
            Unit
        }
        26 -> {
            // Nineteen lookups are made, and fourteen results are passed after the root to
            // EditFenriRixBinding. The root cast comes after only two lookups, so a wrong root
            // type fails early.
            val view = (target as EditFenriRixActivity).layoutInflater.inflate(R.layout.activity_edit_family_profile, null, false)
            val missingId = run {
                val button = ViewBindingUtils.findChildViewById(view, 2131362073) as Button? ?: return@run 2131362073
                val firstText = ViewBindingUtils.findChildViewById(view, 2131362127) as TextView? ?: return@run 2131362127
                val root = view as CoordinatorLayout
                val firstEdit = ViewBindingUtils.findChildViewById(view, 2131362359) as EditText? ?: return@run 2131362359
                val secondEdit = ViewBindingUtils.findChildViewById(view, 2131362364) as EditText? ?: return@run 2131362364
                val firstFrame = ViewBindingUtils.findChildViewById(view, 2131362536) as FrameLayout? ?: return@run 2131362536
                val secondFrame = ViewBindingUtils.findChildViewById(view, 2131362543) as FrameLayout? ?: return@run 2131362543
                val linearLayout = ViewBindingUtils.findChildViewById(view, 2131362919) as LinearLayout? ?: return@run 2131362919
                // thirdFrame comes right after linearLayout and is passed in the same relative
                // order to the binding.
                val thirdFrame = ViewBindingUtils.findChildViewById(view, 2131362920) as FrameLayout? ?: return@run 2131362920
                // Three LinearLayouts in a row are required here but not kept, so any of them
                // missing aborts the binding.
                ViewBindingUtils.findChildViewById(view, 2131362969) as LinearLayout? ?: return@run 2131362969
                ViewBindingUtils.findChildViewById(view, 2131362970) as LinearLayout? ?: return@run 2131362970
                ViewBindingUtils.findChildViewById(view, 2131363058) as LinearLayout? ?: return@run 2131363058
                val appBar = ViewBindingUtils.findChildViewById(view, 2131363489) as AppBarLayout? ?: return@run 2131363489
                // The collapsing toolbar is presence-checked and dropped, while the app bar before
                // it is kept.
                ViewBindingUtils.findChildViewById(view, 2131363490) as CollapsingToolbarLayout? ?: return@run 2131363490
                // The avatar must be a ShapeableImageView; the plain ImageView that follows is
                // only checked for presence.
                val avatar = ViewBindingUtils.findChildViewById(view, 2131363492) as ShapeableImageView? ?: return@run 2131363492
                ViewBindingUtils.findChildViewById(view, 2131363493) as ImageView? ?: return@run 2131363493
                val firstLoading = ViewBindingUtils.findChildViewById(view, 2131363498) as AVLoadingIndicatorView? ?: return@run 2131363498
                val secondLoading = ViewBindingUtils.findChildViewById(view, 2131363516) as AVLoadingIndicatorView? ?: return@run 2131363516
                // As in the search and billing branches, the toolbar is stored as a plain Toolbar
                // view.
                val toolbar = ViewBindingUtils.findChildViewById(view, 2131363953) as Toolbar? ?: return@run 2131363953
                val secondText = ViewBindingUtils.findChildViewById(view, 2131364159) as TextView? ?: return@run 2131364159
                return EditFenriRixBinding(root, button, firstText, firstEdit, secondEdit, firstFrame, secondFrame,
                    linearLayout, thirdFrame, appBar, avatar, firstLoading, secondLoading, toolbar, secondText)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        27 -> {
            // The tour screen requires seven children, all kept: three buttons, a frame, a pager
            // indicator, a tab layout and a ViewPager2.
            val view = (target as TourActivity).layoutInflater.inflate(R.layout.activity_tour, null, false)
            val missingId = run {
                val firstButton = ViewBindingUtils.findChildViewById(view, 2131362076) as Button? ?: return@run 2131362076
                val secondButton = ViewBindingUtils.findChildViewById(view, 2131362111) as Button? ?: return@run 2131362111
                val thirdButton = ViewBindingUtils.findChildViewById(view, 2131362132) as Button? ?: return@run 2131362132
                val frameLayout = ViewBindingUtils.findChildViewById(view, 2131362474) as FrameLayout? ?: return@run 2131362474
                val indicator = ViewBindingUtils.findChildViewById(view, 2131363354) as IndefinitePagerIndicator? ?: return@run 2131363354
                val tabLayout = ViewBindingUtils.findChildViewById(view, 2131363861) as TabLayout? ?: return@run 2131363861
                // The pager is the last lookup, so a missing pager is reported only after every
                // other tour view was found.
                val pager = ViewBindingUtils.findChildViewById(view, 2131364372) as ViewPager2? ?: return@run 2131364372
                return TourBinding2(view as CoordinatorLayout, firstButton, secondButton, thirdButton, frameLayout,
                    indicator, tabLayout, pager)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        28 -> {
            // Has the same shape as the feed branch below: one custom list view plus the header
            // child at the same id, wrapped by ToolbarHeaderBinding.
            val view = (target as FollowUserActivity).layoutInflater.inflate(R.layout.activity_follow_user, null, false)
            val missingId = run {
                val followUserView = ViewBindingUtils.findChildViewById(view, 2131362587) as FollowUserView? ?: return@run 2131362587
                val toolbarView = ViewBindingUtils.findChildViewById(view, 2131363956) ?: return@run 2131363956
                val toolbar = ToolbarHeaderBinding.bind(toolbarView)
                // The follow-user binding takes only the root, the FollowUserView and the nested
                // header binding.
                return FollowUserBinding2(view as CoordinatorLayout, followUserView, toolbar)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        else -> {
            // Reached for every kind without its own branch, so any such kind requires a
            // RecentFeedActivity target.
            val view = (target as RecentFeedActivity).layoutInflater.inflate(R.layout.activity_feed, null, false)
            val missingId = run {
                // If the RecentFeedView is missing, the header is never looked up, and the message
                // names this id.
                val recentFeedView = ViewBindingUtils.findChildViewById(view, 2131363553) as RecentFeedView? ?: return@run 2131363553
                val toolbarView = ViewBindingUtils.findChildViewById(view, 2131363956) ?: return@run 2131363956
                val toolbar = ToolbarHeaderBinding.bind(toolbarView)
                // The root must be a CoordinatorLayout. The finished binding holds the feed view
                // and the nested header binding.
                return FeedBinding(view as CoordinatorLayout, recentFeedView, toolbar)
            }
            // Reached only when one of the two lookups above returned null; the message names that
            // resource.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
    }
}
