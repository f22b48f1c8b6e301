/*
 * Gives the language-selection screen typed access to its views. inflate loads
 * activity_language_selection and passes the tree to bind, which looks up six children by id and
 * hands them, with the root, to the constructor. The fields are final, so a binding always points
 * at the tree it was made from, and a rebuilt view tree needs a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of activity_language_selection. */
public final class ActivityLanguageSelectionBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout flNext;

    @NonNull
    public final LinearLayout llLanguages;

    @NonNull
    public final RelativeLayout llContent;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView tvTitle;

    public ActivityLanguageSelectionBinding(@NonNull CoordinatorLayout root,
            @NonNull FrameLayout flNext, @NonNull LinearLayout llLanguages,
            @NonNull RelativeLayout llContent, @NonNull TextView tvDescription,
            @NonNull TextView text2, @NonNull TextView tvTitle) {
        this.rootView = root;
        this.flNext = flNext;
        this.llLanguages = llLanguages;
        this.llContent = llContent;
        this.tvDescription = tvDescription;
        this.text2 = text2;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout params come only from its own XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the layout's own root comes back; with attachToParent true
        // the caller must supply a non-null parent, which then receives the root.
        View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguageSelectionBinding bind(@NonNull View root) {
        // Casts root to CoordinatorLayout, so binding any other root type throws; the id arguments
        // line up one to one with the constructor parameters by position.
        return new ActivityLanguageSelectionBinding((CoordinatorLayout) root,
                root.findViewById(R.id.frame1_6), root.findViewById(R.id.linear1_2),
                root.findViewById(R.id.relative1), root.findViewById(R.id.first_text_6),
                root.findViewById(R.id.text2_7), root.findViewById(R.id.third_text_6));
    }
}
