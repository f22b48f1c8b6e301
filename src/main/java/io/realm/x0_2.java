package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roEpisode, one field per column: e episodeId, f podcastId, g title, h description, i duration, j series, k episideNumber, l isExplicit, m releaseDate, n image, o hosts, p allowStream.
 */
public final class x0_2 extends ColumnInfo {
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

    public x0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        x0_2 source = (x0_2) from;
        x0_2 target = (x0_2) to;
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
    }
}
