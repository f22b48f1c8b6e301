/*
 * Holds typed references to the artist picker layout's views, each found once by id. inflate
 * inflates activity_artist_selection, adds it to parent only when asked, and passes the root
 * straight to the private constructor, which does every lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.IncludeToolbarBinding;
import com.galraro.R;

/** Binding of activity_artist_selection: the artist picker's toolbar, list, progress, error and close button. */
public final class ActivityArtistSelectionBinding implements ViewBinding {
    /**
     * The root LinearLayout that inflate casts the inflated view to and getRoot returns.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final IncludeToolbarBinding toolbarLayout;
    @NonNull public final TextView messageText;
    @NonNull public final RecyclerView rvSelectableArtists;
    @NonNull public final ProgressBar pbArtists;
    @NonNull public final LinearLayout llArtistsError;
    @NonNull public final Button btnRetryArtists;
    @NonNull public final Button btnClose;

    private ActivityArtistSelectionBinding(@NonNull LinearLayout root) {
        rootView = root;
        // The toolbar comes from an included layout whose root has id app_bar;
        // IncludeToolbarBinding.bind wraps that view instead of this class looking up its
        // children.
        toolbarLayout = IncludeToolbarBinding.bind(root.findViewById(R.id.app_bar));
        messageText = root.findViewById(R.id.message_text);
        rvSelectableArtists = root.findViewById(R.id.rv_selectable_artists);
        pbArtists = root.findViewById(R.id.pb_artists);
        llArtistsError = root.findViewById(R.id.ll_artists_error);
        btnRetryArtists = root.findViewById(R.id.btn_retry_artists);
        btnClose = root.findViewById(R.id.btn_close);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArtistSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArtistSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params here, with attach set to false, so the root is added
        // once below and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_artist_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's top view to be a LinearLayout.
        return new ActivityArtistSelectionBinding((LinearLayout) root);
    }
}
