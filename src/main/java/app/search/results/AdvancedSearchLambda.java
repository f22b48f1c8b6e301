/*
 * Builds objects for the advanced search results screen from one class whose int kind picks the
 * branch of invoke. Kind 0 inflates the screen layout and looks up its ten required children by id
 * in a fixed order. It wraps them with the root in a FeedScreenBinding, or throws naming the first
 * child it could not find. Any other kind schedules a DispatchTask on the main thread, disables
 * the binding's fab view and returns Unit. Each instance holds only the activity and the kind, so
 * one object runs the same branch every time it is invoked.
 */
package app.search.results;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity;
import com.wang.avi.AVLoadingIndicatorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.binding.FeedScreenBinding;
import app.runner.DispatchTask;

import androidx.viewbinding.ViewBindings;

public final class AdvancedSearchLambda implements Function0 {
    public final AdvancedSearchResultsActivity activity;
    /**
     * Fixed at construction: 0 builds the view binding, and every other value runs the
     * delayed-dispatch branch.
     */
    public final int kind;

    public AdvancedSearchLambda(AdvancedSearchResultsActivity advancedSearchResultsActivity, int i) {
        this.kind = i;
        this.activity = advancedSearchResultsActivity;
    }

    @Override
    public final Object invoke() {
        AdvancedSearchResultsActivity advancedSearchResultsActivity = this.activity;
        String resourceName;
        switch (this.kind) {
            case 0:
                int i = AdvancedSearchResultsActivity.initialMode;
                // Inflates with no parent and attachToRoot false, so the returned root is not
                // attached to any view yet and whoever receives the binding must place its root.
                View view = advancedSearchResultsActivity.getLayoutInflater().inflate(2131558429, null, false);
                // Id of the first required child view that is missing.
                int missingId = 2131362090;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362090);
                if (textView != null) {
                    // missingId is updated just before each lookup, so when a lookup returns null
                    // the chain falls out with missingId holding that lookup's id. For example, if
                    // both text views are found but the button is not, the message names the
                    // button's id rather than the frame's.
                    missingId = 2131362129;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362129);
                    if (textView2 != null) {
                        missingId = 2131362403;
                        FloatingActionButton button = (FloatingActionButton) ViewBindings.findChildViewById(view, 2131362403);
                        if (button != null) {
                            missingId = 2131362558;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362558);
                            if (frameLayout != null) {
                                missingId = 2131363305;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363305);
                                if (linearLayout != null) {
                                    missingId = 2131363306;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363306);
                                    if (textView3 != null) {
                                        missingId = 2131363655;
                                        AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view,
                                                2131363655);
                                        if (loadingView != null) {
                                            missingId = 2131363656;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363656);
                                            if (recyclerView != null) {
                                                missingId = 2131363953;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131363953);
                                                if (toolbar != null) {
                                                    missingId = 2131364235;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131364235);
                                                    if (textView4 != null) {
                                                        // The root is cast to CoordinatorLayout, so the
                                                        // layout's root must be that class or the cast
                                                        // throws ClassCastException. The ten children go
                                                        // into the binding in the order they were checked.
                                                        return new FeedScreenBinding((CoordinatorLayout) view, textView,
                                                                textView2, button, frameLayout, linearLayout, textView3,
                                                                loadingView, recyclerView, toolbar, textView4);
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
                // Reached only when some lookup in the chain returned null; getResourceName turns
                // the numeric id into its full resource name so the message is readable.
                resourceName = view.getResources().getResourceName(missingId);
                // Kind 0 therefore never returns null: it yields a complete binding or throws.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                int i3 = AdvancedSearchResultsActivity.initialMode;
                // Posts DispatchTask kind 6 to the main looper with a 300 ms delay, so it runs no
                // earlier than 300 ms from now, while the button below is disabled immediately,
                // within this call.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(advancedSearchResultsActivity, 6), 300);
                advancedSearchResultsActivity.getBinding().fab.setEnabled(false);
                return Unit.INSTANCE;
        }
    }
}
