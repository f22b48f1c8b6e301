/*
 * Wraps one of two track actions on the category search screen: kind 0 plays the stored track, and
 * any other kind opens the video player for it. Both go through the stored activity and return
 * Unit.
 */
package app.search.results;

import com.galraro.data.track.model.Track;
import com.galraro.presentation.search.view.SearchCategoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrackActionLambda implements Function0 {
    public final SearchCategoryActivity activity;
    /**
     * Fixed at construction, so a given instance always runs the same action.
     */
    public final int kind;
    public final Track track;

    public TrackActionLambda(SearchCategoryActivity searchCategoryActivity, Track track, int i) {
        this.kind = i;
        this.activity = searchCategoryActivity;
        this.track = track;
    }

    @Override
    public final Object invoke() {
        SearchCategoryActivity searchCategoryActivity = this.activity;
        Track track = this.track;
        switch (this.kind) {
            case 0:
                int i = SearchCategoryActivity.DEFAULT_INDEX;
                searchCategoryActivity.playTrack(track);
                return Unit.INSTANCE;
            default:
                int i2 = SearchCategoryActivity.DEFAULT_INDEX;
                searchCategoryActivity.openVideoPlayer(track);
                return Unit.INSTANCE;
        }
    }
}
