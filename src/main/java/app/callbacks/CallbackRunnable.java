/*
 * Runnable that, when run, passes a stored position to a TrackAdapter's setSelected, turning a
 * null position into -1. Kind 1 expects a non-null listener, while kind 0 and any other kind skip
 * the call when the listener is null.
 */
package app.callbacks;

import app.tracklist.TrackAdapter;

import com.galraro.presentation.album.view.AlbumActivity;
import com.galraro.presentation.playlist.view.PlaylistActivity;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final TrackAdapter listener;
    public final Integer position;

    /**
     * The value argument is stored as position, and kind selects the branch taken in run.
     */
    public CallbackRunnable(TrackAdapter listener, Integer value, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.position = value;
    }

    @Override
    public final void run() {
        // Example: position 4 gives setSelected(4), and a null position gives setSelected(-1) in
        // every branch.
        switch (this.kind) {
            case 0:
                int defaultIndex = ArtistOverviewView.DEFAULT_INDEX;
                if (this.listener != null) {
                    this.listener.setSelected(this.position != null ? this.position.intValue() : -1);
                    return;
                }
                return;
            case 1:
                int defaultState = PlaylistActivity.DEFAULT_STATE;
                this.listener.setSelected(this.position != null ? this.position.intValue() : -1);
                return;
        }
        int noFlags = AlbumActivity.NO_FLAGS;
        if (this.listener != null) {
            this.listener.setSelected(this.position != null ? this.position.intValue() : -1);
        }
    }
}
