// Stand-in for koin-android's inject() (koin-android is not served). As koin-android's does, it looks the type up,
// on first use, in the Koin that the application started with koin-core (served).
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.core.context.GlobalContext

inline fun <reified T : Any> ComponentCallbacks.inject(): Lazy<T> = lazy { GlobalContext.get().get<T>() }
