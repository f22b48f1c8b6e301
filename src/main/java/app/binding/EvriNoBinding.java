/*
 * Holds the views of activity_reward_offline: three duration buttons, a close icon, content and
 * premium-upgrade rows, title and description text, and two ad-watch containers. inflate builds
 * the layout and adds it to the parent only on request, then delegates to bind. bind looks up each
 * child by id and passes them to the constructor in parameter order, and it can also wrap a root
 * that was inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of activity_reward_offline. */
public final class EvriNoBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout without checking, so the layout's root must be of
     * that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button2hours;

    @NonNull
    public final Button button4hours;

    @NonNull
    public final Button button8hours;

    @NonNull
    public final ImageView ivCross;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llUpgradePremium;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout watch12AdsContainer;

    @NonNull
    public final LinearLayout watch24AdsContainer;

    /**
     * Only stores the references; no lookups happen here, so bind or the caller must supply every
     * view.
     */
    public EvriNoBinding(@NonNull ConstraintLayout root, @NonNull Button button2hours,
            @NonNull Button button4hours, @NonNull Button button8hours, @NonNull ImageView ivCross,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llUpgradePremium,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle,
            @NonNull LinearLayout watch12AdsContainer, @NonNull LinearLayout watch24AdsContainer) {
        this.rootView = root;
        this.button2hours = button2hours;
        this.button4hours = button4hours;
        this.button8hours = button8hours;
        this.ivCross = ivCross;
        this.llContent = llContent;
        this.llUpgradePremium = llUpgradePremium;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.watch12AdsContainer = watch12AdsContainer;
        this.watch24AdsContainer = watch24AdsContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvriNoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvriNoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent goes in only for layout params; attaching is done here on request and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_reward_offline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvriNoBinding bind(@NonNull View root) {
        // Ids match constructor parameters by position, so first_button_2 becomes button2hours and
        // image1_5 becomes ivCross. Reordering either list reassigns fields, and a view whose type
        // does not fit its parameter fails with a ClassCastException.
        return new EvriNoBinding((ConstraintLayout) root, root.findViewById(R.id.first_button_2),
                root.findViewById(R.id.second_button_2), root.findViewById(R.id.third_button_2),
                root.findViewById(R.id.image1_5), root.findViewById(R.id.icon_row),
                root.findViewById(R.id.second_layout_5), root.findViewById(R.id.first_text_6),
                root.findViewById(R.id.third_text_6), root.findViewById(R.id.third_layout_5),
                root.findViewById(R.id.fourth_layout_2));
    }
}
