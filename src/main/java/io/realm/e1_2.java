/*
 * Backs a station record with a row in a Realm table. Each realmGet$ accessor reads a column of
 * the row in proxyState (list accessors wrap a linked list instead), and each realmSet$ accessor
 * writes it, using column keys from columnInfo. Before any accessor runs, a() must fill proxyState
 * and columnInfo from BaseRealm.j_2. Setters change behaviour while proxyState.underConstruction
 * is set: they honour acceptDefaultValue, and for list fields also excludeFields, and they write
 * through the row's table. The static schemaInfo declares the eleven stored properties, and the
 * static insert and insertAll copy roStation objects into a realm keyed by stationId, sharing an
 * object-to-row-key cache map.
 */
package io.realm;

import com.galraro.data.realm.model.roLocalisedString;
import com.galraro.data.realm.model.roStation;

import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


/**
 * Overrides every roStation accessor so that it reads or writes the bound row. equals, hashCode
 * and toString are also overridden, and they work from that row's realm, table and key.
 */
public final class e1_2 extends roStation implements io.realm.internal.x_2 {

    /**
     * Column keys taken from the object context, used per field as follows: e stationId, f
     * stationType, g name, h description, i coverImage, j bannerImage, k alternateImage, l
     * bannerUrl, m isActive, n playUrl, o contentTier.
     */
    public d1_2 columnInfo;
    /**
     * Null until a() runs. After that it carries the realm, the row, the construction flags and
     * the excluded field names that every accessor consults.
     */
    public ProxyState proxyState;
    /**
     * This and the four list fields below start null and are each filled by the first call to the
     * matching realmGet$ method. Nothing in this class resets them, so later calls return that
     * same RealmList instance.
     */
    public RealmList nameList;
    public RealmList descriptionList;
    public RealmList coverImageList;
    public RealmList bannerImageList;
    public RealmList alternateImageList;

