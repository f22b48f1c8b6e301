package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roPlaylistTrack, one field per column: e trackId, f playlistTrackId.
 */
public final class J0_2 extends ColumnInfo {
    public long e;
    public long f;

    public J0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        J0_2 source = (J0_2) from;
        J0_2 target = (J0_2) to;
        target.e = source.e;
        target.f = source.f;
    }
}
