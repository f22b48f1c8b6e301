package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Column keys for roProduct fields. The spare columns have no counterpart in the fields declared
 * for roProduct in W0_2.
 */
final public class X0_2 extends ColumnInfo {
    public long addedDateIndex;
    public long hashIndex;
    public long isFullyDownloadedIndex;
    public long lastPlayedDateIndex;
    public long lastSyncDateIndex;
    public long productIdIndex;
    public long productTypeIndex;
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
    public long trackProductIdsIndex;
    
    public X0_2(final int n, final boolean b) {
        super(n, b);
    }
    
    @Override
    public final void copy(final ColumnInfo source, final ColumnInfo target) {
        final X0_2 clazz = (X0_2)source;
        final X0_2 clazz2 = (X0_2)target;
        clazz2.hashIndex = clazz.hashIndex;
        clazz2.productIdIndex = clazz.productIdIndex;
        clazz2.productTypeIndex = clazz.productTypeIndex;
        clazz2.lastPlayedDateIndex = clazz.lastPlayedDateIndex;
        clazz2.lastSyncDateIndex = clazz.lastSyncDateIndex;
        clazz2.addedDateIndex = clazz.addedDateIndex;
        clazz2.trackProductIdsIndex = clazz.trackProductIdsIndex;
        clazz2.isFullyDownloadedIndex = clazz.isFullyDownloadedIndex;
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
