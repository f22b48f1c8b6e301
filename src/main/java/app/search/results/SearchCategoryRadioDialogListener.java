/*
 * Handles a dialog button on the category search screen by running a TrackBindAction on the
 * current SocialRadio through ActionBarCompat.runAction. The action field is passed on as 0 when
 * it is 0 and as 1 for any other value, while the two activity references and the track go through
 * unchanged. When SocialRadio has no instance, the click does nothing.
 */
package app.search.results;

import android.content.DialogInterface;

import com.galraro.data.track.model.Track;
import com.galraro.presentation.search.view.SearchCategoryActivity;
import com.galraro.radio.SocialRadio;

import app.compat.ActionBarCompat;

public final class SearchCategoryRadioDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SearchCategoryActivity activity;
    public final SearchCategoryActivity secondActivity;
    public final Track track;

    public SearchCategoryRadioDialogListener(SearchCategoryActivity searchCategoryActivity, SearchCategoryActivity searchCategoryActivity2, Track track, int i) {
        this.action = i;
        this.activity = searchCategoryActivity;
        this.secondActivity = searchCategoryActivity2;
        this.track = track;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SocialRadio socialRadio;
        // The index of the pressed button is ignored; only the action chosen at construction
        // matters, and the radio instance is fetched at click time.
        switch (this.action) {
            case 0:
                socialRadio = SocialRadio.Companion.getInstance();
                if (socialRadio != null) {
                    ActionBarCompat.runAction(socialRadio, new TrackBindAction(this.activity, this.secondActivity, this.track, 0));
                    return;
                }
                return;
            default:
                socialRadio = SocialRadio.Companion.getInstance();
                if (socialRadio != null) {
                    ActionBarCompat.runAction(socialRadio, new TrackBindAction(this.activity, this.secondActivity, this.track, 1));
                    return;
                }
                return;
        }
    }
}
