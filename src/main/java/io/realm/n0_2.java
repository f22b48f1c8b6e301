package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roAudiobookChapterReadHistory, one field per column: e audiobookChapterId, f audiobookId, g elapsedTime, h duration, i isPlayed.
 */
public final class n0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;

    public n0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        n0_2 source = (n0_2) from;
        n0_2 target = (n0_2) to;
        target.e = source.e;
        target.f = source.f;
        target.g = source.g;
        target.h = source.h;
        target.i = source.i;
    }
}
