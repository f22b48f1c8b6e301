/*
 * Inflates the follow-user screen and wraps its CoordinatorLayout root, the FollowUserView list
 * and the nested header binding. The header is built by ToolbarHeaderBinding.bind on the
 * toolbar_view child, so its variant depends on which children that view has.
 */
package app.binding;

import android.view.View;
import com.galraro.R;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galraro.presentation.feed.view.FollowUserView;

import androidx.viewbinding.ViewBinding;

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

  /** Inflates the follow-user screen (activity_follow_user) with its list view and toolbar header. */
  @NonNull
  public static FollowUserBinding2 inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_follow_user, null, false);
    // follow_user_view is found without a null check. ToolbarHeaderBinding.bind returns variant 6
    // when toolbar_view has a chord_chart child; otherwise it needs a Toolbar child and casts
    // toolbar_view to AppBarLayout, or it throws.
    return new FollowUserBinding2((CoordinatorLayout) root, root.findViewById(R.id.follow_user_view),
        ToolbarHeaderBinding.bind(root.findViewById(R.id.toolbar_view)));
  }
}
