package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roLabel, one field per column: e hash, f id, g name.
 */
public final class z0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;

    public z0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        z0_2 source = (z0_2) from;
        z0_2 target = (z0_2) to;
        target.e = source.e;
        target.f = source.f;
        target.g = source.g;
    }
}
