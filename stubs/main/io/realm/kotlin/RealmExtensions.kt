// Stand-in for Realm's Kotlin extensions (io.realm.kotlin, shipped with realm-android and not served):
// the typed query call, over the Realm stand-in.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = where(T::class.java)
