package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roPlay, one field per column: e timestamp.
 */
public final class D0_2 extends ColumnInfo {
    public long e;

    public D0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        D0_2 source = (D0_2) from;
        D0_2 target = (D0_2) to;
        target.e = source.e;
    }
}
