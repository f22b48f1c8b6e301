/*
 * Bundles many small callbacks behind one class: invoke picks one of eighteen numbered cases plus
 * a default by kind, and onClick serves a dialog button. Many cases dismiss the shared static
 * LoadingDialogHelper.loadingDialog and clear it. The others return an empty list, look up a class
 * by name, switch CleverTap's debug level off, request the Firebase installation id, write an
 * analytics log line, create a CryptoWrapper, or bring an attached PlayerView's bottom sheet to
 * state 3. onClick shows the loading dialog and then hands the stored tracks and playlist to the
 * SocialRadio queue, passing a new kind 3 instance as one of its callbacks, which dismisses that
 * same dialog if it is invoked.
 */
package app.search.results;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.google.firebase.installations.FirebaseInstallations;
import com.galraro.application.TunedApplication;
import com.galraro.presentation.common.TunedBottomSheetBehaviour;
import com.galraro.presentation.player.view.CollapsedPlayerContentView;
import com.galraro.presentation.player.view.PlayerView;
import com.galraro.presentation.playlist.view.PlaylistActivity;
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity;
import com.galraro.presentation.search.view.SearchActivity;
import com.galraro.presentation.search.view.SearchCategoryActivity;
import com.galraro.service.sync.SyncServiceImpl;

import java.util.ArrayList;

import app.productpicker.DialogDismissAction;
import com.galraro.data.playlist.model.Playlist;
import com.galraro.data.track.model.Track;
import com.galraro.radio.SocialRadio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import analytics.CryptoWrapper;
import com.google.firebase.FirebaseApp;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.CleverTapAPI.LogLevel;
import app.ui.dialog.LoadingDialogHelper;
import com.google.firebase.installations.FirebaseInstallationsApi;
import listeners.AnalyticsListener;

public final class MultiActionLambda implements Function0, DialogInterface.OnClickListener {
    /**
     * Selects the branch of invoke; onClick does not read it.
     */
    public final int kind;
    /**
     * This field and the next three are set only by the five-argument constructor and stay null
     * with the int-only constructor, while onClick reads all four.
     */
    private final PlaylistActivity activity;
    private final Context context;
    private final ArrayList<Track> tracks;
    private final Playlist playlist;

    /**
     * Builds an instance meant for invoke alone; it carries no activity, context, tracks or
     * playlist.
     */
    public MultiActionLambda(int i) {
        this.kind = i;
        this.activity = null;
        this.context = null;
        this.tracks = null;
        this.playlist = null;
    }

    /**
     * The playlist screen's confirmation while a live session plays (kind 4): its button hands the
     * playlist's tracks to the social radio, as the screen does when nothing is live.
     */
    public MultiActionLambda(PlaylistActivity activity, Context context, ArrayList<Track> tracks, Playlist playlist, int i) {
        this.kind = i;
        this.activity = activity;
        this.context = context;
        this.tracks = tracks;
        this.playlist = playlist;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button index is not used, so any button wired to this listener runs the same
        // steps; the radio instance is looked up on each click rather than stored.
        SocialRadio radio = SocialRadio.Companion.getInstance();
        // The loading dialog is shown before the queue is set, and the kind 3 callback passed
        // below dismisses it through the shared static field.
        LoadingDialogHelper.INSTANCE.show(context, false);
        if (radio != null) {
            // The queue is touched only when SocialRadio has an instance; the stored tracks and
            // playlist go to setQueue with null in the third slot, a fresh kind 3 instance and a
            // DialogDismissAction for the activity.
            radio.setQueue(context, tracks, null, playlist, new MultiActionLambda(3), new DialogDismissAction(activity, 1));
        }
    }

