/*
 * Holds three callbacks for the search screen, selected by kind. Kind 0 copies the search view's
 * current query into the activity's search text. Kind 1 moves the presenter's page forward by one
 * page size and reloads, but only while no category request is set. Any other kind inflates the
 * search layout and checks ten children in a fixed order. It returns a SearchBinding of the root
 * and nine of them, or throws with the id of the first missing one.
 */
package app.search.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.galraro.presentation.search.view.SearchActivity;
import com.wang.avi.AVLoadingIndicatorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.binding.SearchBinding;
import app.search.actions.SearchLoader;

import androidx.viewbinding.ViewBindings;

public final class SearchActivityLambda implements Function0 {
    public final SearchActivity activity;
    /**
     * Fixed at construction: 0 and 1 pick the two actions, and every other value builds the
     * binding.
     */
    public final int kind;

    public SearchActivityLambda(SearchActivity searchActivity, int i) {
        this.kind = i;
        this.activity = searchActivity;
    }

    @Override
    public final Object invoke() {
        SearchActivity searchActivity = this.activity;
        String resourceName;
        switch (this.kind) {
            case 0:
                int i = SearchActivity.DEFAULT_MODE;
                // getQuery returns a CharSequence, so toString takes a snapshot of what is typed
                // at this moment; later typing is not copied until this runs again.
                searchActivity.setSearchText(searchActivity.getBinding().searchView.getQuery().toString());
                return Unit.INSTANCE;
            case 1:
                int i2 = SearchActivity.DEFAULT_MODE;
                SearchLoader searchLoader = searchActivity.getPresenter();
                // With a category request present the call changes neither the page nor the
                // results.
                if (searchLoader.getCategoryRequest() == null) {
                    // The page is advanced before loadResults is called, so the load sees the new
                    // value: page 20 with a page size of 20 becomes 40.
                    searchLoader.setPage(searchLoader.getPage() + searchLoader.getPageSize());
                    searchLoader.loadResults();
                }
                return Unit.INSTANCE;
            default:
                int i3 = SearchActivity.DEFAULT_MODE;
                // Inflated with no parent and not attached, so the caller must place the returned
                // root.
                View view = searchActivity.getLayoutInflater().inflate(2131558488, null, false);
                // Id of the first required child view that is missing.
                int missingId = 2131361932;
                // The app bar must be present for binding to succeed, but it is not kept in the
                // SearchBinding.
                if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131361932) != null) {
                    // missingId is set before each lookup, so a null result exits the chain with
                    // that lookup's id. For example, a layout with both image views but no linear
                    // layout reports the linear layout's id.
                    missingId = 2131362746;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362746);
                    if (imageView != null) {
                        missingId = 2131362762;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362762);
                        if (imageView2 != null) {
                            missingId = 2131363305;
                            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363305);
                            if (layout != null) {
                                missingId = 2131363306;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363306);
                                if (textView != null) {
                                    missingId = 2131363629;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363629);
                                    if (recyclerView != null) {
                                        missingId = 2131363655;
                                        AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view,
                                                2131363655);
                                        if (loadingView != null) {
                                            missingId = 2131363656;
                                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, 2131363656);
                                            if (recyclerView2 != null) {
                                                missingId = 2131363657;
                                                SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, 2131363657);
                                                if (searchView != null) {
                                                    missingId = 2131363953;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131363953);
                                                    if (toolbar != null) {
                                                        // The root is cast to CoordinatorLayout, so the
                                                        // layout's root must be that class. The children are
                                                        // passed in the order they were checked, without the
                                                        // app bar.
                                                        return new SearchBinding((CoordinatorLayout) view, imageView,
                                                                imageView2, layout, textView, recyclerView, loadingView,
                                                                recyclerView2, searchView, toolbar);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after some lookup returned null; the full resource name makes the
                // thrown message identify the view.
                resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
