// The library's own code that R8 merged into app.bootstrap.DispatchAdapter: datatransport's event
// store critical sections (b_4), its no-backup SQLite open-helper factory (g) and OkHttp's
// listener-as-factory (create). No project code hands DispatchAdapter to those libraries. Left out of
// the build because they copy non-public internals.
package app.bootstrap

import android.content.Context
import okhttp3.Call
import okhttp3.EventListener

/**
 * target is cast to whatever each method and branch needs; a target of the wrong kind for a type
 * fails with ClassCastException at that cast.
 */
class DispatchAdapterLibraryKinds(val target: Any?, val type: Int) {

    /**
     * Picks its work by type: types 3, 4 and 5 each run inside one database transaction, and every
     * other value falls to the else branch.
     */
    override fun b_4(): Any? {
        when (type) {
            3 -> {
                val store = target as n3.h_2
                val builder = C1.i_2(11)
                builder.b = null
                builder.c = ArrayList()
                builder.d = null
                builder.e = ""
                val map = HashMap<Any?, Any?>()
                val database = store.b()
                // setTransactionSuccessful is reached only if n3.h_2.C returns, so an exception
                // makes endTransaction roll the transaction back.
                database.beginTransaction()
                val metrics = try {
                    val result = n3.h_2.C(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        D6.c_2(store, map, builder, 12)
                    ) as j3.a_2
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            4 -> {
                val store = target as n3.h_2
                // Events with timestamp_ms below the cutoff are expired. For example, with
                // store.b.d() at 1,000,000 and store.d.d at 100,000, the cutoff is 900,000: an
                // event stamped 899,999 is dropped and one stamped 900,000 stays.
                val cutoff = store.b.d() - store.d.d
                val database = store.b()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // Each transport's expired count goes to store.w with MESSAGE_TOO_OLD
                            // before the delete, because once the rows are deleted they can no
                            // longer be counted.
                            store.w(count, j3.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // Uses the same args as the count query, so within this transaction the
                    // deleted rows are the ones just counted; the result is the number of rows
                    // removed.
                    val result = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            5 -> {
                val store = (target as m3.g).i as n3.h_2
                val database = store.b()
                database.beginTransaction()
                try {
                    // Clearing the dropped-event rows and stamping last_metrics_upload_ms share
                    // one transaction, so either both take effect or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.d())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // Every type other than 3, 4 and 5 lands here; initializer.c.a is called once for
                // each context that store.e returns, always with 1 and false.
                val initializer = target as m3.h_2
                @Suppress("UNCHECKED_CAST")
                for (transportContext in (initializer.b as n3.h_2).e(i7.a_2(6)) as Iterable<g3.i_2>) {
                    initializer.c.a(transportContext, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Ignores call and returns the same target for every call.
     */
    override fun create(call: Call): EventListener = target as EventListener

    override fun g(configuration: C3.H_2): e1.b_2 {
        val context = target as Context
        val callback = configuration.d as D8.h_2
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        // isNullOrEmpty rejects both a missing name and an empty one with the same message.
        val name = configuration.c as String?
        if (name.isNullOrEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        C3.H_2(context, name, callback, true, true)
        return f1.j(context, name, callback, true, true)
    }

}
