// CleverTap's own lambda that R8 merged into app.callbacks3.ActionDispatcher: no project code
// creates kind 12 (the project builds it with kinds 2, 3, 4, 7, 11, 16, 18, 20, 21, 22, 24 and 25).
// Left out of the build for good because it copies the non-public internals of CleverTap's
// encryption migration (its shared-preferences migrator and internal MigrationResult).
// The lines stand as they were in ActionDispatcher; `ActionDispatcher` in them means this class.
package app.callbacks3

import kotlin.jvm.internal.Ref
import com.clevertap.android.sdk.cryption.MigrationResult
import k2.SharedPrefsMigrator

class ActionDispatcherLibraryKinds(val kind: Int, val firstArg: Any?, val secondArg: Any?) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            12 -> {
                val spData = p1 as String
                val migrator = firstArg as SharedPrefsMigrator
                val migrationSuccessful = secondArg as Ref.BooleanRef
                val result: MigrationResult = migrator.migrate(spData, true)
                // The flag is AND-accumulated across calls, so one failed migration keeps it false
                // for good: true && false gives false, and a later success cannot set it back. The
                // migrated data is returned whether or not this call succeeded.
                migrationSuccessful.element = migrationSuccessful.element && result.success
                result.data
            }
            else -> Unit
        }
    }
}
