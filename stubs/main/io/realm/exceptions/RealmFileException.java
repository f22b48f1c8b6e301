// Stand-in for Realm's io.realm.exceptions.RealmFileException: thrown when the Realm file can't be opened.
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
    public RealmFileException(String message) {
        super(message);
    }
}
