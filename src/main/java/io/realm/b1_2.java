package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roSourcedTrackProduct, one field per column: e hash, f sourceId, g sourceType, h fromSystem, i trackProductId, j isEpisode, k isAudiobookChapter.
 */
public final class b1_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public long k;

    public b1_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        b1_2 source = (b1_2) from;
        b1_2 target = (b1_2) to;
        target.e = source.e;
        target.f = source.f;
        target.g = source.g;
        target.h = source.h;
        target.i = source.i;
        target.j = source.j;
        target.k = source.k;
    }
}
