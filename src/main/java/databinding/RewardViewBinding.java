/*
 * Binds the reward inbox layout, whose top view is itself the SwipeRefreshLayout, to typed fields.
 * inflate creates the layout and passes it to bind, which calls the private constructor. The cast
 * in the constructor is where a root of any other type fails. There is no single-argument inflate,
 * so callers always pass a parent and an attach flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * View references of the reward inbox layout (reward_view): the message list with its loading,
 * error and empty states.
 */
public final class RewardViewBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvMessages;

    @NonNull
    public final LinearLayout layoutLoadingError;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final LinearLayout layoutRewardEmpty;

    /**
     * Takes a plain View and casts it here, so bind accepts any view and the type check happens at
     * construction.
     */
    private RewardViewBinding(@NonNull View root) {
        rootView = (SwipeRefreshLayout) root;
        // swipeRefresh, rootView and getRoot all refer to one instance, so refresh state set
        // through any of them affects the same widget.
        swipeRefresh = rootView;
        // These lookups run under the swipe layout, so they also reach views nested inside the
        // content it wraps.
        progressBar = root.findViewById(R.id.progress_bar);
        rvMessages = root.findViewById(R.id.rv_messages);
        layoutLoadingError = root.findViewById(R.id.layout_loading_error);
        btnRetry = root.findViewById(R.id.btn_retry);
        layoutRewardEmpty = root.findViewById(R.id.layout_reward_empty);
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; if attachToParent is
        // true, parent must be non-null and addView attaches the root.
        View root = inflater.inflate(R.layout.reward_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardViewBinding bind(@NonNull View root) {
        return new RewardViewBinding(root);
    }
}
