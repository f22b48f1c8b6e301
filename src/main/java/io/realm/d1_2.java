package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roStation, one field per column: e stationId, f stationType, g name, h description, i coverImage, j bannerImage, k alternateImage, l bannerUrl, m isActive, n playUrl, o contentTier.
 */
public final class d1_2 extends ColumnInfo {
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
    public long o;

    public d1_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        d1_2 source = (d1_2) from;
        d1_2 target = (d1_2) to;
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
        target.o = source.o;
    }
}
