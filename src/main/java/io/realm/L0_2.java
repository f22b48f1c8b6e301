package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roPluginMetadata, one field per column: e type, f value.
 */
public final class L0_2 extends ColumnInfo {
    public long e;
    public long f;

    public L0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        L0_2 source = (L0_2) from;
        L0_2 target = (L0_2) to;
        target.e = source.e;
        target.f = source.f;
    }
}
