/*
 * Dialog click listener that, on click, looks up the SocialRadio instance and, if one exists,
 * hands it to ActionBarCompat.runAction together with a new ServiceStartAction built from the
 * stored fields. It carries the same target, item, list, index and two flags as
 * DeferredArtistCall, and its kind picks the artist or playlist variant in the same way.
 */
package app.callbacks;

import app.compat.ActionBarCompat;

import android.content.Context;
import android.content.DialogInterface;

import com.galraro.data.artist.model.Artist;
import com.galraro.data.playlist.model.Playlist;
import com.galraro.presentation.playlist.view.PlaylistActivity;
import com.galraro.radio.SocialRadio;

import java.util.ArrayList;

public final class RadioAddClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Context context;
    public final Object target;
    public final Object item;
    public final ArrayList list;
    public final Integer index;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;

    public RadioAddClickListener(Context context, Object target, Object item, ArrayList list, Integer index, boolean primaryFlag, boolean secondaryFlag, int kind) {
        this.kind = kind;
        this.context = context;
        this.target = target;
        this.item = item;
        this.list = list;
        this.index = index;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index which is ignored. Kind 0 needs an ArtistOverviewView target and an
        // Artist item and builds action kind 0. Any other kind needs a context and target that are
        // PlaylistActivity and a Playlist item, and builds action kind 1.
        switch (this.kind) {
            case 0: {
                SocialRadio instance = SocialRadio.Companion.getInstance();
                // With no radio instance, the click does nothing.
                if (instance != null) {
                    ActionBarCompat.runAction(instance, new ServiceStartAction(
                            this.context,
                            (ArtistOverviewView) this.target,
                            (Artist) this.item,
                            this.list,
                            this.index,
                            primaryFlag,
                            secondaryFlag,
                            0));
                }
                return;
            }
        }
        SocialRadio instance = SocialRadio.Companion.getInstance();
        if (instance != null) {
            ActionBarCompat.runAction(instance, new ServiceStartAction(
                    (PlaylistActivity) this.context,
                    (PlaylistActivity) this.target,
                    (Playlist) this.item,
                    this.list,
                    this.index,
                    primaryFlag,
                    secondaryFlag,
                    1));
        }
    }
}
