/*
 * Binds include_offline_status, a LinearLayout holding one view for each download state: download,
 * in progress, completed, pending and download again. bind only casts the root; the constructor
 * finds the five views by id under it. The inflate overloads build the tree and end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.galraro.R;

/** Binding of include_offline_status: the download button of an album or playlist, one view per download state. */
public final class OfflineStatusBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView syncDownload;
    @NonNull public final ProgressBar syncProgress;
    @NonNull public final ImageView syncCompleted;
    @NonNull public final ImageView syncPending;
    @NonNull public final ImageView syncReDownload;

    /**
     * All five lookups search this root, so it must be the include's own LinearLayout, not a view
     * above it.
     */
    private OfflineStatusBinding(@NonNull LinearLayout root) {
        rootView = root;
        syncDownload = root.findViewById(R.id.sync_download);
        syncProgress = root.findViewById(R.id.sync_progress);
        syncCompleted = root.findViewById(R.id.sync_completed);
        syncPending = root.findViewById(R.id.sync_pending);
        syncReDownload = root.findViewById(R.id.sync_re_download);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineStatusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters; attaching happens below, and with attachToParent
        // true a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.include_offline_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineStatusBinding bind(@NonNull View root) {
        // Takes an include that is already inflated, such as one inside a larger layout. The cast
        // throws ClassCastException if that root is not a LinearLayout.
        return new OfflineStatusBinding((LinearLayout) root);
    }
}
