/*
 * Holds three column keys, e, f and g, and copies them from one column-info instance to another.
 */
package io.realm;

public final class h0_2 extends io.realm.internal.ColumnInfo {
    public long e;
    public long f;
    public long g;

    public h0_2(int capacity, boolean mutable) {
        super(capacity, mutable);
    }

    @Override
    public final void b(io.realm.internal.ColumnInfo src, io.realm.internal.ColumnInfo dst) {
        // Both arguments must be h0_2 instances, or these casts throw ClassCastException.
        final h0_2 srcInfo = (h0_2) src;
        final h0_2 dstInfo = (h0_2) dst;

        dstInfo.e = srcInfo.e;
        dstInfo.f = srcInfo.f;
        dstInfo.g = srcInfo.g;
    }
}
