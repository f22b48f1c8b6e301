/*
 * Binds the home tab's view tree: inflate builds the layout and ends in bind, which hands the root
 * to the private constructor, where every field is filled by one id lookup or by copying another
 * field. Several ids are looked up more than once, so groups of fields such as svHome, svPages and
 * scrollView, or pagesList and pager, are one view, and a change made through any of them shows
 * through the rest. Rows that callers read only whole are wrapped in Row, and the countdown row in
 * NotificationRow, which keeps its remaining-time text under two names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * Binding of home_view, the home tab: the carousel of pages with its indicators, the upgrade and
 * offline-reward notices, the dranera radio shelf and the content page's shelves. HomeView, its
 * presenter and the landing screen name some views each in their own way; those names point at
 * the same view.
 */
public final class HomeBinding implements ViewBinding {
    /** A row of the home view that its callers read only as a whole. */
    public static final class Row implements ViewBinding {
        @NonNull
        private final View rootView;

        /**
         * Package-private, so only HomeBinding creates rows; the view is stored as given, so a
         * missing id yields a Row whose root is null.
         */
        Row(@NonNull View rootView) {
            this.rootView = rootView;
        }

        @Override
        @NonNull
        public View getRoot() {
            return rootView;
        }
    }

    /** The offline-reward countdown row. */
    public static final class NotificationRow implements ViewBinding {
        @NonNull
        private final View rootView;

        @NonNull
        public final TextView tvRemaining;

        /** The remaining time under the name the countdown timer updates. */
        @NonNull
        public final TextView tvRefreshTime;

        /**
         * Both text fields receive the one TextView passed in, so tvRemaining and tvRefreshTime
         * are always the same view.
         */
        NotificationRow(@NonNull View rootView, @NonNull TextView tvRemaining) {
            this.rootView = rootView;
            this.tvRemaining = tvRemaining;
            this.tvRefreshTime = tvRemaining;
        }

        @Override
        @NonNull
        public View getRoot() {
            return rootView;
        }
    }

    /**
     * Also exposed as swipeRefresh; both fields are the one SwipeRefreshLayout at the top of the
     * tree.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final NotificationRow notificationRow;

    /** The countdown row (notificationRow) under the name the countdown timer reads. */
    @NonNull
    public final NotificationRow refreshLabel;

    @NonNull
    public final Row topBar;

    @NonNull
    public final Row carouselHeader;

    @NonNull
    public final Row topContent;

    @NonNull
    public final Row viewLabelRow;

    @NonNull
    public final androidx.core.widget.NestedScrollView svHome;

    @NonNull
    public final androidx.core.widget.NestedScrollView svPages;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.widget.LinearLayout llNotificationContainer;

    @NonNull
    public final android.widget.ImageView ivNotificationIcon;

    @NonNull
    public final android.widget.TextView tvNotificationTitle;

    @NonNull
    public final android.widget.TextView tvNotificationDescription;

    @NonNull
    public final android.widget.TextView tvNotificationFineprint;

    @NonNull
    public final android.widget.TextView upgradeFinePrint;

    @NonNull
    public final android.widget.Button btnNotificationAction;

    @NonNull
    public final android.widget.FrameLayout viewLabelRowContainer;

    @NonNull
    public final android.widget.RelativeLayout rlPagesContainer;

    @NonNull
    public final android.widget.RelativeLayout headerContainer;

    @NonNull
    public final android.widget.FrameLayout pagesContainer;

    @NonNull
    public final android.widget.FrameLayout carouselContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pagesList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pager;

    @NonNull
    public final com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator innerPagerIndicator;

    @NonNull
    public final com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator outterPagerIndicator;

    @NonNull
    public final android.widget.LinearLayout pagesError;

    @NonNull
    public final android.widget.Button pagesErrorRetryButton;

    @NonNull
    public final android.widget.FrameLayout draneraRadioTitleContainer;

    @NonNull
    public final android.widget.TextView draneraRadioTitle;

    @NonNull
    public final android.widget.FrameLayout draneraRadioContainer;

    @NonNull
    public final com.galraro.presentation.common.FadingEdgeRecyclerView draneraRadioList;

    @NonNull
    public final android.widget.ProgressBar draneraRadioProgressBar;

