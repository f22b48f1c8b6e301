/*
 * Supplies a coroutine dispatcher built from one of four Firebase-qualified executors, picked by
 * kind: 1 gives Background, 2 Lightweight, 3 Blocking, and any other value UiThread.
 */
package app.executors2

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

class ExecutorProvider(val kind: Int) : ComponentFactory<Any> {
    // Wraps the qualified executor of the requested kind as a coroutine dispatcher
    override fun create(resolver: ComponentContainer): Any = when (kind) {
        1 -> resolver.get(Qualified.qualified(Background::class.java, Executor::class.java)).asCoroutineDispatcher()
        2 -> resolver.get(Qualified.qualified(Lightweight::class.java, Executor::class.java)).asCoroutineDispatcher()
        3 -> resolver.get(Qualified.qualified(Blocking::class.java, Executor::class.java)).asCoroutineDispatcher()
        else -> resolver.get(Qualified.qualified(UiThread::class.java, Executor::class.java)).asCoroutineDispatcher()
    }

    companion object {
        /**
         * Kinds map by value, not by name: ioExecutor and lightweightExecutor both resolve
         * UiThread, uiExecutor resolves Background, and cpuExecutor resolves Lightweight.
         */
        val ioExecutor = ExecutorProvider(0)
        val uiExecutor = ExecutorProvider(1)
        val cpuExecutor = ExecutorProvider(2)
        val blockingExecutor = ExecutorProvider(3)
        val lightweightExecutor = ExecutorProvider(4)
    }
}
