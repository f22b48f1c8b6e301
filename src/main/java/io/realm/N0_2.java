/*
 * Holds four column keys, e to h, for one Realm table; copy moves all four from one N0_2 to
 * another, so both must be N0_2.
 */
package io.realm;

import io.realm.internal.ColumnInfo;

public final class N0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;

    public N0_2(int i, boolean b) {
        super(i, b);
    }

    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        final N0_2 src = (N0_2)from;
        final N0_2 dst = (N0_2)to;
        dst.e = src.e;
        dst.f = src.f;
        dst.g = src.g;
        dst.h = src.h;
    }
}
