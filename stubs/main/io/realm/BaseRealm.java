// Stand-in for Realm's io.realm.BaseRealm: an open Realm over the in-memory tables of one file path
// (Realm's native engine can't load under Robolectric), with its write transaction and the
// thread-local context through which a generated proxy binds to its row.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.List;

public abstract class BaseRealm implements java.io.Closeable {
    public static final class RealmObjectContext {
        // a, b, c, d and e are the obfuscated names under which the project's io/realm code reads
        // realm, row, columnInfo, acceptDefaultValue and excludedFields; b(...) and a() those of set
        // and clear.
        public BaseRealm a;
        public Row b;
        public ColumnInfo c;
        public boolean d;
        public List<String> e;
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludedFields;
        public List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludedFields) {
            a = realm;
            b = row;
            c = columnInfo;
            d = acceptDefaultValue;
            e = excludedFields;
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludedFields = excludedFields;
            this.excludeFields = excludedFields;
        }

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue) {
            set(realm, row, columnInfo, acceptDefaultValue, Collections.<String>emptyList());
        }

        public void clear() {
            set(null, null, null, false, null);
        }

        public final void b(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludedFields) {
            set(realm, row, columnInfo, acceptDefaultValue, excludedFields);
        }

        public final void b(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue) {
            set(realm, row, columnInfo, acceptDefaultValue);
        }

        public final void a() {
            clear();
        }

        public BaseRealm getRealm() { return realm; }
        public Row getRow() { return row; }
        public ColumnInfo getColumnInfo() { return columnInfo; }
        public boolean getAcceptDefaultValue() { return acceptDefaultValue; }
        public List<String> getExcludedFields() { return excludedFields; }
    }

    // j_2, b, c, e and v are the obfuscated names under which the project's io/realm code reads
    // objectContext, threadId, configuration, sharedRealm and schema; c() and D() those of
    // checkIfValid and isFrozen.
    public static final ThreadLocal<RealmObjectContext> j_2 = ThreadLocal.withInitial(RealmObjectContext::new);
    public static final ThreadLocal<RealmObjectContext> objectContext = j_2;

    public final long b = Thread.currentThread().getId();
    public final RealmConfiguration c;
    public final OsSharedRealm e;
    public RealmSchema v;

    public final long threadId = b;
    public final RealmConfiguration configuration;
    public final OsSharedRealm sharedRealm;
    public final RealmSchema schema;
    private boolean closed;
    private boolean inTransaction;

    BaseRealm(RealmConfiguration configuration, RealmSchema.Store store) {
        c = configuration;
        e = store.sharedRealm;
        this.configuration = configuration;
        this.sharedRealm = store.sharedRealm;
        this.schema = new RealmSchema(this, store);
        v = schema;
    }

    public final void c() {
        checkIfValid();
    }

    public final boolean D() {
        return isFrozen();
    }

    public RealmConfiguration getConfiguration() { return configuration; }
    public String getPath() { return configuration.getPath(); }
    public RealmSchema getSchema() { return schema; }
    public boolean isClosed() { return closed; }
    public boolean isFrozen() { return false; }
    public boolean isInTransaction() { return inTransaction; }

    public void checkIfValid() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction");
        sharedRealm.writeLock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        inTransaction = false;
        sharedRealm.advance();
        sharedRealm.writeLock.unlock();
    }

    /** Ends the transaction; rows written in it stay, as nothing here keeps an undo log. */
    public void cancelTransaction() {
        if (inTransaction) sharedRealm.writeLock.unlock();
        inTransaction = false;
    }

    @Override
    public void close() {
        closed = true;
    }

    /** The obfuscated name of get. */
    public <E extends RealmModel> E h(Class<E> modelClass, long objectKey) {
        return get(modelClass, objectKey);
    }

    /** Builds the proxy of modelClass bound to the row with objectKey, through the mediator. */
    <E extends RealmModel> E get(Class<E> modelClass, long objectKey) {
        return configuration.getSchemaMediator().newInstance(modelClass, this,
                schema.getTable(modelClass).getUncheckedRow(objectKey), schema.getColumnInfo(modelClass), false);
    }
}
