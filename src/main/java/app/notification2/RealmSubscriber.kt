/*
 * Single source that opens a Realm, passes two RealmEmitAction objects built from the emitter,
 * db_function and that Realm to TaskRunner.run, and closes the Realm afterwards. Both kind
 * branches share this flow and differ only in the action kinds, 0 and 1 or 2 and 3, and in
 * constructor argument order.
 */
package app.notification2

import app.dispatch4.Logger
import app.tasks.TaskRunner
import java.util.NoSuchElementException

class RealmSubscriber(
    val db_function: (Any?) -> Any?,
    val kind: Int
) : io.reactivex.rxjava3.core.SingleOnSubscribe<Any?> {
    override fun subscribe(emitter: ib.c_2<Any?>) {
        val db_function = db_function
        when (kind) {
            0 -> {
                // If opening fails, the exception goes to the emitter unless it is disposed, and
                // nothing else runs, so no Realm is left to close.
                val db = try {
                    ViewUtils.openRealm()
                } catch (e: Exception) {
                    if (emitter.isDisposed.not()) emitter.a(e)
                    null
                }
                if (db != null) {
                    try {
                        TaskRunner.run(
                            RealmEmitAction(emitter, db_function, db, 0),
                            RealmEmitAction(emitter, db_function, db, 1)
                        )
                    } catch (e: Exception) {
                        // NoSuchElementException is passed on without logging; every caught
                        // exception still reaches the emitter if it is not disposed.
                        when (e) {
                            is NoSuchElementException -> {}
                            else -> Logger.logError(e)
                        }
                        if (emitter.isDisposed.not()) emitter.a(e)
                    } finally {
                        // Runs whether run succeeds or throws, so the Realm opened here is closed
                        // on every path after a successful open.
                        ViewUtils.closeRealm(db)
                    }
                }
            }
            else -> {
                val db = try {
                    ViewUtils.openRealm()
                } catch (e: Exception) {
                    if (emitter.isDisposed.not()) emitter.a(e)
                    null
                }
                if (db != null) {
                    try {
                        TaskRunner.run(
                            RealmEmitAction(db, emitter, db_function, 2),
                            RealmEmitAction(db, emitter, db_function, 3)
                        )
                    } catch (e: Exception) {
                        when (e) {
                            is NoSuchElementException -> {}
                            else -> Logger.logError(e)
                        }
                        if (emitter.isDisposed.not()) emitter.a(e)
                    } finally {
                        ViewUtils.closeRealm(db)
                    }
                }
            }
        }
    }
}
