// Stand-in for Realm's io.realm.exceptions.RealmPrimaryKeyConstraintException: a second row with a taken key.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
