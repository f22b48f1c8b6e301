/*
 * Builds a configuration by setting every field to a fixed value in the constructor. The values
 * are two executors from ExecutorFactory (one created with false, one with true), shared
 * dispatcher, scheduler and decorator instances, a job id range of 4 to Int.MAX_VALUE, and
 * scheduler limits of 8 and a maximum that depends on the API level.
 */
package app.work2

import android.os.Build
import coroutines.DispatcherDefaults
import dispatch.MainDispatcher
import mapping.FixedSheetMode
import java.util.concurrent.ExecutorService

class Configuration2 {

    val taskExecutor: ExecutorService
    val clock: MainDispatcher
    val backgroundExecutor: ExecutorService
    val workerFactoryBuilder: ConfigBuilder
    val runnableScheduler: RunnableScheduler
    val decorator: ConfigBuilder
    val idGenerator: FixedSheetMode
    val minJobSchedulerId: Int
    val maxJobSchedulerId: Int
    val minSchedulerLimit: Int
    val maxSchedulerLimit: Int
    val ensureLoggingEnabled: Boolean
    val traceBuilder: ConfigBuilder

    constructor(builder: ConfigBuilder) {
        this.taskExecutor = ExecutorFactory.create(false)
        this.clock = DispatcherDefaults.defaultDispatcher
        this.backgroundExecutor = ExecutorFactory.create(true)
        this.workerFactoryBuilder = ConfigBuilder()
        this.runnableScheduler = RunnableScheduler.instance
        this.decorator = ConfigBuilder.shared
        this.idGenerator = FixedSheetMode(18)
        this.minJobSchedulerId = 4
        this.maxJobSchedulerId = Int.MAX_VALUE
        // API level 23 gets a maximum of 10, and every other level gets 20.
        this.maxSchedulerLimit = if (Build.VERSION.SDK_INT == 23) 10 else 20
        this.minSchedulerLimit = 8
        this.ensureLoggingEnabled = true
        // traceBuilder gets its own new ConfigBuilder, separate from the one given to
        // workerFactoryBuilder.
        val workerFactory = ConfigBuilder()
        this.traceBuilder = workerFactory
    }
}
