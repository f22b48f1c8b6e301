/*
 * Inflates or wraps the search screen and keeps its close and filter images, the filter and result
 * lists, the no-results block with its title, the loading indicator, the SearchView and the
 * toolbar. Both inflate forms lead to bind, which looks up the ten views by id and passes them to
 * the public constructor in parameter order. The field names do not match the layout ids, so bind
 * is the one place that ties each id to its field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of layout_search_activity_lambda. */
public final class SearchBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView ivCloseSearch;

    @NonNull
    public final ImageView ivFilterSearch;

    @NonNull
    public final LinearLayout noSearchResultsContainer;

    @NonNull
    public final TextView noSearchResultsTitle;

    @NonNull
    public final RecyclerView rvSearchFilter;

    @NonNull
    public final AVLoadingIndicatorView searchProgress;

    @NonNull
    public final RecyclerView searchResults;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The constructor is public, so a caller already holding the views can build the binding
     * without any lookup.
     */
    public SearchBinding(@NonNull CoordinatorLayout root, @NonNull ImageView ivCloseSearch,
            @NonNull ImageView ivFilterSearch, @NonNull LinearLayout noSearchResultsContainer,
            @NonNull TextView noSearchResultsTitle, @NonNull RecyclerView rvSearchFilter,
            @NonNull AVLoadingIndicatorView searchProgress, @NonNull RecyclerView searchResults,
            @NonNull SearchView searchView, @NonNull Toolbar toolbar) {
        this.rootView = root;
        this.ivCloseSearch = ivCloseSearch;
        this.ivFilterSearch = ivFilterSearch;
        this.noSearchResultsContainer = noSearchResultsContainer;
        this.noSearchResultsTitle = noSearchResultsTitle;
        this.rvSearchFilter = rvSearchFilter;
        this.searchProgress = searchProgress;
        this.searchResults = searchResults;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params to the root; attaching happens through addView, so
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_search_activity_lambda, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBinding bind(@NonNull View root) {
        // Order is the contract here: image_view_3 is ivCloseSearch, image_view2_2 is
        // ivFilterSearch, recycler_view_4 is rvSearchFilter and recycler_view2_2 is searchResults.
        // Since each pair shares a view type, swapping them would compile and bind the wrong view,
        // while a type clash fails with ClassCastException.
        return new SearchBinding((CoordinatorLayout) root, root.findViewById(R.id.image_view_3),
                root.findViewById(R.id.image_view2_2), root.findViewById(R.id.layout_3),
                root.findViewById(R.id.text_view_2), root.findViewById(R.id.recycler_view_4),
                root.findViewById(R.id.loading_view_2), root.findViewById(R.id.recycler_view2_2),
                root.findViewById(R.id.search_view), root.findViewById(R.id.toolbar_2));
    }
}
