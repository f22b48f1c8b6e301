/*
 * Carries the column keys for one table's ColumnInfo; copy moves each key from one instance to
 * another. Both arguments are cast to t0, so another ColumnInfo subclass makes copy throw
 * ClassCastException.
 */
package io.realm;

/**
 * Holds twelve column keys. Adding a field needs a new key here and a matching copy in copy.
 */
public final class t0 extends io.realm.internal.ColumnInfo {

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

    /**
     * Assigns field by field; a field left out here keeps its old key in dst.
     */
    @Override
    public final void copy(io.realm.internal.ColumnInfo src, io.realm.internal.ColumnInfo dst) {
        final t0 source = (t0) src;
        final t0 target = (t0) dst;
        target.e = source.e;
        target.f = source.f;
        target.g = source.g;
        target.h = source.h;
        target.i = source.i;
        target.j = source.j;
        target.k = source.k;
        target.l = source.l;
        target.m = source.m;
        target.n = source.n;
        target.o = source.o;
        target.p = source.p;
    }

    public t0(int maxColumnCount, boolean isFromV2Schema) {
        super(maxColumnCount, isFromV2Schema);
    }
}
