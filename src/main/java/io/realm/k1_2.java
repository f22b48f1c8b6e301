package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Holds 36 column keys plus the base ColumnInfo state.
 */
@SuppressWarnings("unused")
public final class k1_2 extends ColumnInfo {

    public long column1;
    public long column2;
    public long column3;
    public long column4;
    public long column5;
    public long column6;
    public long column7;
    public long column8;
    public long column9;
    public long column10;
    public long column11;
    public long column12;
    public long column13;
    public long column14;
    public long column15;
    public long column16;
    public long column17;
    public long column18;
    public long column19;
    public long column20;
    public long column21;
    public long column22;
    public long column23;
    public long column24;
    public long column25;
    public long column26;
    public long column27;
    public long column28;
    public long column29;
    public long column30;
    public long column31;
    public long column32;
    public long column33;
    public long column34;
    public long column35;
    public long column36;

    /**
     * Every field must be listed here. A field left out keeps its old value in dst after a copy.
     */
    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
        final k1_2 srcInfo = (k1_2) src;
        final k1_2 dstInfo = (k1_2) dst;
        dstInfo.column1 = srcInfo.column1;
        dstInfo.column2 = srcInfo.column2;
        dstInfo.column3 = srcInfo.column3;
        dstInfo.column4 = srcInfo.column4;
        dstInfo.column5 = srcInfo.column5;
        dstInfo.column6 = srcInfo.column6;
        dstInfo.column7 = srcInfo.column7;
        dstInfo.column8 = srcInfo.column8;
        dstInfo.column9 = srcInfo.column9;
        dstInfo.column10 = srcInfo.column10;
        dstInfo.column11 = srcInfo.column11;
        dstInfo.column12 = srcInfo.column12;
        dstInfo.column13 = srcInfo.column13;
        dstInfo.column14 = srcInfo.column14;
        dstInfo.column15 = srcInfo.column15;
        dstInfo.column16 = srcInfo.column16;
        dstInfo.column17 = srcInfo.column17;
        dstInfo.column18 = srcInfo.column18;
        dstInfo.column19 = srcInfo.column19;
        dstInfo.column20 = srcInfo.column20;
        dstInfo.column21 = srcInfo.column21;
        dstInfo.column22 = srcInfo.column22;
        dstInfo.column23 = srcInfo.column23;
        dstInfo.column24 = srcInfo.column24;
        dstInfo.column25 = srcInfo.column25;
        dstInfo.column26 = srcInfo.column26;
        dstInfo.column27 = srcInfo.column27;
        dstInfo.column28 = srcInfo.column28;
        dstInfo.column29 = srcInfo.column29;
        dstInfo.column30 = srcInfo.column30;
        dstInfo.column31 = srcInfo.column31;
        dstInfo.column32 = srcInfo.column32;
        dstInfo.column33 = srcInfo.column33;
        dstInfo.column34 = srcInfo.column34;
        dstInfo.column35 = srcInfo.column35;
        dstInfo.column36 = srcInfo.column36;
    }

    /**
     * maxColumnCount and mutable are passed to ColumnInfo unchanged.
     */
    public k1_2(int maxColumnCount, boolean mutable) {
        super(maxColumnCount, mutable);
    }
}
