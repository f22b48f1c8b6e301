// Stand-in for Realm's io.realm.exceptions.RealmException (Realm's engine is native and can't load under Robolectric).
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message) {
        super(message);
    }
}
