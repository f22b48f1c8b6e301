/*
 * Orders two objects by one of several fixed rules chosen by the integer passed to the
 * constructor, using Kotlin's compareValues, which treats null as smaller than any value. Tracks
 * sort ascending by track number, profiles ascending by name or descending by follower count, play
 * histories descending by last played date, and pairs descending by their second element read as a
 * long. The caller must sort elements of the type its chosen rule casts to, or the cast throws
 * ClassCastException.
 */
package app.mapping;

import com.galraro.data.profile.model.Profile;
import com.galraro.data.realm.model.roTrackProductHistory;
import com.galraro.data.track.model.Track;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.Pair;

public final class OrderComparator implements Comparator {
    // Selects which ordering this instance applies.
    public final int type;

    /**
     * Any value other than 0 through 12 falls to the default pair rule.
     */
    public OrderComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (type) {
            case 0:
                return ComparisonsKt.compareValues(((Track) o).getTrackNumber(), ((Track) o1).getTrackNumber());
            case 1:
                return ComparisonsKt.compareValues(((Track) o).getTrackNumber(), ((Track) o1).getTrackNumber());
            case 2:
                return ComparisonsKt.compareValues(((Profile) o).getName(), ((Profile) o1).getName());
            case 3:
                // Descending by follower count
                return ComparisonsKt.compareValues(((Profile) o1).getFollowerCount(), ((Profile) o).getFollowerCount());
            // Passing o1 first reverses the order, so later last played dates come first and,
            // since compareValues puts null lowest, null dates come last.
            case 4:
                return ComparisonsKt.compareValues(((roTrackProductHistory) o1).getLastPlayedDate(),
                        ((roTrackProductHistory) o).getLastPlayedDate());
            case 5:
                return ComparisonsKt.compareValues(((roTrackProductHistory) o1).getLastPlayedDate(),
                        ((roTrackProductHistory) o).getLastPlayedDate());
            // Example: for pairs (a, 5) and (b, 9), compare(a, b) gives compareValues(9, 5), which
            // is positive, so b sorts before a.
            case 6:
                return ComparisonsKt.compareValues(((Number) ((Pair) o1).getSecond()).longValue(), ((Number) ((Pair) o).getSecond()).longValue());
            case 7:
                return ComparisonsKt.compareValues(((Track) o).getTrackNumber(), ((Track) o1).getTrackNumber());
            case 8:
                return ComparisonsKt.compareValues(((Number) ((Pair) o1).getSecond()).longValue(), ((Number) ((Pair) o).getSecond()).longValue());
            case 9:
                return ComparisonsKt.compareValues(((Number) ((Pair) o1).getSecond()).longValue(), ((Number) ((Pair) o).getSecond()).longValue());
            case 10:
                return ComparisonsKt.compareValues(((Number) ((Pair) o1).getSecond()).longValue(), ((Number) ((Pair) o).getSecond()).longValue());
            case 11:
                return ComparisonsKt.compareValues(((Track) o).getTrackNumber(), ((Track) o1).getTrackNumber());
            case 12:
                return ComparisonsKt.compareValues(((Track) o).getTrackNumber(), ((Track) o1).getTrackNumber());
            default:
                return ComparisonsKt.compareValues(((Number) ((Pair) o1).getSecond()).longValue(), ((Number) ((Pair) o).getSecond()).longValue());
        }
    }
}
