/*
 * Maps the roRelease model onto one Realm table row per object. A static block declares the
 * expected schema, and a() binds each proxy to a realm, row, column info and flags taken from the
 * thread-local BaseRealm.j_2 context. Every realmGet$/realmSet$ accessor then reads or writes that
 * row through the column keys held in columnInfo. Setters take one path while proxyState is under
 * construction, writing through the Table only when acceptDefaultValue is set, and another
 * afterwards, calling c() on the realm and then a Row setter. The static copyOrUpdate, insert and
 * insertOrUpdate methods bring an outside roRelease into a Realm, recursing into linked artists,
 * volumes, label and translations and sharing one cache map so linked objects already handled are
 * reused. createDetachedCopy builds unmanaged copies, and equals and hashCode identify a proxy by
 * realm string, table name and object key.
 */
package io.realm;

import com.galraro.data.realm.model.roArtistInfo;
import com.galraro.data.realm.model.roLabel;
import com.galraro.data.realm.model.roLocalisedString;
import com.galraro.data.realm.model.roRelease;
import com.galraro.data.realm.model.roVolume;

import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import io.realm.internal.x_2;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;


/**
 * Proxy subclass of roRelease whose accessors all go through proxyState and columnInfo. Both stay
 * null until a() runs, so any accessor called on an instance that was never bound fails with a
 * NullPointerException before it touches storage. The x_2 interface exposes b(), which the copy
 * and insert code in this class uses to reach another proxy's realm and row.
 */
public final class Y0_2 extends roRelease implements x_2 {

  /**
   * Schema this proxy expects for the roRelease table. It is built once in the static block and
   * shared by every instance.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
  /**
   * Column keys for the bound table, taken from the thread's object context in a(). Each accessor
   * indexes the row with one of its fields, so adding or renaming a property means changing both
   * the static block and the matching accessor pair.
   */
  public X0_2 columnInfo;
  /**
   * Holds the realm, row, acceptDefaultValue flag, excludeFields list and underConstruction flag
   * that every accessor consults. It is null until a() runs, and a() never replaces it once set.
   */
  public ProxyState proxyState;
  /**
   * Lazily created wrappers over the row's list columns, one field per list property. Once a
   * getter fills its field, every later call returns that same RealmList instance, so all callers
   * share it for the life of the proxy.
   */
  public RealmList artistsRealmList;
  public RealmList artistTranslationsRealmList;
  /**
   * Unlike the other four list caches, this one wraps a value list of Integer rather than links to
   * other model objects.
   */
  public RealmList trackIdsRealmList;
  public RealmList volumesRealmList;
  public RealmList translationsRealmList;

  static {
    // arguments: name, type, primary key, required
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roRelease", 24);
    RealmFieldType integerType = RealmFieldType.INTEGER;
    builder.addProperty("releaseId", integerType, true, true);
    builder.addProperty("albumId", integerType, false, true);
    RealmFieldType stringType = RealmFieldType.STRING;
    builder.addProperty("upc", stringType, false, false);
    RealmFieldType listType = RealmFieldType.LIST;
    // artists and artistTranslations both link to roArtistInfo, so both lists hold rows of the
    // same target table.
    builder.addLinkProperty("artists", listType, "roArtistInfo");
    builder.addLinkProperty("artistTranslations", listType, "roArtistInfo");
    builder.addProperty("name", stringType, false, true);
    RealmFieldType booleanType = RealmFieldType.BOOLEAN;
    builder.addProperty("isExplicit", booleanType, false, true);
    builder.addProperty("numberOfVolumes", integerType, false, true);
    // trackIds holds plain integers, which is why its accessors use getValueList together with h()
    // for null items and g() for values, instead of the link-list code used elsewhere.
    builder.addValueListProperty("trackIds", RealmFieldType.INTEGER_LIST);
    builder.addProperty("duration", integerType, false, true);
    builder.addLinkProperty("volumes", listType, "roVolume");
    builder.addProperty("image", stringType, false, true);
    builder.addProperty("webPath", stringType, false, false);
    builder.addProperty("copyRight", stringType, false, false);
    // label is a single optional link (OBJECT), not a list. It is read with isNullLink and getLink
    // and cleared with nullifyLink.
    builder.addLinkProperty("label", RealmFieldType.OBJECT, "roLabel");
    RealmFieldType dateType = RealmFieldType.DATE;
    builder.addProperty("originalReleaseDate", dateType, false, false);
    builder.addProperty("physicalReleaseDate", dateType, false, false);
    builder.addProperty("digitalReleaseDate", dateType, false, false);
    builder.addProperty("saleAvailabilityDateTime", dateType, false, false);
    builder.addProperty("streamAvailabilityDateTime", dateType, false, false);
    builder.addProperty("allowDownload", booleanType, false, true);
    builder.addProperty("allowStream", booleanType, false, true);
    builder.addLinkProperty("translations", listType, "roLocalisedString");
    builder.addProperty("isBlockchain", booleanType, false, true);
    expectedObjectSchemaInfo = builder.build();
  }

  /**
   * finishConstruction is called on proxyState, so by the time this constructor body runs, a()
   * must already have filled proxyState for this instance; otherwise the call throws
   * NullPointerException. copyOrUpdate prepares the thread's object context with b(...)
   * immediately before every new Y0_2() and calls a() on the context afterwards.
   */
  public Y0_2() {
    proxyState.finishConstruction();
  }

  /**
   * Binds this proxy to the values in the thread-local BaseRealm.j_2 context. It returns at once
   * when proxyState is already set, so repeated calls never rebind an instance to a different row
   * or realm.
   */
  @Override
  public final void a() {
    if (this.proxyState != null) {
      return;
    }

    // These values are read from the thread's context rather than passed as arguments. The caller
    // must therefore prepare that context on the same thread before constructing the proxy, and
    // the column info, realm, row and both flags all come from that one snapshot.
    final BaseRealm.RealmObjectContext context = BaseRealm.j_2.get();
    this.columnInfo = (X0_2) context.c;
    ProxyState state = new ProxyState(this);
    this.proxyState = state;
    state.realm = context.a;
    state.row = context.b;
    state.acceptDefaultValue = context.d;
    state.excludeFields = context.e;
  }

  /**
   * Every getter calls c() on the realm before reading. The stored long is narrowed to int, so
   * only its low 32 bits survive; for example, a stored 4294967298 (2^32 + 2) would be returned as
   * 2.
   */
  @SuppressWarnings("cast")
  @Override
  public final int realmGet$releaseId() {
    ((BaseRealm) proxyState.realm).c();
    return (int) ((Row) proxyState.row).getLong(columnInfo.e);
  }

  /**
   * During construction the call is ignored, so the key written at row creation stays. After
   * construction every call throws whatever c0_2.f returns for the realm and this message, so
   * releaseId cannot be changed through a live proxy.
   */
  @Override
  public final void realmSet$releaseId(int value) {
    // while under construction the value set at creation is kept
    if (!proxyState.underConstruction) {
      throw c0_2.f((BaseRealm) proxyState.realm, "Primary key field 'releaseId' cannot be changed after object was created.");
    }
  }

  /**
   * Same read path as releaseId: c() runs first, then the long from the column is narrowed to int.
   */
  @SuppressWarnings("cast")
  @Override
  public final int realmGet$albumId() {
    ((BaseRealm) proxyState.realm).c();
    return (int) ((Row) proxyState.row).getLong(columnInfo.f);
  }

  /**
   * Scalar setters share this shape. During construction they do nothing unless acceptDefaultValue
   * is set, and then write through the Table using the row's object key without calling c(). After
   * construction they call c() and write through the Row. numberOfVolumes, duration and the four
   * boolean setters follow it too.
   */
  @Override
  public final void realmSet$albumId(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      // The Table write needs the object key from the row plus the column key. This form is used
      // only while the proxy is under construction.
      final Row row = (Row) proxyState.row;
      row.getTable().A(columnInfo.f, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    ((Row) proxyState.row).setLong(columnInfo.f, value);
  }

  /**
   * Returns whatever getString yields for the column. upc is nullable in the schema, so callers
   * may receive null.
   */
  @Override
  public final String realmGet$upc() {
    ((BaseRealm) proxyState.realm).c();
    return ((Row) proxyState.row).getString(columnInfo.g);
  }

  /**
   * upc is optional, so null is never rejected. During construction it clears the column through
   * B(...), and afterwards through setNull; any other string is stored as given.
   */
  @Override
  public final void realmSet$upc(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      if (value == null) {
        row.getTable().B(columnInfo.g, row.getObjectKey());
        return;
      }
      row.getTable().C(columnInfo.g, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    // The null check comes after c() so that even a clearing write goes through the same realm
    // check as a normal one.
    if (value == null) {
      ((Row) proxyState.row).setNull(columnInfo.g);
      return;
    }
    ((Row) proxyState.row).setString(columnInfo.g, value);
  }

  /**
   * Returns the cached RealmList when one exists. Otherwise it wraps the row's link list for this
   * column as a RealmList of roArtistInfo and stores it in artistsRealmList. c() still runs first
   * on every call, even on a cache hit.
   */
  @Override
  public final RealmList realmGet$artists() {
    ((BaseRealm) proxyState.realm).c();
    // use the cached value if available
    RealmList cached = artistsRealmList;
    if (cached != null) {
      return cached;
    }
    // getModelList opens the link list for the column key in columnInfo.h. The OsList is created
    // only on the first call per proxy.
    OsList osList = ((Row) proxyState.row).getModelList(columnInfo.h);
    return artistsRealmList = new RealmList((BaseRealm) proxyState.realm, osList, roArtistInfo.class);
  }

  /**
   * Replaces the artists links with the elements of value. During construction the call is dropped
   * when acceptDefaultValue is off or "artists" is in excludeFields. Otherwise, when value.m() is
   * false, a new list is built from value's elements first. Both paths then compare the incoming
   * size with the stored list and pick one of the two branches below.
   */
  @Override
  public final void realmSet$artists(RealmList value) {
    int i = 0;
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("artists")) {
        return;
      }
      // Only the local variable is redirected to the new list; the caller's original RealmList is
      // read but never modified.
      if (value != null && !value.m()) {
        final Realm realm = (Realm) (BaseRealm) proxyState.realm;
        final RealmList original = value;
        value = new RealmList();
        for (roArtistInfo item : (Iterable<roArtistInfo>) original) {
          // Managed items and nulls are reused as they are, and every other item is replaced by
          // realm.J(item). Items are added in the original order, so positions are preserved.
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add((roArtistInfo) realm.J(item));
          }
        }
      }
    }

