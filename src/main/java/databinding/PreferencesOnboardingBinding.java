/*
 * Holds typed references to the views of the preferences onboarding layout. inflate builds the
 * layout, optionally adds it to a parent, and hands the root to bind. bind resolves most child
 * views by id and passes them to the constructor, which then looks up the remaining views from the
 * same root itself. The root must be a LinearLayout or the cast in bind fails. Two pairs of
 * getters expose the genre and atmosphere grids under different names, and each pair returns the
 * same instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_preferences_onboarding. */
public final class PreferencesOnboardingBinding implements ViewBinding {
    /**
     * The top view of the inflated layout, returned by getRoot; every other field is found by id
     * under it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView atmosphereGrid;

    @NonNull
    public final Button btnAtmosphereRetry;

    @NonNull
    public final Button btnGenreRetry;

    @NonNull
    public final EditText etSubCategory;

    @NonNull
    public final FrameLayout flDone;

    @NonNull
    public final FrameLayout flSubCategory;

    @NonNull
    public final RecyclerView genreGrid;

    @NonNull
    public final LinearLayout llCategory;

    @NonNull
    public final LinearLayout moodsContainer;

    @NonNull
    public final LinearLayout moodsHeaderContainer;

    /**
     * An AVLoadingIndicatorView from the com.wang.avi library, not a platform ProgressBar like the
     * two grid spinners, so it is driven through that library's view class.
     */
    @NonNull
    public final AVLoadingIndicatorView pbDone;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvGenreHint;

    @NonNull
    public final TextView tvTitle;

    /**
     * Unlike the fields above, this field and the six below are not constructor parameters; the
     * constructor fills them by looking up ids on root.
     */
    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final LinearLayout llSubCategory;

    @NonNull
    public final TextView tvSubCategory;

    /** The error rows (with their retry buttons) and spinners of the two grids. */
    @NonNull
    public final LinearLayout llGenreError;

    @NonNull
    public final ProgressBar progressBarGenre;

    @NonNull
    public final LinearLayout llAtmosphereError;

    @NonNull
    public final ProgressBar progressBarAtmosphere;

    /**
     * Public, so a caller may pass views it already holds, but the last seven fields always come
     * from lookups on root here, whatever views were passed in.
     */
    public PreferencesOnboardingBinding(@NonNull LinearLayout root,
            @NonNull RecyclerView atmosphereGrid, @NonNull Button btnAtmosphereRetry,
            @NonNull Button btnGenreRetry, @NonNull EditText etSubCategory,
            @NonNull FrameLayout flDone, @NonNull FrameLayout flSubCategory,
            @NonNull RecyclerView genreGrid, @NonNull LinearLayout llCategory,
            @NonNull LinearLayout moodsContainer, @NonNull LinearLayout moodsHeaderContainer,
            @NonNull AVLoadingIndicatorView pbDone, @NonNull Toolbar toolbar,
            @NonNull TextView tvDone, @NonNull TextView tvGenreHint, @NonNull TextView tvTitle) {
        this.rootView = root;
        this.atmosphereGrid = atmosphereGrid;
        this.btnAtmosphereRetry = btnAtmosphereRetry;
        this.btnGenreRetry = btnGenreRetry;
        this.etSubCategory = etSubCategory;
        this.flDone = flDone;
        this.flSubCategory = flSubCategory;
        this.genreGrid = genreGrid;
        this.llCategory = llCategory;
        this.moodsContainer = moodsContainer;
        this.moodsHeaderContainer = moodsHeaderContainer;
        this.pbDone = pbDone;
        this.toolbar = toolbar;
        this.tvDone = tvDone;
        this.tvGenreHint = tvGenreHint;
        this.tvTitle = tvTitle;
        // These lookups use only root, so a binding built directly through this constructor still
        // gets them; each findViewById searches root and its descendants.
        this.tvCategory = root.findViewById(R.id.tv_category);
        this.llSubCategory = root.findViewById(R.id.ll_sub_category);
        this.tvSubCategory = root.findViewById(R.id.tv_sub_category);
        this.llGenreError = root.findViewById(R.id.ll_genre_error);
        this.progressBarGenre = root.findViewById(R.id.progress_bar_genre);
        this.llAtmosphereError = root.findViewById(R.id.ll_atmosphere_error);
        this.progressBarAtmosphere = root.findViewById(R.id.progress_bar_atmosphere);
    }

    /** The genre grid, under the name the presenter reads it by. */
    @NonNull
    public RecyclerView getRvGenres() {
        // Returns the same object as getRvGenre; both names read the one genreGrid field.
        return genreGrid;
    }

    /** The atmosphere grid, under the name the presenter reads it by. */
    @NonNull
    public RecyclerView getRvAtmospheres() {
        // Returns the same object as getRvAtmosphere; both names read the one atmosphereGrid
        // field.
        return atmosphereGrid;
    }

    /** The genre grid, under the name the tag callbacks read it by. */
    @NonNull
    public RecyclerView getRvGenre() {
        return genreGrid;
    }

    /** The atmosphere grid, under the name the tag callbacks read it by. */
    @NonNull
    public RecyclerView getRvAtmosphere() {
        return atmosphereGrid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreferencesOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the XML have no container to resolve
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreferencesOnboardingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the parent only supplies layout params;
        // the addView below does the attaching, and it needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_preferences_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Routing through bind keeps inflate and bind building bindings the same way.
        return bind(root);
    }

    @NonNull
    public static PreferencesOnboardingBinding bind(@NonNull View root) {
        // The cast requires the layout's root to be a LinearLayout; each lookup result is cast to
        // its constructor parameter's type at this call, so a view of another class fails here.
        return new PreferencesOnboardingBinding((LinearLayout) root,
                root.findViewById(R.id.atmosphere_grid),
                root.findViewById(R.id.btn_atmosphere_retry),
                root.findViewById(R.id.btn_genre_retry), root.findViewById(R.id.et_sub_category),
                root.findViewById(R.id.fl_done), root.findViewById(R.id.fl_sub_category),
                root.findViewById(R.id.genre_grid), root.findViewById(R.id.ll_category),
                root.findViewById(R.id.moods_container),
                root.findViewById(R.id.moods_header_container), root.findViewById(R.id.pb_done),
                root.findViewById(R.id.toolbar), root.findViewById(R.id.tv_done),
                root.findViewById(R.id.tv_genre_hint), root.findViewById(R.id.tv_title));
    }
}
