/*
 * Carries column keys for one table's ColumnInfo; copy casts both arguments to v0_2 and assigns e,
 * f and g from src to dst.
 */
package io.realm;

/**
 * Holds three column keys. Each one must be copied in copy.
 */
public final class v0_2 extends io.realm.internal.ColumnInfo {

    public long e;
    public long f;
    public long g;

    @Override
    public final void copy(io.realm.internal.ColumnInfo src, io.realm.internal.ColumnInfo dst) {
        final v0_2 source = (v0_2) src;
        final v0_2 target = (v0_2) dst;
        target.e = source.e;
        target.f = source.f;
        target.g = source.g;
    }

    public v0_2(int maxColumnCount, boolean isFromV2Schema) {
        super(maxColumnCount, isFromV2Schema);
    }
}
