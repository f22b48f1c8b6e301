/*
 * Builds the share sheet's binding from R.layout.fragment: inflate looks up the children by
 * numeric id in a single BindingViews.findAll call, casts them and hands them to the constructor,
 * which stores each one. The root LinearLayout is passed twice, as root and as viewHeader, so both
 * fields hold the same view and getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galraro.R;

/**
 * Views of the story share sheet (R.layout.fragment): the header icon and title, and the three
 * share targets (Facebook story, Instagram story, more options) with their labels. The root also
 * serves as the header view.
 */
public final class FragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final View viewHeader;
    @NonNull
    public final LinearLayout llFacebookStory;
    @NonNull
    public final LinearLayout llInstagramStory;
    @NonNull
    public final LinearLayout llMoreOptions;
    @NonNull
    public final TextView tvFacebookStory;
    @NonNull
    public final TextView tvInstagramStory;
    @NonNull
    public final TextView tvMoreOptions;
    @NonNull
    public final TextView tvTitle;

    public FragmentBinding(@NonNull LinearLayout root, @NonNull ImageView ivIcon, @NonNull View viewHeader,
            @NonNull LinearLayout llFacebookStory, @NonNull LinearLayout llInstagramStory,
            @NonNull LinearLayout llMoreOptions, @NonNull TextView tvFacebookStory,
            @NonNull TextView tvInstagramStory, @NonNull TextView tvMoreOptions, @NonNull TextView tvTitle) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.viewHeader = viewHeader;
        this.llFacebookStory = llFacebookStory;
        this.llInstagramStory = llInstagramStory;
        this.llMoreOptions = llMoreOptions;
        this.tvFacebookStory = tvFacebookStory;
        this.tvInstagramStory = tvInstagramStory;
        this.tvMoreOptions = tvMoreOptions;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and no attachment, so the returned view is the layout's own top
        // view, which the cast below requires to be a LinearLayout.
        View view = inflater.inflate(R.layout.fragment, null, false);
        View[] views = BindingViews.findAll(view, 2131362044, 2131363006, 2131363036, 2131363051, 2131363142, 2131364067, 2131364105, 2131364143, 2131364264);
        LinearLayout root = (LinearLayout) view;
        // Fields are read from fixed positions of the array: 0 is the icon, 1 to 3 are
        // llFacebookStory, llInstagramStory and llMoreOptions, and 5 to 8 are tvFacebookStory,
        // tvInstagramStory, tvMoreOptions and tvTitle in that order, so these indices must stay in
        // step with the id list above, and a view of the wrong type fails at its cast.
        return new FragmentBinding(root, (ImageView) views[0], root, (LinearLayout) views[1], (LinearLayout) views[2],
                (LinearLayout) views[3], (TextView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8]);
    }
}
