// Stand-in: the obfuscated name under which the project's code holds Realm's io.realm.Realm; Realm
// extends it.
package io.realm;

public abstract class B_2 extends BaseRealm {
    B_2(RealmConfiguration configuration, RealmSchema.Store store) {
        super(configuration, store);
    }

    public abstract void executeTransaction(Realm.Transaction transaction);

    public final void K(Realm.Transaction transaction) {
        executeTransaction(transaction);
    }
}
