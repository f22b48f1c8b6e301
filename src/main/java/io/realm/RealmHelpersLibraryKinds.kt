// Helpers that R8 outlined from libraries into RealmHelpers; no project code calls them. Left out of
// the build: they copy non-public internals of Google Play services (a binder interface's stub),
// Firebase Performance (its Timer and fragment trace) and Realm (an internal cast check).
package io.realm

import android.os.Parcel
import com.google.firebase.perf.util.Timer

public fun asBinderInterface(parcel: Parcel): h4.a_2? {
    val r: h4.a_2? = h4.b_2.R0(parcel.readStrongBinder())
    // This runs only after the binder has been read, and the caller must not use parcel once this
    // returns.
    parcel.recycle()
    return r
}

fun stopTimerAndReport(timer: Timer, hfTrace: v6.d_2, mFragmentHfTrace: v6.d_2) {
    hfTrace.i(timer.a())
    x6.g.c(mFragmentHfTrace)
}

/**
 * This always throws, and value is never read.
 */
public fun throwClassCast(value: io.realm.internal.l_2?) {
    throw ClassCastException()
}