    ((BaseRealm) proxyState.realm).c();
    OsList osList = ((Row) proxyState.row).getModelList(columnInfo.h);
    // Example: a stored list of 3 and a value of 3 take this branch. A value of 2, 4 or null goes
    // to the else branch, and a null value leaves the list after J() with nothing added by this
    // method.
    if (value != null && value.size() == osList.X()) {
      // For lists of equal lengths, each element is set in place
      int objects = value.size();
      roArtistInfo linkedObject;
      // Each element passes checkValidObject before its row is used. The next index is whatever
      // c0_2.c returns when given that row, the OsList and the current index twice, so the loop's
      // progress depends on that helper's return value.
      for (int index = 0; index < objects; index = c0_2.c((Row) ((x_2) linkedObject).b().row, osList, index, index, 1)) {
        linkedObject = (roArtistInfo) value.get(index);
        proxyState.checkValidObject(linkedObject);
      }
    } else {
      // J() is called on the stored list before anything from value is processed, and it runs even
      // when value is null.
      osList.J();
      if (value != null) {
        int objects = value.size();
        roArtistInfo linkedObject;
        // Same per-element check as the equal-size branch, but here the helper is c0_2.b, which
        // takes a single index argument and supplies the next i.
        for (; i < objects; i = c0_2.b((Row) ((x_2) linkedObject).b().row, osList, i, 1)) {
          linkedObject = (roArtistInfo) value.get(i);
          proxyState.checkValidObject(linkedObject);
        }
      }
    }
  }

  /**
   * Same lazy caching as the artists getter, on the column key columnInfo.i and with its own cache
   * field, so the two lists never share a RealmList.
   */
  @Override
  public final RealmList realmGet$artistTranslations() {
    ((BaseRealm) proxyState.realm).c();
    // use the cached value if available
    RealmList cached = artistTranslationsRealmList;
    if (cached != null) {
      return cached;
    }
    OsList osList = ((Row) proxyState.row).getModelList(columnInfo.i);
    return artistTranslationsRealmList = new RealmList((BaseRealm) proxyState.realm, osList, roArtistInfo.class);
  }

  /**
   * Same replacement logic as realmSet$artists, checking "artistTranslations" in excludeFields and
   * writing to the column in columnInfo.i.
   */
  @Override
  public final void realmSet$artistTranslations(RealmList value) {
    int i = 0;
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("artistTranslations")) {
        return;
      }
      if (value != null && !value.m()) {
        final Realm realm = (Realm) (BaseRealm) proxyState.realm;
        final RealmList original = value;
        value = new RealmList();
        for (roArtistInfo item : (Iterable<roArtistInfo>) original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add((roArtistInfo) realm.J(item));
          }
        }
      }
    }

    ((BaseRealm) proxyState.realm).c();
    OsList osList = ((Row) proxyState.row).getModelList(columnInfo.i);
    if (value != null && value.size() == osList.X()) {
      // For lists of equal lengths, each element is set in place
      int objects = value.size();
      roArtistInfo linkedObject;
      for (int index = 0; index < objects; index = c0_2.c((Row) ((x_2) linkedObject).b().row, osList, index, index, 1)) {
        linkedObject = (roArtistInfo) value.get(index);
        proxyState.checkValidObject(linkedObject);
      }
    } else {
      osList.J();
      if (value != null) {
        int objects = value.size();
        roArtistInfo linkedObject;
        for (; i < objects; i = c0_2.b((Row) ((x_2) linkedObject).b().row, osList, i, 1)) {
          linkedObject = (roArtistInfo) value.get(i);
          proxyState.checkValidObject(linkedObject);
        }
      }
    }
  }

  /**
   * name is required in the schema; the value comes straight from getString with no null handling
   * here.
   */
  @Override
  public final String realmGet$name() {
    ((BaseRealm) proxyState.realm).c();
    return ((Row) proxyState.row).getString(columnInfo.j);
  }

  /**
   * name is required, so null throws IllegalArgumentException in both paths. During construction,
   * however, the check only runs when acceptDefaultValue is set; with the flag off, even a null
   * name is silently ignored.
   */
  @Override
  public final void realmSet$name(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      // The null check comes before any write, so a rejected call leaves the stored name
      // unchanged.
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
      }
      row.getTable().C(columnInfo.j, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
    }
    ((Row) proxyState.row).setString(columnInfo.j, value);
  }

  /**
   * Boolean columns are read with getBoolean after the usual c() call; there is no null case for
   * them.
   */
  @Override
  public final boolean realmGet$isExplicit() {
    ((BaseRealm) proxyState.realm).c();
    return ((Row) proxyState.row).getBoolean(columnInfo.k);
  }

  /**
   * Same construction and normal split as the other scalar setters; during construction the Table
   * write goes through y(...).
   */
  @Override
  public final void realmSet$isExplicit(boolean value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      row.getTable().y(columnInfo.k, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    ((Row) proxyState.row).setBoolean(columnInfo.k, value);
  }

  /**
   * Same int narrowing as releaseId applies to numberOfVolumes.
   */
  @SuppressWarnings("cast")
  @Override
  public final int realmGet$numberOfVolumes() {
    ((BaseRealm) proxyState.realm).c();
    return (int) ((Row) proxyState.row).getLong(columnInfo.l);
  }

  /**
   * Writes the int widened to long, through A(...) during construction or setLong afterwards.
   */
  @Override
  public final void realmSet$numberOfVolumes(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      row.getTable().A(columnInfo.l, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    ((Row) proxyState.row).setLong(columnInfo.l, value);
  }

  /**
   * Same lazy caching as the link lists, but the column is opened with getValueList as
   * INTEGER_LIST and wrapped with Integer.class.
   */
  @Override
  public final RealmList realmGet$trackIds() {
    ((BaseRealm) proxyState.realm).c();
    // use the cached value if available
    RealmList cached = trackIdsRealmList;
    if (cached != null) {
      return cached;
    }
    OsList osList = ((Row) proxyState.row).getValueList(columnInfo.m, RealmFieldType.INTEGER_LIST);
    return trackIdsRealmList = new RealmList((BaseRealm) proxyState.realm, osList, Integer.class);
  }

  /**
   * The condition lets the write through after construction, or during construction when
   * acceptDefaultValue is set and "trackIds" is not excluded (&& binds tighter than ||). There is
   * no equal-size branch: J() always runs on the stored list, then every element of value is
   * written in order.
   */
  @Override
  public final void realmSet$trackIds(RealmList value) {
    if (!proxyState.underConstruction || proxyState.acceptDefaultValue && !((List) proxyState.excludeFields).contains("trackIds")) {
      ((BaseRealm) proxyState.realm).c();
      OsList osList = ((Row) proxyState.row).getValueList(columnInfo.m, RealmFieldType.INTEGER_LIST);
      osList.J();
      if (value != null) {
        // Example: [3, null, 7] results in g(3), h(), g(7); a null value writes nothing after J().
        for (Integer item : (Iterable<Integer>) value) {
          if (item == null) {
            osList.h();
            continue;
          }
          osList.g(item.longValue());
        }
      }
    }
  }

  /**
   * duration uses the same long-to-int read as releaseId.
   */
  @SuppressWarnings("cast")
  @Override
  public final int realmGet$duration() {
    ((BaseRealm) proxyState.realm).c();
    return (int) ((Row) proxyState.row).getLong(columnInfo.n);
  }

  /**
   * Same setter pattern as albumId, for the column key columnInfo.n.
   */
  @Override
  public final void realmSet$duration(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      row.getTable().A(columnInfo.n, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    ((Row) proxyState.row).setLong(columnInfo.n, value);
  }

  /**
   * Same caching as artists, with roVolume elements on columnInfo.o.
   */
  @Override
  public final RealmList realmGet$volumes() {
    ((BaseRealm) proxyState.realm).c();
    // use the cached value if available
    RealmList cached = volumesRealmList;
    if (cached != null) {
      return cached;
    }
    OsList osList = ((Row) proxyState.row).getModelList(columnInfo.o);
    return volumesRealmList = new RealmList((BaseRealm) proxyState.realm, osList, roVolume.class);
  }

  /**
   * Same replacement logic as realmSet$artists, for roVolume elements, the "volumes" exclusion and
   * columnInfo.o.
   */
  @Override
  public final void realmSet$volumes(RealmList value) {
    int i = 0;
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("volumes")) {
        return;
      }
      if (value != null && !value.m()) {
        final Realm realm = (Realm) (BaseRealm) proxyState.realm;
        final RealmList original = value;
        value = new RealmList();
        for (roVolume item : (Iterable<roVolume>) original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add((roVolume) realm.J(item));
          }
        }
      }
    }

    ((BaseRealm) proxyState.realm).c();
    OsList osList = ((Row) proxyState.row).getModelList(columnInfo.o);
    if (value != null && value.size() == osList.X()) {
      // For lists of equal lengths, each element is set in place
      int objects = value.size();
      roVolume linkedObject;
      for (int index = 0; index < objects; index = c0_2.c((Row) ((x_2) linkedObject).b().row, osList, index, index, 1)) {
        linkedObject = (roVolume) value.get(index);
        proxyState.checkValidObject(linkedObject);
      }
    } else {
      osList.J();
      if (value != null) {
        int objects = value.size();
        roVolume linkedObject;
        for (; i < objects; i = c0_2.b((Row) ((x_2) linkedObject).b().row, osList, i, 1)) {
          linkedObject = (roVolume) value.get(i);
          proxyState.checkValidObject(linkedObject);
        }
      }
    }
  }

  /**
   * image is required in the schema and is returned as read.
   */
  @Override
  public final String realmGet$image() {
    ((BaseRealm) proxyState.realm).c();
    return ((Row) proxyState.row).getString(columnInfo.p);
  }

  /**
   * Same null rejection as name: IllegalArgumentException in both paths, but silently ignored
   * during construction when acceptDefaultValue is off.
   */
  @Override
  public final void realmSet$image(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'image' to null.");
      }
      row.getTable().C(columnInfo.p, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'image' to null.");
    }
    ((Row) proxyState.row).setString(columnInfo.p, value);
  }

  /**
   * webPath is optional, so this may return null.
   */
  @Override
  public final String realmGet$webPath() {
    ((BaseRealm) proxyState.realm).c();
    return ((Row) proxyState.row).getString(columnInfo.q);
  }

  /**
   * Nullable like upc: null clears the column through B(...) or setNull instead of throwing.
   */
  @Override
  public final void realmSet$webPath(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      if (value == null) {
        row.getTable().B(columnInfo.q, row.getObjectKey());
        return;
      }
      row.getTable().C(columnInfo.q, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    if (value == null) {
      ((Row) proxyState.row).setNull(columnInfo.q);
      return;
    }
    ((Row) proxyState.row).setString(columnInfo.q, value);
  }

  @Override
  public final String realmGet$copyRight() {
    ((BaseRealm) proxyState.realm).c();
    return ((Row) proxyState.row).getString(columnInfo.r);
  }

  /**
   * Nullable like upc and webPath; the same clear-on-null rule applies.
   */
  @Override
  public final void realmSet$copyRight(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      if (value == null) {
        row.getTable().B(columnInfo.r, row.getObjectKey());
        return;
      }
      row.getTable().C(columnInfo.r, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    if (value == null) {
      ((Row) proxyState.row).setNull(columnInfo.r);
      return;
    }
    ((Row) proxyState.row).setString(columnInfo.r, value);
  }

  /**
   * Returns null when the link is null, without calling realm.h. Otherwise realm.h receives
   * roLabel.class and the linked key, and its result is returned. Nothing is cached in this proxy,
   * so every call goes through h again.
   */
  @Override
  public final roLabel realmGet$label() {
    ((BaseRealm) proxyState.realm).c();
    if (((Row) proxyState.row).isNullLink(columnInfo.s)) {
      return null;
    }
    BaseRealm realm = (BaseRealm) proxyState.realm;
    // getLink yields the target row's key, which is only meaningful after the isNullLink check
    // above has passed.
    long link = ((Row) proxyState.row).getLink(columnInfo.s);
    List excludeFields = Collections.EMPTY_LIST;
    return (roLabel) realm.h(roLabel.class, link);
  }

  /**
   * Sets or clears the single label link. During construction the link is written only when
   * acceptDefaultValue is set and "label" is not excluded; an unmanaged label is first replaced
   * with typedRealm.J(value). Outside construction c() runs, null clears the link, and any other
   * value must pass checkValidObject before its key is stored.
   */
  @Override
  public final void realmSet$label(roLabel value) {
    BaseRealm realm = (BaseRealm) proxyState.realm;
    // The cast to Realm happens before any branch, so this setter requires the bound realm to be a
    // Realm even when value is null or the call is later ignored.
    Realm typedRealm = (Realm) realm;
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("label")) {
        return;
      }
      // After this swap, value is either null or managed, which the key lookup through b() below
      // relies on.
      if (value != null && !RealmObject.isManaged(value)) {
        value = (roLabel) typedRealm.J(value);
      }
      final Row row = (Row) proxyState.row;
      if (value == null) {
        row.nullifyLink(columnInfo.s);
        return;
      }
      // Validation runs before the key is read, so an object that checkValidObject rejects never
      // reaches the Table write.
      proxyState.checkValidObject(value);
      Table table = row.getTable();
      long labelColumn = columnInfo.s;
      long objectKey = row.getObjectKey();
      // The target key is read from the target's own ProxyState row through b(). table.d() is
      // called immediately before nativeSetLink writes into the table's native pointer a.
      long targetKey = ((Row) ((x_2) value).b().row).getObjectKey();
      table.d();
      Table.nativeSetLink(table.a, labelColumn, objectKey, targetKey, true);
      return;
    }

    // From here on the proxy is not under construction; the realm check runs before either the
    // clear or the set.
    realm.c();
    if (value == null) {
      ((Row) proxyState.row).nullifyLink(columnInfo.s);
      return;
    }
    proxyState.checkValidObject(value);
    ((Row) proxyState.row).setLink(columnInfo.s, ((Row) ((x_2) value).b().row).getObjectKey());
  }

  /**
   * Checks isNull first, so an unset date returns null instead of going through getDate.
   */
  @Override
  public final Date realmGet$originalReleaseDate() {
    ((BaseRealm) proxyState.realm).c();
    if (((Row) proxyState.row).isNull(columnInfo.t)) {
      return null;
    }
    return ((Row) proxyState.row).getDate(columnInfo.t);
  }

  /**
   * Nullable date: null clears the column through B(...) or setNull, and any other Date is written
   * with z(...) during construction or setDate afterwards.
   */
  @Override
  public final void realmSet$originalReleaseDate(Date value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      if (value == null) {
        row.getTable().B(columnInfo.t, row.getObjectKey());
        return;
      }
      row.getTable().z(columnInfo.t, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    if (value == null) {
      ((Row) proxyState.row).setNull(columnInfo.t);
      return;
    }
    ((Row) proxyState.row).setDate(columnInfo.t, value);
  }

  /**
   * Same null-first read as originalReleaseDate, on columnInfo.u.
   */
  @Override
  public final Date realmGet$physicalReleaseDate() {
    ((BaseRealm) proxyState.realm).c();
    if (((Row) proxyState.row).isNull(columnInfo.u)) {
      return null;
    }
    return ((Row) proxyState.row).getDate(columnInfo.u);
  }

  /**
   * Same nullable write rules as originalReleaseDate, on columnInfo.u.
   */
  @Override
  public final void realmSet$physicalReleaseDate(Date value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      if (value == null) {
        row.getTable().B(columnInfo.u, row.getObjectKey());
        return;
      }
      row.getTable().z(columnInfo.u, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    if (value == null) {
      ((Row) proxyState.row).setNull(columnInfo.u);
      return;
    }
    ((Row) proxyState.row).setDate(columnInfo.u, value);
  }

  /**
   * Same null-first read, on columnInfo.v.
   */
  @Override
  public final Date realmGet$digitalReleaseDate() {
    ((BaseRealm) proxyState.realm).c();
    if (((Row) proxyState.row).isNull(columnInfo.v)) {
      return null;
    }
    return ((Row) proxyState.row).getDate(columnInfo.v);
  }

  /**
   * Same nullable write rules, on columnInfo.v.
   */
  @Override
  public final void realmSet$digitalReleaseDate(Date value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      if (value == null) {
        row.getTable().B(columnInfo.v, row.getObjectKey());
        return;
      }
      row.getTable().z(columnInfo.v, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    if (value == null) {
      ((Row) proxyState.row).setNull(columnInfo.v);
      return;
    }
    ((Row) proxyState.row).setDate(columnInfo.v, value);
  }

  /**
   * Same null-first read, on columnInfo.w.
   */
  @Override
  public final Date realmGet$saleAvailabilityDateTime() {
    ((BaseRealm) proxyState.realm).c();
    if (((Row) proxyState.row).isNull(columnInfo.w)) {
      return null;
    }
    return ((Row) proxyState.row).getDate(columnInfo.w);
  }

  /**
   * Same nullable write rules, on columnInfo.w.
   */
  @Override
  public final void realmSet$saleAvailabilityDateTime(Date value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      if (value == null) {
        row.getTable().B(columnInfo.w, row.getObjectKey());
        return;
      }
      row.getTable().z(columnInfo.w, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    if (value == null) {
      ((Row) proxyState.row).setNull(columnInfo.w);
      return;
    }
    ((Row) proxyState.row).setDate(columnInfo.w, value);
  }

  /**
   * Same null-first read, on columnInfo.x.
   */
  @Override
  public final Date realmGet$streamAvailabilityDateTime() {
    ((BaseRealm) proxyState.realm).c();
    if (((Row) proxyState.row).isNull(columnInfo.x)) {
      return null;
    }
    return ((Row) proxyState.row).getDate(columnInfo.x);
  }

  /**
   * Same nullable write rules, on columnInfo.x.
   */
  @Override
  public final void realmSet$streamAvailabilityDateTime(Date value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      if (value == null) {
        row.getTable().B(columnInfo.x, row.getObjectKey());
        return;
      }
      row.getTable().z(columnInfo.x, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    if (value == null) {
      ((Row) proxyState.row).setNull(columnInfo.x);
      return;
    }
    ((Row) proxyState.row).setDate(columnInfo.x, value);
  }

  /**
   * Plain boolean read on columnInfo.y, preceded by c().
   */
  @Override
  public final boolean realmGet$allowDownload() {
    ((BaseRealm) proxyState.realm).c();
    return ((Row) proxyState.row).getBoolean(columnInfo.y);
  }

  /**
   * Same boolean setter shape as isExplicit, on columnInfo.y.
   */
  @Override
  public final void realmSet$allowDownload(boolean value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      row.getTable().y(columnInfo.y, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    ((Row) proxyState.row).setBoolean(columnInfo.y, value);
  }

  /**
   * Plain boolean read on columnInfo.z.
   */
  @Override
  public final boolean realmGet$allowStream() {
    ((BaseRealm) proxyState.realm).c();
    return ((Row) proxyState.row).getBoolean(columnInfo.z);
  }

  /**
   * Same boolean setter shape, on columnInfo.z.
   */
  @Override
  public final void realmSet$allowStream(boolean value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      row.getTable().y(columnInfo.z, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    ((Row) proxyState.row).setBoolean(columnInfo.z, value);
  }

  /**
   * Same lazy caching as artists, with roLocalisedString elements on columnInfo.A.
   */
  @Override
  public final RealmList realmGet$translations() {
    ((BaseRealm) proxyState.realm).c();
    // use the cached value if available
    RealmList cached = translationsRealmList;
    if (cached != null) {
      return cached;
    }
    OsList osList = ((Row) proxyState.row).getModelList(columnInfo.A);
    return translationsRealmList = new RealmList((BaseRealm) proxyState.realm, osList, roLocalisedString.class);
  }

  /**
   * Same replacement logic as realmSet$artists, for roLocalisedString elements, the "translations"
   * exclusion and columnInfo.A.
   */
  @Override
  public final void realmSet$translations(RealmList value) {
    int i = 0;
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("translations")) {
        return;
      }
      if (value != null && !value.m()) {
        final Realm realm = (Realm) (BaseRealm) proxyState.realm;
        final RealmList original = value;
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
    OsList osList = ((Row) proxyState.row).getModelList(columnInfo.A);
    if (value != null && value.size() == osList.X()) {
      // For lists of equal lengths, each element is set in place
      int objects = value.size();
      roLocalisedString linkedObject;
      for (int index = 0; index < objects; index = c0_2.c((Row) ((x_2) linkedObject).b().row, osList, index, index, 1)) {
        linkedObject = (roLocalisedString) value.get(index);
        proxyState.checkValidObject(linkedObject);
      }
    } else {
      osList.J();
      if (value != null) {
        int objects = value.size();
        roLocalisedString linkedObject;
        for (; i < objects; i = c0_2.b((Row) ((x_2) linkedObject).b().row, osList, i, 1)) {
          linkedObject = (roLocalisedString) value.get(i);
          proxyState.checkValidObject(linkedObject);
        }
      }
    }
  }

  /**
   * Plain boolean read on columnInfo.B.
   */
  @Override
  public final boolean realmGet$isBlockchain() {
    ((BaseRealm) proxyState.realm).c();
    return ((Row) proxyState.row).getBoolean(columnInfo.B);
  }

  /**
   * Same boolean setter shape, on columnInfo.B.
   */
  @Override
  public final void realmSet$isBlockchain(boolean value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = (Row) proxyState.row;
      row.getTable().y(columnInfo.B, row.getObjectKey(), value);
      return;
    }
    ((BaseRealm) proxyState.realm).c();
    ((Row) proxyState.row).setBoolean(columnInfo.B, value);
  }

  /**
   * Returns a managed roRelease for object in realm. The checks run in this order: a non-frozen
   * proxy from another thread is refused, one whose realm string c.c equals this realm's is
   * returned unchanged, and a source already in cache returns its mapped proxy. Only then, if
   * update is set, is a row looked up by releaseId. A found row is refreshed through
   * OsObjectBuilder; otherwise a new row is built and the linked objects are copied after it
   * exists.
   */
  public static roRelease copyOrUpdate(Realm realm, X0_2 columnInfo, roRelease object, boolean update, HashMap cache, Set flags) {
    if (object instanceof x_2 && !RealmObject.isFrozen(object)) {
      x_2 proxy = (x_2) object;
      if ((BaseRealm) proxy.b().realm != null) {
        BaseRealm otherRealm = (BaseRealm) proxy.b().realm;
        // Field b of the two BaseRealm instances is compared by reference. A mismatch throws
        // before anything is looked up or written.
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // When the c.c strings match, the call ends with the object itself; the cache is neither
        // consulted nor updated.
        if (otherRealm.c.c.equals(realm.c.c)) {
          return object;
        }
      }
    }
    // The same thread-local context used by a() is fetched here, so constructing a proxy on this
    // thread binds to whatever this method prepares in it.
    ThreadLocal objectContextHolder = BaseRealm.j_2;
    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
    // Here cache maps source objects to proxies. A source reached again through a cycle of links
    // gets the proxy made on its first visit instead of a second copy.
    x_2 cachedRealmObject = (x_2) cache.get(object);
    if (cachedRealmObject != null) {
      return (roRelease) cachedRealmObject;
    }

    RealmSchema schema = realm.v;
    boolean canUpdate;
    Y0_2 realmObject;
    // An existing row is searched for only when update is set. nativeFindFirstInt returns -1 when
    // no row holds this releaseId, which sets canUpdate to false and leads to the insert path
    // below.
    if (update) {
      Table table = schema.g(roRelease.class);
      long pkColumnIndex = columnInfo.e;
      long primaryKeyValue = object.realmGet$releaseId();
      // releaseId is read from the source object and widened to long for the primary-key search in
      // columnInfo.e.
      long rowIndex = Table.nativeFindFirstInt(table.a, pkColumnIndex, primaryKeyValue);
      if (rowIndex != -1L) {
        try {
          UncheckedRow row = table.p(rowIndex);
          List excludeFields = Collections.EMPTY_LIST;
          // The context is prepared with b(...) just before new Y0_2(), and its a() runs in the
          // finally block even if construction throws.
          objectContext.b(realm, row, columnInfo, false);
          realmObject = new Y0_2();
          // The proxy is cached before any linked object is copied, so a link leading back to
          // object resolves to this proxy rather than recursing again.
          cache.put(object, realmObject);
        } finally {
          objectContext.a();
        }
        // canUpdate is true only when update was requested and a matching row was found.
        canUpdate = update;
      } else {
        canUpdate = false;
        realmObject = null;
      }
    } else {
      canUpdate = update;
      realmObject = null;
    }

    // Update path: every property, including lists and label, is gathered into an OsObjectBuilder
    // carrying flags and then written by F(). Linked objects are copied with update forced to
    // true, and items already in cache are reused as they are.
    if (canUpdate) {
      Table table = schema.g(roRelease.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);
      builder.e(columnInfo.e, object.realmGet$releaseId());
      builder.e(columnInfo.f, object.realmGet$albumId());
      builder.D(columnInfo.g, object.realmGet$upc());

      // Each artist is mapped through the cache or copied by i0_2.c into a new plain RealmList,
      // and C(...) then hands the whole list to the builder.
      RealmList artistsList = object.realmGet$artists();
      if (artistsList != null) {
        RealmList managedArtistsList = new RealmList();
        for (int i = 0; i < artistsList.size(); i++) {
          roArtistInfo artistsItem = (roArtistInfo) artistsList.get(i);
          roArtistInfo cacheItem = (roArtistInfo) cache.get(artistsItem);
          if (cacheItem != null) {
            managedArtistsList.add(cacheItem);
          } else {
            managedArtistsList.add(i0_2.c(realm, (h0_2) schema.d(roArtistInfo.class), artistsItem, true, cache, flags));
          }
        }
        builder.C(columnInfo.h, managedArtistsList);
      } else {
        // A null source list is passed with the builder and column key to a separate helper
        // instead of going through C(...).
        com.appsflyer.internal.h_2.q(builder, columnInfo.h);
      }

      RealmList artistTranslationsList = object.realmGet$artistTranslations();
      if (artistTranslationsList != null) {
        RealmList managedArtistTranslationsList = new RealmList();
        for (int i = 0; i < artistTranslationsList.size(); i++) {
          roArtistInfo artistTranslationsItem = (roArtistInfo) artistTranslationsList.get(i);
          roArtistInfo cacheItem = (roArtistInfo) cache.get(artistTranslationsItem);
          if (cacheItem != null) {
            managedArtistTranslationsList.add(cacheItem);
          } else {
            managedArtistTranslationsList.add(i0_2.c(realm, (h0_2) schema.d(roArtistInfo.class), artistTranslationsItem, true, cache, flags));
          }
        }
        builder.C(columnInfo.i, managedArtistTranslationsList);
      } else {
        com.appsflyer.internal.h_2.q(builder, columnInfo.i);
      }

      builder.D(columnInfo.j, object.realmGet$name());
      builder.b(columnInfo.k, object.realmGet$isExplicit());
      builder.e(columnInfo.l, object.realmGet$numberOfVolumes());
      // trackIds is passed to the builder as a whole with w(...); no per-item conversion happens
      // here.
      builder.w(columnInfo.m, object.realmGet$trackIds());
      builder.e(columnInfo.n, object.realmGet$duration());

      RealmList volumesList = object.realmGet$volumes();
      if (volumesList != null) {
        RealmList managedVolumesList = new RealmList();
        for (int i = 0; i < volumesList.size(); i++) {
          roVolume volumesItem = (roVolume) volumesList.get(i);
          roVolume cacheItem = (roVolume) cache.get(volumesItem);
          if (cacheItem != null) {
            managedVolumesList.add(cacheItem);
          } else {
            managedVolumesList.add(n1_2.c(realm, (m1_2) schema.d(roVolume.class), volumesItem, true, cache, flags));
          }
        }
        builder.C(columnInfo.o, managedVolumesList);
      } else {
        com.appsflyer.internal.h_2.q(builder, columnInfo.o);
      }

      builder.D(columnInfo.p, object.realmGet$image());
      builder.D(columnInfo.q, object.realmGet$webPath());
      builder.D(columnInfo.r, object.realmGet$copyRight());

      // label follows the same reuse rule as the lists: a cached label is linked directly,
      // otherwise A0_2.c copies it with update true. A null label goes to A(...).
      roLabel labelObj = object.realmGet$label();
      if (labelObj == null) {
        builder.A(columnInfo.s);
      } else {
        roLabel cacheLabel = (roLabel) cache.get(labelObj);
        if (cacheLabel != null) {
          builder.B(columnInfo.s, cacheLabel);
        } else {
          builder.B(columnInfo.s, A0_2.c(realm, (z0_2) schema.d(roLabel.class), labelObj, true, cache, flags));
        }
      }

      builder.c(columnInfo.t, object.realmGet$originalReleaseDate());
      builder.c(columnInfo.u, object.realmGet$physicalReleaseDate());
      builder.c(columnInfo.v, object.realmGet$digitalReleaseDate());
      builder.c(columnInfo.w, object.realmGet$saleAvailabilityDateTime());
      builder.c(columnInfo.x, object.realmGet$streamAvailabilityDateTime());
      builder.b(columnInfo.y, object.realmGet$allowDownload());
      builder.b(columnInfo.z, object.realmGet$allowStream());

      RealmList translationsList = object.realmGet$translations();
      if (translationsList != null) {
        RealmList managedTranslationsList = new RealmList();
        for (int i = 0; i < translationsList.size(); i++) {
          roLocalisedString translationsItem = (roLocalisedString) translationsList.get(i);
          roLocalisedString cacheItem = (roLocalisedString) cache.get(translationsItem);
          if (cacheItem != null) {
            managedTranslationsList.add(cacheItem);
          } else {
            managedTranslationsList.add(C0_2.c(realm, (B0_2) schema.d(roLocalisedString.class), translationsItem, true, cache, flags));
          }
        }
        builder.C(columnInfo.A, managedTranslationsList);
      } else {
        com.appsflyer.internal.h_2.q(builder, columnInfo.A);
      }

      builder.b(columnInfo.B, object.realmGet$isBlockchain());
      // The returned object is the proxy created earlier for the row found by releaseId, not a new
      // one.
      builder.F();
      return realmObject;
    }

    x_2 cachedCopy = (x_2) cache.get(object);
    if (cachedCopy != null) {
      return (roRelease) cachedCopy;
    }

    // Insert path: only scalar, string, date and trackIds columns go into the builder. E() returns
    // the row the new proxy is bound to, and lists and label are filled afterwards through that
    // proxy.
    Table table = schema.g(roRelease.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.e(columnInfo.e, object.realmGet$releaseId());
    builder.e(columnInfo.f, object.realmGet$albumId());
    builder.D(columnInfo.g, object.realmGet$upc());
    builder.D(columnInfo.j, object.realmGet$name());
    builder.b(columnInfo.k, object.realmGet$isExplicit());
    builder.e(columnInfo.l, object.realmGet$numberOfVolumes());
    builder.w(columnInfo.m, object.realmGet$trackIds());
    builder.e(columnInfo.n, object.realmGet$duration());
    builder.D(columnInfo.p, object.realmGet$image());
    builder.D(columnInfo.q, object.realmGet$webPath());
    builder.D(columnInfo.r, object.realmGet$copyRight());
    builder.c(columnInfo.t, object.realmGet$originalReleaseDate());
    builder.c(columnInfo.u, object.realmGet$physicalReleaseDate());
    builder.c(columnInfo.v, object.realmGet$digitalReleaseDate());
    builder.c(columnInfo.w, object.realmGet$saleAvailabilityDateTime());
    builder.c(columnInfo.x, object.realmGet$streamAvailabilityDateTime());
    builder.b(columnInfo.y, object.realmGet$allowDownload());
    builder.b(columnInfo.z, object.realmGet$allowStream());
    builder.b(columnInfo.B, object.realmGet$isBlockchain());
    // The linked lists and label are not in the builder; they are set on the proxy after it
    // exists.
    UncheckedRow row = builder.E();

    // The context is fetched again and prepared with the new row and the schema's column info for
    // roRelease before the proxy is constructed; a() on it follows right after.
    BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
    io.realm.internal.ColumnInfo rowColumnInfo = schema.d(roRelease.class);
    List excludeFields = Collections.EMPTY_LIST;
    int i = 0;
    newObjectContext.b(realm, row, rowColumnInfo, false);
    Y0_2 realmObjectCopy = new Y0_2();
    newObjectContext.a();
    // Cached before the linked objects are copied, for the same cycle reason as in the update
    // path.
    cache.put(object, realmObjectCopy);

    RealmList artistsList = object.realmGet$artists();
    if (artistsList != null) {
      // The proxy's own list is cleared and refilled. Cached items are added as they are, and the
      // others are copied with the caller's update flag rather than a forced true.
      RealmList artistsRealmList = realmObjectCopy.realmGet$artists();
      artistsRealmList.clear();
      for (int index = 0; index < artistsList.size(); index++) {
        roArtistInfo artistsItem = (roArtistInfo) artistsList.get(index);
        roArtistInfo cacheItem = (roArtistInfo) cache.get(artistsItem);
        if (cacheItem != null) {
          artistsRealmList.add(cacheItem);
        } else {
          // With update false, i0_2.c receives false as well, so linked artists are copied under
          // the same mode as the parent.
          artistsRealmList.add(i0_2.c(realm, (h0_2) schema.d(roArtistInfo.class), artistsItem, update, cache, flags));
        }
      }
    }

    RealmList artistTranslationsList = object.realmGet$artistTranslations();
    if (artistTranslationsList != null) {
      RealmList artistTranslationsRealmList = realmObjectCopy.realmGet$artistTranslations();
      artistTranslationsRealmList.clear();
      for (int index = 0; index < artistTranslationsList.size(); index++) {
        roArtistInfo artistTranslationsItem = (roArtistInfo) artistTranslationsList.get(index);
        roArtistInfo cacheItem = (roArtistInfo) cache.get(artistTranslationsItem);
        if (cacheItem != null) {
          artistTranslationsRealmList.add(cacheItem);
        } else {
          artistTranslationsRealmList.add(i0_2.c(realm, (h0_2) schema.d(roArtistInfo.class), artistTranslationsItem, update, cache, flags));
        }
      }
    }

    RealmList volumesList = object.realmGet$volumes();
    if (volumesList != null) {
      RealmList volumesRealmList = realmObjectCopy.realmGet$volumes();
      volumesRealmList.clear();
      for (int index = 0; index < volumesList.size(); index++) {
        roVolume volumesItem = (roVolume) volumesList.get(index);
        roVolume cacheItem = (roVolume) cache.get(volumesItem);
        if (cacheItem != null) {
          volumesRealmList.add(cacheItem);
        } else {
          volumesRealmList.add(n1_2.c(realm, (m1_2) schema.d(roVolume.class), volumesItem, update, cache, flags));
        }
      }
    }

    // A null source label is written as an explicit null through the setter, so the new row ends
    // up with no label link.
    roLabel labelObj = object.realmGet$label();
    if (labelObj == null) {
      // The label is assigned through the proxy's own setter, so a non-null label must pass
      // checkValidObject in realmSet$label.
      realmObjectCopy.realmSet$label(null);
    } else {
      roLabel cacheLabel = (roLabel) cache.get(labelObj);
      if (cacheLabel != null) {
        realmObjectCopy.realmSet$label(cacheLabel);
      } else {
        realmObjectCopy.realmSet$label(A0_2.c(realm, (z0_2) schema.d(roLabel.class), labelObj, update, cache, flags));
      }
    }

    RealmList translationsList = object.realmGet$translations();
    if (translationsList != null) {
      RealmList translationsRealmList = realmObjectCopy.realmGet$translations();
      translationsRealmList.clear();
      // i was declared before the other list loops and is used only here, so this loop starts at
      // 0.
      for (; i < translationsList.size(); i++) {
        roLocalisedString translationsItem = (roLocalisedString) translationsList.get(i);
        roLocalisedString cacheItem = (roLocalisedString) cache.get(translationsItem);
        if (cacheItem != null) {
          translationsRealmList.add(cacheItem);
        } else {
          translationsRealmList.add(C0_2.c(realm, (B0_2) schema.d(roLocalisedString.class), translationsItem, update, cache, flags));
        }
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes object as a new row with direct native Table calls and returns the row's object key,
   * which is also stored in cache under object. A proxy from a realm with the same c.c string
   * short-circuits to its existing key. Linked objects are looked up in cache as Long keys and
   * otherwise resolved by the matching e(...) helper, so a cache used here must hold Long values,
   * not the proxies copyOrUpdate stores.
   */
  public static long insert(Realm realm, roRelease object, HashMap cache) {
    if (object instanceof x_2 && !RealmObject.isFrozen(object)) {
      x_2 proxy = (x_2) object;
      // This uses the same c.c string comparison as copyOrUpdate, but there is no thread check on
      // this path.
      if ((BaseRealm) proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
        return ((Row) proxy.b().row).getObjectKey();
      }
    }
    Table table = realm.v.g(roRelease.class);
    long tableNativePtr = table.a;
    X0_2 columnInfo = (X0_2) realm.v.d(roRelease.class);
    long pkColumnIndex = columnInfo.e;
    Integer primaryKeyValue = object.realmGet$releaseId();
    // An existing row with this releaseId stops the call here, before createRowWithPrimaryKey, so
    // insert never writes over an existing row; insertOrUpdate reuses it instead.
    if (Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$releaseId()) != -1L) {
      Table.D(primaryKeyValue);
      throw null;
    }
    long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$releaseId());
    // rowIndex is autoboxed to a Long, which matches the (Long) casts applied to cache lookups
    // throughout this file.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$albumId(), false);
    String realmGet$upc = object.realmGet$upc();
    // A null string is skipped on the fresh row rather than written. insertOrUpdate writes
    // explicit nulls instead, because it may be reusing a row that still holds old values.
    if (realmGet$upc != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$upc, false);
    }

    RealmList artistsList = object.realmGet$artists();
    if (artistsList != null) {
      // There is no J() or size comparison here: each item's key, from cache or i0_2.e, is passed
      // to k() in source order.
      OsList artistsOsList = new OsList(table.p(rowIndex), columnInfo.h);
      for (roArtistInfo artistsItem : (Iterable<roArtistInfo>) artistsList) {
        Long cacheItemIndexartistsItem = (Long) cache.get(artistsItem);
        if (cacheItemIndexartistsItem == null) {
          cacheItemIndexartistsItem = i0_2.e(realm, artistsItem, cache);
        }
        artistsOsList.k(cacheItemIndexartistsItem);
      }
    }

    RealmList artistTranslationsList = object.realmGet$artistTranslations();
    if (artistTranslationsList != null) {
      OsList artistTranslationsOsList = new OsList(table.p(rowIndex), columnInfo.i);
      for (roArtistInfo artistTranslationsItem : (Iterable<roArtistInfo>) artistTranslationsList) {
        Long cacheItemIndexartistTranslationsItem = (Long) cache.get(artistTranslationsItem);
        if (cacheItemIndexartistTranslationsItem == null) {
          cacheItemIndexartistTranslationsItem = i0_2.e(realm, artistTranslationsItem, cache);
        }
        artistTranslationsOsList.k(cacheItemIndexartistTranslationsItem);
      }
    }

    // A null name is skipped here rather than rejected, unlike realmSet$name.
    String realmGet$name = object.realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$name, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$isExplicit(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$numberOfVolumes(), false);

    // Same value-list rule as the setter: null items go to h() and others to g() as longs, in
    // order.
    RealmList trackIdsList = object.realmGet$trackIds();
    if (trackIdsList != null) {
      OsList trackIdsOsList = new OsList(table.p(rowIndex), columnInfo.m);
      for (Integer trackIdsItem : (Iterable<Integer>) trackIdsList) {
        if (trackIdsItem == null) {
          trackIdsOsList.h();
          continue;
        }
        trackIdsOsList.g(trackIdsItem.longValue());
      }
    }

    Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$duration(), false);

    RealmList volumesList = object.realmGet$volumes();
    if (volumesList != null) {
      OsList volumesOsList = new OsList(table.p(rowIndex), columnInfo.o);
      for (roVolume volumesItem : (Iterable<roVolume>) volumesList) {
        Long cacheItemIndexvolumesItem = (Long) cache.get(volumesItem);
        if (cacheItemIndexvolumesItem == null) {
          cacheItemIndexvolumesItem = n1_2.e(realm, volumesItem, cache);
        }
        volumesOsList.k(cacheItemIndexvolumesItem);
      }
    }

    String realmGet$image = object.realmGet$image();
    if (realmGet$image != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$image, false);
    }
    String realmGet$webPath = object.realmGet$webPath();
    if (realmGet$webPath != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$webPath, false);
    }
    String realmGet$copyRight = object.realmGet$copyRight();
    if (realmGet$copyRight != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$copyRight, false);
    }

    roLabel labelObj = object.realmGet$label();
    // A label missing from cache is resolved by A0_2.e and its key boxed; a cached key is used as
    // is. No label leaves the link unset.
    if (labelObj != null) {
      Long cacheLabel = (Long) cache.get(labelObj);
      Long labelKey = cacheLabel == null ? Long.valueOf(A0_2.e(realm, labelObj, cache)) : cacheLabel;
      Table.nativeSetLink(tableNativePtr, columnInfo.s, rowIndex, labelKey, false);
    }

    // Dates are written as their getTime() millisecond value through nativeSetTimestamp; null
    // dates are skipped.
    java.util.Date realmGet$originalReleaseDate = object.realmGet$originalReleaseDate();
    if (realmGet$originalReleaseDate != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.t, rowIndex, realmGet$originalReleaseDate.getTime(), false);
    }

    java.util.Date realmGet$physicalReleaseDate = object.realmGet$physicalReleaseDate();
    if (realmGet$physicalReleaseDate != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.u, rowIndex, realmGet$physicalReleaseDate.getTime(), false);
    }

    java.util.Date realmGet$digitalReleaseDate = object.realmGet$digitalReleaseDate();
    if (realmGet$digitalReleaseDate != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.v, rowIndex, realmGet$digitalReleaseDate.getTime(), false);
    }

    java.util.Date realmGet$saleAvailabilityDateTime = object.realmGet$saleAvailabilityDateTime();
    if (realmGet$saleAvailabilityDateTime != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.w, rowIndex, realmGet$saleAvailabilityDateTime.getTime(), false);
    }

    java.util.Date realmGet$streamAvailabilityDateTime = object.realmGet$streamAvailabilityDateTime();
    if (realmGet$streamAvailabilityDateTime != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.x, rowIndex, realmGet$streamAvailabilityDateTime.getTime(), false);
    }

    Table.nativeSetBoolean(tableNativePtr, columnInfo.y, rowIndex, object.realmGet$allowDownload(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.z, rowIndex, object.realmGet$allowStream(), false);

    RealmList translationsList = object.realmGet$translations();
    if (translationsList != null) {
      OsList translationsOsList = new OsList(table.p(rowIndex), columnInfo.A);
      for (roLocalisedString translationsItem : (Iterable<roLocalisedString>) translationsList) {
        Long cacheItemIndextranslationsItem = (Long) cache.get(translationsItem);
        if (cacheItemIndextranslationsItem == null) {
          cacheItemIndextranslationsItem = C0_2.e(realm, translationsItem, cache);
        }
        translationsOsList.k(cacheItemIndextranslationsItem);
      }
    }

    Table.nativeSetBoolean(tableNativePtr, columnInfo.B, rowIndex, object.realmGet$isBlockchain(), false);
    // The returned key is the same one placed in cache and used for every column write above.
    return rowIndex;
  }

  /**
   * Like insert, but the row already holding this releaseId is reused, and one is created only
   * when nativeFindFirstInt returns -1. Because a reused row may carry earlier values, absent
   * nullable strings and dates are explicitly set to null, an absent label is nullified, and lists
   * go through the equal-size or J() branches.
   */
  public static long insertOrUpdate(Realm realm, roRelease object, HashMap cache) {
    if (object instanceof x_2 && !RealmObject.isFrozen(object)) {
      x_2 proxy = (x_2) object;
      if ((BaseRealm) proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
        return ((Row) proxy.b().row).getObjectKey();
      }
    }
    Table table = realm.v.g(roRelease.class);
    long tableNativePtr = table.a;
    X0_2 columnInfo = (X0_2) realm.v.d(roRelease.class);
    long pkColumnIndex = columnInfo.e;
    object.realmGet$releaseId();
    // Looking up before creating means a releaseId already in the table is updated in place and
    // keeps its object key.
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$releaseId());
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$releaseId());
    }
    // Cached before any linked object is resolved, so a link back to object finds this key.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$albumId(), false);
    String realmGet$upc = object.realmGet$upc();
    if (realmGet$upc != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$upc, false);
    } else {
      // Writing null explicitly overwrites any value a reused row held before.
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }

    // The OsList is opened on the row first so its current size can be compared with the source
    // list.
    OsList artistsOsList = new OsList(table.p(rowIndex), columnInfo.h);
    RealmList artistsList = object.realmGet$artists();
    // Equal sizes take the positional branch; any other size, or a null source, calls J() and then
    // passes each key to k(). Example: 2 stored links and 2 source items go positional; 3 source
    // items or null go to J(), and null adds nothing after it.
    if (artistsList != null && artistsList.size() == artistsOsList.X()) {
      int objectCount = artistsList.size();
      Long cacheItemIndexartistsItem;
      // Each item's key, from cache or i0_2.f, is passed together with the OsList and the index to
      // the helper, whose result becomes the next index.
      for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexartistsItem, artistsOsList, i, i, 1)) {
        roArtistInfo artistsItem = (roArtistInfo) artistsList.get(i);
        cacheItemIndexartistsItem = (Long) cache.get(artistsItem);
        if (cacheItemIndexartistsItem == null) {
          cacheItemIndexartistsItem = i0_2.f(realm, artistsItem, cache);
        }
      }
    } else {
      // J() runs even for a null source list, which leaves the stored links handled the same way
      // as in realmSet$artists.
      artistsOsList.J();
      if (artistsList != null) {
        for (roArtistInfo artistsItem : (Iterable<roArtistInfo>) artistsList) {
          Long cacheItemIndexartistsItem = (Long) cache.get(artistsItem);
          if (cacheItemIndexartistsItem == null) {
            cacheItemIndexartistsItem = i0_2.f(realm, artistsItem, cache);
          }
          artistsOsList.k(cacheItemIndexartistsItem);
        }
      }
    }

    OsList artistTranslationsOsList = new OsList(table.p(rowIndex), columnInfo.i);
    RealmList artistTranslationsList = object.realmGet$artistTranslations();
    if (artistTranslationsList != null && artistTranslationsList.size() == artistTranslationsOsList.X()) {
      int objectCount = artistTranslationsList.size();
      Long cacheItemIndexartistTranslationsItem;
      for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexartistTranslationsItem, artistTranslationsOsList, i, i, 1)) {
        roArtistInfo artistTranslationsItem = (roArtistInfo) artistTranslationsList.get(i);
        cacheItemIndexartistTranslationsItem = (Long) cache.get(artistTranslationsItem);
        if (cacheItemIndexartistTranslationsItem == null) {
          cacheItemIndexartistTranslationsItem = i0_2.f(realm, artistTranslationsItem, cache);
        }
      }
    } else {
      artistTranslationsOsList.J();
      if (artistTranslationsList != null) {
        for (roArtistInfo artistTranslationsItem : (Iterable<roArtistInfo>) artistTranslationsList) {
          Long cacheItemIndexartistTranslationsItem = (Long) cache.get(artistTranslationsItem);
          if (cacheItemIndexartistTranslationsItem == null) {
            cacheItemIndexartistTranslationsItem = i0_2.f(realm, artistTranslationsItem, cache);
          }
          artistTranslationsOsList.k(cacheItemIndexartistTranslationsItem);
        }
      }
    }

    // Null strings, including name, are written with nativeSetNull here rather than rejected.
    String realmGet$name = object.realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$isExplicit(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$numberOfVolumes(), false);

    // trackIds has no positional branch: J() always runs before the values are written, so the
    // stored list ends up with exactly the source's items.
    OsList trackIdsOsList = new OsList(table.p(rowIndex), columnInfo.m);
    trackIdsOsList.J();
    RealmList trackIdsList = object.realmGet$trackIds();
    if (trackIdsList != null) {
      for (Integer trackIdsItem : (Iterable<Integer>) trackIdsList) {
        if (trackIdsItem == null) {
          trackIdsOsList.h();
          continue;
        }
        trackIdsOsList.g(trackIdsItem.longValue());
      }
    }

    Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$duration(), false);

    // Same reconcile logic as artists, resolving missing keys through n1_2.f.
    OsList volumesOsList = new OsList(table.p(rowIndex), columnInfo.o);
    RealmList volumesList = object.realmGet$volumes();
    if (volumesList != null && volumesList.size() == volumesOsList.X()) {
      int objectCount = volumesList.size();
      Long cacheItemIndexvolumesItem;
      for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexvolumesItem, volumesOsList, i, i, 1)) {
        roVolume volumesItem = (roVolume) volumesList.get(i);
        cacheItemIndexvolumesItem = (Long) cache.get(volumesItem);
        if (cacheItemIndexvolumesItem == null) {
          cacheItemIndexvolumesItem = n1_2.f(realm, volumesItem, cache);
        }
      }
    } else {
      volumesOsList.J();
      if (volumesList != null) {
        for (roVolume volumesItem : (Iterable<roVolume>) volumesList) {
          Long cacheItemIndexvolumesItem = (Long) cache.get(volumesItem);
          if (cacheItemIndexvolumesItem == null) {
            cacheItemIndexvolumesItem = n1_2.f(realm, volumesItem, cache);
          }
          volumesOsList.k(cacheItemIndexvolumesItem);
        }
      }
    }

    String realmGet$image = object.realmGet$image();
    if (realmGet$image != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$image, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
    }
    String realmGet$webPath = object.realmGet$webPath();
    if (realmGet$webPath != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$webPath, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
    }
    String realmGet$copyRight = object.realmGet$copyRight();
    if (realmGet$copyRight != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$copyRight, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
    }

    // A cached label key is reused; otherwise A0_2.f resolves it.
    roLabel labelObj = object.realmGet$label();
    if (labelObj != null) {
      Long cacheLabel = (Long) cache.get(labelObj);
      Long labelKey = cacheLabel == null ? Long.valueOf(A0_2.f(realm, labelObj, cache)) : cacheLabel;
      Table.nativeSetLink(tableNativePtr, columnInfo.s, rowIndex, labelKey, false);
    } else {
      // With no label the link is nullified, so a label linked by an earlier write is no longer
      // referenced by this row.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.s, rowIndex);
    }

    // Each date is written as milliseconds or cleared with nativeSetNull, so a reused row never
    // keeps a stale date.
    java.util.Date realmGet$originalReleaseDate = object.realmGet$originalReleaseDate();
    if (realmGet$originalReleaseDate != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.t, rowIndex, realmGet$originalReleaseDate.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
    }

    java.util.Date realmGet$physicalReleaseDate = object.realmGet$physicalReleaseDate();
    if (realmGet$physicalReleaseDate != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.u, rowIndex, realmGet$physicalReleaseDate.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
    }

    java.util.Date realmGet$digitalReleaseDate = object.realmGet$digitalReleaseDate();
    if (realmGet$digitalReleaseDate != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.v, rowIndex, realmGet$digitalReleaseDate.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
    }

    java.util.Date realmGet$saleAvailabilityDateTime = object.realmGet$saleAvailabilityDateTime();
    if (realmGet$saleAvailabilityDateTime != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.w, rowIndex, realmGet$saleAvailabilityDateTime.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
    }

    java.util.Date realmGet$streamAvailabilityDateTime = object.realmGet$streamAvailabilityDateTime();
    if (realmGet$streamAvailabilityDateTime != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.x, rowIndex, realmGet$streamAvailabilityDateTime.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
    }

    Table.nativeSetBoolean(tableNativePtr, columnInfo.y, rowIndex, object.realmGet$allowDownload(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.z, rowIndex, object.realmGet$allowStream(), false);

    // Same reconcile logic as the other link lists, resolving missing keys through C0_2.f.
    OsList translationsOsList = new OsList(table.p(rowIndex), columnInfo.A);
    RealmList translationsList = object.realmGet$translations();
    if (translationsList != null && translationsList.size() == translationsOsList.X()) {
      int objectCount = translationsList.size();
      Long cacheItemIndextranslationsItem;
      for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndextranslationsItem, translationsOsList, i, i, 1)) {
        roLocalisedString translationsItem = (roLocalisedString) translationsList.get(i);
        cacheItemIndextranslationsItem = (Long) cache.get(translationsItem);
        if (cacheItemIndextranslationsItem == null) {
          cacheItemIndextranslationsItem = C0_2.f(realm, translationsItem, cache);
        }
      }
    } else {
      translationsOsList.J();
      if (translationsList != null) {
        for (roLocalisedString translationsItem : (Iterable<roLocalisedString>) translationsList) {
          Long cacheItemIndextranslationsItem = (Long) cache.get(translationsItem);
          if (cacheItemIndextranslationsItem == null) {
            cacheItemIndextranslationsItem = C0_2.f(realm, translationsItem, cache);
          }
          translationsOsList.k(cacheItemIndextranslationsItem);
        }
      }
    }

    // Returns the key of the row that was found or created, the same value put into cache.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.B, rowIndex, object.realmGet$isBlockchain(), false);
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate. The table, its native pointer and the column info are fetched
   * once, then each object from the iterator goes through the same per-row steps as the
   * single-object version, with the same null clearing and list reconciling.
   */
  public static void insertOrUpdate(Realm realm, Iterator objects, HashMap cache) {
    Table table = realm.v.g(roRelease.class);
    long tableNativePtr = table.a;
    X0_2 columnInfo = (X0_2) realm.v.d(roRelease.class);
    long pkColumnIndex = columnInfo.e;
    while (objects.hasNext()) {
      roRelease object = (roRelease) objects.next();
      // An object already in cache is skipped, so duplicates in the iterator, or objects written
      // earlier through the same cache, are processed once.
      if (cache.containsKey(object)) {
        continue;
      }
      // A proxy from a realm with the same c.c string is not rewritten; only its existing object
      // key is recorded in cache.
      if (object instanceof x_2 && !RealmObject.isFrozen(object)) {
        x_2 proxy = (x_2) object;
        if ((BaseRealm) proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
          cache.put(object, ((Row) proxy.b().row).getObjectKey());
          continue;
        }
      }
      object.realmGet$releaseId();
      // Same lookup-then-create step as the single form, so an existing releaseId keeps its row
      // and key.
      long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$releaseId());
      if (rowIndex == -1L) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$releaseId());
      }
      // The key is cached before linked objects are resolved, so a later item in the iterator that
      // links back here reuses it.
      cache.put(object, rowIndex);
      Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$albumId(), false);
      String realmGet$upc = object.realmGet$upc();
      if (realmGet$upc != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$upc, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
      }

      // Same equal-size versus J() reconcile as the single-object form, repeated for every object.
      OsList artistsOsList = new OsList(table.p(rowIndex), columnInfo.h);
      RealmList artistsList = object.realmGet$artists();
      if (artistsList != null && artistsList.size() == artistsOsList.X()) {
        int objectCount = artistsList.size();
        Long cacheItemIndexartistsItem;
        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexartistsItem, artistsOsList, i, i, 1)) {
          roArtistInfo artistsItem = (roArtistInfo) artistsList.get(i);
          cacheItemIndexartistsItem = (Long) cache.get(artistsItem);
          if (cacheItemIndexartistsItem == null) {
            cacheItemIndexartistsItem = i0_2.f(realm, artistsItem, cache);
          }
        }
      } else {
        artistsOsList.J();
        if (artistsList != null) {
          for (roArtistInfo artistsItem : (Iterable<roArtistInfo>) artistsList) {
            Long cacheItemIndexartistsItem = (Long) cache.get(artistsItem);
            if (cacheItemIndexartistsItem == null) {
              cacheItemIndexartistsItem = i0_2.f(realm, artistsItem, cache);
            }
            artistsOsList.k(cacheItemIndexartistsItem);
          }
        }
      }

      OsList artistTranslationsOsList = new OsList(table.p(rowIndex), columnInfo.i);
      RealmList artistTranslationsList = object.realmGet$artistTranslations();
      if (artistTranslationsList != null && artistTranslationsList.size() == artistTranslationsOsList.X()) {
        int objectCount = artistTranslationsList.size();
        Long cacheItemIndexartistTranslationsItem;
        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexartistTranslationsItem, artistTranslationsOsList, i, i, 1)) {
          roArtistInfo artistTranslationsItem = (roArtistInfo) artistTranslationsList.get(i);
          cacheItemIndexartistTranslationsItem = (Long) cache.get(artistTranslationsItem);
          if (cacheItemIndexartistTranslationsItem == null) {
            cacheItemIndexartistTranslationsItem = i0_2.f(realm, artistTranslationsItem, cache);
          }
        }
      } else {
        artistTranslationsOsList.J();
        if (artistTranslationsList != null) {
          for (roArtistInfo artistTranslationsItem : (Iterable<roArtistInfo>) artistTranslationsList) {
            Long cacheItemIndexartistTranslationsItem = (Long) cache.get(artistTranslationsItem);
            if (cacheItemIndexartistTranslationsItem == null) {
              cacheItemIndexartistTranslationsItem = i0_2.f(realm, artistTranslationsItem, cache);
            }
            artistTranslationsOsList.k(cacheItemIndexartistTranslationsItem);
          }
        }
      }

      String realmGet$name = object.realmGet$name();
      if (realmGet$name != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$name, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$isExplicit(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$numberOfVolumes(), false);

      // J() always runs before the integers are written, as in the single-object form.
      OsList trackIdsOsList = new OsList(table.p(rowIndex), columnInfo.m);
      trackIdsOsList.J();
      RealmList trackIdsList = object.realmGet$trackIds();
      if (trackIdsList != null) {
        for (Integer trackIdsItem : (Iterable<Integer>) trackIdsList) {
          if (trackIdsItem == null) {
            trackIdsOsList.h();
            continue;
          }
          trackIdsOsList.g(trackIdsItem.longValue());
        }
      }

      Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$duration(), false);

      OsList volumesOsList = new OsList(table.p(rowIndex), columnInfo.o);
      RealmList volumesList = object.realmGet$volumes();
      if (volumesList != null && volumesList.size() == volumesOsList.X()) {
        int objectCount = volumesList.size();
        Long cacheItemIndexvolumesItem;
        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexvolumesItem, volumesOsList, i, i, 1)) {
          roVolume volumesItem = (roVolume) volumesList.get(i);
          cacheItemIndexvolumesItem = (Long) cache.get(volumesItem);
          if (cacheItemIndexvolumesItem == null) {
            cacheItemIndexvolumesItem = n1_2.f(realm, volumesItem, cache);
          }
        }
      } else {
        volumesOsList.J();
        if (volumesList != null) {
          for (roVolume volumesItem : (Iterable<roVolume>) volumesList) {
            Long cacheItemIndexvolumesItem = (Long) cache.get(volumesItem);
            if (cacheItemIndexvolumesItem == null) {
              cacheItemIndexvolumesItem = n1_2.f(realm, volumesItem, cache);
            }
            volumesOsList.k(cacheItemIndexvolumesItem);
          }
        }
      }

      String realmGet$image = object.realmGet$image();
      if (realmGet$image != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$image, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
      }
      String realmGet$webPath = object.realmGet$webPath();
      if (realmGet$webPath != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$webPath, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
      }
      String realmGet$copyRight = object.realmGet$copyRight();
      if (realmGet$copyRight != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$copyRight, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
      }

      // A null label nullifies the link; otherwise the cached key or the result of A0_2.f is
      // linked.
      roLabel labelObj = object.realmGet$label();
      if (labelObj != null) {
        Long cacheLabel = (Long) cache.get(labelObj);
        // The resolved key is kept in cacheLabel itself and then written; the outcome matches the
        // single-object form.
        if (cacheLabel == null) {
          cacheLabel = A0_2.f(realm, labelObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.s, rowIndex, cacheLabel, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.s, rowIndex);
      }

      java.util.Date realmGet$originalReleaseDate = object.realmGet$originalReleaseDate();
      if (realmGet$originalReleaseDate != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.t, rowIndex, realmGet$originalReleaseDate.getTime(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
      }

      java.util.Date realmGet$physicalReleaseDate = object.realmGet$physicalReleaseDate();
      if (realmGet$physicalReleaseDate != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.u, rowIndex, realmGet$physicalReleaseDate.getTime(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
      }

      java.util.Date realmGet$digitalReleaseDate = object.realmGet$digitalReleaseDate();
      if (realmGet$digitalReleaseDate != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.v, rowIndex, realmGet$digitalReleaseDate.getTime(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
      }

      java.util.Date realmGet$saleAvailabilityDateTime = object.realmGet$saleAvailabilityDateTime();
      if (realmGet$saleAvailabilityDateTime != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.w, rowIndex, realmGet$saleAvailabilityDateTime.getTime(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
      }

      java.util.Date realmGet$streamAvailabilityDateTime = object.realmGet$streamAvailabilityDateTime();
      if (realmGet$streamAvailabilityDateTime != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.x, rowIndex, realmGet$streamAvailabilityDateTime.getTime(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
      }

      Table.nativeSetBoolean(tableNativePtr, columnInfo.y, rowIndex, object.realmGet$allowDownload(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.z, rowIndex, object.realmGet$allowStream(), false);

      // Same reconcile as the other link lists, using C0_2.f for items missing from cache.
      OsList translationsOsList = new OsList(table.p(rowIndex), columnInfo.A);
      RealmList translationsList = object.realmGet$translations();
      if (translationsList != null && translationsList.size() == translationsOsList.X()) {
        int objectCount = translationsList.size();
        Long cacheItemIndextranslationsItem;
        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndextranslationsItem, translationsOsList, i, i, 1)) {
          roLocalisedString translationsItem = (roLocalisedString) translationsList.get(i);
          cacheItemIndextranslationsItem = (Long) cache.get(translationsItem);
          if (cacheItemIndextranslationsItem == null) {
            cacheItemIndextranslationsItem = C0_2.f(realm, translationsItem, cache);
          }
        }
      } else {
        translationsOsList.J();
        if (translationsList != null) {
          for (roLocalisedString translationsItem : (Iterable<roLocalisedString>) translationsList) {
            Long cacheItemIndextranslationsItem = (Long) cache.get(translationsItem);
            if (cacheItemIndextranslationsItem == null) {
              cacheItemIndextranslationsItem = C0_2.f(realm, translationsItem, cache);
            }
            translationsOsList.k(cacheItemIndextranslationsItem);
          }
        }
      }

      // The last column written for each object; the loop then moves to the next iterator element.
      Table.nativeSetBoolean(tableNativePtr, columnInfo.B, rowIndex, object.realmGet$isBlockchain(), false);
    }
  }

  /**
   * Builds an unmanaged roRelease holding realmObject's values. cache maps each managed object to
   * a CacheData holding the shallowest depth it was reached at and its copy.
   */
  public static roRelease createDetachedCopy(roRelease realmObject, int currentDepth, HashMap cache) {
    if (currentDepth <= Integer.MAX_VALUE && realmObject != null) {
      RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
      roRelease unmanagedObject;
      // A first visit creates the copy and records the current depth. A later visit at the same or
      // a deeper depth returns that copy unchanged. A visit at a shallower depth refills the
      // existing copy and lowers the stored depth. Example: copied first at depth 3 and then met
      // at depth 1, the copy is rewritten with children at depth 2; met again at depth 4, it is
      // returned as is.
      if (cachedObject == null) {
        unmanagedObject = new roRelease();
        cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
      } else {
        int minDepth = cachedObject.a;
        RealmObject cachedModel = cachedObject.b;
        // Returning early here is what stops link cycles: the second visit to an object never
        // copies it again.
        if (currentDepth >= minDepth) {
          return (roRelease) cachedModel;
        }
        unmanagedObject = (roRelease) cachedModel;
        cachedObject.a = currentDepth;
      }

      Realm sourceRealm = (Realm) (BaseRealm) ((x_2) realmObject).b().realm;
      unmanagedObject.realmSet$releaseId(realmObject.realmGet$releaseId());
      unmanagedObject.realmSet$albumId(realmObject.realmGet$albumId());
      unmanagedObject.realmSet$upc(realmObject.realmGet$upc());
      int i = 0;

      // Deep copy of artists
      if (currentDepth == Integer.MAX_VALUE) {
        // At the deepest int depth the list is set to null instead of descending further; at every
        // other depth each element is copied through i0_2.d one level deeper.
        unmanagedObject.realmSet$artists(null);
      } else {
        RealmList managedartistsList = realmObject.realmGet$artists();
        RealmList unmanagedartistsList = new RealmList();
        unmanagedObject.realmSet$artists(unmanagedartistsList);
        // Each element goes through i0_2.d at currentDepth + 1, sharing the same cache so repeated
        // artists resolve to one copy.
        int nextDepth = currentDepth + 1;
        int size = managedartistsList.size();
        for (int index = 0; index < size; index++) {
          unmanagedartistsList.add(i0_2.d((roArtistInfo) managedartistsList.get(index), nextDepth, cache));
        }
      }

      // Deep copy of artistTranslations
      if (currentDepth == Integer.MAX_VALUE) {
        unmanagedObject.realmSet$artistTranslations(null);
      } else {
        RealmList managedartistTranslationsList = realmObject.realmGet$artistTranslations();
        RealmList unmanagedartistTranslationsList = new RealmList();
        unmanagedObject.realmSet$artistTranslations(unmanagedartistTranslationsList);
        int nextDepth = currentDepth + 1;
        int size = managedartistTranslationsList.size();
        for (int index = 0; index < size; index++) {
          unmanagedartistTranslationsList.add(i0_2.d((roArtistInfo) managedartistTranslationsList.get(index), nextDepth, cache));
        }
      }

      unmanagedObject.realmSet$name(realmObject.realmGet$name());
      unmanagedObject.realmSet$isExplicit(realmObject.realmGet$isExplicit());
      unmanagedObject.realmSet$numberOfVolumes(realmObject.realmGet$numberOfVolumes());
      // The integers are copied as values, so no depth check or recursion applies to trackIds.
      unmanagedObject.realmSet$trackIds(new RealmList());
      unmanagedObject.realmGet$trackIds().addAll(realmObject.realmGet$trackIds());
      unmanagedObject.realmSet$duration(realmObject.realmGet$duration());

      // Deep copy of volumes
      if (currentDepth == Integer.MAX_VALUE) {
        unmanagedObject.realmSet$volumes(null);
      } else {
        RealmList managedvolumesList = realmObject.realmGet$volumes();
        RealmList unmanagedvolumesList = new RealmList();
        unmanagedObject.realmSet$volumes(unmanagedvolumesList);
        int nextDepth = currentDepth + 1;
        int size = managedvolumesList.size();
        for (int index = 0; index < size; index++) {
          unmanagedvolumesList.add(n1_2.d((roVolume) managedvolumesList.get(index), nextDepth, cache));
        }
      }

      unmanagedObject.realmSet$image(realmObject.realmGet$image());
      unmanagedObject.realmSet$webPath(realmObject.realmGet$webPath());
      unmanagedObject.realmSet$copyRight(realmObject.realmGet$copyRight());

      // Deep copy of label
      roLabel label = realmObject.realmGet$label();
      // label is copied at every depth, with no Integer.MAX_VALUE branch, through A0_2.d one level
      // down. The nextDepth declared here is also used by the translations loop below.
      int nextDepth = currentDepth + 1;
      unmanagedObject.realmSet$label(A0_2.d(label, nextDepth, cache));

      unmanagedObject.realmSet$originalReleaseDate(realmObject.realmGet$originalReleaseDate());
      unmanagedObject.realmSet$physicalReleaseDate(realmObject.realmGet$physicalReleaseDate());
      unmanagedObject.realmSet$digitalReleaseDate(realmObject.realmGet$digitalReleaseDate());
      unmanagedObject.realmSet$saleAvailabilityDateTime(realmObject.realmGet$saleAvailabilityDateTime());
      unmanagedObject.realmSet$streamAvailabilityDateTime(realmObject.realmGet$streamAvailabilityDateTime());
      unmanagedObject.realmSet$allowDownload(realmObject.realmGet$allowDownload());
      unmanagedObject.realmSet$allowStream(realmObject.realmGet$allowStream());

      // Deep copy of translations
      if (currentDepth == Integer.MAX_VALUE) {
        // Same depth cutoff as the other lists; otherwise each translation is copied through
        // C0_2.d at nextDepth.
        unmanagedObject.realmSet$translations(null);
      } else {
        RealmList managedtranslationsList = realmObject.realmGet$translations();
        RealmList unmanagedtranslationsList = new RealmList();
        unmanagedObject.realmSet$translations(unmanagedtranslationsList);
        int size = managedtranslationsList.size();
        for (; i < size; i++) {
          unmanagedtranslationsList.add(C0_2.d((roLocalisedString) managedtranslationsList.get(i), nextDepth, cache));
        }
      }

      unmanagedObject.realmSet$isBlockchain(realmObject.realmGet$isBlockchain());
      return unmanagedObject;
    }
    // Reached only when realmObject is null, since any int currentDepth satisfies the depth check.
    return null;
  }

  /**
   * Invalid proxies print a fixed marker without touching the row. Valid ones list scalar values,
   * lists only as sizes such as RealmList<roVolume>[2], and label only as "roLabel" or "null",
   * never its fields.
   */
  @Override
  public final String toString() {
    // Checked first because every getter below reads the row and calls c() on the realm.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("roRelease = proxy[");
    stringBuilder.append("{releaseId:");
    stringBuilder.append(realmGet$releaseId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{albumId:");
    stringBuilder.append(realmGet$albumId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{upc:");
    stringBuilder.append(realmGet$upc() != null ? realmGet$upc() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{artists:");
    // The list getter fills artistsRealmList as a side effect, so printing a proxy can create the
    // list caches.
    stringBuilder.append("RealmList<roArtistInfo>[").append(realmGet$artists().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{artistTranslations:");
    stringBuilder.append("RealmList<roArtistInfo>[").append(realmGet$artistTranslations().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isExplicit:");
    stringBuilder.append(realmGet$isExplicit());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{numberOfVolumes:");
    stringBuilder.append(realmGet$numberOfVolumes());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{trackIds:");
    stringBuilder.append("RealmList<Integer>[").append(realmGet$trackIds().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{duration:");
    stringBuilder.append(realmGet$duration());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{volumes:");
    stringBuilder.append("RealmList<roVolume>[").append(realmGet$volumes().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{image:");
    stringBuilder.append(realmGet$image());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{webPath:");
    stringBuilder.append(realmGet$webPath() != null ? realmGet$webPath() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{copyRight:");
    stringBuilder.append(realmGet$copyRight() != null ? realmGet$copyRight() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{label:");
    // Only whether a label is linked is shown, which avoids building a label object's own text.
    stringBuilder.append(realmGet$label() != null ? "roLabel" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{originalReleaseDate:");
    stringBuilder.append(realmGet$originalReleaseDate() != null ? realmGet$originalReleaseDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{physicalReleaseDate:");
    stringBuilder.append(realmGet$physicalReleaseDate() != null ? realmGet$physicalReleaseDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{digitalReleaseDate:");
    stringBuilder.append(realmGet$digitalReleaseDate() != null ? realmGet$digitalReleaseDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{saleAvailabilityDateTime:");
    stringBuilder.append(realmGet$saleAvailabilityDateTime() != null ? realmGet$saleAvailabilityDateTime() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{streamAvailabilityDateTime:");
    stringBuilder.append(realmGet$streamAvailabilityDateTime() != null ? realmGet$streamAvailabilityDateTime() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{allowDownload:");
    stringBuilder.append(realmGet$allowDownload());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{allowStream:");
    stringBuilder.append(realmGet$allowStream());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{translations:");
    stringBuilder.append("RealmList<roLocalisedString>[").append(realmGet$translations().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isBlockchain:");
    stringBuilder.append(realmGet$isBlockchain());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes proxyState through x_2. The copy and insert code in this class reaches another proxy's
   * realm and row through this call, for example when reading a linked object's key.
   */
  @Override
  public final ProxyState b() {
    return proxyState;
  }

  /**
   * Combines the realm's c.c string, the table name and the object key with the 31-multiplier
   * scheme, folding the 64-bit key to an int by XORing its halves. Example with both strings null
   * and key 5: 17, then 527, then 16337, then 31 × 16337 + 5 = 506452. Every input is also
   * compared in equals, so equal proxies hash alike.
   */
  @Override
  public final int hashCode() {
    String realmName = ((BaseRealm) proxyState.realm).c.c;
    String tableName = ((Row) proxyState.row).getTable().n();
    long rowIndex = ((Row) proxyState.row).getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // For key 5 the XOR with its upper 32 bits (zero) leaves 5; keys above 2^32 mix both halves
    // into the int.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only when they are of the same class, their realms have equal c.c
   * strings, the same D() result and equal version ids, and their rows sit in tables with the same
   * name under the same object key. Field values are never compared, so two rows with identical
   * data but different keys are not equal.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    // getClass() is compared rather than instanceof, so an unmanaged roRelease never equals a
    // proxy.
    if (o == null || getClass() != o.getClass()) return false;

    Y0_2 aroRelease = (Y0_2) o;

    BaseRealm realm = (BaseRealm) proxyState.realm;
    BaseRealm otherRealm = (BaseRealm) aroRelease.proxyState.realm;

    String path = realm.c.c;
    String otherPath = otherRealm.c.c;
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    if (realm.D() != otherRealm.D()) {
      return false;
    }
    // The version ids must match as well, so proxies of one row taken at different versions of the
    // realm compare unequal.
    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName = ((Row) proxyState.row).getTable().n();
    String otherTableName = ((Row) aroRelease.proxyState.row).getTable().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The object key is the final test, after the realm and table checks have passed.
    if (((Row) proxyState.row).getObjectKey() != ((Row) aroRelease.proxyState.row).getObjectKey()) return false;

    return true;
  }
}
