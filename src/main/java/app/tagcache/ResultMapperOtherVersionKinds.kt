// Kinds 5, 7, 9, 17 and 18 of ResultMapper: Realm queries of another version of the app
// (extensions.getTrackQueue, queryResults, queryResultsOrdered), which exist nowhere here. No project
// code constructs these kinds (only 0, 1, 6, 12, 14, 23, 24 and 29 are built), so these lines were
// moved here verbatim from ResultMapper.kt and stay out of the build.
package app.tagcache

import extensions.getTrackQueue
import extensions.queryResults
import extensions.queryResultsOrdered
import io.realm.Realm

class ResultMapperOtherVersionKinds(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?) =
        when (kind) {
            // deleteAllFromRealm only works inside an open write transaction on this Realm.
            18 -> (it as Realm)
                .queryResultsOrdered(false)
                .deleteAllFromRealm()
            17 -> (it as Realm)
                .queryResults(true)
                .deleteAllFromRealm()
            9 -> with((it as Realm).getTrackQueue()) {
                // The child products must go first. Once the queue itself is deleted, reading
                // sourcedTrackProducts on it throws.
                sourcedTrackProducts.deleteAllFromRealm()
                deleteFromRealm()
            }
            7 -> (it as Realm).let { realm ->
                realm.copyFromRealm(realm.getTrackQueue())
            }
            5 -> (it as Realm).let { realm ->
                realm.copyFromRealm(realm.queryResults(false))
            }
            else -> Unit
        }
}
