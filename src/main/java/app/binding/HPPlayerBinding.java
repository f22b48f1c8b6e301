/*
 * Wraps an already inflated player view: bind passes it to the private constructor, which casts it
 * to LinearLayout and looks up each control once by id. There is no inflate here, so the caller
 * owns inflation and attachment. Three fields, trackNameView, artistNameView and seekBar, are
 * copies of references found earlier in the constructor, so reads under either name reach one view
 * and a listener set through one is seen through the other.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import com.galraro.R;

/**
 * Binding of hp_player, the HP player: the cover art pager and the static cover, the seek bar with its elapsed time, the
 * transport buttons, favourite, add-to-playlist and the three download states, title, artist and subtitle.
 */
public final class HPPlayerBinding implements ViewBinding {
    /**
     * The same object as the view passed to bind, typed as LinearLayout; getRoot hands it out as a
     * plain View.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final DiscreteScrollView rvSongImages;

    @NonNull
    public final SeekBar albumSeekBar;

    @NonNull
    public final TextView elapsedTime;

    @NonNull
    public final ImageView btSkipNext;

    @NonNull
    public final ImageView btSkipPrevious;

    @NonNull
    public final ImageView playerRepeat;

    @NonNull
    public final ImageView btRewind;

    @NonNull
    public final ImageView btFastForward;

    @NonNull
    public final ImageView ivStaticCoverImage;

    @NonNull
    public final ImageView playerFavourite;

    @NonNull
    public final ImageView playerAddToPlaylist;

    @NonNull
    public final FrameLayout playerDownload;

    @NonNull
    public final ImageView btnDownload;

    @NonNull
    public final ProgressBar btnDownloadProgressing;

    @NonNull
    public final ImageView btnDownloadComplete;

    @NonNull
    public final TextView playerTitle;

    @NonNull
    public final TextView tvArtist;

    @NonNull
    public final TextView tvSubtitle;

    /**
     * The track's title (tvArtist, which shows the title) and its artist (tvSubtitle), as the album
     * seek bar names them when it crosses from one track's segment to the next.
     */
    @NonNull
    public final TextView trackNameView;

    @NonNull
    public final TextView artistNameView;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final ImageView btnPlayerSettings;

    @NonNull
    public final FrameLayout artContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView totalTimeText;

    @NonNull
    public final FrameLayout flStaticImageContainer;

    /** The album seek bar under the name the player's seek and ad-marker callbacks read it. */
    @NonNull
    public final SeekBar seekBar;

    private HPPlayerBinding(@NonNull View root) {
        // Casting here makes a root of any other type fail inside bind with ClassCastException
        // rather than later.
        this.root = (LinearLayout) root;
        this.ivPlay = root.findViewById(R.id.ivPlay);
        this.rvSongImages = root.findViewById(R.id.rvSongImages);
        this.albumSeekBar = root.findViewById(R.id.albumSeekBar);
        this.elapsedTime = root.findViewById(R.id.elapsedTime);
        this.btSkipNext = root.findViewById(R.id.btSkipNext);
        this.btSkipPrevious = root.findViewById(R.id.btSkipPrevious);
        this.playerRepeat = root.findViewById(R.id.playerRepeat);
        this.btRewind = root.findViewById(R.id.btRewind);
        this.btFastForward = root.findViewById(R.id.btFastForward);
        this.ivStaticCoverImage = root.findViewById(R.id.ivStaticCoverImage);
        this.playerFavourite = root.findViewById(R.id.playerFavourite);
        this.playerAddToPlaylist = root.findViewById(R.id.playerAddToPlaylist);
        this.playerDownload = root.findViewById(R.id.playerDownload);
        this.btnDownload = root.findViewById(R.id.btnDownload);
        this.btnDownloadProgressing = root.findViewById(R.id.btnDownloadProgressing);
        this.btnDownloadComplete = root.findViewById(R.id.btnDownloadComplete);
        this.playerTitle = root.findViewById(R.id.playerTitle);
        this.tvArtist = root.findViewById(R.id.tvArtist);
        this.tvSubtitle = root.findViewById(R.id.tvSubtitle);
        // These assignments must come after tvArtist and tvSubtitle are set, since Java rejects
        // reading a blank final field through this before it has been assigned.
        this.trackNameView = this.tvArtist;
        this.artistNameView = this.tvSubtitle;
        this.containerLayout = root.findViewById(R.id.containerLayout);
        this.btnPlayerSettings = root.findViewById(R.id.btnPlayerSettings);
        this.artContainer = root.findViewById(R.id.artContainer);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.currentTimeText = root.findViewById(R.id.currentTimeText);
        this.totalTimeText = root.findViewById(R.id.totalTimeText);
        this.flStaticImageContainer = root.findViewById(R.id.flStaticImageContainer);
        // The same ordering rule holds for albumSeekBar, which is assigned near the top.
        this.seekBar = albumSeekBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static HPPlayerBinding bind(@NonNull View root) {
        return new HPPlayerBinding(root);
    }
}
