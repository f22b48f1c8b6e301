// ProductFetchStep's kind 1, moved here verbatim: the download limit check ahead of a download,
// through a CommonHelpers member that exists nowhere in this tree. No code here builds kind 1
// (SelectionAction builds kinds 3 to 10). Left out of the build.
package app.mapping

import app.product.ProductRepository
import helpers.CommonHelpers

class ProductFetchStepOtherVersionKinds(val trackId: Int, val context: ProductTracksRepository, val kind: Int) {
    fun apply(t: Any): Any = when(kind) {
        1 -> {
            val b  = t as Boolean
            // False skips the query. True runs the limit check on the query's result, which must
            // be an Int or the cast in accept() throws.
            if(!b) CommonHelpers.just("just(...)")
            else (context.realmRepository as ProductRepository).queryAllTracks().doOnSuccess(ProductFetchStep(trackId, context, 0))
        }
        else -> t
    }
}
