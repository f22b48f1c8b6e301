/*
 * Acts as a no-argument callback whose kind selects one of three profile-screen actions and
 * returns the result as Any. Kind 0 retitles the toolbar and moves the app bar within its
 * CoordinatorLayout. Kind 1 inflates the profile layout and returns a MyProfileBinding built from
 * it. Every other kind disposes the presenter's user subscription. Kind 0 and the default return
 * Unit, so only kind 1 yields a value worth using, and callers must cast it to MyProfileBinding.
 * Kind 2 is the logout callback that MyProfileBinder attaches to a settings view.
 */
package app.settings

import com.galraro.R
import androidx.viewbinding.ViewBindings
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding.MyProfileBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.galraro.presentation.myprofile.view.MyProfileActivity

class MyProfileCallback(
  private val activity: MyProfileActivity,
  private val kind: Int
) : Function0<Any> {
  public override fun invoke(): Any {
    return when (kind) {
      0 -> {
        activity.binding.profileContainerToolBar.setTitle(R.string.friends)
        // Re-insert the app bar at index 1 of its coordinator parent
        val appBar = activity.binding.profileAppBar
        // The app bar must sit directly in a CoordinatorLayout; any other parent, or none, makes
        // this cast throw.
        val parent = appBar.parent as CoordinatorLayout
        // Removal must come first, because addView throws IllegalStateException for a child that
        // still has a parent.
        parent.removeView(appBar)
        // Index 1 counts after the removal and also sets drawing order, since later children draw
        // on top. With children [A, appBar, B] the result is unchanged, [A, appBar, B]. With
        // [appBar, A, B] it becomes [A, appBar, B]. If the app bar were the only child, index 1
        // would exceed the count and throw IndexOutOfBoundsException.
        parent.addView(appBar, 1)
        Unit
      }
      1 -> {
        // Inflates the profile layout and binds every required child view
        val view = activity.getLayoutInflater().inflate(R.layout.activity_myprofile, null, false)
        // The lookups run in sequence, so only the first missing id is reported. A missing view
        // throws NullPointerException naming its resource, and a view of another type fails the
        // cast with ClassCastException.
        val textView = (ViewBindings.findChildViewById(view, R.id.bottomNavViewClickArea)) as TextView? ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.bottomNavViewClickArea))
        val frameLayout = (ViewBindings.findChildViewById(view, R.id.departingContainer)) as FrameLayout? ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.departingContainer))
        val frameLayout1 = (ViewBindings.findChildViewById(view, R.id.dimContainer)) as FrameLayout? ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.dimContainer))
        val imageView = (ViewBindings.findChildViewById(view, R.id.imageBottom)) as ImageView? ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.imageBottom))
        val imageView2 = (ViewBindings.findChildViewById(view, R.id.imageTop)) as ImageView? ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.imageTop))
        val linearLayout = (ViewBindings.findChildViewById(view, R.id.layoutProfile)) as LinearLayout? ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.layoutProfile))
        val frameLayout2 = (ViewBindings.findChildViewById(view, R.id.layoutProfileImage)) as FrameLayout? ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.layoutProfileImage))
        val linearLayout2 = (ViewBindings.findChildViewById(view, R.id.myprofileRoot)) as LinearLayout? ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.myprofileRoot))
        val appBarLayout = (ViewBindings.findChildViewById(view, R.id.profileContainerAppBar)) as AppBarLayout? ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.profileContainerAppBar))
        // No cast here, so any view type with this id is accepted.
        val view2 = ViewBindings.findChildViewById(view, R.id.profileBottomDivider) ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.profileBottomDivider))
        val tabLayout = (ViewBindings.findChildViewById(view, R.id.profileContainerTabLayout)) as TabLayout? ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.profileContainerTabLayout))
        val toolbar = (ViewBindings.findChildViewById(view, R.id.profileContainerToolBar)) as Toolbar? ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.profileContainerToolBar))
        // This is a different AppBarLayout from profileContainerAppBar, and it is the one kind 0
        // moves.
        val appBarLayout2 = (ViewBindings.findChildViewById(view, R.id.profileAppBar))
                as AppBarLayout? ?: throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.profileAppBar))
        val collapsingToolbarLayout =
                (ViewBindings.findChildViewById(view, R.id.profileContainerTopToolbarLayout))
                        as CollapsingToolbarLayout? ?: throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.profileContainerTopToolbarLayout))
        val materialShapeableImageView = (ViewBindings.findChildViewById(view, R.id.profileImage))
                as ShapeableImageView? ?: throw NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(R.id.profileImage))
        // Required to be present, but not part of the binding
        (ViewBindings.findChildViewById(view, R.id.profileImageBackgroundBig)
                as ImageView?) ?: throw NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(R.id.profileImageBackgroundBig))
        val imageView4 = (ViewBindings.findChildViewById(view, R.id.profileImageBackgroundBottomChild))
                as ImageView? ?: throw NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(R.id.profileImageBackgroundBottomChild))
        // The space view is also kept as a plain View, with no type check.
        val view3 = ViewBindings.findChildViewById(view, R.id.profileImageSpace) ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.profileImageSpace))
        // The layout must declare profileRootContainer as a TabLayout or a subclass of it, or the
        // cast fails.
        val tabLayout2 = (ViewBindings.findChildViewById(view, R.id.profileRootContainer))
                     as TabLayout? ?: throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.profileRootContainer))
        val textView2 = (ViewBindings.findChildViewById(view, R.id.profileScreenSubTitle)) as TextView? ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.profileScreenSubTitle))
        val textView2b = (ViewBindings.findChildViewById(view, R.id.profileScreenTitle)) as TextView? ?:
        throw NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(R.id.profileScreenTitle))
        val toolbar2 = (ViewBindings.findChildViewById(view, R.id.toolbar)) as Toolbar? ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.toolbar))
        // The dim divider, like the other plain-View entries, only has to exist.
        val view4 = ViewBindings.findChildViewById(view, R.id.topDimDivider) ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.topDimDivider))
        val viewPager2 = (ViewBindings.findChildViewById(view, R.id.viewPager2)) as ViewPager2? ?:
                throw NullPointerException("Missing required view with ID: "
                        + view.getResources().getResourceName(R.id.viewPager2))
        // The 24 arguments are positional, so their order must match MyProfileBinding's
        // constructor. Casting the root also requires the layout's top-level element to be a
        // CoordinatorLayout.
        MyProfileBinding(view as CoordinatorLayout, textView, frameLayout, frameLayout1, imageView,
                imageView2, linearLayout, frameLayout2, linearLayout2, appBarLayout, view2,
                tabLayout, toolbar, appBarLayout2, collapsingToolbarLayout,
                materialShapeableImageView, imageView4, view3, tabLayout2,
                textView2, textView2b, toolbar2, view4, viewPager2)
      }
      else -> {
        // The safe call skips disposal when there is no subscription, and the field is left as it
        // was.
        activity.presenter.userSubscription?.dispose()
        Unit
      }
    }
  }
}
