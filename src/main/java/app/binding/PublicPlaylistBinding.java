/*
 * Inflates the public playlists screen and keeps its loading indicator, error block with retry,
 * empty block and playlist list, plus a nested binding for the toolbar_view header. The private
 * constructor does every lookup itself, and the single inflate is the only way to create a
 * binding, so the screen is always inflated fresh without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * View references of the public playlists screen (activity_public_playlist): the list with its
 * loading, error (with retry) and empty states, under the toolbar header.
 */
public final class PublicPlaylistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout layoutLoadingError;

  @NonNull
  public final LinearLayout llPlaylistsEmpty;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final ToolbarHeaderBinding progressState;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final RecyclerView rvPlaylists;

  private PublicPlaylistBinding(@NonNull View root) {
    rootView = (CoordinatorLayout) root;
    layoutLoadingError = root.findViewById(R.id.layout_loading_error);
    llPlaylistsEmpty = root.findViewById(R.id.ll_playlists_empty);
    progressBar = root.findViewById(R.id.progress_bar);
    // The header's own views come from ToolbarHeaderBinding.bind on the toolbar_view child, so
    // they are reached through progressState rather than through fields of this class.
    progressState = ToolbarHeaderBinding.bind(root.findViewById(R.id.toolbar_view));
    retryButton = root.findViewById(R.id.retry_button);
    rvPlaylists = root.findViewById(R.id.rv_playlists);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater drops the root's own layout_ attributes, and nothing is
    // attached.
    return new PublicPlaylistBinding(inflater.inflate(R.layout.activity_public_playlist, null, false));
  }
}
