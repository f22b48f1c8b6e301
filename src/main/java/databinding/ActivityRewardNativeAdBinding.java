/*
 * Gives the reward native ad screen typed references to the views of activity_reward_native_ad, so
 * it can reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds each child by id under that root and passes them all to the
 * constructor. getRoot then returns the LinearLayout that the screen shows as its content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_reward_native_ad: the ad slot with the native ad view and its media view, the loader, countdown and title. */
public final class ActivityRewardNativeAdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final AVLoadingIndicatorView progressBar;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores what it is given and looks nothing up, so a caller building one directly must
     * pass views taken from the same tree as root.
     */
    public ActivityRewardNativeAdBinding(@NonNull LinearLayout root,
            @NonNull FrameLayout adContainer, @NonNull NativeAdView adView, @NonNull MediaView mediaView,
            @NonNull AVLoadingIndicatorView progressBar, @NonNull TextView tvCountDown,
            @NonNull TextView tvTitle) {
        this.rootView = root;
        this.adContainer = adContainer;
        this.adView = adView;
        this.mediaView = mediaView;
        this.progressBar = progressBar;
        this.tvCountDown = tvCountDown;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRewardNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRewardNativeAdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach false lets the parent supply the root's layout
        // params, while attaching stays a separate step below; when attachToParent is true, parent
        // must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_reward_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRewardNativeAdBinding bind(@NonNull View root) {
        // The root must be a LinearLayout or the cast throws ClassCastException; findViewById
        // searches root and all its descendants and returns null for an id the layout lacks.
        return new ActivityRewardNativeAdBinding((LinearLayout) root,
                root.findViewById(R.id.ad_container), root.findViewById(R.id.ad_view), root.findViewById(R.id.media_view),
                root.findViewById(R.id.progress_bar), root.findViewById(R.id.tv_count_down),
                root.findViewById(R.id.tv_title));
    }
}
