/*
 * Dialog click listener that, on click, fetches the SocialRadio instance and, if there is one,
 * passes it to ActionBarCompat.runAction with a new DeferredActionTask built from the stored
 * context, target and payload. The listener's kind chooses which casts are applied and which task
 * kind is sent. A missing radio instance makes the click a no-op. The button index is not read, so
 * every button of the dialog does the same thing.
 */
package app.callbacks;

import app.home2.LibraryView;
import app.home2.RecentProductView;

import app.compat.ActionBarCompat;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galraro.data.live.model.LiveShow;
import com.galraro.data.podcast.model.Episode;
import com.galraro.data.station.model.Station;
import com.galraro.data.track.model.Track;
import com.galraro.presentation.contents.view.ContentView;
import com.galraro.presentation.main.view.HomeView;
import com.galraro.presentation.productlist.view.ProductListActivity;
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity;
import com.galraro.presentation.search.view.SearchActivity;
import com.galraro.presentation.search.view.SearchCategoryActivity;
import com.galraro.radio.SocialRadio;

public final class SocialRadioClickListener implements DialogInterface.OnClickListener {
    /**
     * Listener kinds 0 to 4 map to task kinds 0 to 4, but later kinds do not: 5 goes to 7, 6 to 9,
     * 7 to 10, 8 to 11, 9 to 15, and any other value to 16. Changing a case number here must keep
     * the task kind it sends.
     */
    public final int kind;
    public final Context context;
    /**
     * Both View and Activity implement KeyEvent.Callback, so this can hold a view such as HomeView
     * or an activity such as SearchActivity. onClick casts it to the type its kind expects.
     */
    public final KeyEvent.Callback target;
    /**
     * The payload type depends on kind and is one of Station, Track, Episode or LiveShow. A wrong
     * pairing throws ClassCastException when clicked, not when constructed.
     */
    public final Object payload;

    /**
     * The body argument becomes payload, and nothing is checked until onClick casts it.
     */
    public SocialRadioClickListener(Context context, KeyEvent.Callback target, Object body, int kind) {
        this.kind = kind;
        this.context = context;
        this.target = target;
        this.payload = body;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            // Kinds 0 and 1 both target an ArtistOverviewView and differ only in payload: Station
            // versus Track.
            case 0: {
                SocialRadio instance = SocialRadio.Companion.getInstance();
                if (instance != null) {
                    ActionBarCompat.runAction(instance, new DeferredActionTask(
                            this.context,
                            (ArtistOverviewView) this.target,
                            (Station) this.payload,
                            0));
                }
                return;
            }
            case 1: {
                SocialRadio instance = SocialRadio.Companion.getInstance();
                if (instance != null) {
                    ActionBarCompat.runAction(instance, new DeferredActionTask(
                            this.context,
                            (ArtistOverviewView) this.target,
                            (Track) this.payload,
                            1));
                }
                return;
            }
            // Kinds 2 to 4 and 9 cast both context and target to the same activity class, so both
            // must be that activity.
            case 2: {
                SocialRadio instance = SocialRadio.Companion.getInstance();
                if (instance != null) {
                    ActionBarCompat.runAction(instance, new DeferredActionTask(
                            (AdvancedSearchResultsActivity) this.context,
                            (AdvancedSearchResultsActivity) this.target,
                            (Track) this.payload,
                            2));
                }
                return;
            }
            // Kinds 3 and 4 send an Episode from the search screens.
            case 3: {
                SocialRadio instance = SocialRadio.Companion.getInstance();
                if (instance != null) {
                    ActionBarCompat.runAction(instance, new DeferredActionTask(
                            (SearchActivity) this.context,
                            (SearchActivity) this.target,
                            (Episode) this.payload,
                            3));
                }
                return;
            }
            case 4: {
                SocialRadio instance = SocialRadio.Companion.getInstance();
                if (instance != null) {
                    ActionBarCompat.runAction(instance, new DeferredActionTask(
                            (SearchCategoryActivity) this.context,
                            (SearchCategoryActivity) this.target,
                            (Episode) this.payload,
                            4));
                }
                return;
            }
            // Kind 5 sends task kind 7, the first case where the listener and task numbers differ.
            case 5: {
                SocialRadio instance = SocialRadio.Companion.getInstance();
                if (instance != null) {
                    ActionBarCompat.runAction(instance, new DeferredActionTask(
                            this.context,
                            (ContentView) this.target,
                            (LiveShow) this.payload,
                            7));
                }
                return;
            }
            // Kind 6 sends a Station from the home view as task kind 9.
            case 6: {
                SocialRadio instance = SocialRadio.Companion.getInstance();
                if (instance != null) {
                    ActionBarCompat.runAction(instance, new DeferredActionTask(
                            this.context,
                            (HomeView) this.target,
                            (Station) this.payload,
                            9));
                }
                return;
            }
            // Kinds 7 and 8 send a Track as task kinds 10 and 11.
            case 7: {
                SocialRadio instance = SocialRadio.Companion.getInstance();
                if (instance != null) {
                    ActionBarCompat.runAction(instance, new DeferredActionTask(
                            this.context,
                            (LibraryView) this.target,
                            (Track) this.payload,
                            10));
                }
                return;
            }
            case 8: {
                SocialRadio instance = SocialRadio.Companion.getInstance();
                if (instance != null) {
                    ActionBarCompat.runAction(instance, new DeferredActionTask(
                            this.context,
                            (RecentProductView) this.target,
                            (Track) this.payload,
                            11));
                }
                return;
            }
            // Kind 9 sends a LiveShow from the product list as task kind 15.
            case 9: {
                SocialRadio instance = SocialRadio.Companion.getInstance();
                if (instance != null) {
                    ActionBarCompat.runAction(instance, new DeferredActionTask(
                            (ProductListActivity) this.context,
                            (ProductListActivity) this.target,
                            (LiveShow) this.payload,
                            15));
                }
                return;
            }

        }
        // Any kind outside 0 to 9, for example 10 or -1, reaches here and sends a Track from the
        // product list as task kind 16.
        SocialRadio instance = SocialRadio.Companion.getInstance();
        if (instance != null) {
            ActionBarCompat.runAction(instance, new DeferredActionTask(
                    (ProductListActivity) this.context,
                    (ProductListActivity) this.target,
                    (Track) this.payload,
                    16));
        }
    }
}
