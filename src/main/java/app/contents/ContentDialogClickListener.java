/*
 * Defers a content action until a dialog button is clicked. The constructor stores the view,
 * source, list and index, and onClick builds the action from them.
 */
package app.contents;

import android.content.Context;
import android.content.DialogInterface;

import app.queue.PlayerSource;

import com.galraro.data.playlist.model.Playlist;
import com.galraro.presentation.contents.view.ContentView;
import com.galraro.radio.SocialRadio;

import app.compat.ActionBarCompat;

import java.util.List;

/**
 * Dialog button handler that runs a ContentDialogAction through ActionBarCompat.runAction, with
 * kind choosing the action variant.
 */
public final class ContentDialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;
    public final int listIndex;

    public final List<? extends PlayerSource> playerProductList;
    public final ContentView playbackState;
    public final PlayerSource playerSource;

    /**
     * The last argument n becomes kind, and i becomes listIndex.
     */
    public ContentDialogClickListener(Context ctx, ContentView cv, PlayerSource ps, List list, int i, int n) {
        this.kind = n;
        this.context =ctx;
        this.playbackState = cv;
        this.playerSource = ps;
        this.playerProductList = list;
        this.listIndex = i;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Only kind matters here. The dialog and the clicked button index n are ignored, so every
        // button triggers the same action.
        switch(this.kind) {

            default: {
                SocialRadio instance = SocialRadio.Companion.getInstance();
                // When no SocialRadio instance exists, the click does nothing and raises no error.
                if (instance != null) {
                    // Any kind other than 0 casts playerSource to Playlist, which throws
                    // ClassCastException for a non-Playlist source, and passes 1 as the last
                    // argument.
                    ActionBarCompat.runAction(instance, new ContentDialogAction(this.context, this.playbackState, (Playlist) this.playerSource, this.playerProductList, this.listIndex, 1));
                }
                return;
            }
            case 0: {
                SocialRadio instance = SocialRadio.Companion.getInstance();
                if (instance != null) {
                    // Kind 0 passes playerSource uncast, with 0 as the last argument.
                    ActionBarCompat.runAction(instance, new ContentDialogAction(this.context, this.playbackState, this.playerSource, this.playerProductList, this.listIndex, 0));
                }
                return;
            }
        }
    }
}
