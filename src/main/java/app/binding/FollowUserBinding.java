package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * View references of the followed-users list (follow_user_view): the list with its loading, error
 * (with retry) and empty states, and the empty state's link to follow from the main profile.
 */
public final class FollowUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar followedUserProgressBar;

  @NonNull
  public final LinearLayout followedUserError;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout noFollowedUserItemsContainer;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEmptyDescription;

  @NonNull
  public final TextView textViewFollowMainProfile;

  @NonNull
  public final RecyclerView followedUserList;

  /** The user list under the name the follow broadcasts read it. */
  @NonNull
  public final RecyclerView recyclerView;

  /** The whole view, which the list lays out again on resume. */
  @NonNull
  public final LinearLayout container;

  private FollowUserBinding(@NonNull View root) {
    rootView = (LinearLayout) root;
    followedUserProgressBar = root.findViewById(R.id.followed_user_progress_bar);
    followedUserError = root.findViewById(R.id.followed_user_error);
    retryButton = root.findViewById(R.id.retry_button);
    noFollowedUserItemsContainer = root.findViewById(R.id.no_followed_user_items_container);
    tvEmptyTitle = root.findViewById(R.id.tv_empty_title);
    tvEmptyDescription = root.findViewById(R.id.tv_empty_description);
    textViewFollowMainProfile = root.findViewById(R.id.text_view_follow_main_profile);
    followedUserList = root.findViewById(R.id.followed_user_list);
    recyclerView = followedUserList;
    container = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowUserBinding bind(@NonNull View root) {
    return new FollowUserBinding(root);
  }
}
