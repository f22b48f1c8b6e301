/*
 * Handles a dialog button on the search screen by running a ServiceBindAction on the current
 * SocialRadio through ActionBarCompat.runAction. The stored action is passed on as 0 when it is 0
 * and as 1 for any other value, with both activity references and the track unchanged. If
 * SocialRadio has no instance, the click does nothing.
 */
package app.search.results;

import android.content.DialogInterface;

import com.galraro.data.track.model.Track;
import com.galraro.presentation.search.view.SearchActivity;
import com.galraro.radio.SocialRadio;

import app.compat.ActionBarCompat;

public final class TrackRadioDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SearchActivity activity;
    public final SearchActivity secondActivity;
    public final Track track;

    public TrackRadioDialogListener(SearchActivity searchActivity, SearchActivity searchActivity2, Track track, int i) {
        this.action = i;
        this.activity = searchActivity;
        this.secondActivity = searchActivity2;
        this.track = track;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SocialRadio socialRadio;
        // The pressed button index is ignored, and the radio instance is fetched at click time
        // rather than at construction.
        switch (this.action) {
            case 0:
                socialRadio = SocialRadio.Companion.getInstance();
                if (socialRadio != null) {
                    ActionBarCompat.runAction(socialRadio, new ServiceBindAction(this.activity, this.secondActivity, this.track, 0));
                    return;
                }
                return;
            default:
                socialRadio = SocialRadio.Companion.getInstance();
                if (socialRadio != null) {
                    ActionBarCompat.runAction(socialRadio, new ServiceBindAction(this.activity, this.secondActivity, this.track, 1));
                    return;
                }
                return;
        }
    }
}
