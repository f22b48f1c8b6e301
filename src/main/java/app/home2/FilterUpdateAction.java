/*
 * Defers a playQueue call. The view, index, item list and flag are captured at construction and
 * passed unchanged to RecentProductView.playQueue on each invoke, which then returns Unit.
 */
package app.home2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterUpdateAction implements Function0 {
    public final RecentProductView recentProductView;
    public final int index;
    public final ArrayList items;
    public final boolean incomingStart;

    public FilterUpdateAction(RecentProductView recentProductView, int i, ArrayList arrayList, boolean z) {
        this.recentProductView = recentProductView;
        this.index = i;
        this.items = arrayList;
        this.incomingStart = z;
    }

    @Override
    public final Object invoke() {
        // Repeated invokes replay exactly the same captured arguments.
        this.recentProductView.playQueue(this.index, this.items, this.incomingStart);
        return Unit.INSTANCE;
    }
}
