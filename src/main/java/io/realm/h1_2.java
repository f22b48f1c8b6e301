/*
 * Backs a roTrackProductHistory model object with a row in the roTrackProductHistory table, whose
 * five columns are declared in the static schema c. Getters and setters dereference b and a, so
 * a() must bind the proxy first: it builds ProxyState b and takes the column keys a from the
 * context in BaseRealm.j_2. Field access then reads and writes b.row at those keys, with hash
 * fixed as the primary key. The static c writes an object into a realm by its hash, and equals and
 * hashCode identify a proxy by realm, table name and object key.
 */
package io.realm;

import com.galraro.data.realm.model.roTrackProductHistory;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.z_2;

import java.util.HashMap;

@SuppressWarnings("all")
public final class h1_2 extends com.galraro.data.realm.model.roTrackProductHistory
        implements RealmObjectProxy {
  public static final OsObjectSchemaInfo c;

  // Expected schema of the roTrackProductHistory table
  static {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roTrackProductHistory", 5);
    RealmFieldType integerType = RealmFieldType.INTEGER;
    // hash is the only property with the first flag set, and the rest of the class treats it as
    // the primary key.
    builder.addProperty("hash", integerType, true, true);
    builder.addProperty("trackProductId", integerType, false, true);
    builder.addProperty("lastPlayedDate", integerType, false, true);
    RealmFieldType booleanType = RealmFieldType.BOOLEAN;
    builder.addProperty("isEpisode", booleanType, false, true);
    builder.addProperty("isAudiobookChapter", booleanType, false, true);
    c = builder.build();
  }

  /**
   * a holds the column keys used by every getter and setter, and b holds the realm and row this
   * proxy reads through.
   */
  public g1_2 a;
  public ProxyState b;

  public h1_2() {
    b.setConstructionFinished();
  }

  @Override
  public final void a() {
    // Returns early if already bound, so the state is built at most once. Realm, row,
    // default-value flag and excluded fields are all copied from the same context object.
    if (b != null) { return; }
    final BaseRealm.RealmObjectContext context = BaseRealm.j_2.get();
    a = (g1_2) context.c;
    ProxyState proxyState = new ProxyState(this);
    b = proxyState;
    proxyState.realm = context.a;
    proxyState.row = context.b;
    proxyState.acceptDefaultValue = context.d;
    proxyState.excludeFields = context.e;
  }

  @Override
  @SuppressWarnings("cast")
  public final int realmGet$hash() {
    ((BaseRealm) b.realm).c();
    // The column holds a long that is narrowed to int, so only its low 32 bits are returned.
    return (int) ((z_2) b.row).getLong(a.e);
  }

  @Override
  public final void realmSet$hash(int value) {
    if (b.underConstruction) {
      // default value of the primary key is always ignored.
      return;
    }

    // Once construction has finished, any write to hash throws, so an object's row key never
    // changes.
    throw c0_2.f((BaseRealm) b.realm, "Primary key field 'hash' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public final int realmGet$trackProductId() {
    ((BaseRealm) b.realm).c();
    return (int) ((z_2) b.row).getLong(a.f);
  }

  @Override
  public final void realmSet$trackProductId(int value) {
    // During construction, a field's default value is written only when acceptDefaultValue is set.
    // It goes through the table's A method keyed by the object key, because the normal setter path
    // is used only after construction.
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      final z_2 row = (z_2) b.row;
      row.getTable().A(a.f, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) b.realm).c();
    ((z_2) b.row).setLong(a.f, value);
  }

  @Override
  @SuppressWarnings("cast")
  public final long realmGet$lastPlayedDate() {
    ((BaseRealm) b.realm).c();
    return (long) ((z_2) b.row).getLong(a.g);
  }

  @Override
  public final void realmSet$lastPlayedDate(long value) {
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      final z_2 row = (z_2) b.row;
      row.getTable().A(a.g, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) b.realm).c();
    ((z_2) b.row).setLong(a.g, value);
  }

  @Override
  @SuppressWarnings("cast")
  public final boolean realmGet$isEpisode() {
    ((BaseRealm) b.realm).c();
    return (boolean) ((z_2) b.row).getBoolean(a.h);
  }

  @Override
  public final void realmSet$isEpisode(boolean value) {
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      final z_2 row = (z_2) b.row;
      // Boolean fields use the table's y method where integer fields use A, but follow the same
      // construction rules.
      row.getTable().y(a.h, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) b.realm).c();
    ((z_2) b.row).setBoolean(a.h, value);
  }

  @Override
  @SuppressWarnings("cast")
  public final boolean realmGet$isAudiobookChapter() {
    ((BaseRealm) b.realm).c();
    return (boolean) ((z_2) b.row).getBoolean(a.i);
  }

  @Override
  public final void realmSet$isAudiobookChapter(boolean value) {
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      final z_2 row = (z_2) b.row;
      row.getTable().y(a.i, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) b.realm).c();
    ((z_2) b.row).setBoolean(a.i, value);
  }

  @Override
  public final ProxyState b() {
    return b;
  }

  @SuppressWarnings("cast")
  public static long c(Realm realm, roTrackProductHistory object, HashMap cache) {
    // An unfrozen object already managed by a realm with the same c.c string needs no copy, so its
    // existing object key is returned without writing anything.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).b().realm != null && ((BaseRealm) ((RealmObjectProxy) object).b().realm).c.c.equals(realm.c.c)) {
      return ((z_2) ((RealmObjectProxy) object).b().row).getObjectKey();
    }
    Table table = realm.v.g(roTrackProductHistory.class);
    long tableNativePtr = table.a;
    g1_2 columnInfo = (g1_2) realm.v.d(roTrackProductHistory.class);
    long hashColumnIndex = columnInfo.e;
    object.realmGet$hash();
    // The lookup makes this an insert-or-update: -1 means no row has this hash, so a row is
    // created with it. If hash 42 already exists, that row's other four columns are overwritten.
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, hashColumnIndex, object.realmGet$hash());
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, hashColumnIndex, object.realmGet$hash());
    }
    // The object is mapped to its row key before the remaining fields are written.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$trackProductId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$lastPlayedDate(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$isEpisode(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$isAudiobookChapter(), false);
    return rowIndex;
  }

  @Override
  public final String toString() {
    // When the object is not valid, no getter is called, so an unusable row is never read.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // A proxy with hash 1, trackProductId 2, lastPlayedDate 3 and both flags false prints as
    // roTrackProductHistory =
    // proxy[{hash:1},{trackProductId:2},{lastPlayedDate:3},{isEpisode:false},{isAudiobookChapter:false}].
    StringBuilder stringBuilder = new StringBuilder("roTrackProductHistory = proxy[");
    stringBuilder.append("{hash:");
    stringBuilder.append(realmGet$hash());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{trackProductId:");
    stringBuilder.append(realmGet$trackProductId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lastPlayedDate:");
    stringBuilder.append(realmGet$lastPlayedDate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isEpisode:");
    stringBuilder.append(realmGet$isEpisode());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isAudiobookChapter:");
    stringBuilder.append(realmGet$isAudiobookChapter());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public final int hashCode() {
    String realmName = ((BaseRealm) b.realm).c.c;
    String tableName = ((z_2) b.row).getTable().n();
    long objectKey = ((z_2) b.row).getObjectKey();

    // Combines the realm's c.c string, the table name and the object key with the 17/31 scheme.
    // The long key is folded by XOR-ing its upper and lower halves, and these same three values
    // must match in equals.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (this.getClass() != o.getClass()) return false;

    h1_2 aroTrackProductHistory = (h1_2)o;

    BaseRealm realm = (BaseRealm) b.realm;
    BaseRealm otherRealm = (BaseRealm) aroTrackProductHistory.b.realm;
    String path = realm.c.c;
    String otherPath = otherRealm.c.c;
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // Beyond path, both realms must agree on D() and on the version ID of their e, so the same row
    // seen at two different versions is unequal.
    if (realm.D() != otherRealm.D()) return false;
    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName = ((z_2) b.row).getTable().n();
    String otherTableName = ((z_2) aroTrackProductHistory.b.row).getTable().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Same realm and table still differ if the object keys differ, since the key names one row.
    if (((z_2) b.row).getObjectKey() != ((z_2) aroTrackProductHistory.b.row).getObjectKey()) {
      return false;
    }

    return true;
  }
}
