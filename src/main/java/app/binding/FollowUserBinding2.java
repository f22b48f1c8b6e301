package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galraro.presentation.feed.view.FollowUserView;

import androidx.viewbinding.ViewBinding;

/**
 * Coordinator root holding a FollowUserView and a nested ToolbarHeaderBinding. header is its own
 * binding, and its getRoot depends on its variant.
 */
public final class FollowUserBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FollowUserView followUserView;

  @NonNull
  public final ToolbarHeaderBinding header;

  public FollowUserBinding2(@NonNull CoordinatorLayout root,
      @NonNull FollowUserView followUserView, @NonNull ToolbarHeaderBinding header) {
    this.root = root;
    this.followUserView = followUserView;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
