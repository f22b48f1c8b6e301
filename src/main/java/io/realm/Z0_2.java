package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roSkip, one field per column: e timestamp.
 */
public final class Z0_2 extends ColumnInfo {
    public long e;

    public Z0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        Z0_2 source = (Z0_2) from;
        Z0_2 target = (Z0_2) to;
        target.e = source.e;
    }
}
