/*
 * Wraps activity_tour, a CoordinatorLayout holding three buttons, a frame, a pager indicator, tabs
 * and a ViewPager2. The inflate overloads go through bind, which casts the root and passes each
 * child found by id to the constructor in positional order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galraro.R;
import com.google.android.material.tabs.TabLayout;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

/** Binding of activity_tour. */
public final class TourBinding2 implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnSkip;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final IndefinitePagerIndicator pagerIndicator;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only stores the references and does no lookups, so bind is where each id is matched to a
     * field.
     */
    public TourBinding2(@NonNull CoordinatorLayout root, @NonNull Button btnBack,
            @NonNull Button btnNext, @NonNull Button btnSkip, @NonNull FrameLayout frameLayout,
            @NonNull IndefinitePagerIndicator pagerIndicator, @NonNull TabLayout tabs,
            @NonNull ViewPager2 viewPager) {
        this.rootView = root;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.frameLayout = frameLayout;
        this.pagerIndicator = pagerIndicator;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TourBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TourBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tour, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TourBinding2 bind(@NonNull View root) {
        // The ids do not match the field names, so the argument order decides the wiring.
        // first_button becomes btnBack, second_button btnNext, third_button btnSkip, frame1
        // frameLayout, indicator pagerIndicator, tabs_2 tabs and view_pager_2 viewPager.
        // Reordering these arguments changes which button a click handler ends up on.
        return new TourBinding2((CoordinatorLayout) root, root.findViewById(R.id.first_button),
                root.findViewById(R.id.second_button), root.findViewById(R.id.third_button),
                root.findViewById(R.id.frame1), root.findViewById(R.id.indicator),
                root.findViewById(R.id.tabs_2), root.findViewById(R.id.view_pager_2));
    }
}