    /**
     * Dereferences proxyState, so the construction phase ends here and setters called afterwards
     * take their normal, non-construction branch.
     */
    public e1_2() {
        proxyState.setConstructionFinished();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public final void a() {
        // A proxy that is already bound keeps its first binding, so repeated calls to a() have no
        // effect.
        if (this.proxyState != null) return;

        // The context read here supplies every value the proxy keeps. columnInfo is set before
        // proxyState is created, and the accessors need both of them.
        final BaseRealm.RealmObjectContext context = BaseRealm.j_2.get();
        this.columnInfo = (d1_2) context.c;
        this.proxyState = new ProxyState(this);
        proxyState.realm = context.a;
        proxyState.row = context.b;
        proxyState.acceptDefaultValue = context.d;
        proxyState.excludeFields = context.e;
    }

    @SuppressWarnings("cast")
    @Override
    public final int realmGet$stationId() {
        ((BaseRealm) proxyState.realm).c();
        // The stored long is cast to int, so only its low 32 bits survive; a stored 4294967301
        // (2^32 + 5) would be read back as 5.
        return (int) ((io.realm.internal.z_2) proxyState.row).getLong(columnInfo.e);
    }

    /**
     * Writes to stationId are never applied. During construction the value is dropped, because
     * insert supplies the key when it creates the row. At any other time the call ends with the
     * exception built by c0_2.f.
     */
    @Override
    public final void realmSet$stationId(int value) {
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field, it can only be set when the object is created.
        throw c0_2.f((BaseRealm) proxyState.realm, "Primary key field 'stationId' cannot be changed after object was created.");
    }

    /**
     * Every getter in this class calls c() on the realm before it reads the row.
     */
    @Override
    public final String realmGet$stationType() {
        ((BaseRealm) proxyState.realm).c();
        return ((io.realm.internal.z_2) proxyState.row).getString(columnInfo.f);
    }

    /**
     * Writes by one of two paths, and both reject null with IllegalArgumentException. While under
     * construction it writes through the table using the row's object key. Otherwise it writes
     * through the row.
     */
    @Override
    public final void realmSet$stationType(String value) {
        if (proxyState.underConstruction) {
            // If default values are not accepted during construction, the value is dropped
            // silently and the null check below is never reached.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stationType' to null.");
            }
            // excludeFields is not consulted for this scalar field; only the list setters check
            // it.
            row.getTable().C(columnInfo.f, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        // The null check comes before setString, so a rejected null leaves the existing value in
        // the column unchanged.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'stationType' to null.");
        }
        ((io.realm.internal.z_2) proxyState.row).setString(columnInfo.f, value);
    }

    /**
     * Returns the cached wrapper when it exists. On the first call it wraps the OsList stored in
     * column g as a RealmList of roLocalisedString and caches it.
     */
    @Override
    public final RealmList realmGet$name() {
        ((BaseRealm) proxyState.realm).c();
        // use the cached value if available
        if (nameList != null) {
            return nameList;
        } else {
            OsList osList = ((io.realm.internal.z_2) proxyState.row).getModelList(columnInfo.g);
            nameList = new RealmList((BaseRealm) proxyState.realm, osList, roLocalisedString.class);
            return nameList;
        }
    }

    /**
     * Replaces the contents of the name list in column g. During construction it may first return
     * early, or swap in a rebuilt list. It then updates the row's OsList through one of two loops,
     * chosen by comparing value.size() with osList.X().
     */
    @Override
    public final void realmSet$name(RealmList value) {
        if (proxyState.underConstruction) {
            // Both construction-time checks end the call with nothing written, not even the c()
            // call below.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // A field whose name appears in excludeFields is left as it is during construction,
            // whatever value was passed.
            if (((List) proxyState.excludeFields).contains("name")) {
                return;
            }
            // During construction, null items and items for which RealmObject.isManaged holds are kept as
            // they are. Every other item is replaced by what realm.J returns for it. The result
            // goes into a fresh list, so the caller's list and its items are never modified here.
            if (value != null && !value.m()) {
                // The realm is cast to Realm so that realm.J can be applied to each item the check
                // below does not keep as it is.
                Realm realm = (Realm) (BaseRealm) proxyState.realm;
                RealmList original = value;
                value = new RealmList();
                for (roLocalisedString item : (Iterable<roLocalisedString>) original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((roLocalisedString) realm.J(item));
                    }
                }
            }
        }

        ((BaseRealm) proxyState.realm).c();
        OsList osList = ((io.realm.internal.z_2) proxyState.row).getModelList(columnInfo.g);
        // Worked cases: a 3-item value with osList.X() returning 3 takes the first branch. A
        // 2-item value against 3 takes the else branch, and so does a null value, which runs only
        // osList.J().
        if (value != null && value.size() == osList.X()) {
            int objectCount = value.size();
            roLocalisedString linkedObject;
            // The update expression runs after the body, so item i passes
            // proxyState.checkValidObject before its row is read and handed to c0_2.c with index
            // i. The index then becomes whatever c0_2.c returns.
            for (int i = 0; i < objectCount; i = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row,
                    osList, i, i, 1)) {
                linkedObject = (roLocalisedString) value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            // osList.J() runs before any item is handled. A null value stops there, while any
            // other value is walked item by item.
            osList.J();
            if (value != null) {
                int objectCount = value.size();
                roLocalisedString linkedObject;
                // As in the first branch, each item is checked before its row is read. Here the
                // row goes to c0_2.b, and the returned value becomes the next index.
                for (int i = 0; i < objectCount; i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row,
                        osList, i, 1)) {
                    linkedObject = (roLocalisedString) value.get(i);
                    proxyState.checkValidObject(linkedObject);
                }
            }
        }
    }

    /**
     * Same lazy caching as realmGet$name, for the description list in column h.
     */
    @Override
    public final RealmList realmGet$description() {
        ((BaseRealm) proxyState.realm).c();
        // use the cached value if available
        if (descriptionList != null) {
            return descriptionList;
        } else {
            OsList osList = ((io.realm.internal.z_2) proxyState.row).getModelList(columnInfo.h);
            descriptionList = new RealmList((BaseRealm) proxyState.realm, osList, roLocalisedString.class);
            return descriptionList;
        }
    }

    /**
     * Same flow as realmSet$name, applied to column h and to the excluded-field name
     * "description".
     */
    @Override
    public final void realmSet$description(RealmList value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (((List) proxyState.excludeFields).contains("description")) {
                return;
            }
            // Only a list for which m() is false is rebuilt. A list for which m() is true is used
            // as given.
            if (value != null && !value.m()) {
                Realm realm = (Realm) (BaseRealm) proxyState.realm;
                RealmList original = value;
                value = new RealmList();
                for (roLocalisedString item : (Iterable<roLocalisedString>) original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((roLocalisedString) realm.J(item));
                    }
                }
            }
        }

        ((BaseRealm) proxyState.realm).c();
        OsList osList = ((io.realm.internal.z_2) proxyState.row).getModelList(columnInfo.h);
        // The size comparison picks between the index-paired loop through c0_2.c and the
        // J()-then-append loop through c0_2.b, the same choice as for name.
        if (value != null && value.size() == osList.X()) {
            int objectCount = value.size();
            roLocalisedString linkedObject;
            for (int i = 0; i < objectCount; i = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row,
                    osList, i, i, 1)) {
                linkedObject = (roLocalisedString) value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            osList.J();
            if (value != null) {
                int objectCount = value.size();
                roLocalisedString linkedObject;
                for (int i = 0; i < objectCount; i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row,
                        osList, i, 1)) {
                    linkedObject = (roLocalisedString) value.get(i);
                    proxyState.checkValidObject(linkedObject);
                }
            }
        }
    }

    /**
     * Same lazy caching as realmGet$name, for the coverImage list in column i.
     */
    @Override
    public final RealmList realmGet$coverImage() {
        ((BaseRealm) proxyState.realm).c();
        // use the cached value if available
        if (coverImageList != null) {
            return coverImageList;
        } else {
            OsList osList = ((io.realm.internal.z_2) proxyState.row).getModelList(columnInfo.i);
            coverImageList = new RealmList((BaseRealm) proxyState.realm, osList, roLocalisedString.class);
            return coverImageList;
        }
    }

    /**
     * Same flow as realmSet$name, applied to column i and to the excluded-field name "coverImage".
     */
    @Override
    public final void realmSet$coverImage(RealmList value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (((List) proxyState.excludeFields).contains("coverImage")) {
                return;
            }
            if (value != null && !value.m()) {
                Realm realm = (Realm) (BaseRealm) proxyState.realm;
                RealmList original = value;
                value = new RealmList();
                for (roLocalisedString item : (Iterable<roLocalisedString>) original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((roLocalisedString) realm.J(item));
                    }
                }
            }
        }

        ((BaseRealm) proxyState.realm).c();
        OsList osList = ((io.realm.internal.z_2) proxyState.row).getModelList(columnInfo.i);
        if (value != null && value.size() == osList.X()) {
            int objectCount = value.size();
            roLocalisedString linkedObject;
            for (int i = 0; i < objectCount; i = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row,
                    osList, i, i, 1)) {
                linkedObject = (roLocalisedString) value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            osList.J();
            if (value != null) {
                int objectCount = value.size();
                roLocalisedString linkedObject;
                for (int i = 0; i < objectCount; i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row,
                        osList, i, 1)) {
                    linkedObject = (roLocalisedString) value.get(i);
                    proxyState.checkValidObject(linkedObject);
                }
            }
        }
    }

    /**
     * Same lazy caching as realmGet$name, for the bannerImage list in column j.
     */
    @Override
    public final RealmList realmGet$bannerImage() {
        ((BaseRealm) proxyState.realm).c();
        // use the cached value if available
        if (bannerImageList != null) {
            return bannerImageList;
        } else {
            OsList osList = ((io.realm.internal.z_2) proxyState.row).getModelList(columnInfo.j);
            bannerImageList = new RealmList((BaseRealm) proxyState.realm, osList, roLocalisedString.class);
            return bannerImageList;
        }
    }

    /**
     * Same flow as realmSet$name, applied to column j and to the excluded-field name
     * "bannerImage".
     */
    @Override
    public final void realmSet$bannerImage(RealmList value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (((List) proxyState.excludeFields).contains("bannerImage")) {
                return;
            }
            if (value != null && !value.m()) {
                Realm realm = (Realm) (BaseRealm) proxyState.realm;
                RealmList original = value;
                value = new RealmList();
                for (roLocalisedString item : (Iterable<roLocalisedString>) original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((roLocalisedString) realm.J(item));
                    }
                }
            }
        }

        ((BaseRealm) proxyState.realm).c();
        OsList osList = ((io.realm.internal.z_2) proxyState.row).getModelList(columnInfo.j);
        if (value != null && value.size() == osList.X()) {
            int objectCount = value.size();
            roLocalisedString linkedObject;
            for (int i = 0; i < objectCount; i = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row,
                    osList, i, i, 1)) {
                linkedObject = (roLocalisedString) value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            osList.J();
            if (value != null) {
                int objectCount = value.size();
                roLocalisedString linkedObject;
                for (int i = 0; i < objectCount; i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row,
                        osList, i, 1)) {
                    linkedObject = (roLocalisedString) value.get(i);
                    proxyState.checkValidObject(linkedObject);
                }
            }
        }
    }

    /**
     * Same lazy caching as realmGet$name, for the alternateImage list in column k.
     */
    @Override
    public final RealmList realmGet$alternateImage() {
        ((BaseRealm) proxyState.realm).c();
        // use the cached value if available
        if (alternateImageList != null) {
            return alternateImageList;
        } else {
            OsList osList = ((io.realm.internal.z_2) proxyState.row).getModelList(columnInfo.k);
            alternateImageList = new RealmList((BaseRealm) proxyState.realm, osList, roLocalisedString.class);
            return alternateImageList;
        }
    }

    /**
     * Same flow as realmSet$name, applied to column k and to the excluded-field name
     * "alternateImage".
     */
    @Override
    public final void realmSet$alternateImage(RealmList value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (((List) proxyState.excludeFields).contains("alternateImage")) {
                return;
            }
            if (value != null && !value.m()) {
                Realm realm = (Realm) (BaseRealm) proxyState.realm;
                RealmList original = value;
                value = new RealmList();
                for (roLocalisedString item : (Iterable<roLocalisedString>) original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((roLocalisedString) realm.J(item));
                    }
                }
            }
        }

        ((BaseRealm) proxyState.realm).c();
        OsList osList = ((io.realm.internal.z_2) proxyState.row).getModelList(columnInfo.k);
        if (value != null && value.size() == osList.X()) {
            int objectCount = value.size();
            roLocalisedString linkedObject;
            for (int i = 0; i < objectCount; i = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row,
                    osList, i, i, 1)) {
                linkedObject = (roLocalisedString) value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            osList.J();
            if (value != null) {
                int objectCount = value.size();
                roLocalisedString linkedObject;
                for (int i = 0; i < objectCount; i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row,
                        osList, i, 1)) {
                    linkedObject = (roLocalisedString) value.get(i);
                    proxyState.checkValidObject(linkedObject);
                }
            }
        }
    }

    @Override
    public final String realmGet$bannerUrl() {
        ((BaseRealm) proxyState.realm).c();
        // May return null, because the setter below stores null for this column instead of
        // rejecting it.
        return ((io.realm.internal.z_2) proxyState.row).getString(columnInfo.l);
    }

    /**
     * Unlike stationType, null is accepted here. During construction it is written with table B,
     * and otherwise with setNull on the row. Any other value is written as a string.
     */
    @Override
    public final void realmSet$bannerUrl(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            // The null branch returns at once, so C is called only for non-null strings.
            if (value == null) {
                row.getTable().B(columnInfo.l, row.getObjectKey());
                return;
            }
            row.getTable().C(columnInfo.l, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        // The null check comes first because setString is reached only with a non-null value.
        if (value == null) {
            ((io.realm.internal.z_2) proxyState.row).setNull(columnInfo.l);
            return;
        }
        ((io.realm.internal.z_2) proxyState.row).setString(columnInfo.l, value);
    }

    @Override
    public final boolean realmGet$isActive() {
        ((BaseRealm) proxyState.realm).c();
        // The row's boolean is returned unchanged. The setters give no null case, since the field
        // is a primitive.
        return (boolean) ((io.realm.internal.z_2) proxyState.row).getBoolean(columnInfo.m);
    }

    /**
     * During construction the value goes through table y with the row's object key, provided
     * default values are accepted. Otherwise it is written with setBoolean on the row.
     */
    @Override
    public final void realmSet$isActive(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            row.getTable().y(columnInfo.m, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        ((io.realm.internal.z_2) proxyState.row).setBoolean(columnInfo.m, value);
    }

    @Override
    public final String realmGet$playUrl() {
        ((BaseRealm) proxyState.realm).c();
        // May return null, like bannerUrl, since its setter stores null.
        return ((io.realm.internal.z_2) proxyState.row).getString(columnInfo.n);
    }

    /**
     * Follows the same nullable pattern as realmSet$bannerUrl, on column n.
     */
    @Override
    public final void realmSet$playUrl(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            if (value == null) {
                row.getTable().B(columnInfo.n, row.getObjectKey());
                return;
            }
            row.getTable().C(columnInfo.n, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        if (value == null) {
            ((io.realm.internal.z_2) proxyState.row).setNull(columnInfo.n);
            return;
        }
        ((io.realm.internal.z_2) proxyState.row).setString(columnInfo.n, value);
    }

    @SuppressWarnings("cast")
    @Override
    public final int realmGet$contentTier() {
        ((BaseRealm) proxyState.realm).c();
        // Narrowed from long to int in the same way as stationId. The setter widens the int back
        // to long, so values written through this class round-trip unchanged.
        return (int) ((io.realm.internal.z_2) proxyState.row).getLong(columnInfo.o);
    }

    /**
     * During construction the int goes through table A; otherwise it goes through setLong on the
     * row. Either way it is widened to long.
     */
    @Override
    public final void realmSet$contentTier(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            row.getTable().A(columnInfo.o, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).c();
        ((io.realm.internal.z_2) proxyState.row).setLong(columnInfo.o, value);
    }

    /**
     * Built once, when the class is initialised, and shared by all instances.
     */
    public static final OsObjectSchemaInfo schemaInfo;

    static {
        // The count of 11 given to the builder matches the eleven properties added below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roStation", 11);
        builder.addPersistedProperty("stationId", RealmFieldType.INTEGER, true, true);
        builder.addPersistedProperty("stationType", RealmFieldType.STRING, false, true);
        // The five list properties each link to roLocalisedString, the element type used by the
        // list getters and setters.
        builder.addPersistedLinkProperty("name", RealmFieldType.LIST, "roLocalisedString");
        builder.addPersistedLinkProperty("description", RealmFieldType.LIST, "roLocalisedString");
        builder.addPersistedLinkProperty("coverImage", RealmFieldType.LIST, "roLocalisedString");
        builder.addPersistedLinkProperty("bannerImage", RealmFieldType.LIST, "roLocalisedString");
        builder.addPersistedLinkProperty("alternateImage", RealmFieldType.LIST, "roLocalisedString");
        // The last flag is false only for bannerUrl and playUrl, whose setters accept null. It is
        // true for the primitive fields and for stationType, whose setters reject null.
        builder.addPersistedProperty("bannerUrl", RealmFieldType.STRING, false, false);
        builder.addPersistedProperty("isActive", RealmFieldType.BOOLEAN, false, true);
        builder.addPersistedProperty("playUrl", RealmFieldType.STRING, false, false);
        builder.addPersistedProperty("contentTier", RealmFieldType.INTEGER, false, true);
        schemaInfo = builder.build();
    }

    // Returns the state that links this proxy to its realm and row.
    @Override
    public final ProxyState b() {
        return proxyState;
    }

    /**
     * Two proxies are equal only if all of these match: the realm path, the result of D(), the
     * version ID, the table name and the object key. Two views of the same row at different
     * version IDs are therefore not equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared, so a plain roStation or any other subclass never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        e1_2 aRoStation = (e1_2) o;

        BaseRealm realm = (BaseRealm) proxyState.realm;
        BaseRealm otherRealm = (BaseRealm) aRoStation.proxyState.realm;
        // The path comparison is written to be null-tolerant: two null paths count as equal, and a
        // null and a non-null path do not.
        String path = realm.c.c;
        String otherPath = otherRealm.c.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.D() != otherRealm.D()) {
            return false;
        }
        // getVersionID() is dereferenced without a null check, so both realms must have the e
        // field set.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }
        String tableName = ((io.realm.internal.z_2) proxyState.row).getTable().n();
        String otherTableName = ((io.realm.internal.z_2) aRoStation.proxyState.row).getTable().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // The object keys are compared as primitive longs, not as boxed values.
        if (((io.realm.internal.z_2) proxyState.row).getObjectKey() != ((io.realm.internal.z_2) aRoStation.proxyState.row).getObjectKey()) {
            return false;
        }

        return true;
    }

    /**
     * Combines only the realm path, the table name and the object key. Equal proxies match on all
     * three, so they always produce the same hash, even though equals also compares D() and the
     * version ID.
     */
    @Override
    public final int hashCode() {
        String realmName = ((BaseRealm) proxyState.realm).c.c;
        String tableName = ((io.realm.internal.z_2) proxyState.row).getTable().n();
        long rowIndex = ((io.realm.internal.z_2) proxyState.row).getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For key 0x100000002 the shift gives 0x1, the XOR gives
        // 0x100000003, and the int cast keeps 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        // Nothing is read from the row unless RealmObject.isValid passes. Otherwise the fixed text is
        // returned.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output takes the form "roStation = proxy[{stationId:7},{stationType:...},...]", with
        // each field in its own braces and the fields separated by commas.
        StringBuilder stringBuilder = new StringBuilder("roStation = proxy[");
        stringBuilder.append("{stationId:");
        stringBuilder.append(realmGet$stationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationType:");
        stringBuilder.append(realmGet$stationType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // Lists appear only as their size, for example "RealmList<roLocalisedString>[2]". Their
        // items are never printed.
        stringBuilder.append("RealmList<roLocalisedString>[").append(realmGet$name().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append("RealmList<roLocalisedString>[").append(realmGet$description().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coverImage:");
        stringBuilder.append("RealmList<roLocalisedString>[").append(realmGet$coverImage().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bannerImage:");
        stringBuilder.append("RealmList<roLocalisedString>[").append(realmGet$bannerImage().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alternateImage:");
        stringBuilder.append("RealmList<roLocalisedString>[").append(realmGet$alternateImage().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bannerUrl:");
        // The getter is called twice here: once for the null test and once for the text. A null
        // value prints as "null".
        stringBuilder.append(realmGet$bannerUrl() != null ? realmGet$bannerUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isActive:");
        stringBuilder.append(realmGet$isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{playUrl:");
        stringBuilder.append(realmGet$playUrl() != null ? realmGet$playUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contentTier:");
        stringBuilder.append(realmGet$contentTier());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Copies one roStation into the realm and returns its row key. A proxy already bound to a
     * realm with the same path returns its own key and writes nothing. Any other object is matched
     * to a row by stationId, and every stored field of that row is overwritten.
     */
    public static long insert(Realm realm, roStation object, HashMap cache) {
        // The && chain stops early, so isFrozen, b() and the path comparison are reached only for
        // objects that implement x_2.
        if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object) && (BaseRealm) ((io.realm.internal.x_2) object).b().realm != null && ((BaseRealm) ((io.realm.internal.x_2) object).b().realm).c.c.equals(realm.c.c)) {
            return ((io.realm.internal.z_2) ((io.realm.internal.x_2) object).b().row).getObjectKey();
        }
        // The table and column info are looked up by class. Every native write below uses the
        // table pointer and the column keys obtained here.
        Table table = realm.v.g(roStation.class);
        long tableNativePtr = table.a;
        d1_2 columnInfo = (d1_2) realm.v.d(roStation.class);
        long primaryKeyColumn = columnInfo.e;
        object.realmGet$stationId();
        // A row with an equal stationId is reused, so calling insert again for the same station
        // updates that row and does not add a second one.
        long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumn, object.realmGet$stationId());
        // A key of -1 means no row matched, and only in that case is a new row created with the
        // primary key.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, object.realmGet$stationId());
        }
        // The object is recorded before its fields are written, so later lookups in the same cache
        // see its key.
        cache.put(object, objKey);
        // This path stores null with nativeSetNull instead of throwing as realmSet$stationType
        // does.
        String realmGet$stationType = object.realmGet$stationType();
        if (realmGet$stationType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$stationType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        // An OsList is built over the row just located or created, on column g, for the name list.
        OsList nameOsList = new OsList(table.p(objKey), columnInfo.g);
        RealmList nameList = object.realmGet$name();

        // A null incoming list takes the else branch, where J() runs and nothing is appended. With
        // an empty incoming list and X() returning 0, the first branch is taken and its loop body
        // never runs.
        if (nameList != null && nameList.size() == nameOsList.X()) {
            int objectCount = nameList.size();
            Long cacheItemIndexName;
            for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexName, nameOsList, i, i, 1)) {
                roLocalisedString nameItem = (roLocalisedString) nameList.get(i);
                // Items already in the cache reuse their key. Any other item is written through
                // C0_2.c with the same cache, so an item shared by several lists or objects is
                // looked up from the cache after its first write.
                cacheItemIndexName = (Long) cache.get(nameItem);
                if (cacheItemIndexName == null) {
                    cacheItemIndexName = C0_2.e(realm, nameItem, cache);
                }
            }
        } else {
            // In this branch J() runs first. Each item's key, taken from the cache or else
            // produced by C0_2.e, is then handed to k in list order.
            nameOsList.J();
            if (nameList != null) {
                for (roLocalisedString nameItem : (Iterable<roLocalisedString>) nameList) {
                    Long cacheItemIndexName = (Long) cache.get(nameItem);
                    if (cacheItemIndexName == null) {
                        cacheItemIndexName = C0_2.e(realm, nameItem, cache);
                    }
                    nameOsList.k(cacheItemIndexName);
                }
            }
        }

        // The description list in column h is handled exactly as the name list.
        OsList descriptionOsList = new OsList(table.p(objKey), columnInfo.h);
        RealmList descriptionList = object.realmGet$description();

        if (descriptionList != null && descriptionList.size() == descriptionOsList.X()) {
            int objectCount = descriptionList.size();
            Long cacheItemIndexDescription;
            for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexDescription, descriptionOsList, i, i, 1)) {
                roLocalisedString descriptionItem = (roLocalisedString) descriptionList.get(i);
                cacheItemIndexDescription = (Long) cache.get(descriptionItem);
                if (cacheItemIndexDescription == null) {
                    cacheItemIndexDescription = C0_2.e(realm, descriptionItem, cache);
                }
            }
        } else {
            descriptionOsList.J();
            if (descriptionList != null) {
                for (roLocalisedString descriptionItem : (Iterable<roLocalisedString>) descriptionList) {
                    Long cacheItemIndexDescription = (Long) cache.get(descriptionItem);
                    if (cacheItemIndexDescription == null) {
                        cacheItemIndexDescription = C0_2.e(realm, descriptionItem, cache);
                    }
                    descriptionOsList.k(cacheItemIndexDescription);
                }
            }
        }

        // The coverImage list in column i is handled exactly as the name list.
        OsList coverImageOsList = new OsList(table.p(objKey), columnInfo.i);
        RealmList coverImageList = object.realmGet$coverImage();

        if (coverImageList != null && coverImageList.size() == coverImageOsList.X()) {
            int objectCount = coverImageList.size();
            Long cacheItemIndexCoverImage;
            for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexCoverImage, coverImageOsList, i, i, 1)) {
                roLocalisedString coverImageItem = (roLocalisedString) coverImageList.get(i);
                cacheItemIndexCoverImage = (Long) cache.get(coverImageItem);
                if (cacheItemIndexCoverImage == null) {
                    cacheItemIndexCoverImage = C0_2.e(realm, coverImageItem, cache);
                }
            }
        } else {
            coverImageOsList.J();
            if (coverImageList != null) {
                for (roLocalisedString coverImageItem : (Iterable<roLocalisedString>) coverImageList) {
                    Long cacheItemIndexCoverImage = (Long) cache.get(coverImageItem);
                    if (cacheItemIndexCoverImage == null) {
                        cacheItemIndexCoverImage = C0_2.e(realm, coverImageItem, cache);
                    }
                    coverImageOsList.k(cacheItemIndexCoverImage);
                }
            }
        }

        // The bannerImage list in column j is handled exactly as the name list.
        OsList bannerImageOsList = new OsList(table.p(objKey), columnInfo.j);
        RealmList bannerImageList = object.realmGet$bannerImage();

        if (bannerImageList != null && bannerImageList.size() == bannerImageOsList.X()) {
            int objectCount = bannerImageList.size();
            Long cacheItemIndexBannerImage;
            for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexBannerImage, bannerImageOsList, i, i, 1)) {
                roLocalisedString bannerImageItem = (roLocalisedString) bannerImageList.get(i);
                cacheItemIndexBannerImage = (Long) cache.get(bannerImageItem);
                if (cacheItemIndexBannerImage == null) {
                    cacheItemIndexBannerImage = C0_2.e(realm, bannerImageItem, cache);
                }
            }
        } else {
            bannerImageOsList.J();
            if (bannerImageList != null) {
                for (roLocalisedString bannerImageItem : (Iterable<roLocalisedString>) bannerImageList) {
                    Long cacheItemIndexBannerImage = (Long) cache.get(bannerImageItem);
                    if (cacheItemIndexBannerImage == null) {
                        cacheItemIndexBannerImage = C0_2.e(realm, bannerImageItem, cache);
                    }
                    bannerImageOsList.k(cacheItemIndexBannerImage);
                }
            }
        }

        // The alternateImage list in column k is handled exactly as the name list.
        OsList alternateImageOsList = new OsList(table.p(objKey), columnInfo.k);
        RealmList alternateImageList = object.realmGet$alternateImage();

        if (alternateImageList != null && alternateImageList.size() == alternateImageOsList.X()) {
            int objectCount = alternateImageList.size();
            Long cacheItemIndexAlternateImage;
            for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexAlternateImage, alternateImageOsList, i, i, 1)) {
                roLocalisedString alternateImageItem = (roLocalisedString) alternateImageList.get(i);
                cacheItemIndexAlternateImage = (Long) cache.get(alternateImageItem);
                if (cacheItemIndexAlternateImage == null) {
                    cacheItemIndexAlternateImage = C0_2.e(realm, alternateImageItem, cache);
                }
            }
        } else {
            alternateImageOsList.J();
            if (alternateImageList != null) {
                for (roLocalisedString alternateImageItem : (Iterable<roLocalisedString>) alternateImageList) {
                    Long cacheItemIndexAlternateImage = (Long) cache.get(alternateImageItem);
                    if (cacheItemIndexAlternateImage == null) {
                        cacheItemIndexAlternateImage = C0_2.e(realm, alternateImageItem, cache);
                    }
                    alternateImageOsList.k(cacheItemIndexAlternateImage);
                }
            }
        }

        // The nullable strings bannerUrl and playUrl are written as a string when present and as
        // null otherwise.
        String realmGet$bannerUrl = object.realmGet$bannerUrl();
        if (realmGet$bannerUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, realmGet$bannerUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
        }
        // Primitive fields need no null branch. isActive is written as a boolean, and contentTier
        // below is widened to long.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, objKey, object.realmGet$isActive(), false);
        String realmGet$playUrl = object.realmGet$playUrl();
        if (realmGet$playUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, realmGet$playUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.o, objKey, object.realmGet$contentTier(), false);
        // The key returned is the row located or created above, and the cache already maps the
        // object to this same key.
        return objKey;
    }

    /**
     * Runs the steps of insert for each object in the iterator and returns nothing; each object's
     * key is recorded only in the cache.
     */
    public static void insertAll(Realm realm, Iterator objects, HashMap cache) {
        // The table pointer and column info are looked up once and then reused for every object in
        // the loop.
        Table table = realm.v.g(roStation.class);
        long tableNativePtr = table.a;
        d1_2 columnInfo = (d1_2) realm.v.d(roStation.class);
        long primaryKeyColumn = columnInfo.e;
        while (objects.hasNext()) {
            roStation object = (roStation) objects.next();
            // An object already in the cache, whether from earlier in this iterator or from an
            // earlier call, is skipped, so duplicates are written once.
            if (cache.containsKey(object)) {
                continue;
            }
            // Such a proxy is not written. Its existing row key is only recorded in the cache.
            if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object) && (BaseRealm) ((io.realm.internal.x_2) object).b().realm != null && ((BaseRealm) ((io.realm.internal.x_2) object).b().realm).c.c.equals(realm.c.c)) {
                cache.put(object, ((io.realm.internal.z_2) ((io.realm.internal.x_2) object).b().row).getObjectKey());
                continue;
            }
            object.realmGet$stationId();
            // As in insert, an existing row with the same stationId is reused and overwritten, and
            // a new row is created only when the lookup returns -1.
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumn, object.realmGet$stationId());
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, object.realmGet$stationId());
            }
            // The object is cached before its lists are processed, the same order as in insert.
            cache.put(object, objKey);
            String realmGet$stationType = object.realmGet$stationType();
            if (realmGet$stationType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$stationType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            // The five list columns g to k are rebuilt per object with the same two-branch logic
            // as in insert.
            OsList nameOsList = new OsList(table.p(objKey), columnInfo.g);
            RealmList nameList = object.realmGet$name();

            if (nameList != null && nameList.size() == nameOsList.X()) {
                int objectCount = nameList.size();
                Long cacheItemIndexName;
                for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexName, nameOsList, i, i, 1)) {
                    roLocalisedString nameItem = (roLocalisedString) nameList.get(i);
                    cacheItemIndexName = (Long) cache.get(nameItem);
                    if (cacheItemIndexName == null) {
                        cacheItemIndexName = C0_2.e(realm, nameItem, cache);
                    }
                }
            } else {
                nameOsList.J();
                if (nameList != null) {
                    for (roLocalisedString nameItem : (Iterable<roLocalisedString>) nameList) {
                        Long cacheItemIndexName = (Long) cache.get(nameItem);
                        if (cacheItemIndexName == null) {
                            cacheItemIndexName = C0_2.e(realm, nameItem, cache);
                        }
                        nameOsList.k(cacheItemIndexName);
                    }
                }
            }

            OsList descriptionOsList = new OsList(table.p(objKey), columnInfo.h);
            RealmList descriptionList = object.realmGet$description();

            if (descriptionList != null && descriptionList.size() == descriptionOsList.X()) {
                int objectCount = descriptionList.size();
                Long cacheItemIndexDescription;
                for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexDescription, descriptionOsList, i, i, 1)) {
                    roLocalisedString descriptionItem = (roLocalisedString) descriptionList.get(i);
                    cacheItemIndexDescription = (Long) cache.get(descriptionItem);
                    if (cacheItemIndexDescription == null) {
                        cacheItemIndexDescription = C0_2.e(realm, descriptionItem, cache);
                    }
                }
            } else {
                descriptionOsList.J();
                if (descriptionList != null) {
                    for (roLocalisedString descriptionItem : (Iterable<roLocalisedString>) descriptionList) {
                        Long cacheItemIndexDescription = (Long) cache.get(descriptionItem);
                        if (cacheItemIndexDescription == null) {
                            cacheItemIndexDescription = C0_2.e(realm, descriptionItem, cache);
                        }
                        descriptionOsList.k(cacheItemIndexDescription);
                    }
                }
            }

            OsList coverImageOsList = new OsList(table.p(objKey), columnInfo.i);
            RealmList coverImageList = object.realmGet$coverImage();

            if (coverImageList != null && coverImageList.size() == coverImageOsList.X()) {
                int objectCount = coverImageList.size();
                Long cacheItemIndexCoverImage;
                for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexCoverImage, coverImageOsList, i, i, 1)) {
                    roLocalisedString coverImageItem = (roLocalisedString) coverImageList.get(i);
                    cacheItemIndexCoverImage = (Long) cache.get(coverImageItem);
                    if (cacheItemIndexCoverImage == null) {
                        cacheItemIndexCoverImage = C0_2.e(realm, coverImageItem, cache);
                    }
                }
            } else {
                coverImageOsList.J();
                if (coverImageList != null) {
                    for (roLocalisedString coverImageItem : (Iterable<roLocalisedString>) coverImageList) {
                        Long cacheItemIndexCoverImage = (Long) cache.get(coverImageItem);
                        if (cacheItemIndexCoverImage == null) {
                            cacheItemIndexCoverImage = C0_2.e(realm, coverImageItem, cache);
                        }
                        coverImageOsList.k(cacheItemIndexCoverImage);
                    }
                }
            }

            OsList bannerImageOsList = new OsList(table.p(objKey), columnInfo.j);
            RealmList bannerImageList = object.realmGet$bannerImage();

            if (bannerImageList != null && bannerImageList.size() == bannerImageOsList.X()) {
                int objectCount = bannerImageList.size();
                Long cacheItemIndexBannerImage;
                for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexBannerImage, bannerImageOsList, i, i, 1)) {
                    roLocalisedString bannerImageItem = (roLocalisedString) bannerImageList.get(i);
                    cacheItemIndexBannerImage = (Long) cache.get(bannerImageItem);
                    if (cacheItemIndexBannerImage == null) {
                        cacheItemIndexBannerImage = C0_2.e(realm, bannerImageItem, cache);
                    }
                }
            } else {
                bannerImageOsList.J();
                if (bannerImageList != null) {
                    for (roLocalisedString bannerImageItem : (Iterable<roLocalisedString>) bannerImageList) {
                        Long cacheItemIndexBannerImage = (Long) cache.get(bannerImageItem);
                        if (cacheItemIndexBannerImage == null) {
                            cacheItemIndexBannerImage = C0_2.e(realm, bannerImageItem, cache);
                        }
                        bannerImageOsList.k(cacheItemIndexBannerImage);
                    }
                }
            }

            OsList alternateImageOsList = new OsList(table.p(objKey), columnInfo.k);
            RealmList alternateImageList = object.realmGet$alternateImage();

            if (alternateImageList != null && alternateImageList.size() == alternateImageOsList.X()) {
                int objectCount = alternateImageList.size();
                Long cacheItemIndexAlternateImage;
                for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexAlternateImage, alternateImageOsList, i, i, 1)) {
                    roLocalisedString alternateImageItem = (roLocalisedString) alternateImageList.get(i);
                    cacheItemIndexAlternateImage = (Long) cache.get(alternateImageItem);
                    if (cacheItemIndexAlternateImage == null) {
                        cacheItemIndexAlternateImage = C0_2.e(realm, alternateImageItem, cache);
                    }
                }
            } else {
                alternateImageOsList.J();
                if (alternateImageList != null) {
                    for (roLocalisedString alternateImageItem : (Iterable<roLocalisedString>) alternateImageList) {
                        Long cacheItemIndexAlternateImage = (Long) cache.get(alternateImageItem);
                        if (cacheItemIndexAlternateImage == null) {
                            cacheItemIndexAlternateImage = C0_2.e(realm, alternateImageItem, cache);
                        }
                        alternateImageOsList.k(cacheItemIndexAlternateImage);
                    }
                }
            }

            // Scalar fields are written last, with the same null handling as in insert.
            String realmGet$bannerUrl = object.realmGet$bannerUrl();
            if (realmGet$bannerUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, realmGet$bannerUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.m, objKey, object.realmGet$isActive(), false);
            String realmGet$playUrl = object.realmGet$playUrl();
            if (realmGet$playUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, realmGet$playUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, objKey, false);
            }
            // contentTier is widened to long. The loop then moves to the next object without
            // returning a key.
            Table.nativeSetLong(tableNativePtr, columnInfo.o, objKey, object.realmGet$contentTier(), false);
        }
    }

}
