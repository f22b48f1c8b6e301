package io.realm;

import io.realm.internal.ColumnInfo;

public final class R0_2 extends ColumnInfo {
    public long idColumn;
    public long nameColumn;
    public long roleColumn;
    public long imageColumn;

    public R0_2(int i, boolean b) {
        super(i, b);
    }

    /**
     * Every column field declared above must be assigned here, or it keeps its old value in the
     * target.
     */
    @Override
    public final void copy(ColumnInfo from, ColumnInfo to) {
        final R0_2 src = (R0_2)from;
        final R0_2 dst = (R0_2)to;
        dst.idColumn = src.idColumn;
        dst.nameColumn = src.nameColumn;
        dst.roleColumn = src.roleColumn;
        dst.imageColumn = src.imageColumn;
    }
}
