/*
 * Provides one callable object that does one of two jobs for a LiveChannelActivity, chosen by an
 * int fixed at construction. In mode 0 it inflates a layout and resolves that layout's required
 * child views into a ProductMediaAsset. If any required view cannot be found, it fails at once
 * with the resource name of that view. Any other mode copies the activity's description into the
 * description text view of the activity's current binding and returns Unit. The class holds no
 * cache, so each mode-0 call inflates and resolves a fresh view tree.
 */
package app.live.show;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galraro.presentation.common.ExpandableTextView;
import com.galraro.presentation.live.view.LiveChannelActivity;
import com.wang.avi.AVLoadingIndicatorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.binding.ProductMediaAsset;
import androidx.viewbinding.ViewBindings;

public final class LiveChannelViewBinder implements Function0 {

    /**
     * Activity that supplies the layout inflater in mode 0, and whose binding and description
     * field are read in every other mode.
     */
    public final LiveChannelActivity activity;

    /**
     * Selects the branch in invoke: 0 builds the view bundle, and every other value, negative ones
     * included, updates the description text.
     */
    public final int mode;

    /**
     * Both values are stored unchecked; a null activity only shows up as a NullPointerException
     * once invoke runs.
     */
    public LiveChannelViewBinder(LiveChannelActivity liveChannelActivity, int mode) {
        this.mode = mode;
        this.activity = liveChannelActivity;
    }

    @Override
    public final Object invoke() {
        // The return type depends on the mode: mode 0 returns a ProductMediaAsset and the other
        // modes return Unit.INSTANCE, so a caller must cast the Object result to match the mode it
        // built.
        LiveChannelActivity liveChannelActivity = this.activity;
        switch (this.mode){
            case 0:
                int defaultValue = LiveChannelActivity.DEFAULT_VALUE;
                // Inflates with a null parent and attachToRoot false, so the tree comes back
                // detached and the caller must attach the returned root itself.
                View inflate = liveChannelActivity.getLayoutInflater().inflate(2131558456, null, false);
                // Holds the id of the lookup in progress. It is set just before each lookup, so
                // when a lookup returns null, control falls out of every nested if to the throw
                // below with this variable naming exactly the missing view. When a lookup is added
                // or changed, its assignment and its lookup id must be kept identical.
                int missingId = 2131362162;
                // Each lookup searches the inflated tree by id and returns null when no view there
                // has that id. The cast throws ClassCastException if the view it finds has a
                // different type.
                Button button = (Button) ViewBindings.findChildViewById(inflate, 2131362162);
                if (button != null) {
                    missingId = 2131362400;
                    ExpandableTextView expandableTextView = (ExpandableTextView) ViewBindings.findChildViewById(inflate, 2131362400);
                    if (expandableTextView != null) {
                        missingId = 2131362837;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362837);
                        if (imageView != null) {
                            missingId = 2131362847;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362847);
                            if (imageView2 != null) {
                                missingId = 2131362903;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362903);
                                if (linearLayout != null) {
                                    missingId = 2131362949;
                                    AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, 2131362949);
                                    if (appBarLayout != null) {
                                        missingId = 2131362950;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362950);
                                        if (imageView3 != null) {
                                            missingId = 2131362951;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362951);
                                            if (linearLayout2 != null) {
                                                missingId = 2131362952;
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131362952);
                                                if (frameLayout != null) {
                                                    missingId = 2131362953;
                                                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, 2131362953);
                                                    if (collapsingToolbarLayout != null) {
                                                        missingId = 2131362965;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362965);
                                                        if (linearLayout3 != null) {
                                                            missingId = 2131362966;
                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362966);
                                                            if (linearLayout4 != null) {
                                                                missingId = 2131362991;
                                                                // Five of the 26 lookups, this one included, only
                                                                // test that the view exists and do not keep it. A
                                                                // layout missing any of them still fails, even
                                                                // though ProductMediaAsset never receives those
                                                                // views.
                                                                if ((LinearLayout) ViewBindings.findChildViewById(inflate, 2131362991) != null) {
                                                                    missingId = 2131363041;
                                                                    if ((LinearLayout) ViewBindings.findChildViewById(inflate, 2131363041) != null) {
                                                                        missingId = 2131363154;
                                                                        LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131363154);
                                                                        if (linearLayout7 != null) {
                                                                            missingId = 2131363163;
                                                                            LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131363163);
                                                                            if (linearLayout8 != null) {
                                                                                missingId = 2131363507;
                                                                                AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(inflate, 2131363507);
                                                                                if (aVLoadingIndicatorView != null) {
                                                                                    missingId = 2131363636;
                                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131363636);
                                                                                    if (recyclerView != null) {
                                                                                        missingId = 2131363639;
                                                                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131363639);
                                                                                        if (recyclerView2 != null) {
                                                                                            missingId = 2131363652;
                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, 2131363652);
                                                                                            if (nestedScrollView != null) {
                                                                                                missingId = 2131363953;
                                                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131363953);
                                                                                                if (toolbar != null) {
                                                                                                    missingId = 2131364052;
                                                                                                    if ((TextView) ViewBindings.findChildViewById(inflate, 2131364052) != null) {
                                                                                                        missingId = 2131364126;
                                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131364126);
                                                                                                        if (textView2 != null) {
                                                                                                            missingId = 2131364266;
                                                                                                            if ((TextView) ViewBindings.findChildViewById(inflate, 2131364266) != null) {
                                                                                                                missingId = 2131364272;
                                                                                                                if ((TextView) ViewBindings.findChildViewById(inflate, 2131364272) != null) {
                                                                                                                    missingId = 2131364371;
                                                                                                                    View view = ViewBindings.findChildViewById(inflate, 2131364371);
                                                                                                                    if (view != null) {
                                                                                                                        // Reached only when all 26 lookups succeed. The root
                                                                                                                        // is cast to CoordinatorLayout, so the layout's top
                                                                                                                        // element must be one. The 21 kept views are passed
                                                                                                                        // in lookup order, which must match the
                                                                                                                        // ProductMediaAsset constructor's parameter order.
                                                                                                                        // Several of them share a type, so a swapped pair
                                                                                                                        // would still compile.
                                                                                                                        return new ProductMediaAsset((CoordinatorLayout) inflate, button, expandableTextView, imageView, imageView2, linearLayout, appBarLayout, imageView3, linearLayout2, frameLayout, collapsingToolbarLayout, linearLayout3, linearLayout4, linearLayout7, linearLayout8, aVLoadingIndicatorView, recyclerView, recyclerView2, nestedScrollView, toolbar, textView2, view);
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
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only through a failed lookup. getResourceName turns the numeric id into
                // its package:type/entry name for the message. It throws
                // Resources.NotFoundException itself if the id is not a known resource.
                String resourceName = inflate.getResources().getResourceName(missingId);
                // Throwing here, instead of returning a partly filled bundle, makes a layout that
                // lacks a required view fail when it is bound rather than later, when that view is
                // first used.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

            // Every mode other than 0 lands here.
            default:
                int defaultValue2 = LiveChannelActivity.DEFAULT_VALUE;
                // getBinding() must already return a binding whose descriptionText exists, so this
                // mode only works after the activity has set up its binding; description is passed
                // to setText as it is.
                liveChannelActivity.getBinding().descriptionText.setText(liveChannelActivity.description);
                // Unit.INSTANCE is the Kotlin no-value result a side-effect Function0 hands back.
                return Unit.INSTANCE;
        }
    }
}
