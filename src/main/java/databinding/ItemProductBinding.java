package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.binding.FiveImageBinding;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding of a downloads list product row: its play button, more button, sync state icons,
 * play icon, play progress and download-to-cloud button. The downloads adapter looks the views
 * up and hands them in.
 */
public final class ItemProductBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Button btnPlay;
    @NonNull public final ImageView buttonMore;
    @NonNull public final FiveImageBinding layoutSync;
    @NonNull public final ImageView ivPlayIcon;
    @NonNull public final AVLoadingIndicatorView pbPlayButton;
    @NonNull public final ImageView syncDownloadToCloud;

    public ItemProductBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlay,
            @NonNull ImageView buttonMore, @NonNull FiveImageBinding layoutSync,
            @NonNull ImageView ivPlayIcon, @NonNull AVLoadingIndicatorView pbPlayButton,
            @NonNull ImageView syncDownloadToCloud) {
        this.rootView = rootView;
        this.btnPlay = btnPlay;
        this.buttonMore = buttonMore;
        this.layoutSync = layoutSync;
        this.ivPlayIcon = ivPlayIcon;
        this.pbPlayButton = pbPlayButton;
        this.syncDownloadToCloud = syncDownloadToCloud;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
