/*
 * Column info with four long slots, e through h. copy transfers all four between two r0_2
 * instances.
 */
package io.realm;

public final class r0_2 extends io.realm.internal.ColumnInfo {

    public long e;
    public long f;
    public long g;
    public long h;

    @Override
    public final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
        r0_2 src = (r0_2) rawSrc;
        r0_2 dst = (r0_2) rawDst;
        dst.e = src.e;
        dst.f = src.f;
        dst.g = src.g;
        dst.h = src.h;
    }

    public r0_2(int maxColumnCount, boolean mutable) {
        super(maxColumnCount, mutable);
    }

}
