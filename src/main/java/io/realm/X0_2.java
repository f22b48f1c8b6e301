package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roRelease, one field per column: e releaseId, f albumId, g upc, h artists, i artistTranslations, j name, k isExplicit, l numberOfVolumes, m trackIds, n duration, o volumes, p image, q webPath, r copyRight, s label, t originalReleaseDate, u physicalReleaseDate, v digitalReleaseDate, w saleAvailabilityDateTime, x streamAvailabilityDateTime, y allowDownload, z allowStream, A translations, B isBlockchain.
 */
public final class X0_2 extends ColumnInfo {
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
    public long p;
    public long q;
    public long r;
    public long s;
    public long t;
    public long u;
    public long v;
    public long w;
    public long x;
    public long y;
    public long z;
    public long A;
    public long B;

    public X0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        X0_2 source = (X0_2) from;
        X0_2 target = (X0_2) to;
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
        target.p = source.p;
        target.q = source.q;
        target.r = source.r;
        target.s = source.s;
        target.t = source.t;
        target.u = source.u;
        target.v = source.v;
        target.w = source.w;
        target.x = source.x;
        target.y = source.y;
        target.z = source.z;
        target.A = source.A;
        target.B = source.B;
    }
}