    @NonNull
    public final android.widget.LinearLayout draneraRadioError;

    @NonNull
    public final android.widget.Button draneraRadioRetryButton;

    @NonNull
    public final com.galraro.presentation.contents.view.ContentView contentView;

    private HomeBinding(@NonNull View root) {
        // The cast throws ClassCastException unless the layout's top view is a SwipeRefreshLayout.
        rootView = (SwipeRefreshLayout) root;
        swipeRefresh = rootView;
        // The row and its text are both searched from root, not from the row, so tv_remaining
        // resolves wherever it sits in the tree.
        notificationRow = new NotificationRow(root.findViewById(R.id.notification_row), root.findViewById(R.id.tv_remaining));
        refreshLabel = notificationRow;

        // findViewById takes its type from each field, so a view of another type under an id
        // throws ClassCastException at that assignment.
        topBar = new Row(root.findViewById(R.id.top_bar));

        carouselHeader = new Row(root.findViewById(R.id.carousel_header));

        topContent = new Row(root.findViewById(R.id.top_content));

        viewLabelRow = new Row(root.findViewById(R.id.view_label_row));

        // svHome, svPages and scrollView all use sv_home; findViewById returns the same view each
        // time, so the three fields are one scroll view.
        svHome = root.findViewById(R.id.sv_home);

        svPages = root.findViewById(R.id.sv_home);

        scrollView = root.findViewById(R.id.sv_home);

        llNotificationContainer = root.findViewById(R.id.ll_notification_container);

        ivNotificationIcon = root.findViewById(R.id.iv_notification_icon);

        tvNotificationTitle = root.findViewById(R.id.tv_notification_title);

        tvNotificationDescription = root.findViewById(R.id.tv_notification_description);

        tvNotificationFineprint = root.findViewById(R.id.tv_notification_fineprint);

        // upgradeFinePrint reuses tv_notification_fineprint, making it the same text as
        // tvNotificationFineprint.
        upgradeFinePrint = root.findViewById(R.id.tv_notification_fineprint);

        btnNotificationAction = root.findViewById(R.id.btn_notification_action);

        viewLabelRowContainer = root.findViewById(R.id.view_label_row_container);

        rlPagesContainer = root.findViewById(R.id.rl_pages_container);

        // headerContainer is rl_pages_container again, the same layout as rlPagesContainer.
        headerContainer = root.findViewById(R.id.rl_pages_container);

        pagesContainer = root.findViewById(R.id.pages_container);

        // carouselContainer shares pages_container with pagesContainer.
        carouselContainer = root.findViewById(R.id.pages_container);

        pagesList = root.findViewById(R.id.pages_list);

        // pager shares pages_list with pagesList, so an adapter set through either is the one
        // list's adapter.
        pager = root.findViewById(R.id.pages_list);

        innerPagerIndicator = root.findViewById(R.id.inner_pager_indicator);

        outterPagerIndicator = root.findViewById(R.id.outter_pager_indicator);

        pagesError = root.findViewById(R.id.pages_error);

        pagesErrorRetryButton = root.findViewById(R.id.pages_error_retry_button);

        draneraRadioTitleContainer = root.findViewById(R.id.dranera_radio_title_container);

        draneraRadioTitle = root.findViewById(R.id.dranera_radio_title);

        draneraRadioContainer = root.findViewById(R.id.dranera_radio_container);

        draneraRadioList = root.findViewById(R.id.dranera_radio_list);

        draneraRadioProgressBar = root.findViewById(R.id.dranera_radio_progress_bar);

        draneraRadioError = root.findViewById(R.id.dranera_radio_error);

        draneraRadioRetryButton = root.findViewById(R.id.dranera_radio_retry_button);

        contentView = root.findViewById(R.id.content_view);

    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then adding the view when asked keeps the binding on the
        // inflated root rather than on parent; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.home_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View root) {
        return new HomeBinding(root);
    }

    /** The dranera radio shelf's title and its header, under the names the shelf's setup reads. */
    @NonNull
    public android.widget.TextView getVerticalDraneraRadioTitle() {
        return draneraRadioTitle;
    }

    @NonNull
    public android.widget.FrameLayout getDraneraRadioHeader() {
        return draneraRadioTitleContainer;
    }
}
