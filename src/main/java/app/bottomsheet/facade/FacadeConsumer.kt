package app.bottomsheet.facade

import io.reactivex.rxjava3.functions.Consumer

/**
 * The product sheet presenter's side steps over its facade, picked by [kind]: 0, after an item is
 * added to the collection, marks the stored followed artists stale so that they are read again.
 */
class FacadeConsumer(val facade: BottomSheetProductFacadeImpl, val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        facade.realmRepository.invalidateFollowedArtists()
    }
}
