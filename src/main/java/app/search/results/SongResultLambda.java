/*
 * Fills one field of a song result card from a SongSearchResult: kind 0 sets the thematic text,
 * and any other kind sets the tempo text. Both branches cast the holder to SongCardHolder, so the
 * binding passed in must be one.
 */
package app.search.results;

import android.view.View;
import android.widget.TextView;

import com.galraro.data.search.model.SongSearchResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.binding.SongCardHolder;
import androidx.viewbinding.ViewBinding;

public final class SongResultLambda implements Function0 {
    public final int kind;
    public final ViewBinding holder;
    public final SongSearchResult result;

    public SongResultLambda(ViewBinding itemBinding, SongSearchResult songSearchResult, int i) {
        this.kind = i;
        this.holder = itemBinding;
        this.result = songSearchResult;
    }

    @Override
    public final Object invoke() {
        ViewBinding itemBinding = this.holder;
        SongSearchResult songSearchResult = this.result;
        Unit unit;
        switch (this.kind) {
            case 0:
                ((SongCardHolder) itemBinding).thematicText.setText(songSearchResult.getThematic());
                unit = Unit.INSTANCE;
                break;
            default:
                SongCardHolder songCardHolder = (SongCardHolder) itemBinding;
                TextView tempoText = songCardHolder.bpmDisplay;
                // A tempo of 120 fails both special-value tests and is shown as the text 120. The
                // 0 test runs before the 999 test, and each label for those values is read from
                // the root view's context.
                Integer tempoBpm = songSearchResult.getTempoBpm();
                View root = songCardHolder.rootLayout;
                // A tempo of 0 and a tempo of 999 are shown with their own labels.
                tempoText.setText((tempoBpm == null || tempoBpm != 0) ? (tempoBpm == null || tempoBpm != 999) ? String.valueOf(songSearchResult.getTempoBpm()) : root.getContext().getString(2131953143) : root.getContext().getString(2131953144));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
