/*
 * Binds activity_genre_onboarding, where the user picks genres from a tag grid, sees the selection
 * count and can skip or continue. bind looks up five views and passes them to the constructor,
 * which finds four more under the same root: the error row, the grid's progress bar, the Continue
 * spinner and its label. getRvGenre hands the grid out under a second name.
 */
package databinding;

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
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_genre_onboarding. */
public final class GenreOnboardingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final FrameLayout flContinue;

    @NonNull
    public final RecyclerView tagGrid;

    @NonNull
    public final TextView tvSelection;

    @NonNull
    public final TextView tvSkip;

    /** The error row (with the retry button) and the spinners of the tag grid and of Continue. */
    @NonNull
    public final LinearLayout llGenreError;

    @NonNull
    public final ProgressBar progressBarGenre;

    @NonNull
    public final AVLoadingIndicatorView progressBarContinue;

    @NonNull
    public final TextView tvContinue;

    /**
     * Because the four extra lookups run here against root, a binding built directly through this
     * constructor still gets them, as long as root is the top of the inflated tree.
     */
    public GenreOnboardingBinding(@NonNull LinearLayout root, @NonNull Button btnRetry,
            @NonNull FrameLayout flContinue, @NonNull RecyclerView tagGrid,
            @NonNull TextView tvSelection, @NonNull TextView tvSkip) {
        this.rootView = root;
        this.btnRetry = btnRetry;
        this.flContinue = flContinue;
        this.tagGrid = tagGrid;
        this.tvSelection = tvSelection;
        this.tvSkip = tvSkip;
        // The error row and the two progress views are looked up here rather than passed in, so
        // bind needs no change to fill them; an absent id leaves its field null.
        this.llGenreError = root.findViewById(R.id.ll_genre_error);
        this.progressBarGenre = root.findViewById(R.id.progress_bar_genre);
        this.progressBarContinue = root.findViewById(R.id.progress_bar_continue);
        this.tvContinue = root.findViewById(R.id.tv_continue);
    }

    /** The tag grid, under the name the onboarding presenter reads it by. */
    @NonNull
    public RecyclerView getRvGenre() {
        // Returns the same RecyclerView object as tagGrid.
        return tagGrid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenreOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenreOnboardingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; it receives the root only
        // through the addView below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_genre_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenreOnboardingBinding bind(@NonNull View root) {
        // The root must be a LinearLayout or the cast throws.
        return new GenreOnboardingBinding((LinearLayout) root, root.findViewById(R.id.btn_retry),
                root.findViewById(R.id.fl_continue), root.findViewById(R.id.tag_grid),
                root.findViewById(R.id.tv_selection), root.findViewById(R.id.tv_skip));
    }
}
