package io.realm;

import io.realm.internal.ColumnInfo;

public final class P0_2 extends ColumnInfo {
    public long column0;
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

    public P0_2(int i, boolean b) {
        super(i, b);
    }

    /**
     * Both arguments are cast to P0_2. Every one of the twelve columns must be assigned here, or a
     * column added above keeps its old value in the target after a copy.
     */
    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        final P0_2 src = (P0_2)from;
        final P0_2 dst = (P0_2)to;
        dst.column0 = src.column0;
        dst.column1 = src.column1;
        dst.column2 = src.column2;
        dst.column3 = src.column3;
        dst.column4 = src.column4;
        dst.column5 = src.column5;
        dst.column6 = src.column6;
        dst.column7 = src.column7;
        dst.column8 = src.column8;
        dst.column9 = src.column9;
        dst.column10 = src.column10;
        dst.column11 = src.column11;
    }
}
