/*
 * Inflates the playback speed dialog's layout and keeps direct references to its root, header
 * frame, close icon, content panel and seek bar, so callers can reach them without repeated
 * lookups. The only way to create an instance here is inflate, which passes the looked-up views to
 * the constructor in positional order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galraro.R;

/**
 * Views of the playback speed dialog (R.layout.dialog_playback_speed): the close button, the
 * content panel and the speed seek bar.
 */
public final class DialogPlaybackSpeedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout flHeader;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final SeekBar sbPlaybackSpeed;

    public DialogPlaybackSpeedBinding(@NonNull LinearLayout root, @NonNull FrameLayout flHeader,
            @NonNull ImageView ivClose, @NonNull RelativeLayout rlContent, @NonNull SeekBar sbPlaybackSpeed) {
        this.root = root;
        this.flHeader = flHeader;
        this.ivClose = ivClose;
        this.rlContent = rlContent;
        this.sbPlaybackSpeed = sbPlaybackSpeed;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DialogPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the XML root's own layout attributes have no parent
        // to resolve against, and the caller must add the view itself, for example as dialog
        // content.
        View view = inflater.inflate(R.layout.dialog_playback_speed, null, false);
        // The constructor call below reads this array by position, in the order the ids are listed
        // here, so reordering the ids changes which view lands in which field.
        View[] views = BindingViews.findAll(view, 2131362502, 2131362745, 2131363589, 2131363644, 2131364264);
        // Each cast throws ClassCastException if the view in that slot has another type, and the
        // inflated root itself must be a LinearLayout.
        return new DialogPlaybackSpeedBinding((LinearLayout) view, (FrameLayout) views[0], (ImageView) views[1],
                (RelativeLayout) views[2], (SeekBar) views[3]);
    }
}