    @Override
    public final Object invoke() {
        // obj starts as null, and kinds 11 and 17 depend on that: kind 11 returns it unchanged,
        // and kind 17's second scan leaves it null when no player view is ready.
        Object obj = null;
        ArrayList arrayList;
        ArrayList arrayList2;
        switch (this.kind) {
            case 0:
                int i = AdvancedSearchResultsActivity.initialMode;
                // Cases 0 to 6, case 9 and the default all run this same step: dismiss the shared
                // dialog if one is set, ignore any exception from dismiss, then clear the field so
                // a later call finds null and does nothing.
                obj = LoadingDialogHelper.loadingDialog;
                if (obj != null) {
                    try {
                        ((Dialog) obj).dismiss();
                    } catch (Exception unused) {
                    }
                }
                // Clearing happens even when dismiss threw, so the helper keeps no reference to a
                // dialog this code has already tried to close.
                LoadingDialogHelper.loadingDialog = null;
                return Unit.INSTANCE;
            case 1:
                int i2 = SearchActivity.DEFAULT_MODE;
                obj = LoadingDialogHelper.loadingDialog;
                if (obj != null) {
                    try {
                        ((Dialog) obj).dismiss();
                    } catch (Exception unused2) {
                    }
                }
                LoadingDialogHelper.loadingDialog = null;
                return Unit.INSTANCE;
            case 2:
                int i3 = SearchActivity.DEFAULT_MODE;
                obj = LoadingDialogHelper.loadingDialog;
                if (obj != null) {
                    try {
                        ((Dialog) obj).dismiss();
                    } catch (Exception unused3) {
                    }
                }
                LoadingDialogHelper.loadingDialog = null;
                return Unit.INSTANCE;
            case 3:
                int i4 = SearchActivity.DEFAULT_MODE;
                obj = LoadingDialogHelper.loadingDialog;
                if (obj != null) {
                    try {
                        ((Dialog) obj).dismiss();
                    } catch (Exception unused4) {
                    }
                }
                LoadingDialogHelper.loadingDialog = null;
                return Unit.INSTANCE;
            case 4:
                int i5 = SearchCategoryActivity.DEFAULT_INDEX;
                obj = LoadingDialogHelper.loadingDialog;
                if (obj != null) {
                    try {
                        ((Dialog) obj).dismiss();
                    } catch (Exception unused5) {
                    }
                }
                LoadingDialogHelper.loadingDialog = null;
                return Unit.INSTANCE;
            case 5:
                int i6 = SearchCategoryActivity.DEFAULT_INDEX;
                obj = LoadingDialogHelper.loadingDialog;
                if (obj != null) {
                    try {
                        ((Dialog) obj).dismiss();
                    } catch (Exception unused6) {
                    }
                }
                LoadingDialogHelper.loadingDialog = null;
                return Unit.INSTANCE;
            case 6:
                int i7 = SearchCategoryActivity.DEFAULT_INDEX;
                obj = LoadingDialogHelper.loadingDialog;
                if (obj != null) {
                    try {
                        ((Dialog) obj).dismiss();
                    } catch (Exception unused7) {
                    }
                }
                LoadingDialogHelper.loadingDialog = null;
                return Unit.INSTANCE;
            case 7:
                SyncServiceImpl syncService = SyncServiceImpl.getInstance();
                // Kind 7 fetches the sync service instance and then returns a new, empty ArrayList
                // on each call; kind 8 returns one without that lookup.
                return new ArrayList();
            case 8:
                return new ArrayList();
            case 9:
                obj = LoadingDialogHelper.loadingDialog;
                if (obj != null) {
                    try {
                        ((Dialog) obj).dismiss();
                    } catch (Exception unused8) {
                    }
                }
                LoadingDialogHelper.loadingDialog = null;
                return Unit.INSTANCE;
            case 10:
                // The review factory class, or null when the Play review library is absent.
                try {
                    // The Class object leaves the switch by break and is handed back by the final
                    // return below.
                    obj = Class.forName("com.google.android.play.core.review.ReviewManagerFactory");
                    break;
                } catch (ClassNotFoundException unused9) {
                    obj = null;
                    break;
                }
            case 11:
                // Kind 11 leaves the switch with obj still null, so invoke returns null for it.
                break;
            case 12:
                int i8 = TunedApplication.DEFAULT_LOG_LEVEL;
                LogLevel mode = LogLevel.OFF;
                int previousLevel = CleverTapAPI.getDebugLevel();
                // Turns the debug level off by storing the int value of LogLevel.OFF.
                CleverTapAPI.setDebugLevel(mode.intValue());
                return Unit.INSTANCE;
            case 13:
                // getId returns a Task that completes later, and the AnalyticsListener built with
                // 14 receives its result, so invoke returns Unit before the id is known.
                int i9 = TunedApplication.DEFAULT_LOG_LEVEL;
                ((FirebaseInstallations) FirebaseApp.getInstance().get(FirebaseInstallationsApi.class)).getId()
                        .addOnCompleteListener(new AnalyticsListener(14, (byte) 0));
                return Unit.INSTANCE;
            case 14:
                // Kinds 14 and 15 only write an info line under the ANALYTICS tag.
                Log.i("ANALYTICS", "Viewing interstitial");
                return Unit.INSTANCE;
            case 15:
                Log.i("ANALYTICS", "Viewing audio ad");
                return Unit.INSTANCE;
            case 16:
                // Each call creates a new CryptoWrapper; nothing is cached here.
                return new CryptoWrapper();
            case 17:
                // Expands the first ready player's bottom sheet unless it is already expanded.
                int i10 = CollapsedPlayerContentView.INITIAL_STATE;
                arrayList2 = PlayerView.Companion.getAttachedPlayerViews();
                // The first scan walks the attached player views in list order and stops at the
                // first one whose session is ready.
                int size = arrayList2.size();
                int position = 0;
                Object next;
                // The bound check sits at the top of the body, so an empty list or a list with no
                // ready view ends with next null, and the while test never casts null. For views
                // [not ready, ready], it stops at the second with position 2.
                do {
                    if (position >= size) {
                        next = null;
                        break;
                    }
                    next = arrayList2.get(position);
                    position++;
                } while (!((PlayerView) next).getSessionReady());
                PlayerView playerView2 = (PlayerView) next;
                TunedBottomSheetBehaviour behaviour;
                // The second scan runs when no view is ready, when the ready view has no
                // behaviour, or when its state is anything other than 3; a view already at state 3
                // is left alone.
                if (playerView2 == null || (behaviour = playerView2.getBottomSheetBehaviour()) == null || behaviour.getState() != 3) {
                    // The list is fetched and scanned again with the same rule; with no ready view
                    // obj stays null and nothing changes.
                    arrayList = PlayerView.Companion.getAttachedPlayerViews();
                    int size2 = arrayList.size();
                    int index = 0;
                    while (index < size2) {
                        Object obj2 = arrayList.get(index);
                        index++;
                        if (((PlayerView) obj2).getSessionReady()) {
                            obj = obj2;
                            break;
                        }
                    }
                    PlayerView playerView3 = (PlayerView) obj;
                    if (playerView3 != null) {
                        TunedBottomSheetBehaviour behaviour2 = playerView3.getBottomSheetBehaviour();
                        if (behaviour2 != null) {
                            // Only a non-null behaviour of the first ready view is moved to state
                            // 3.
                            behaviour2.setState(3);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 17, negatives included, takes this dismiss path.
                int i11 = PlaylistActivity.DEFAULT_STATE;
                obj = LoadingDialogHelper.loadingDialog;
                if (obj != null) {
                    try {
                        ((Dialog) obj).dismiss();
                    } catch (Exception unused10) {
                    }
                }
                LoadingDialogHelper.loadingDialog = null;
                return Unit.INSTANCE;
        }
        // Only kinds 10 and 11 reach this line, returning the looked-up class or null.
        return obj;
    }
}
