/*
 * Binds item_shelf_profile into typed fields for its images and texts. inflate passes the root to
 * bind, which looks up the views and hands them in parameter order to the public constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * Binding of item_shelf_profile. The shelf and media adapters name some of its views each in their own way;
 * those names point at the same view.
 */
public final class ProfileItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView hostImage;

    @NonNull
    public final ImageView ivItemBackground;

    @NonNull
    public final ImageView ivProfileTick;

    @NonNull
    public final TextView profileName;

    @NonNull
    public final ImageView roundImageView;

    @NonNull
    public final TextView titleText;

    /**
     * Public and storing its arguments as given, so a caller building it directly can pass
     * distinct views where bind passes one view twice.
     */
    public ProfileItemBinding(@NonNull LinearLayout root, @NonNull ImageView hostImage,
            @NonNull ImageView ivItemBackground, @NonNull ImageView ivProfileTick,
            @NonNull TextView profileName, @NonNull ImageView roundImageView,
            @NonNull TextView titleText) {
        this.rootView = root;
        this.hostImage = hostImage;
        this.ivItemBackground = ivItemBackground;
        this.ivProfileTick = ivProfileTick;
        this.profileName = profileName;
        this.roundImageView = roundImageView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params to the inflater. addView then attaches the root, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_shelf_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileItemBinding bind(@NonNull View root) {
        // Four distinct ids are looked up, and host_image and title_text are each passed twice.
        // hostImage and roundImageView get the host_image view, and profileName and titleText get
        // the title_text view. The cast needs a LinearLayout root.
        return new ProfileItemBinding((LinearLayout) root, root.findViewById(R.id.host_image),
                root.findViewById(R.id.iv_item_background),
                root.findViewById(R.id.iv_profile_tick), root.findViewById(R.id.title_text),
                root.findViewById(R.id.host_image), root.findViewById(R.id.title_text));
    }
}
