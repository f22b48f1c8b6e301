package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roLocalisedString, one field per column: e hash, f language, g value.
 */
public final class B0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;

    public B0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        B0_2 source = (B0_2) from;
        B0_2 target = (B0_2) to;
        target.e = source.e;
        target.f = source.f;
        target.g = source.g;
    }
}
