/*
 * Wraps a CoordinatorLayout root and two FrameLayouts along with a variant number; getRoot returns
 * the coordinator whatever the variant.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoFrameBinding implements ViewBinding {
  // Selects which of the layouts sharing this binding class is bound.
  public final int variant;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  public TwoFrameBinding(@NonNull CoordinatorLayout root, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, int variant) {
    this.variant = variant;
    this.root = root;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return root, so the stored variant has no effect on the result.
    switch (variant) {
      case 0:
        return root;
      default:
        return root;
    }
  }
}
