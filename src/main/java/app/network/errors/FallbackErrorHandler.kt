/*
 * Maps an error to a Single, replacing an HTTP 404 with the held entries list when it is non-empty
 * and passing every other error on. Separately, findAdapter returns the adapter of the first entry
 * whose type accepts a class.
 */
package app.network.errors

import K1.m_2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException

class FallbackErrorHandler(@JvmField val entries: ArrayList<Any?>) : Function {

    constructor() : this(ArrayList())

    @Synchronized
    fun findAdapter(aType: Class<*>?): m_2? {
        val size = entries.size
        var i = 0
        while (i < size) {
            val entry = entries[i] as AdapterEntry
            // The first match in list order wins, and a null aType makes isAssignableFrom throw.
            if (entry.type.isAssignableFrom(aType)) {
                return entry.adapter
            }
            i = i + 1
        }
        return null
    }

    override fun apply(o: Any?): Any? {
        val throwable = o as Throwable
        // A 404 falls back to the collected entries when there are any
        if (throwable is HttpException && throwable.code() == 404) {
            val entries = this.entries
            if (!entries.isEmpty()) {
                return Single.just(entries)
            }
        }
        return Single.error(throwable)
    }
}
