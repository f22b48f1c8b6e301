package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity;

public final class ContainerBinding implements ViewBinding {
  // Selects which of the layouts sharing this binding class is bound.
  public final int variant;

  @NonNull
  public final ViewGroup container;

  @NonNull
  public final View secondView;

  @NonNull
  public final View firstView;

  public ContainerBinding(@NonNull ViewGroup container, @NonNull View firstView,
      @NonNull View secondView, int variant) {
    this.variant = variant;
    this.container = container;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  /**
   * Fixes variant at 7. The first frame goes to firstView, not container, because getRoot returns
   * firstView for variant 7.
   */
  public ContainerBinding(@NonNull FrameLayout firstView, @NonNull FrameLayout container,
      @NonNull ImageView secondView) {
    this.variant = 7;
    this.firstView = firstView;
    this.container = container;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Each case casts to the root type of its layout, so a variant paired with another view class
    // throws ClassCastException. Unknown variants fall back to a LinearLayout cast.
    switch (variant) {
      case 0:
        return (CoordinatorLayout) container;
      case 1:
        return (ConstraintLayout) container;
      case 2:
        return (LinearLayout) container;
      case 3:
        return (ConstraintLayout) container;
      case 4:
        return (LinearLayout) container;
      case 5:
        return (LinearLayout) container;
      case 6:
        return (LinearLayout) container;
      case 7:
        return (FrameLayout) firstView;
      default:
        return (LinearLayout) container;
    }
  }

  /** A page item of PageAdapter (layout page), variant 7: its frame, the inner frame and the image. */
  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    FrameLayout root = (FrameLayout) rootView;
    return new ContainerBinding(root, (FrameLayout) root.findViewById(R.id.page_container),
        (ImageView) root.findViewById(R.id.page_image));
  }

  /**
   * The reward-ended dialog (dialog_reward_ended), variant 8: close and get-more buttons; or, for
   * the family-profile landing screen (activity_fenririx_landing), variant 0: its coordinator, which
   * the screen reads by id.
   */
  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    if (inflater.getContext() instanceof FenriRixLandingActivity) {
      CoordinatorLayout landing = (CoordinatorLayout) inflater.inflate(R.layout.activity_fenririx_landing, null, false);
      return new ContainerBinding(landing, landing.findViewById(R.id.ll_toolbar), landing.findViewById(R.id.view_pager), 0);
    }
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_reward_ended, null, false);
    return new ContainerBinding(root, root.findViewById(R.id.closeButton), root.findViewById(R.id.getMoreButton), 8);
  }

  /**
   * The create-playlist tile of a shelf (item_create_playlist), variant 9: the tile, its square
   * and the lock on it.
   */
  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_create_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ContainerBinding(root, root.findViewById(R.id.fl_create), root.findViewById(R.id.iv_create_playlist_lock), 9);
  }

  @NonNull
  public View getFlCreate() {
    return firstView;
  }

  @NonNull
  public View getIvCreatePlaylistLock() {
    return secondView;
  }

  /** A tag row of the filter sheet (variant 4): its checkbox. */
  @NonNull
  public android.widget.CheckBox getCheckbox() {
    return (android.widget.CheckBox) firstView;
  }

  @NonNull
  public View getCloseButton() {
    return firstView;
  }

  @NonNull
  public View getGetMoreButton() {
    return secondView;
  }
}
