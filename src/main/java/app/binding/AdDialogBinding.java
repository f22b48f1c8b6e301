/*
 * Holds the next-track ad dialog's views: the ad area, a count-down text, a close button, and the
 * next track's image, title and artist. inflate inflates the layout with no parent and hands the
 * LinearLayout root to the private constructor. The constructor then finds every other view under
 * that root by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The ad shown before the next track (dialog_next_track_ad): the ad player, a count-down, close, and the next track. */
public final class AdDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final FrameLayout adPlayerView;
    @NonNull
    public final FrameLayout companionSlot;
    @NonNull
    public final TextView tvCountDown;
    @NonNull
    public final Button buttonClose;
    @NonNull
    public final LinearLayout llNextTrackInfoContainer;
    @NonNull
    public final ImageView ivNextSongImage;
    @NonNull
    public final TextView tvNextTrackTitle;
    @NonNull
    public final TextView tvNextTrackArtist;

    private AdDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById also matches the view it is called on, so if the layout's top view carries
        // this id, layoutRoot is the same object as rootView.
        this.layoutRoot = rootView.findViewById(R.id.layoutRoot);
        // container, adContainer, adPlayerView and companionSlot are all FrameLayouts, so only
        // their ids tell them apart.
        this.container = rootView.findViewById(R.id.container);
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.adPlayerView = rootView.findViewById(R.id.adPlayerView);
        this.companionSlot = rootView.findViewById(R.id.companionSlot);
        this.tvCountDown = rootView.findViewById(R.id.tvCountDown);
        this.buttonClose = rootView.findViewById(R.id.buttonClose);
        this.llNextTrackInfoContainer = rootView.findViewById(R.id.llNextTrackInfoContainer);
        this.ivNextSongImage = rootView.findViewById(R.id.ivNextSongImage);
        this.tvNextTrackTitle = rootView.findViewById(R.id.tvNextTrackTitle);
        this.tvNextTrackArtist = rootView.findViewById(R.id.tvNextTrackArtist);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's top view to be a LinearLayout. With no parent given, the
        // caller must place getRoot itself.
        return new AdDialogBinding((LinearLayout) inflater.inflate(R.layout.dialog_next_track_ad, null, false));
    }
}
