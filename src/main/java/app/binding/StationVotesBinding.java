/*
 * Holds typed references to the views of the station_votes layout, whose root is a
 * NestedScrollView. inflate builds the view tree and hands its root to the private constructor.
 * The constructor looks up each child once by id, so callers read fields instead of calling
 * findViewById. getRoot returns the scroll view to whatever hosts the page.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * View references of a station's votes page (station_votes, StationOverviewFragment): the like/dislike
 * choice, the empty state and the voted tracks.
 */
public final class StationVotesBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RadioGroup ratingGroup;

    @NonNull
    public final View topSeparator;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    private StationVotesBinding(@NonNull NestedScrollView root) {
        scrollView = root;
        ratingGroup = root.findViewById(R.id.rating_group);
        topSeparator = root.findViewById(R.id.top_separator);
        progressBar = root.findViewById(R.id.progress_bar);
        layoutEmpty = root.findViewById(R.id.layout_empty);
        tvEmpty = root.findViewById(R.id.tv_empty);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @NonNull
    public static StationVotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply the root's layout
        // params, while attaching is left to the step below.
        View root = inflater.inflate(R.layout.station_votes, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        // The cast needs the layout's root element to be a NestedScrollView; any other root type
        // fails with ClassCastException.
        return new StationVotesBinding((NestedScrollView) root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }
}
