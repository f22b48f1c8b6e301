/*
 * Caches lists of response objects per Uri, with each entry's expiry time kept in a parallel map.
 * Both maps are public and shared process-wide through the object. Expired entries are removed
 * only when put runs.
 */
package app.deeplink

import android.net.Uri

object UriResponseCache {
    @JvmField
    val expiries = linkedMapOf<Uri, Long>()
    @JvmField
    val responses = linkedMapOf<Uri, List<@JvmSuppressWildcards Any>>()

    fun put(uri: Uri, response: List<@JvmSuppressWildcards Any>) {
        val now = System.currentTimeMillis()
        val iterator = expiries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // An entry whose expiry equals now is kept. It is dropped only once now is strictly
            // greater than its expiry.
            if (now > entry.value) {
                iterator.remove()
                responses.remove(entry.key)
            }
        }
        responses[uri] = response
        expiries[uri] = now + CacheTtl.ttl
    }

    fun clear() {
        responses.clear()
        expiries.clear()
    }
}
