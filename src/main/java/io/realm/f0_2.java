package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roAlbum, one field per column: e albumId, f name, g artists, h artistTranslations, i primaryRelease, j releaseIds, k translations.
 */
public final class f0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public long k;

    public f0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        f0_2 source = (f0_2) from;
        f0_2 target = (f0_2) to;
        target.e = source.e;
        target.f = source.f;
        target.g = source.g;
        target.h = source.h;
        target.i = source.i;
        target.j = source.j;
        target.k = source.k;
    }
}
