/*
 * ColumnInfo subclass holding 36 long fields, e through z and A through N. copy casts both
 * arguments to k1_2 and assigns each field from src to dst, and the constructor passes its
 * arguments unchanged to ColumnInfo.
 */
package io.realm;

import io.realm.internal.ColumnInfo;

@SuppressWarnings("unused")
public final class k1_2 extends ColumnInfo {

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
    public long v;
    public long w;
    public long x;
    public long y;
    public long z;
    public long A;
    public long B;
    public long C;
    public long D;
    public long E;
    public long F;
    public long G;
    public long H;
    public long I;
    public long J;
    public long K;
    public long L;
    public long M;
    public long N;

    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
        final k1_2 srcInfo = (k1_2) src;
        final k1_2 dstInfo = (k1_2) dst;
        dstInfo.e = srcInfo.e;
        dstInfo.f = srcInfo.f;
        dstInfo.g = srcInfo.g;
        dstInfo.h = srcInfo.h;
        dstInfo.i = srcInfo.i;
        dstInfo.j = srcInfo.j;
        dstInfo.k = srcInfo.k;
        dstInfo.l = srcInfo.l;
        dstInfo.m = srcInfo.m;
        dstInfo.n = srcInfo.n;
        dstInfo.o = srcInfo.o;
        dstInfo.p = srcInfo.p;
        dstInfo.q = srcInfo.q;
        dstInfo.r = srcInfo.r;
        dstInfo.s = srcInfo.s;
        dstInfo.t = srcInfo.t;
        dstInfo.u = srcInfo.u;
        dstInfo.v = srcInfo.v;
        dstInfo.w = srcInfo.w;
        dstInfo.x = srcInfo.x;
        dstInfo.y = srcInfo.y;
        dstInfo.z = srcInfo.z;
        dstInfo.A = srcInfo.A;
        dstInfo.B = srcInfo.B;
        dstInfo.C = srcInfo.C;
        dstInfo.D = srcInfo.D;
        dstInfo.E = srcInfo.E;
        dstInfo.F = srcInfo.F;
        dstInfo.G = srcInfo.G;
        dstInfo.H = srcInfo.H;
        dstInfo.I = srcInfo.I;
        dstInfo.J = srcInfo.J;
        dstInfo.K = srcInfo.K;
        dstInfo.L = srcInfo.L;
        dstInfo.M = srcInfo.M;
        dstInfo.N = srcInfo.N;
    }

    /**
     * maxColumnCount and mutable are only passed on to ColumnInfo; this class keeps no copy of
     * them.
     */
    public k1_2(int maxColumnCount, boolean mutable) {
        super(maxColumnCount, mutable);
    }
}
