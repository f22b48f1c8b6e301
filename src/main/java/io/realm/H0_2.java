/*
 * Holds seventeen column keys, e through u, on top of the base ColumnInfo; copy moves every one of
 * them from one instance to another.
 */
package io.realm;

@SuppressWarnings("all")
public final class H0_2 extends io.realm.internal.ColumnInfo {

    // region Variables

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
    public long r;
    public long s;
    public long t;
    public long u;

    // endregion


    // region Constructors

    public H0_2(final int columnCount, final boolean mutability) {
        // columnCount and mutability are only passed on to the base class.
        super(columnCount, mutability);
    }

    // endregion


    // region Methods (overrides)

    @Override
    public final void copy(final io.realm.internal.ColumnInfo from, final io.realm.internal.ColumnInfo to) {
        // Both arguments are cast to H0_2, so passing any other ColumnInfo subtype throws
        // ClassCastException before anything is copied.
        final H0_2 src = (H0_2) from;
        final H0_2 dst = (H0_2) to;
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
        dst.r = src.r;
        dst.s = src.s;
        dst.t = src.t;
        dst.u = src.u;
    }

    // endregion

}
