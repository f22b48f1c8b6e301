/*
 * Maps a roPodcast model onto a Realm table row: the static block declares a twelve-property
 * schema, and each instance reads and writes its fields through the row and column keys installed
 * by a(). Scalar setters take one of two paths: a table write by object key while the proxy is
 * under construction, and a row write afterwards. The list setters can also swap unmanaged
 * elements for managed ones before linking them. The static method c copies or updates a whole
 * object graph and returns proxies, while d and e write one object, or each object from an
 * iterator, straight to the native table by primary key. All three share a caller-supplied
 * HashMap, so an element met again during one call reuses its earlier result instead of being
 * written twice. equals and hashCode identify a proxy by Realm path, table name and object key.
 */
package io.realm;

import com.galraro.data.realm.model.roEpisode;
import com.galraro.data.realm.model.roPodcast;
import com.galraro.data.realm.model.roPodcastHostInfo;

import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;


/**
 * Managed proxy for roPodcast. Reads and writes go to the row held in b.row, using column keys from
 * a. c and d hold the list wrappers for hosts and episodes.
 */
public final class Q0_2 extends roPodcast implements io.realm.internal.x_2 {
  /**
   * Built once in the static block; the count of 12 given to the builder matches the ten scalar
   * and two list properties added there.
   */
  public static final OsObjectSchemaInfo e;
  /**
   * Column keys for this table, taken from the thread-local object context in a(); fields e
   * through p hold, in order, the columns for podcastId, title, description, language, image,
   * isExplicit, priority, seriesCount, episodeCount, duration, hosts and episodes.
   */
  public P0_2 a;
  /**
   * Holds realm, row and the construction flags; null until a() runs, and every accessor
   * dereferences it.
   */
  public ProxyState b;
  /**
   * Wrapper for the hosts list, created on the first getter call and reused afterwards; d plays
   * the same role for the episodes list.
   */
  public RealmList c;
  public RealmList d;

  static {
    // The third addProperty argument is true only for podcastId, whose setter refuses changes
    // after construction. The fourth is false only for image, the one string field whose setters
    // accept null.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roPodcast", 12);
    RealmFieldType integerType = RealmFieldType.INTEGER;
    builder.addProperty("podcastId", integerType, true, true);
    RealmFieldType stringType = RealmFieldType.STRING;
    builder.addProperty("title", stringType, false, true);
    builder.addProperty("description", stringType, false, true);
    builder.addProperty("language", stringType, false, true);
    builder.addProperty("image", stringType, false, false);
    RealmFieldType booleanType = RealmFieldType.BOOLEAN;
    builder.addProperty("isExplicit", booleanType, false, true);
    builder.addProperty("priority", booleanType, false, true);
    builder.addProperty("seriesCount", integerType, false, true);
    builder.addProperty("episodeCount", integerType, false, true);
    builder.addProperty("duration", integerType, false, true);
    RealmFieldType listType = RealmFieldType.LIST;
    builder.addLinkProperty("hosts", listType, "roPodcastHostInfo");
    builder.addLinkProperty("episodes", listType, "roEpisode");
    e = builder.build();
  }

  /**
   * Marks construction as finished, after which the setters below leave their construction branch
   * and write through the row.
   */
  public Q0_2() {
    b.setConstructionFinished();
  }

  @Override
  public final void a() {
    // Makes a() idempotent: a second call keeps the first ProxyState and column info rather than
    // re-reading the thread-local context, which may by then describe another object.
    if (b != null) {
      return;
    }
    // The caller prepares this context beforehand; c() calls objectContext.b with the realm, row
    // and column info right before each new Q0_2(). Context fields a, b and c supply realm, row
    // and column info, and d and e the construction flags.
    final BaseRealm.RealmObjectContext context = BaseRealm.j_2.get();
    a = (P0_2) context.c;

    ProxyState proxyState = new ProxyState(this);
    b = proxyState;
    proxyState.realm = context.a;
    proxyState.row = context.b;
    proxyState.acceptDefaultValue = context.d;
    proxyState.excludeFields = context.e;
  }

  @Override
  public final ProxyState b() {
    return b;
  }

  @Override
  public final int realmGet$podcastId() {
    ((BaseRealm) b.realm).c();
    // Stored as a long and narrowed to int, so only the low 32 bits survive; a stored 4294967297
    // reads back as 1.
    return (int) ((io.realm.internal.z_2) b.row).getLong(a.e);
  }

