/*
 * Holds five column keys, e through i, for one table. b copies all five from a source to a
 * destination, and the casts require both to be i1_2.
 */
package io.realm;

import io.realm.internal.ColumnInfo;

public final class i1_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;

    @Override
    public final void b(ColumnInfo src, ColumnInfo dst) {
        final i1_2 srcCasted = (i1_2) src;
        final i1_2 dstCasted = (i1_2) dst;
        dstCasted.e = srcCasted.e;
        dstCasted.f = srcCasted.f;
        dstCasted.g = srcCasted.g;
        dstCasted.h = srcCasted.h;
        dstCasted.i = srcCasted.i;
    }

    public i1_2(int capacity, boolean mutableColumns) {
        super(capacity, mutableColumns);
    }
}
