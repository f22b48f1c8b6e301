// Stand-in for koin-android's inject() (koin-android is not served). The app declares no Koin module and
// never starts Koin, so, as with Koin itself, a lookup finds no definition unless one is declared here.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import kotlin.reflect.KClass

object KoinDefinitions {
    private val factories = mutableMapOf<KClass<*>, () -> Any>()

    fun <T : Any> declare(type: KClass<T>, factory: () -> T) {
        factories[type] = factory
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: KClass<T>): T =
        (factories[type] ?: throw IllegalStateException("No definition found for class '${type.qualifiedName}'"))() as T
}

inline fun <reified T : Any> ComponentCallbacks.inject(): Lazy<T> = lazy { KoinDefinitions.get(T::class) }
