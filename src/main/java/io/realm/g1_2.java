package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roTrackProductHistory, one field per column: e hash, f trackProductId, g lastPlayedDate, h isEpisode, i isAudiobookChapter.
 */
public final class g1_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;

    public g1_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        g1_2 source = (g1_2) from;
        g1_2 target = (g1_2) to;
        target.e = source.e;
        target.f = source.f;
        target.g = source.g;
        target.h = source.h;
        target.i = source.i;
    }
}
