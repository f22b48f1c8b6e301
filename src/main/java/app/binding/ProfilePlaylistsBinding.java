/*
 * Inflates or wraps the profile playlists page, a FrameLayout holding a progress bar, an error
 * block with a retry button, an empty-state text and the playlist list. inflate builds the tree
 * and passes it to bind, which looks up all five children by id and hands them to the public
 * constructor in its parameter order. Nothing here shows or hides any of these states.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of profile_playlists: a profile's public playlists with their loading, empty and error states. */
public final class ProfilePlaylistsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout llLoadingError;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final TextView tvPlaylistsEmpty;

    @NonNull
    public final RecyclerView rvProfilePlaylist;

    public ProfilePlaylistsBinding(@NonNull FrameLayout root, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout llLoadingError, @NonNull Button retryButton,
            @NonNull TextView tvPlaylistsEmpty, @NonNull RecyclerView rvProfilePlaylist) {
        this.rootView = root;
        this.progressBar = progressBar;
        this.llLoadingError = llLoadingError;
        this.retryButton = retryButton;
        this.tvPlaylistsEmpty = tvPlaylistsEmpty;
        this.rvProfilePlaylist = rvProfilePlaylist;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfilePlaylistsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here; the view is attached by the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.profile_playlists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfilePlaylistsBinding bind(@NonNull View root) {
        // Each findViewById result is cast to the type of the matching constructor parameter, so a
        // view of another type under one of these ids fails here with ClassCastException.
        return new ProfilePlaylistsBinding((FrameLayout) root, root.findViewById(R.id.progress_bar),
                root.findViewById(R.id.ll_loading_error), root.findViewById(R.id.retry_button),
                root.findViewById(R.id.tv_playlists_empty), root.findViewById(R.id.rv_profile_playlist));
    }
}
