/*
 * Holds the category search screen's callbacks, selected by kind. Kind 0 inflates the layout and
 * checks five children in order. It binds the included toolbar through ToolbarHeaderBinding and
 * returns a SearchCategoryBinding, or throws with the first missing id. Kind 2 restarts paging at
 * page 1, refreshes the adapter and reloads. Kind 1 and every other kind advance the page by the
 * current page size and reload, but only while getSearchSingle returns null.
 */
package app.search.results;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchCategoryBinding;
import app.binding.ToolbarHeaderBinding;
import app.search.actions.SearchCategoryPresenter;

import com.galraro.presentation.search.view.SearchCategoryActivity;
import com.wang.avi.AVLoadingIndicatorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.viewbinding.ViewBindings;

public final class SearchCategoryLambda implements Function0 {
    public final SearchCategoryActivity activity;
    public final int kind;

    public SearchCategoryLambda(SearchCategoryActivity searchCategoryActivity, int i) {
        this.kind = i;
        this.activity = searchCategoryActivity;
    }

    @Override
    public final Object invoke() {
        SearchCategoryActivity searchCategoryActivity = this.activity;
        String resourceName;
        switch (this.kind) {
            case 0:
                int i = SearchCategoryActivity.DEFAULT_INDEX;
                View view = searchCategoryActivity.getLayoutInflater().inflate(2131558489, null, false);
                // Id of the first required child view that is missing.
                int missingId = 2131363305;
                LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363305);
                if (layout != null) {
                    // missingId is set before each lookup, so a null result leaves it at the id
                    // that failed.
                    missingId = 2131363306;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363306);
                    if (textView != null) {
                        missingId = 2131363655;
                        AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, 2131363655);
                        if (loadingView != null) {
                            missingId = 2131363656;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363656);
                            if (recyclerView != null) {
                                missingId = 2131363958;
                                // The toolbar child is taken as a plain View and handed to
                                // ToolbarHeaderBinding.bind, which binds the views inside it; here
                                // only its presence is checked.
                                View toolbarView = ViewBindings.findChildViewById(view, 2131363958);
                                if (toolbarView != null) {
                                    ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbarView);
                                    // The root is cast to CoordinatorLayout, so the layout's root
                                    // must be that class.
                                    return new SearchCategoryBinding((CoordinatorLayout) view, layout, textView, loadingView, recyclerView, toolbarBinding);
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the five lookups returned null.
                resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                int i2 = SearchCategoryActivity.DEFAULT_INDEX;
                SearchCategoryPresenter presenter = searchCategoryActivity.getPresenter();
                // Paging is skipped while getSearchSingle returns non-null. Otherwise the page
                // moves forward by getCurrentPageSize: page 1 with a current page size of 20
                // becomes 21 before loadResults(true).
                if (presenter.getSearchSingle() == null) {
                    int offset = presenter.getPage();
                    presenter.setPage(presenter.getCurrentPageSize() + offset);
                    presenter.loadResults(true);
                }
                return Unit.INSTANCE;
            case 2:
                int i3 = SearchCategoryActivity.DEFAULT_INDEX;
                SearchCategoryPresenter presenter2 = searchCategoryActivity.getPresenter();
                // Refresh goes back to page 1, unlike the paging kinds, which add to the current
                // page.
                presenter2.setPage(1);
                // The adapter is refreshed before loadResults is called, and unlike the paging
                // kinds this branch does not check getSearchSingle first.
                presenter2.getView().refreshAdapter();
                presenter2.loadResults(true);
                return Unit.INSTANCE;
            default:
                int i4 = SearchCategoryActivity.DEFAULT_INDEX;
                // Same steps as kind 1; any kind other than 0, 1 and 2 lands here.
                SearchCategoryPresenter presenter3 = searchCategoryActivity.getPresenter();
                if (presenter3.getSearchSingle() == null) {
                    int offset3 = presenter3.getPage();
                    presenter3.setPage(presenter3.getCurrentPageSize() + offset3);
                    presenter3.loadResults(true);
                }
                return Unit.INSTANCE;
        }
    }
}
