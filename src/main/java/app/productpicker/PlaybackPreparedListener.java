/*
 * Runs once the AddProductDialog's preview player is prepared. It first clears the loading flag on
 * every adapter in the shared ItemListAdapter.attachedAdapters list and refreshes each one. Then
 * it starts playback and creates a timer that runs a PollTimerTask for the dialog every 200 ms,
 * after an initial 200 ms delay. Finally it stores that timer on the dialog.
 */
package app.productpicker;

import android.media.MediaPlayer;

import app.dispatch3.NoOpCallbacks;

import java.util.ArrayList;
import java.util.Timer;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AddProductDialog dialog;

    public PlaybackPreparedListener(AddProductDialog addProductDialog) {
        this.dialog = addProductDialog;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ArrayList adapters = ItemListAdapter.attachedAdapters;
        int size = adapters.size();
        int i = 0;
        while (i < size) {
            ItemListAdapter itemListAdapter = (ItemListAdapter) adapters.get(i);
            // i is advanced before the adapter is updated, and the loop bound is the size read
            // once before the loop.
            i++;
            itemListAdapter.loading = false;
            NoOpCallbacks.refreshCurrentTrack(itemListAdapter);
        }
        mediaPlayer.start();
        Timer timer = new Timer();
        timer.schedule(new PollTimerTask(this.dialog, 0), 200, 200);
        this.dialog.timer = timer;
    }
}
