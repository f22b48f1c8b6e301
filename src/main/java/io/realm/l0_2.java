/*
 * ColumnInfo subclass with four long fields, e to h. copy casts both arguments to l0_2 and assigns
 * each field from src to dst.
 */
package io.realm;

import io.realm.internal.ColumnInfo;

@SuppressWarnings("unused")
public final class l0_2 extends ColumnInfo {

    public long e;
    public long f;
    public long g;
    public long h;

    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
        final l0_2 srcInfo = (l0_2) src;
        final l0_2 dstInfo = (l0_2) dst;
        dstInfo.e = srcInfo.e;
        dstInfo.f = srcInfo.f;
        dstInfo.g = srcInfo.g;
        dstInfo.h = srcInfo.h;
    }

    public l0_2(int maxColumnCount, boolean mutable) {
        super(maxColumnCount, mutable);
    }
}
