package app.notification2;

import java.text.Collator;
import java.util.Comparator;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import app.mapping.ActivityActionHandler;
import filter.DialogCallback;
import kotlin.comparisons.ComparisonsKt;

/**
 * The mode fixes the concrete types. Mode 0 needs a Collator and a DialogCallback extractor. Other
 * modes need another Comparator, an ActivityActionHandler extractor, JSONObject arguments and
 * Comparable keys. Otherwise the casts throw ClassCastException.
 */
public final class SortKeyComparator implements Comparator {
    public final Comparator comparator;
    public final Function1 keyExtractor;
    public final int mode;

    public SortKeyComparator(Comparator comparator, Function1 keyExtractor, int mode) {
        this.mode = mode;
        this.comparator = comparator;
        this.keyExtractor = keyExtractor;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.mode) {
            case 0:
                DialogCallback userActionHost = (DialogCallback) this.keyExtractor;
                Object key1 = userActionHost.invoke(a);
                Object key2 = userActionHost.invoke(b);
                // Collator.compare(Object, Object) casts both keys to String, so the extractor
                // must return strings.
                return ((Collator) this.comparator).compare(key1, key2);
            default:
                int result = this.comparator.compare(a, b);
                if (result == 0) {
                    // Tie-break on the extracted key
                    ActivityActionHandler keyExtractor = (ActivityActionHandler) this.keyExtractor;
                    Comparable firstKey = (Comparable) keyExtractor.invoke((JSONObject) a);
                    Comparable secondKey = (Comparable) keyExtractor.invoke((JSONObject) b);
                    return ComparisonsKt.compareValues(firstKey, secondKey);
                }
                return result;
        }
    }
}
