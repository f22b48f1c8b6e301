package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys of roAlarm, one field per column: e alarmId, f ringTime, g ringToneName, h ringToneUrl, i sampleFile, j isSwitchedOn.
 */
public final class d0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;

    public d0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        d0_2 source = (d0_2) from;
        d0_2 target = (d0_2) to;
        target.e = source.e;
        target.f = source.f;
        target.g = source.g;
        target.h = source.h;
        target.i = source.i;
        target.j = source.j;
    }
}
