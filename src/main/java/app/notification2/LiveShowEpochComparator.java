/*
 * Orders LiveShow objects by ascending epoch start using ComparisonsKt.compareValues. If the start
 * value can be null, compareValues puts null first. Both mode branches compute the same
 * comparison, so the mode has no effect on the ordering. An argument that is not a LiveShow makes
 * the cast throw ClassCastException.
 */
package app.notification2;

import com.galraro.data.live.model.LiveShow;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LiveShowEpochComparator implements Comparator {
    public final int mode;

    public LiveShowEpochComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch(mode) {
            case 0:
                LiveShow show = (LiveShow) obj;
                LiveShow show2 = (LiveShow) obj2;
                return ComparisonsKt.compareValues(show.getEpochStart(), show2.getEpochStart());
            default:

                LiveShow show3 = (LiveShow) obj;
                LiveShow show4 = (LiveShow) obj2;
                return ComparisonsKt.compareValues(show3.getEpochStart(), show4.getEpochStart());
        }
    }
}
