/*
 * Holds twelve long column keys, e through p, which callers fill in after construction, since the
 * constructor only passes its arguments on to ColumnInfo.
 */
package io.realm;

import io.realm.internal.ColumnInfo;

public final class P0_2 extends ColumnInfo {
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

    public P0_2(int i, boolean b) {
        super(i, b);
    }

    /**
     * Copies all twelve keys field by field; both arguments are cast to P0_2, so any other
     * ColumnInfo subclass throws ClassCastException.
     */
    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        final P0_2 src = (P0_2)from;
        final P0_2 dst = (P0_2)to;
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
    }
}
