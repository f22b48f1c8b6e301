/*
 * Column info with thirteen long slots, e through q. copy transfers all thirteen from one p0 to
 * another, and either argument being another ColumnInfo type fails the cast.
 */
package io.realm;

public final class p0 extends io.realm.internal.ColumnInfo {

    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;
    public long m;
    public long n;
    public long o;
    public long p;
    public long q;

    @Override
    public final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
        p0 src = (p0) rawSrc;
        p0 dst = (p0) rawDst;
        dst.e = src.e;
        dst.f = src.f;
        dst.g = src.g;
        dst.h = src.h;
        dst.i = src.i;
        dst.j = src.j;
        dst.k = src.k;
        dst.l = src.l;
        dst.m = src.m;
        dst.n = src.n;
        dst.o = src.o;
        dst.p = src.p;
        dst.q = src.q;
    }

    /**
     * The size and mutability flags pass straight through to ColumnInfo.
     */
    public p0(int maxColumnCount, boolean mutable) {
        super(maxColumnCount, mutable);
    }

}
