/*
 * Builds a coroutine dispatcher from one of four qualified executors held in a Firebase
 * ComponentContainer, choosing the qualifier from the role passed to the constructor. The
 * companion object keeps ready instances for roles 0 to 4, so callers can register a shared
 * factory instead of constructing new ones.
 */
package app.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Resolves a qualified executor by role. Only roles 1, 2 and 3 have their own branch, so every
 * other value, including 0 and 4, gets the UiThread executor.
 */
class ExecutorComponent(val role: Int) : ComponentFactory<Any> {
    override fun create(container: ComponentContainer): Any {
        val executor = when (role) {
            1 -> container.get(Qualified.qualified(Blocking::class.java, Executor::class.java))
            2 -> container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java))
            3 -> container.get(Qualified.qualified(Background::class.java, Executor::class.java))
            else -> container.get(Qualified.qualified(UiThread::class.java, Executor::class.java))
        }

        // The declared return type is Any, but the result is always a CoroutineDispatcher wrapping
        // the resolved executor; each create call wraps it again rather than caching one.
        return executor.asCoroutineDispatcher()
    }

    companion object {
        @JvmField
        val UI = ExecutorComponent(0)

        @JvmField
        val BLOCKING = ExecutorComponent(1)

        @JvmField
        val LIGHTWEIGHT = ExecutorComponent(2)

        @JvmField
        val BACKGROUND = ExecutorComponent(3)

        @JvmField
        val FALLBACK = ExecutorComponent(4)
    }
}
