/*
 * Gathers the views of the sponsored video dialog layout in one object. The single inflate method
 * builds the layout with no parent, and the private constructor resolves the seven child views by
 * id. There is no bind method and no parent argument, so each instance comes from a fresh
 * inflation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The sponsored video dialog (dialog_stakkar): the video, its banner, the publisher and a refresh button. */
public final class StakkarDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final ProgressBar videoProgress;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final ImageView publisherImage;
    @NonNull
    public final ImageView publisherImageLarge;
    @NonNull
    public final TextView publisherName;
    @NonNull
    public final ImageView refreshButton;

    /**
     * Each id must exist in dialog_stakkar, since findViewById yields null otherwise and the
     * fields are marked NonNull.
     */
    private StakkarDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.videoContainer = rootView.findViewById(R.id.videoContainer);
        this.videoProgress = rootView.findViewById(R.id.videoProgress);
        this.bannerImage = rootView.findViewById(R.id.bannerImage);
        this.publisherImage = rootView.findViewById(R.id.publisherImage);
        this.publisherImageLarge = rootView.findViewById(R.id.publisherImageLarge);
        this.publisherName = rootView.findViewById(R.id.publisherName);
        this.refreshButton = rootView.findViewById(R.id.refreshButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StakkarDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the layout_ attributes of the root element,
        // so the dialog's size is left to whatever container later hosts it. The root must be a
        // LinearLayout for the cast to succeed.
        return new StakkarDialogBinding((LinearLayout) inflater.inflate(R.layout.dialog_stakkar, null, false));
    }
}
