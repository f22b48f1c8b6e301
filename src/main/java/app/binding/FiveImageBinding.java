/*
 * Serves two different layouts through six untyped view slots and a variant number. bind checks a
 * FrameLayout for five required images in turn and builds variant 3, with the frame in secondView
 * and the images in the other slots; inflate builds the landing screen as variant 0, with the root
 * in firstView. getRoot reads the variant to decide which slot holds the root, and the sync
 * getters cast slots to ImageView, so they only fit a binding made by bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

public final class FiveImageBinding implements ViewBinding {
  // Selects which of the layouts sharing this binding class is bound.
  public final int variant;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View fourthView;

  @NonNull
  public final View fifthView;

  @NonNull
  public final View sixthView;

  /**
   * The root goes to firstView here, which is where getRoot looks for variants 0, 1 and 2.
   */
  public FiveImageBinding(@NonNull ViewGroup group, @NonNull View secondView,
      @NonNull View thirdView, @NonNull View fourthView, @NonNull View fifthView,
      @NonNull View sixthView, int variant) {
    this.variant = variant;
    this.firstView = group;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.sixthView = sixthView;
  }

  // The frame root goes to secondView, the first image to firstView.
  public FiveImageBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull ImageView imageFive) {
    // Variant 3 has no case in getRoot, so it takes the default branch and returns the frame held
    // in secondView.
    this.variant = 3;
    this.secondView = rootLayout;
    this.firstView = imageOne;
    this.thirdView = imageTwo;
    this.fourthView = imageThree;
    this.fifthView = imageFour;
    this.sixthView = imageFive;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For variants 0 to 2 the root is cast from firstView to the stated type; any other variant
    // casts secondView to FrameLayout, so a mismatched root type throws ClassCastException.
    switch (variant) {
      case 0:
        return (CoordinatorLayout) firstView;
      case 1:
        return (LinearLayout) firstView;
      case 2:
        return (LinearLayout) firstView;
      default:
        return (FrameLayout) secondView;
    }
  }

  // The sync icons of the frame variant, one shown at a time: its five images in the order bind()
  // looks them up.
  @NonNull
  public ImageView getSyncCompleted() {
    // On a variant-0 binding firstView is the landing root, so this cast throws; the sync getters
    // match only bindings from bind.
    return (ImageView) firstView;
  }

  @NonNull
  public ImageView getSyncDownload() {
    return (ImageView) thirdView;
  }

  @NonNull
  public ImageView getSyncPending() {
    return (ImageView) fourthView;
  }

  @NonNull
  public ImageView getSyncProgress() {
    return (ImageView) fifthView;
  }

  @NonNull
  public ImageView getSyncReDownload() {
    return (ImageView) sixthView;
  }

  // The landing screen: variant 0, its coordinator root with the app bar, toolbar, tabs, pager and
  // bottom bar.
  @NonNull
  public static FiveImageBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_landing, null, false);
    // Slot example: firstView is the coordinator root, secondView the app bar, thirdView the
    // toolbar, fourthView the tabs, fifthView the pager and sixthView the bottom bar. These
    // lookups are not checked for null.
    return new FiveImageBinding((ViewGroup) root, root.findViewById(R.id.app_bar_layout),
        root.findViewById(R.id.ll_toolbar), root.findViewById(R.id.ll_tabs),
        root.findViewById(R.id.vp_tabs), root.findViewById(R.id.ll_tab), 0);
  }

  @NonNull
  public static FiveImageBinding bind(@NonNull View rootView) {
    // id always holds the id just looked up, so when a lookup returns null the loop of nested
    // checks falls through and the message names that first missing view.
    int id = 2131363852;
    ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, 2131363852);
    if (imageOne != null) {
      id = 2131363853;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, 2131363853);
      if (imageTwo != null) {
        id = 2131363855;
        ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, 2131363855);
        if (imageThree != null) {
          id = 2131363856;
          ImageView imageFour = (ImageView) ViewBindings.findChildViewById(rootView, 2131363856);
          if (imageFour != null) {
            id = 2131363857;
            ImageView imageFive = (ImageView) ViewBindings.findChildViewById(rootView, 2131363857);
            if (imageFive != null) {
              return new FiveImageBinding((FrameLayout) rootView, imageOne, imageTwo, imageThree, imageFour, imageFive);
            }
          }
        }
      }
    }
    // Reached only when one of the five images is absent; getResourceName turns the tracked id
    // into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
