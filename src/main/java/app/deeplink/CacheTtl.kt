package app.deeplink

import java.util.concurrent.TimeUnit

/** How long UriResponseCache keeps a browse response, in milliseconds. */
object CacheTtl {
    @JvmField
    var ttl: Long = TimeUnit.MINUTES.toMillis(5)
}
