package app.premium

import app.notification2.ViewUtils
import io.realm.Realm

// Kind 6 of IntentActionHandler: a Realm query of another version (ViewUtils has no such query
// here), which nothing builds. Its branch stands here as it was, out of the build.
class IntentActionHandlerOtherVersionKinds(val flag: Boolean, val kind: Int) {
    fun invoke(p1: Any?): Any? {
        when (kind) {
            6 -> {
                val db = ViewUtils.buildQuery(p1 as Realm, flag)
                // Returns unmanaged copies of the query results instead of live Realm-bound
                // objects.
                return p1.copyFromRealm(db)
            }
        }
        return Unit
    }
}
