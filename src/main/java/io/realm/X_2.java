/*
 * Holds a Realm field type together with a fixed flag saying whether it may be null.
 */
package io.realm;

final public class X_2 {
    public final RealmFieldType type;
    public final boolean nullable;
    
    public X_2(final RealmFieldType type, final boolean nullable) {
        this.type = type;
        this.nullable = nullable;
    }
}
