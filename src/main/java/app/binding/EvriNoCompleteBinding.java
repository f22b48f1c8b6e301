/*
 * Holds the views of activity_reward_offline_complete: a start button, a logo, earned-hours text,
 * a footer and a content container. inflate builds the layout and attaches it only on request,
 * then bind looks up four children by id for the constructor, which finds the container by itself.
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

/** Binding of activity_reward_offline_complete. */
public final class EvriNoCompleteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnStartOfflineTime;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvEarnedHours;

    @NonNull
    public final TextView tvFooter;

    /** The container below the logo that the screen's insets are handed on to. */
    public final LinearLayout contentContainer;

    /**
     * Unlike the other fields, contentContainer is not a parameter; it is resolved here from
     * root's subtree, so any caller of this constructor gets it too.
     */
    public EvriNoCompleteBinding(@NonNull ConstraintLayout root, @NonNull Button btnStartOfflineTime,
            @NonNull ImageView ivLogo, @NonNull TextView tvEarnedHours, @NonNull TextView tvFooter) {
        this.rootView = root;
        this.btnStartOfflineTime = btnStartOfflineTime;
        this.ivLogo = ivLogo;
        this.tvEarnedHours = tvEarnedHours;
        this.tvFooter = tvFooter;
        // Not marked @NonNull, since findViewById returns null when no view under root has
        // content_container.
        this.contentContainer = root.findViewById(R.id.content_container);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvriNoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvriNoCompleteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reward_offline_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvriNoCompleteBinding bind(@NonNull View root) {
        // Positional mapping: button_6 is the start button, image_view_5 the logo, first_text_7
        // the earned hours and second_text_4 the footer.
        return new EvriNoCompleteBinding((ConstraintLayout) root, root.findViewById(R.id.button_6),
                root.findViewById(R.id.image_view_5), root.findViewById(R.id.first_text_7),
                root.findViewById(R.id.second_text_4));
    }
}
