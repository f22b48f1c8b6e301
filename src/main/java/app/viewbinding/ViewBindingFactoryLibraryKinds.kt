// The library's own lambdas that R8 merged into ViewBindingFactory; no project code creates these kinds
// (its callers pass 13 and 18). Left out of the build because they copy the internals of CleverTap's custom
// templates (kind 0) and WorkManager's scheduling and Room statements (kinds 1 and 2).
package app.viewbinding

import android.os.Build
import systemjob.JobSchedulerCompat
import systemjob.SystemJobScheduler
import templates.FunctionContext
import work.Schedulers
import work.WorkManagerImpl
import work.WorkSession
import workutils.WorkScheduler
import android.app.job.JobInfo
import android.app.job.JobScheduler

/**
 * Runs one fixed action on source chosen by caseIndex; source must have the type that case casts
 * to, any other index does nothing, and every case yields Unit.
 */
class ViewBindingFactoryLibraryKinds(
    @JvmField val source: Any,
    @JvmField val caseIndex: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (caseIndex) {
            0 -> {
                val templateContext = source as FunctionContext
                // The template is marked presented first and then dismissed.
                templateContext.setPresented()
                templateContext.setDismissed()
                Unit
            }

            1 -> {
                val workSession = source as WorkSession
                WorkScheduler.schedule(workSession)
                Unit
            }

            // Rebuilds scheduling from scratch: it cancels every platform job the app holds,
            // resets the scheduled state of stored work, then schedules again, so no work stays
            // marked scheduled without a job behind it.
            2 -> {
                val workManager = source as WorkManagerImpl
                val context = workManager.context
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerCompat.getJobScheduler(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = SystemJobScheduler.getPendingJobs(context, jobScheduler)
                // getPendingJobs can return null, which is treated like an empty list.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (jobInfo in pendingJobs) {
                        SystemJobScheduler.cancelJobById(jobScheduler, (jobInfo as JobInfo).id)
                    }
                }
                val workDatabase = workManager.workDatabase
                val workSpecDao = workDatabase.workSpecDao()
                val database = workSpecDao.database
                database.assertNotSuspendingTransaction()
                val statement = workSpecDao.resetScheduledStateStatement
                // The statement is acquired from the DAO and run inside a transaction; the outer
                // finally releases it even when the update fails, so it can be used again.
                val supportSQLiteStatement = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        supportSQLiteStatement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(supportSQLiteStatement)
                }
                // Runs only after the reset commits, so the schedulers see the work as unscheduled
                // and enqueue it again.
                Schedulers.schedule(workManager.configuration, workDatabase, workManager.schedulers)
                Unit
            }

            else -> Unit
        }
}
