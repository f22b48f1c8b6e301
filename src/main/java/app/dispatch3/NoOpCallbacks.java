/*
 * Gathers unrelated callback implementations and static helpers in one type. Among the instance
 * methods, selectModule compares two module versions and provideSummary picks a list preference's
 * summary. The static helpers delete text around the cursor of an Editable, and mark the rows of
 * the playing track as changed in every adapter listed in ItemListAdapter.attachedAdapters. The
 * track helpers share each adapter's playingId: updateCurrentTrack reads the old id before
 * overwriting it, and refreshCurrentTrack only reads it.
 */
package app.dispatch3;


import app.productpicker.ItemListAdapter;



import androidx.emoji2.text.EmojiSpan;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;


import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult;

import app.amounts.AmountWithType;

import androidx.preference.Preference.SummaryProvider;

import io.reactivex.rxjava3.functions.Consumer;





import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions;

import android.view.inputmethod.InputConnection;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.core.widget.NestedScrollView;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.galraro.data.search.model.TrackSearchResult;
import com.galraro.data.track.model.Track;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One class implements many unrelated interfaces. type selects behaviour only in toString; the
 * other methods are fixed no-ops or constants.
 */
public class NoOpCallbacks implements SuccessContinuation, AmountWithType,
        SummaryProvider, Consumer, VersionPolicy, MenuPresenter.Callback {

    public static NoOpCallbacks EMPTY_CONSUMER;
    public final int type;

    public NoOpCallbacks(int type) {
        this.type = type;
    }

    /**
     * Does nothing with the activity.
     */
    public void onAttach(Activity activity) {
    }

    /**
     * Deletes text around a collapsed cursor, widened to cover every EmojiSpan it touches.
     * Returns false when editable is null, a length is negative, a range is selected, a code-point
     * walk meets a broken surrogate pair, or no EmojiSpan lies in the range. Returns true only
     * after deleting.
     */
    public static boolean deleteSpansInRange(InputConnection session, Editable editable, int beforeLength,
                                             int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            // Selection returns -1 when the text has no selection, so both checks below reject
            // text without a cursor.
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int rangeEnd;
                if (inCodePoints) {
                    // Step back by code points; a broken surrogate pair yields -1.
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    backward: {
                        // A cursor past the end of the text skips the walk and falls through to
                        // the failure value.
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            brokenBefore: while (true) {
                                boolean pendingLow = false;
                                while (true) {
                                    // All code points consumed: selectionStart now marks the start
                                    // of the range.
                                    if (remainingBefore == 0) {
                                        break backward;
                                    }
                                    // Running off the start clamps to 0, unless a low surrogate is
                                    // still waiting for its high half.
                                    if (--selectionStart < 0) {
                                        if (pendingLow) {
                                            break brokenBefore;
                                        }
                                        selectionStart = 0;
                                        break backward;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    // A pending low surrogate must be preceded by a high one; the
                                    // pair counts as a single code point, and the inner break
                                    // restarts with pendingLow cleared. Example: in "a😀b" (chars
                                    // a, high, low, b) with the cursor at 3 and beforeLength 1,
                                    // index 2 sets pendingLow, index 1 completes the pair, and the
                                    // range starts at 1.
                                    if (pendingLow) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break brokenBefore;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    // Walking backward, a high surrogate met first has no low half
                                    // after it, so the pair is broken.
                                    if (Character.isHighSurrogate(charAt)) {
                                        break brokenBefore;
                                    }
                                    pendingLow = true;
                                }
                            }
                        }
                        // Reached only through a broken pair or a failed bound check.
                        selectionStart = -1;
                    }
                    // Step forward by code points; a broken surrogate pair yields -1.
                    int remainingAfter = Math.max(afterLength, 0);
                    rangeEnd = editable.length();
                    forward: {
                        // Same walk forward; selectionEnd advances until the count is used up.
                        if (selectionEnd >= 0 && rangeEnd >= selectionEnd && remainingAfter >= 0) {
                            brokenAfter: while (true) {
                                boolean pendingHigh = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        rangeEnd = selectionEnd;
                                        break forward;
                                    }
                                    // Reaching the end of the text leaves rangeEnd at the text
                                    // length, unless a high surrogate still needs its low half.
                                    if (selectionEnd >= rangeEnd) {
                                        if (pendingHigh) {
                                            break brokenAfter;
                                        }
                                        break forward;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    // Example: in "a😀b" with the cursor at 1 and afterLength 1,
                                    // index 1 is high (selectionEnd 2, pendingHigh), then index 2
                                    // is low, so the range ends at 3.
                                    if (pendingHigh) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break brokenAfter;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    // A low surrogate met first walking forward is missing its
                                    // high half.
                                    if (Character.isLowSurrogate(charAt)) {
                                        break brokenAfter;
                                    }
                                    selectionEnd++;
                                    pendingHigh = true;
                                }
                            }
                        }
                        rangeEnd = -1;
                    }
                    if (selectionStart == -1 || rangeEnd == -1) {
                        return false;
                    }
                } else {
                    // In char units the range is clamped to the text, e.g. cursor 2 with
                    // beforeLength 5 gives start 0.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    rangeEnd = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Any EmojiSpan overlapping the range extends the range to the span's full
                // extent, so no part of a touched span is left behind.
                EmojiSpan[] spanWrapperArr = editable.getSpans(selectionStart, rangeEnd, EmojiSpan.class);
                if (spanWrapperArr != null && spanWrapperArr.length > 0) {
                    for (EmojiSpan span : spanWrapperArr) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        rangeEnd = Math.max(spanEnd, rangeEnd);
                    }
                    // Span bounds may lie outside the text length; clamping keeps the delete in
                    // range.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(rangeEnd, editable.length());
                    // The batch edit groups the deletion into one change for the input connection.
                    session.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    session.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For each attached adapter, resets progress, stores the playing flag, and finds the rows
     * holding the old and new track ids. Only TrackSearchResult and Track items can match. It then
     * saves trackId as playingId and notifies both rows so they redraw. A null trackId matches no
     * row, so only the old row is notified.
     */
    public static void updateCurrentTrack(Integer trackId, boolean playing) {
        ArrayList instances = ItemListAdapter.attachedAdapters;
        int size = instances.size();
        int i = 0;
        while (i < size) {
            Object instance = instances.get(i);
            i++;
            ItemListAdapter adapter = (ItemListAdapter) instance;
            adapter.progress = 0;
            adapter.playing = playing;
            ArrayList items = adapter.getItems();
            // Position of the previously current track, or -1.
            int itemCount = items.size();
            // The loop breaks before incrementing, so previousIndex equals the matching position.
            // Example: items [Track 5, Track 9] with playingId 9 give 1.
            int previousIndex = 0;
            int j = 0;
            while (true) {
                if (j >= itemCount) {
                    previousIndex = -1;
                    break;
                }
                Object item = items.get(j);
                j++;
                if (item instanceof TrackSearchResult) {
                    int id = ((TrackSearchResult) item).getId();
                    Integer currentId = adapter.playingId;
                    if (currentId != null && id == currentId.intValue()) {
                        break;
                    }
                } else if (item instanceof Track) {
                    int id = ((Track) item).getId();
                    Integer currentId = adapter.playingId;
                    if (currentId != null && id == currentId.intValue()) {
                        break;
                    }
                }
                previousIndex++;
            }
            // Position of the new current track, or -1.
            int newCount = items.size();
            int newIndex = 0;
            int k = 0;
            while (true) {
                if (k >= newCount) {
                    newIndex = -1;
                    break;
                }
                Object item = items.get(k);
                k++;
                if (item instanceof TrackSearchResult) {
                    int id = ((TrackSearchResult) item).getId();
                    if (trackId != null && id == trackId.intValue()) {
                        break;
                    }
                } else if (item instanceof Track) {
                    int id = ((Track) item).getId();
                    if (trackId != null && id == trackId.intValue()) {
                        break;
                    }
                }
                newIndex++;
            }
            // Must follow the first search, which reads the old playingId.
            adapter.playingId = trackId;
            if (previousIndex > -1) {
                adapter.notifyItemChanged(previousIndex);
            }
            // If old and new ids sit in the same row, that row is notified twice.
            if (newIndex > -1) {
                adapter.notifyItemChanged(newIndex);
            }
        }
    }

    /**
     * Unlike updateCurrentTrack, this calls notifyItemChanged even when nothing matches, passing -1.
     */
    public static void refreshCurrentTrack(ItemListAdapter adapter) {
        // Looks up the row of the adapter's playingId; a null playingId or a list without that id
        // leaves index at -1.
        ArrayList items = adapter.getItems();
        int size = items.size();
        int index = 0;
        int j = 0;
        while (true) {
            if (j >= size) {
                index = -1;
                break;
            }
            Object item = items.get(j);
            j++;
            if (item instanceof TrackSearchResult) {
                int id = ((TrackSearchResult) item).getId();
                Integer currentId = adapter.playingId;
                if (currentId != null && id == currentId.intValue()) {
                    break;
                }
            } else if (item instanceof Track) {
                int id = ((Track) item).getId();
                Integer currentId = adapter.playingId;
                if (currentId != null && id == currentId.intValue()) {
                    break;
                }
            }
            index++;
        }
        adapter.notifyItemChanged(index);
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        // Throws ClassCastException when given any other Preference type.
        ListPreference listPreference = (ListPreference) preference;
        // Throws NullPointerException right away if preference is null.
        listPreference.getClass();
        // Returns the selected entry, or the resource string when no entry is selected.
        if (!TextUtils.isEmpty(listPreference.getEntry())) {
            return listPreference.getEntry();
        }
        return listPreference.getContext().getString(2131952660);
    }

    public float getDefaultScale(float width, float height) {
        // Returns 1 whatever the width and height.
        return 1;
    }

    public SparseIntArray[] getDefaultSizes() {
        return null;
    }

    @Override
    public void accept(Object obj) {
    }

    @Override
    public int getAmount() {
        return 1;
    }

    @Override
    public String getType() {
        return "";
    }

    public SparseIntArray[] getSizes() {
        return null;
    }

    public SparseIntArray[] getSizesFor(Activity activity) {
        return null;
    }

    @Override
    public Task then(Object obj) {
        // The cast accepts only null or a Void; the returned Task is already completed with TRUE.
        Void result = (Void) obj;
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public String toString() {
        // Only type 19 gets a custom name; every other value uses Object's default text.
        switch (this.type) {
            case 19:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder eventTracker, boolean z) {
    }

    @Override
    public SelectionResult selectModule(Context context, String str, IVersions provider) throws DynamiteModule.LoadingException {
        // The value from zzb is stored as localVersion, and the value from zza (called with true)
        // as remoteVersion.
        SelectionResult account = new SelectionResult();
        int a2 = provider.zzb(context, str);
        int l = provider.zza(context, str, true);
        account.localVersion = a2;
        account.remoteVersion = l;
        // Both zero gives 0. A tie or a larger first value gives -1, e.g. 5 and 5, or 2 and 0.
        // Otherwise the result is 1, e.g. 3 and 5, or 0 and 2.
        if (a2 == 0 && l == 0) {
            a2 = 0;
        } else if (a2 >= l) {
            a2 = -1;
        } else {
            a2 = 1;
        }
        account.selection = a2;
        return account;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder eventTracker) {
        return false;
    }
}
