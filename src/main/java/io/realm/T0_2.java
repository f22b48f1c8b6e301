package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roProductPlaybackInfo, one field per column: e productId, f productType, g lastPlayedTrackProductId, h lastPlayedTrackProductProgress.
 */
public final class T0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;

    public T0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        T0_2 source = (T0_2) from;
        T0_2 target = (T0_2) to;
        target.e = source.e;
        target.f = source.f;
        target.g = source.g;
        target.h = source.h;
    }
}