  @Override
  public final void realmSet$podcastId(int value) {
    // In c() the key is written by the OsObjectBuilder before any proxy exists, so the value
    // passed during construction is dropped.
    if (b.underConstruction) {
      // Primary Key
      return;
    }

    // Any call after construction throws, even when value equals the stored key.
    throw c0_2.f((BaseRealm) b.realm, "Primary key field 'podcastId' cannot be changed after object was created.");
  }

  @Override
  public final String realmGet$title() {
    ((BaseRealm) b.realm).c();
    return ((io.realm.internal.z_2) b.row).getString(a.f);
  }

  @Override
  public final void realmSet$title(String value) {
    // While b.underConstruction is set and b.acceptDefaultValue is not, the call is ignored. Otherwise a write during construction
    // goes through the table by object key instead of the row accessor.
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
      // The null check comes after the acceptDefaultValue test, so a null title during
      // construction without default values returns silently instead of throwing.
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
      }
      row.getTable().C(a.f, row.getObjectKey(), value);
      return;
    }

    ((BaseRealm) b.realm).c();
    // Null is rejected before the write, so the stored title is unchanged when the exception is
    // thrown.
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
    }
    ((io.realm.internal.z_2) b.row).setString(a.f, value);
  }

  @Override
  public final String realmGet$description() {
    ((BaseRealm) b.realm).c();
    return ((io.realm.internal.z_2) b.row).getString(a.g);
  }

  @Override
  public final void realmSet$description(String value) {
    // Same two-path pattern as the title setter, on column a.g.
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
      }
      row.getTable().C(a.g, row.getObjectKey(), value);
      return;
    }

    ((BaseRealm) b.realm).c();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
    }
    ((io.realm.internal.z_2) b.row).setString(a.g, value);
  }

  @Override
  public final String realmGet$language() {
    ((BaseRealm) b.realm).c();
    return ((io.realm.internal.z_2) b.row).getString(a.h);
  }

  @Override
  public final void realmSet$language(String value) {
    // Same two-path pattern as the title setter, on column a.h.
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'language' to null.");
      }
      row.getTable().C(a.h, row.getObjectKey(), value);
      return;
    }

    ((BaseRealm) b.realm).c();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'language' to null.");
    }
    ((io.realm.internal.z_2) b.row).setString(a.h, value);
  }

  @Override
  public final String realmGet$image() {
    ((BaseRealm) b.realm).c();
    return ((io.realm.internal.z_2) b.row).getString(a.i);
  }

  @Override
  public final void realmSet$image(String value) {
    // image is the nullable string column, so null becomes an explicit null: through the table
    // with the object key while under construction, through setNull on the row afterwards.
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
      if (value == null) {
        row.getTable().B(a.i, row.getObjectKey());
        return;
      }
      row.getTable().C(a.i, row.getObjectKey(), value);
      return;
    }

    ((BaseRealm) b.realm).c();
    if (value == null) {
      ((io.realm.internal.z_2) b.row).setNull(a.i);
      return;
    }
    ((io.realm.internal.z_2) b.row).setString(a.i, value);
  }

  @Override
  public final boolean realmGet$isExplicit() {
    ((BaseRealm) b.realm).c();
    return ((io.realm.internal.z_2) b.row).getBoolean(a.j);
  }

  @Override
  public final void realmSet$isExplicit(boolean value) {
    // A primitive boolean needs no null check; the construction path writes through the table by
    // object key, later writes go to the row.
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
      row.getTable().y(a.j, row.getObjectKey(), value);
      return;
    }

    ((BaseRealm) b.realm).c();
    ((io.realm.internal.z_2) b.row).setBoolean(a.j, value);
  }

  @Override
  public final boolean realmGet$priority() {
    ((BaseRealm) b.realm).c();
    return ((io.realm.internal.z_2) b.row).getBoolean(a.k);
  }

  @Override
  public final void realmSet$priority(boolean value) {
    // Same pattern as isExplicit, on column a.k.
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
      row.getTable().y(a.k, row.getObjectKey(), value);
      return;
    }

    ((BaseRealm) b.realm).c();
    ((io.realm.internal.z_2) b.row).setBoolean(a.k, value);
  }

  @Override
  public final int realmGet$seriesCount() {
    ((BaseRealm) b.realm).c();
    // Narrowed from long like podcastId; a stored 2147483648 reads back as -2147483648.
    return (int) ((io.realm.internal.z_2) b.row).getLong(a.l);
  }

  @Override
  public final void realmSet$seriesCount(int value) {
    // The int widens to long for storage, so every int written here reads back unchanged through
    // the getter.
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
      row.getTable().A(a.l, row.getObjectKey(), value);
      return;
    }

    ((BaseRealm) b.realm).c();
    ((io.realm.internal.z_2) b.row).setLong(a.l, value);
  }

  @Override
  public final int realmGet$episodeCount() {
    ((BaseRealm) b.realm).c();
    // Same int narrowing as seriesCount, on column a.m.
    return (int) ((io.realm.internal.z_2) b.row).getLong(a.m);
  }

  @Override
  public final void realmSet$episodeCount(int value) {
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
      row.getTable().A(a.m, row.getObjectKey(), value);
      return;
    }

    ((BaseRealm) b.realm).c();
    ((io.realm.internal.z_2) b.row).setLong(a.m, value);
  }

  @Override
  public final long realmGet$duration() {
    ((BaseRealm) b.realm).c();
    // Read as a full long, unlike the three int fields, so no bits are dropped.
    return ((io.realm.internal.z_2) b.row).getLong(a.n);
  }

  @Override
  public final void realmSet$duration(long value) {
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
      row.getTable().A(a.n, row.getObjectKey(), value);
      return;
    }

    ((BaseRealm) b.realm).c();
    ((io.realm.internal.z_2) b.row).setLong(a.n, value);
  }

  @Override
  public final RealmList realmGet$hosts() {
    ((BaseRealm) b.realm).c();
    // use the cached value if available
    if (c != null) {
      // Every caller shares one RealmList instance over the same native list.
      return c;
    } else {
      // Built once, after the realm check above; c is assigned nowhere else in this class.
      OsList osList = ((io.realm.internal.z_2) b.row).getModelList(a.o);
      c = new RealmList((BaseRealm) b.realm, osList, roPodcastHostInfo.class);
      return c;
    }
  }

  @Override
  public final void realmSet$hosts(RealmList value) {
    // The element conversion below runs only on the construction path; after construction, value
    // reaches the linking loops as given.
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      // Field names in b.excludeFields are skipped entirely during construction, so the stored list keeps
      // whatever it already holds.
      if (((List) b.excludeFields).contains("hosts")) {
        return;
      }
      // if the list contains unmanaged RealmObjects, convert them to managed.
      if (value != null && !value.m()) {
        Realm realm = (Realm) b.realm;
        RealmList managedCopy = new RealmList();
        Iterator<roPodcastHostInfo> it = value.iterator();
        while (it.hasNext()) {
          roPodcastHostInfo item = it.next();
          // Null entries and already-managed elements are kept as they are; only the others pass
          // through realm.J, whose result takes their place, so length and order stay the same.
          if (item == null || RealmObject.isManaged(item)) {
            managedCopy.add(item);
          } else {
            managedCopy.add((roPodcastHostInfo) realm.J(item));
          }
        }
        // The caller's list is left untouched; only the local reference moves to the copy.
        value = managedCopy;
      }
    }

    ((BaseRealm) b.realm).c();
    // The native list is fetched fresh on each call, not taken from the cached field c.
    OsList links = ((io.realm.internal.z_2) b.row).getModelList(a.o);
    // With equal sizes, say 3 given and 3 stored, the first branch runs. With any other size, or
    // with a null value, links.J() runs first and then, for a non-null value, each element goes
    // through c0_2.b.
    if (value != null && value.size() == links.X()) {
      // For lists of equal lengths, set each element directly
      int objects = value.size();
      roPodcastHostInfo linkedObject;
      // The index advances to whatever c0_2.c returns. It receives the row of the element just
      // handed to b.d, so every element must cast to io.realm.internal.x_2 or a ClassCastException
      // follows.
      for (int i = 0; i < objects; i = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row, links, i, i, 1)) {
        linkedObject = (roPodcastHostInfo) value.get(i);
        b.d(linkedObject);
      }
    } else {
      // With value null the loop is skipped, so links.J() is the only call that affects the stored
      // list.
      links.J();
      if (value != null) {
        int objects = value.size();
        roPodcastHostInfo linkedObject;
        // Same index handling as the equal-size loop, through c0_2.b with a single index argument.
        for (int i = 0; i < objects; i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row, links, i, 1)) {
          linkedObject = (roPodcastHostInfo) value.get(i);
          b.d(linkedObject);
        }
      }
    }
  }

  @Override
  public final RealmList realmGet$episodes() {
    ((BaseRealm) b.realm).c();
    // use the cached value if available
    if (d != null) {
      return d;
    } else {
      // Same lazy wrapper as for hosts, on column a.p and cached in d.
      OsList osList = ((io.realm.internal.z_2) b.row).getModelList(a.p);
      d = new RealmList((BaseRealm) b.realm, osList, roEpisode.class);
      return d;
    }
  }

  @Override
  public final void realmSet$episodes(RealmList value) {
    // Mirrors realmSet$hosts for column a.p, including the excludeFields check and the element
    // conversion.
    if (b.underConstruction) {
      if (!b.acceptDefaultValue) {
        return;
      }
      if (((List) b.excludeFields).contains("episodes")) {
        return;
      }
      // if the list contains unmanaged RealmObjects, convert them to managed.
      if (value != null && !value.m()) {
        Realm realm = (Realm) b.realm;
        RealmList managedCopy = new RealmList();
        Iterator<roEpisode> it = value.iterator();
        while (it.hasNext()) {
          roEpisode item = it.next();
          if (item == null || RealmObject.isManaged(item)) {
            managedCopy.add(item);
          } else {
            managedCopy.add((roEpisode) realm.J(item));
          }
        }
        value = managedCopy;
      }
    }

    ((BaseRealm) b.realm).c();
    OsList links = ((io.realm.internal.z_2) b.row).getModelList(a.p);
    if (value != null && value.size() == links.X()) {
      // For lists of equal lengths, set each element directly
      int objects = value.size();
      roEpisode linkedObject;
      for (int i = 0; i < objects; i = c0_2.c((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row, links, i, i, 1)) {
        linkedObject = (roEpisode) value.get(i);
        b.d(linkedObject);
      }
    } else {
      links.J();
      if (value != null) {
        int objects = value.size();
        roEpisode linkedObject;
        for (int i = 0; i < objects; i = c0_2.b((io.realm.internal.z_2) ((io.realm.internal.x_2) linkedObject).b().row, links, i, 1)) {
          linkedObject = (roEpisode) value.get(i);
          b.d(linkedObject);
        }
      }
    }
  }

  /**
   * Copies object into realm or, when update is true and a row with the same podcastId exists,
   * overwrites that row; either way the result is a managed roPodcast.
   */
  @SuppressWarnings("cast")
  public static roPodcast c(Realm realm, P0_2 columnInfo, roPodcast object, boolean update, HashMap cache, Set flags) {
    // A live proxy whose realm field b differs is refused with the message below, and one whose
    // path c.c matches is returned unchanged. Frozen and unmanaged objects, and a proxy with the
    // same b but another path, fall through and are copied.
    if (object instanceof io.realm.internal.x_2
        && !RealmObject.isFrozen(object)) {
      final io.realm.internal.x_2 proxyObject = (io.realm.internal.x_2) object;
      if ((BaseRealm) proxyObject.b().realm != null) {
        final BaseRealm otherRealm = (BaseRealm) proxyObject.b().realm;
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.c.c.equals(realm.c.c)) {
          return object;
        }
      }
    }
    ThreadLocal objectContexts = BaseRealm.j_2;
    BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
    // An object already copied during this call returns its earlier proxy, so repeated references
    // end up pointing at one row.
    io.realm.internal.x_2 cachedRealmObject = (io.realm.internal.x_2) cache.get(object);
    if (cachedRealmObject != null) {
      return (roPodcast) cachedRealmObject;
    }

    Q0_2 realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.v.g(roPodcast.class);
      long pkColumnIndex = columnInfo.e;
      // Primary-key lookup by podcastId. A result of -1 means no row exists, so the call drops to
      // the insert path below even though an update was requested.
      long rowIndex = Table.nativeFindFirstInt(table.a, pkColumnIndex, object.realmGet$podcastId());
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        // The context is filled only around the constructor, which reads it in a(), and finally
        // calls objectContext.a() even if construction throws. The proxy is cached before any
        // field is rewritten.
        try {
          UncheckedRow row = table.p(rowIndex);
          List excludeFields = Collections.EMPTY_LIST;
          objectContext.b(realm, row, columnInfo, false);
          realmObject = new Q0_2();
          cache.put(object, realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    if (canUpdate) {
      Table table = realm.v.g(roPodcast.class);
      // The update path rewrites every column from object, both lists included, through one
      // builder.
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);
      builder.e(columnInfo.e, object.realmGet$podcastId());
      builder.D(columnInfo.f, object.realmGet$title());
      builder.D(columnInfo.g, object.realmGet$description());
      builder.D(columnInfo.h, object.realmGet$language());
      builder.D(columnInfo.i, object.realmGet$image());
      builder.b(columnInfo.j, object.realmGet$isExplicit());
      builder.b(columnInfo.k, object.realmGet$priority());
      builder.e(columnInfo.l, object.realmGet$seriesCount());
      builder.e(columnInfo.m, object.realmGet$episodeCount());
      builder.h(columnInfo.n, object.realmGet$duration());

      RealmList hostsList = object.realmGet$hosts();
      if (hostsList != null) {
        RealmList hostsManagedCopy = new RealmList();
        for (int i = 0; i < hostsList.size(); i++) {
          roPodcastHostInfo hostsItem = (roPodcastHostInfo) hostsList.get(i);
          roPodcastHostInfo cachehosts = (roPodcastHostInfo) cache.get(hostsItem);
          if (cachehosts != null) {
            hostsManagedCopy.add(cachehosts);
          } else {
            // Cached elements are reused; the rest go through O0_2.copy with update passed as
            // true.
            hostsManagedCopy.add(O0_2.copy(realm, (N0_2) realm.v.d(roPodcastHostInfo.class), hostsItem, true, cache, flags));
          }
        }
        builder.C(columnInfo.o, hostsManagedCopy);
      } else {
        com.appsflyer.internal.h_2.q(builder, columnInfo.o);
      }

      RealmList episodesList = object.realmGet$episodes();
      if (episodesList != null) {
        RealmList episodesManagedCopy = new RealmList();
        for (int i = 0; i < episodesList.size(); i++) {
          roEpisode episodesItem = (roEpisode) episodesList.get(i);
          roEpisode cacheepisodes = (roEpisode) cache.get(episodesItem);
          if (cacheepisodes != null) {
            episodesManagedCopy.add(cacheepisodes);
          } else {
            // Episodes go through y0_2.copyOrUpdate with the same cache and flags.
            episodesManagedCopy.add(y0_2.copyOrUpdate(realm, (x0_2) realm.v.d(roEpisode.class), episodesItem, true, cache, flags));
          }
        }
        builder.C(columnInfo.p, episodesManagedCopy);
      } else {
        com.appsflyer.internal.h_2.q(builder, columnInfo.p);
      }

      builder.F();
      // Returns the proxy made for the found row before the new values were collected.
      return realmObject;
    }

    io.realm.internal.x_2 cachedCopy = (io.realm.internal.x_2) cache.get(object);
    if (cachedCopy != null) {
      return (roPodcast) cachedCopy;
    }

    // Insert path: the scalar columns, podcastId included, are collected first and builder.E()
    // returns the new row, so the primary key exists before any proxy is built.
    Table table = realm.v.g(roPodcast.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.e(columnInfo.e, object.realmGet$podcastId());
    builder.D(columnInfo.f, object.realmGet$title());
    builder.D(columnInfo.g, object.realmGet$description());
    builder.D(columnInfo.h, object.realmGet$language());
    builder.D(columnInfo.i, object.realmGet$image());
    builder.b(columnInfo.j, object.realmGet$isExplicit());
    builder.b(columnInfo.k, object.realmGet$priority());
    builder.e(columnInfo.l, object.realmGet$seriesCount());
    builder.e(columnInfo.m, object.realmGet$episodeCount());
    builder.h(columnInfo.n, object.realmGet$duration());

    // Create the underlying object and cache it before setting any object/objectlist references
    UncheckedRow row = builder.E();
    // The proxy reads realm, row and column info from this context in a(); copyContext.a() follows
    // right after construction.
    BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) objectContexts.get();
    io.realm.internal.ColumnInfo podcastColumnInfo = realm.v.d(roPodcast.class);
    List excludeFields = Collections.EMPTY_LIST;
    copyContext.b(realm, row, podcastColumnInfo, false);
    Q0_2 realmObjectCopy = new Q0_2();
    copyContext.a();
    // Cached before the lists are filled, so any lookup of object in cache during the nested
    // copies below returns this proxy instead of starting a second copy.
    cache.put(object, realmObjectCopy);

    RealmList hostsList = object.realmGet$hosts();
    if (hostsList != null) {
      // Lists are filled through the new proxy's own getter after clear(), so the links are
      // written against the row just created.
      RealmList hostsRealmList = realmObjectCopy.realmGet$hosts();
      hostsRealmList.clear();
      for (int i = 0; i < hostsList.size(); i++) {
        roPodcastHostInfo hostsItem = (roPodcastHostInfo) hostsList.get(i);
        roPodcastHostInfo cachehosts = (roPodcastHostInfo) cache.get(hostsItem);
        if (cachehosts != null) {
          hostsRealmList.add(cachehosts);
        } else {
          // Nested copies here pass the caller's update flag, whereas the update path always
          // passes true.
          hostsRealmList.add(O0_2.copy(realm, (N0_2) realm.v.d(roPodcastHostInfo.class), hostsItem, update, cache, flags));
        }
      }
    }

    RealmList episodesList = object.realmGet$episodes();
    if (episodesList != null) {
      RealmList episodesRealmList = realmObjectCopy.realmGet$episodes();
      episodesRealmList.clear();
      for (int i = 0; i < episodesList.size(); i++) {
        roEpisode episodesItem = (roEpisode) episodesList.get(i);
        roEpisode cacheepisodes = (roEpisode) cache.get(episodesItem);
        if (cacheepisodes != null) {
          episodesRealmList.add(cacheepisodes);
        } else {
          episodesRealmList.add(y0_2.copyOrUpdate(realm, (x0_2) realm.v.d(roEpisode.class), episodesItem, update, cache, flags));
        }
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes object to the native table by primary key, creating the row if needed, and returns that
   * row's key. In this method cache maps objects to Long row keys, not to proxies as in c().
   */
  public static long d(Realm realm, roPodcast object, HashMap cache) {
    if (object instanceof io.realm.internal.x_2
        && !RealmObject.isFrozen(object)) {
      io.realm.internal.x_2 realmObjectProxy = (io.realm.internal.x_2) object;
      ProxyState proxyState = realmObjectProxy.b();
      // A live proxy of the same realm path is not rewritten; its existing object key is returned
      // at once and is not put in cache.
      if ((BaseRealm) proxyState.realm != null && ((BaseRealm) proxyState.realm).c.c.equals(realm.c.c)) {
        return ((io.realm.internal.z_2) proxyState.row).getObjectKey();
      }
    }
    Table table = realm.v.g(roPodcast.class);
    long tableNativePtr = table.a;
    P0_2 columnInfo = (P0_2) realm.v.d(roPodcast.class);
    long pkColumnIndex = columnInfo.e;
    Object primaryKeyValue = object.realmGet$podcastId();
    // If no row has this podcastId, createRowWithPrimaryKey adds one with that key, and its
    // returned key is used from here on.
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$podcastId());
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$podcastId());
    }
    // Recorded before the lists are written, so nested insertOrUpdate calls that receive this
    // cache can find the key if they meet object again.
    cache.put(object, rowIndex);

    String realmGet$title = object.realmGet$title();
    if (realmGet$title != null) {
      // Every string column is overwritten; a null value becomes an explicit null cell rather than
      // a skipped write.
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$title, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
    }

    String realmGet$description = object.realmGet$description();
    if (realmGet$description != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$description, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }

    String realmGet$language = object.realmGet$language();
    if (realmGet$language != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$language, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }

    String realmGet$image = object.realmGet$image();
    if (realmGet$image != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$image, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
    }
    // Booleans and numbers have no null case; the int fields widen to long for nativeSetLong.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$isExplicit(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$priority(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$seriesCount(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$episodeCount(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$duration(), false);

    // A fresh OsList on the row at column o; as in the setters, its size decides which path runs.
    OsList hostsOsList = new OsList(table.p(rowIndex), columnInfo.o);
    RealmList hostsList = object.realmGet$hosts();
    // With equal sizes, each element's key, from cache or from O0_2.insertOrUpdate, goes to h_2.e
    // with index i, whose result is the next index. Otherwise hostsOsList.J() runs and each key is
    // passed to hostsOsList.k in list order.
    if (hostsList != null && hostsList.size() == hostsOsList.X()) {
      // For lists of equal lengths, set each element directly
      int objectCount = hostsList.size();
      Long cacheItemIndexhosts;
      for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexhosts, hostsOsList, i, i, 1)) {
        roPodcastHostInfo hostsItem = (roPodcastHostInfo) hostsList.get(i);
        cacheItemIndexhosts = (Long) cache.get(hostsItem);
        // An element written earlier in this call, for example a host shared by two podcasts, is
        // not written again.
        if (cacheItemIndexhosts == null) {
          cacheItemIndexhosts = O0_2.insertOrUpdate(realm, hostsItem, cache);
        }
      }
    } else {
      // A null source list skips the loop, so J() is the only call that affects the stored list.
      hostsOsList.J();
      if (hostsList != null) {
        for (roPodcastHostInfo hostsItem : (Iterable<roPodcastHostInfo>) hostsList) {
          Long cacheItemIndexhosts = (Long) cache.get(hostsItem);
          if (cacheItemIndexhosts == null) {
            cacheItemIndexhosts = O0_2.insertOrUpdate(realm, hostsItem, cache);
          }
          hostsOsList.k(cacheItemIndexhosts);
        }
      }
    }

    // Episodes follow the same two paths, with y0_2.insertOrUpdate for uncached elements.
    OsList episodesOsList = new OsList(table.p(rowIndex), columnInfo.p);
    RealmList episodesList = object.realmGet$episodes();
    if (episodesList != null && episodesList.size() == episodesOsList.X()) {
      // For lists of equal lengths, set each element directly
      int objectCount = episodesList.size();
      Long cacheItemIndexepisodes;
      for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexepisodes, episodesOsList, i, i, 1)) {
        roEpisode episodesItem = (roEpisode) episodesList.get(i);
        cacheItemIndexepisodes = (Long) cache.get(episodesItem);
        if (cacheItemIndexepisodes == null) {
          cacheItemIndexepisodes = y0_2.insertOrUpdate(realm, episodesItem, cache);
        }
      }
    } else {
      episodesOsList.J();
      if (episodesList != null) {
        for (roEpisode episodesItem : (Iterable<roEpisode>) episodesList) {
          Long cacheItemIndexepisodes = (Long) cache.get(episodesItem);
          if (cacheItemIndexepisodes == null) {
            cacheItemIndexepisodes = y0_2.insertOrUpdate(realm, episodesItem, cache);
          }
          episodesOsList.k(cacheItemIndexepisodes);
        }
      }
    }

    // Returns the row key found or created by the primary-key lookup.
    return rowIndex;
  }

  /**
   * Batch form of d: one table and column-info lookup serves every object from the iterator.
   * Nothing is returned; each result is left in cache as an object-to-key entry.
   */
  public static void e(Realm realm, Iterator objects, HashMap cache) {
    Table table = realm.v.g(roPodcast.class);
    long tableNativePtr = table.a;
    P0_2 columnInfo = (P0_2) realm.v.d(roPodcast.class);
    long pkColumnIndex = columnInfo.e;
    while (objects.hasNext()) {
      roPodcast object = (roPodcast) objects.next();
      // Objects already in cache are skipped, so the same podcast appearing twice in the iterator
      // is written only once.
      if (cache.containsKey(object)) {
        continue;
      }
      if (object instanceof io.realm.internal.x_2
          && !RealmObject.isFrozen(object)) {
        io.realm.internal.x_2 realmObjectProxy = (io.realm.internal.x_2) object;
        ProxyState proxyState = realmObjectProxy.b();
        // A live proxy of this realm path is recorded with its own key and not rewritten; unlike
        // d, it does enter cache.
        if ((BaseRealm) proxyState.realm != null && ((BaseRealm) proxyState.realm).c.c.equals(realm.c.c)) {
          cache.put(object, ((io.realm.internal.z_2) proxyState.row).getObjectKey());
          continue;
        }
      }
      // From here each object is handled as in d: find or create the row by podcastId, record the
      // key, overwrite every column and rebuild both lists.
      Object primaryKeyValue = object.realmGet$podcastId();
      long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$podcastId());
      if (rowIndex == -1L) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$podcastId());
      }
      cache.put(object, rowIndex);

      String realmGet$title = object.realmGet$title();
      if (realmGet$title != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$title, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
      }

      String realmGet$description = object.realmGet$description();
      if (realmGet$description != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$description, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
      }

      String realmGet$language = object.realmGet$language();
      if (realmGet$language != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$language, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
      }

      String realmGet$image = object.realmGet$image();
      if (realmGet$image != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$image, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$isExplicit(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$priority(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$seriesCount(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$episodeCount(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$duration(), false);

      OsList hostsOsList = new OsList(table.p(rowIndex), columnInfo.o);
      RealmList hostsList = object.realmGet$hosts();
      if (hostsList != null && hostsList.size() == hostsOsList.X()) {
        // For lists of equal lengths, set each element directly
        int objectCount = hostsList.size();
        Long cacheItemIndexhosts;
        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexhosts, hostsOsList, i, i, 1)) {
          roPodcastHostInfo hostsItem = (roPodcastHostInfo) hostsList.get(i);
          cacheItemIndexhosts = (Long) cache.get(hostsItem);
          if (cacheItemIndexhosts == null) {
            cacheItemIndexhosts = O0_2.insertOrUpdate(realm, hostsItem, cache);
          }
        }
      } else {
        hostsOsList.J();
        if (hostsList != null) {
          for (roPodcastHostInfo hostsItem : (Iterable<roPodcastHostInfo>) hostsList) {
            Long cacheItemIndexhosts = (Long) cache.get(hostsItem);
            if (cacheItemIndexhosts == null) {
              cacheItemIndexhosts = O0_2.insertOrUpdate(realm, hostsItem, cache);
            }
            hostsOsList.k(cacheItemIndexhosts);
          }
        }
      }

      OsList episodesOsList = new OsList(table.p(rowIndex), columnInfo.p);
      RealmList episodesList = object.realmGet$episodes();
      if (episodesList != null && episodesList.size() == episodesOsList.X()) {
        // For lists of equal lengths, set each element directly
        int objectCount = episodesList.size();
        Long cacheItemIndexepisodes;
        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndexepisodes, episodesOsList, i, i, 1)) {
          roEpisode episodesItem = (roEpisode) episodesList.get(i);
          cacheItemIndexepisodes = (Long) cache.get(episodesItem);
          if (cacheItemIndexepisodes == null) {
            cacheItemIndexepisodes = y0_2.insertOrUpdate(realm, episodesItem, cache);
          }
        }
      } else {
        episodesOsList.J();
        if (episodesList != null) {
          for (roEpisode episodesItem : (Iterable<roEpisode>) episodesList) {
            Long cacheItemIndexepisodes = (Long) cache.get(episodesItem);
            if (cacheItemIndexepisodes == null) {
              cacheItemIndexepisodes = y0_2.insertOrUpdate(realm, episodesItem, cache);
            }
            episodesOsList.k(cacheItemIndexepisodes);
          }
        }
      }

    }
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public final String toString() {
    // An invalid proxy prints as "Invalid object" without reading the row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Each field prints as {name:value}, joined by commas, and lists print only their size, for
    // example {hosts:RealmList<roPodcastHostInfo>[2]}.
    StringBuilder stringBuilder = new StringBuilder("roPodcast = proxy[");
    stringBuilder.append("{podcastId:");
    stringBuilder.append(realmGet$podcastId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{title:");
    stringBuilder.append(realmGet$title());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{language:");
    stringBuilder.append(realmGet$language());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{image:");
    stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isExplicit:");
    stringBuilder.append(realmGet$isExplicit());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{priority:");
    stringBuilder.append(realmGet$priority());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{seriesCount:");
    stringBuilder.append(realmGet$seriesCount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{episodeCount:");
    stringBuilder.append(realmGet$episodeCount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{duration:");
    stringBuilder.append(realmGet$duration());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{hosts:");
    stringBuilder.append("RealmList<roPodcastHostInfo>[").append(realmGet$hosts().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{episodes:");
    stringBuilder.append("RealmList<roEpisode>[").append(realmGet$episodes().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public final int hashCode() {
    // Built from realm path, table name and object key, all of which equals also compares, so
    // equal proxies always hash alike.
    String realmName = ((BaseRealm) b.realm).c.c;
    String tableName = ((io.realm.internal.z_2) b.row).getTable().n();
    long rowIndex = ((io.realm.internal.z_2) b.row).getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key by XOR of its halves: key 4294967298 gives 1 XOR 4294967298, whose low
    // 32 bits are 3.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    // Only another Q0_2 can be equal; an unmanaged roPodcast or any other class compares unequal.
    if (o == null || getClass() != o.getClass()) return false;
    Q0_2 aroPodcast = (Q0_2) o;

    BaseRealm realm = (BaseRealm) b.realm;
    BaseRealm otherRealm = (BaseRealm) aroPodcast.b.realm;
    String path = realm.c.c;
    String otherPath = otherRealm.c.c;
    if (path == null ? otherPath != null : !path.equals(otherPath)) return false;

    // The realms must also agree on D() and on version ID, so the same row seen at two versions
    // compares unequal even though hashCode matches.
    if (realm.D() != otherRealm.D()) return false;

    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

    String tableName = ((io.realm.internal.z_2) b.row).getTable().n();
    String otherTableName = ((io.realm.internal.z_2) aroPodcast.b.row).getTable().n();
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

    // The last test is the object key, within the same table name.
    if (((io.realm.internal.z_2) b.row).getObjectKey() != ((io.realm.internal.z_2) aroPodcast.b.row).getObjectKey()) return false;

    return true;
  }
}
