/*
 * Value type that pairs a content Uri with a descendants flag; two triggers are equal only when
 * both the Uri and the flag match.
 */
package app.work2

import android.net.Uri

class ContentUriTrigger(
    val mUri: Uri,
    val descendants: Boolean
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o?.javaClass != ContentUriTrigger::class.java) return false
        val that = o as ContentUriTrigger
        if (mUri != that.mUri) return false
        return descendants == that.descendants
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values java.lang.Boolean.hashCode gives for true and false.
        return 31 * mUri.hashCode() + (if (descendants) 1231 else 1237)
    }
}
