/*
 * Holds four column keys, e through h. b copies each one from a source to a destination, and the
 * casts require both arguments to be j0_2.
 */
package io.realm;

import io.realm.internal.ColumnInfo;

public final class j0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;

    public j0_2(int capacity, boolean mutableColumns) {
        super(capacity, mutableColumns);
    }

    @Override
    public final void b(ColumnInfo src, ColumnInfo dst) {
        final j0_2 srcCasted = (j0_2) src;
        final j0_2 dstCasted = (j0_2) dst;
        dstCasted.e = srcCasted.e;
        dstCasted.f = srcCasted.f;
        dstCasted.g = srcCasted.g;
        dstCasted.h = srcCasted.h;
    }
}
