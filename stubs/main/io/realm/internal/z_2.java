// Stand-in for the obfuscated name under which the project's io/realm code calls Realm's
// io.realm.internal.Row; UncheckedRow implements both.
package io.realm.internal;

public interface z_2 extends Row {
}
