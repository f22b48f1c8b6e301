/*
 * Holds typed references to the delete-account screen's views, so code reaches them without
 * repeated lookups. A caller either inflates activity_delete_account through inflate, which hands
 * the new tree to bind, or passes an existing tree straight to bind. bind finds each child by id
 * once, and the constructor stores them in final fields tied to that one tree. The toolbar header
 * is wrapped in its own ToolbarHeaderBinding, built from the view found under toolbar_3.
 * getContainer and getProfileImage return the same objects as getRoot and ivProfile.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding of activity_delete_account (DeleteAccountActivity), in the order ViewBindingSupplier kind 18 builds it:
 * the delete button, the profile picture's frame, the premium ring, the scroll view, the delete progress, the
 * picture, the verified tick, the toolbar header and the description.
 */
public final class ActivityDeleteAccountBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final FrameLayout flProfileImage;

    @NonNull
    public final ImageView ivPremiumRing;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final AVLoadingIndicatorView pbDelete;

    @NonNull
    public final ShapeableImageView ivProfile;

    @NonNull
    public final ImageView profileTick;

    @NonNull
    public final ToolbarHeaderBinding toolbarLayout;

    @NonNull
    public final TextView descriptionText;

    public ActivityDeleteAccountBinding(@NonNull CoordinatorLayout root, @NonNull Button btnDelete,
            @NonNull FrameLayout flProfileImage, @NonNull ImageView ivPremiumRing,
            @NonNull NestedScrollView nestedScrollView, @NonNull AVLoadingIndicatorView pbDelete,
            @NonNull ShapeableImageView ivProfile, @NonNull ImageView profileTick,
            @NonNull ToolbarHeaderBinding toolbarLayout, @NonNull TextView descriptionText) {
        this.rootView = root;
        this.btnDelete = btnDelete;
        this.flProfileImage = flProfileImage;
        this.ivPremiumRing = ivPremiumRing;
        this.nestedScrollView = nestedScrollView;
        this.pbDelete = pbDelete;
        this.ivProfile = ivProfile;
        this.profileTick = profileTick;
        this.toolbarLayout = toolbarLayout;
        this.descriptionText = descriptionText;
    }

    /** The screen's names for its root, which takes the window insets, and its profile picture. */
    @NonNull
    public CoordinatorLayout getContainer() {
        return rootView;
    }

    @NonNull
    public ShapeableImageView getProfileImage() {
        return ivProfile;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent, which is the view bind needs; a given parent still supplies the root's layout
        // params.
        View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
        // The root is attached by hand afterwards, so parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeleteAccountBinding bind(@NonNull View root) {
        // The root must be a CoordinatorLayout or the cast throws ClassCastException. Each
        // findViewById searches the whole tree under root, and the arguments pair with the
        // constructor's parameters by position, so swapping two ids of the same view type would
        // compile but bind the wrong views.
        return new ActivityDeleteAccountBinding((CoordinatorLayout) root, root.findViewById(R.id.button1_4),
                root.findViewById(R.id.frame1_8), root.findViewById(R.id.image1_6),
                root.findViewById(R.id.scroll1), root.findViewById(R.id.loading1_2),
                root.findViewById(R.id.shapeable1), root.findViewById(R.id.image2_4),
                ToolbarHeaderBinding.bind(root.findViewById(R.id.toolbar_3)),
                root.findViewById(R.id.text1_6));
    }
}
