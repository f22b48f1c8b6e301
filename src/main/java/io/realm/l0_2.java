package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Holds four column keys.
 */
@SuppressWarnings("unused")
public final class l0_2 extends ColumnInfo {

    public long column1;
    public long column2;
    public long column3;
    public long column4;

    /**
     * Copies all four keys from src to dst.
     */
    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
        final l0_2 srcInfo = (l0_2) src;
        final l0_2 dstInfo = (l0_2) dst;
        dstInfo.column1 = srcInfo.column1;
        dstInfo.column2 = srcInfo.column2;
        dstInfo.column3 = srcInfo.column3;
        dstInfo.column4 = srcInfo.column4;
    }

    public l0_2(int maxColumnCount, boolean mutable) {
        super(maxColumnCount, mutable);
    }
}
