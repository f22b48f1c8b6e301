/*
 * Keeps a list of label and checked-state pairs in step with a multi-choice dialog. On each click,
 * the pair at the clicked index is replaced by a new Pair with the same first value and the new
 * checked flag. The list is the object passed in, so its owner sees each change.
 */
package app.search.results;

import android.content.DialogInterface;

import com.galraro.presentation.search.view.AdvancedSongSearchActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class SongSelectionListener implements DialogInterface.OnMultiChoiceClickListener {
    public final ArrayList selections;

    public SongSelectionListener(ArrayList arrayList) {
        this.selections = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
        Object obj;
        List list = AdvancedSongSearchActivity.Companion.getGenreLabels();
        ArrayList arrayList = this.selections;
        // Keeps the item's label and stores its new checked state.
        obj = arrayList.get(i);
        // kotlin.Pair is immutable, so the entry is replaced rather than changed; the index must
        // be valid for the list or set throws.
        arrayList.set(i, new Pair(((Pair) obj).getFirst(), Boolean.valueOf(z)));
    }
}
