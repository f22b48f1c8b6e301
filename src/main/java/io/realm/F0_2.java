package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roPlaybackState, one field per column: e trackId, f state, g fileSource, h elapsedSeconds, i source, j sourceId, k timestamp, l guid, m audioQuality, n playerType.
 */
public final class F0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;
    public long m;
    public long n;

    public F0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        F0_2 source = (F0_2) from;
        F0_2 target = (F0_2) to;
        target.e = source.e;
        target.f = source.f;
        target.g = source.g;
        target.h = source.h;
        target.i = source.i;
        target.j = source.j;
        target.k = source.k;
        target.l = source.l;
        target.m = source.m;
        target.n = source.n;
    }
}
