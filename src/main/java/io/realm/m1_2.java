package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roVolume, one field per column: e hash, f firstTrackIndex, g lastTrackIndex.
 */
public final class m1_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;

    public m1_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        m1_2 source = (m1_2) from;
        m1_2 target = (m1_2) to;
        target.e = source.e;
        target.f = source.f;
        target.g = source.g;
    }
}
