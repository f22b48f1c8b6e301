/*
 * Kotlin Function0 that holds the arguments for a deferred playback call. On invoke it forwards
 * them, unchanged and in the same order, either to ArtistOverviewView.playArtistTracks or to
 * PlaylistActivity.openVideoPlayer, and returns Unit.INSTANCE. Kind 0 selects the artist path and
 * any other kind selects the playlist path.
 */
package app.callbacks;

import com.galraro.data.artist.model.Artist;
import com.galraro.data.playlist.model.Playlist;
import com.galraro.presentation.playlist.view.PlaylistActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredArtistCall implements Function0 {
    public final int kind;
    /**
     * target and item are untyped, so their runtime classes must match the kind: invoke casts
     * them, and a mismatch throws ClassCastException at call time, not at construction.
     */
    public final Object target;
    public final Object item;
    public final ArrayList list;
    public final Integer index;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;

    public DeferredArtistCall(Object target, Object item, ArrayList list, Integer index, boolean primaryFlag, boolean secondaryFlag, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.list = list;
        this.index = index;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 has a case, so kind 1, 2 or -1 all fall through to the playlist call below.
        switch (this.kind) {
            case 0: {
                int defaultIndex = ArtistOverviewView.DEFAULT_INDEX;
                ArtistOverviewView target = (ArtistOverviewView) this.target;
                target.playArtistTracks(
                        (Artist) this.item,
                        this.list,
                        this.index,
                        this.primaryFlag,
                        this.secondaryFlag);
                return Unit.INSTANCE;
            }
        }
        int defaultState = PlaylistActivity.DEFAULT_STATE;
        PlaylistActivity target = (PlaylistActivity) this.target;
        target.openVideoPlayer(
                (Playlist) this.item,
                this.list,
                this.index,
                this.primaryFlag,
                this.secondaryFlag);
        return Unit.INSTANCE;
    }
}
