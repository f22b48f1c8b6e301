/*
 * Holds 24 column keys of one Realm table, each a long field. copy transfers every field from one
 * V0_2 to another, so any field added here also needs a line in copy or the target keeps its old
 * key.
 */
package io.realm;

import io.realm.internal.ColumnInfo;

final public class V0_2 extends ColumnInfo {
    public long j;
    public long e;
    public long l;
    public long h;
    public long i;
    public long f;
    public long g;
    public long spareColumnA;
    public long spareColumnB;
    public long spareColumnM;
    public long spareColumnN;
    public long spareColumnO;
    public long spareColumnP;
    public long spareColumnQ;
    public long spareColumnR;
    public long spareColumnS;
    public long spareColumnT;
    public long spareColumnU;
    public long spareColumnV;
    public long spareColumnW;
    public long spareColumnX;
    public long spareColumnY;
    public long spareColumnZ;
    public long k;
    
    /**
     * The column count and mutable flag are passed to ColumnInfo unchanged.
     */
    public V0_2(final int n, final boolean b) {
        super(n, b);
    }
    
    @Override
    public final void copy(final ColumnInfo source, final ColumnInfo target) {
        // Both casts throw ClassCastException if either argument is another ColumnInfo subclass.
        final V0_2 clazz = (V0_2)source;
        final V0_2 clazz2 = (V0_2)target;
        clazz2.e = clazz.e;
        clazz2.f = clazz.f;
        clazz2.g = clazz.g;
        clazz2.h = clazz.h;
        clazz2.i = clazz.i;
        clazz2.j = clazz.j;
        clazz2.k = clazz.k;
        clazz2.l = clazz.l;
        // Assignments follow a different order from the declarations, but each of the 24 fields is
        // assigned exactly once, which is all copy needs.
        clazz2.spareColumnM = clazz.spareColumnM;
        clazz2.spareColumnN = clazz.spareColumnN;
        clazz2.spareColumnO = clazz.spareColumnO;
        clazz2.spareColumnP = clazz.spareColumnP;
        clazz2.spareColumnQ = clazz.spareColumnQ;
        clazz2.spareColumnR = clazz.spareColumnR;
        clazz2.spareColumnS = clazz.spareColumnS;
        clazz2.spareColumnT = clazz.spareColumnT;
        clazz2.spareColumnU = clazz.spareColumnU;
        clazz2.spareColumnV = clazz.spareColumnV;
        clazz2.spareColumnW = clazz.spareColumnW;
        clazz2.spareColumnX = clazz.spareColumnX;
        clazz2.spareColumnY = clazz.spareColumnY;
        clazz2.spareColumnZ = clazz.spareColumnZ;
        clazz2.spareColumnA = clazz.spareColumnA;
        clazz2.spareColumnB = clazz.spareColumnB;
    }
}
