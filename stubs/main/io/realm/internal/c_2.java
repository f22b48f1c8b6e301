// Stand-in for the obfuscated name under which part of the project's io/realm code extends Realm's
// io.realm.internal.ColumnInfo (b is its copy).
package io.realm.internal;

public abstract class c_2 extends ColumnInfo {
    protected c_2(int mapSize, boolean mutable) {
        super(mapSize, mutable);
    }

    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
        b((c_2) src, (c_2) dst);
    }

    public abstract void b(c_2 src, c_2 dst);
}
