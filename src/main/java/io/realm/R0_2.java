package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roProductHistory, one field per column: e hash, f productId, g productType, h lastPlayedDate.
 */
public final class R0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;

    public R0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        R0_2 source = (R0_2) from;
        R0_2 target = (R0_2) to;
        target.e = source.e;
        target.f = source.f;
        target.g = source.g;
        target.h = source.h;
    }
}
