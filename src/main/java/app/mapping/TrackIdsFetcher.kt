/*
 * Acts as a step for a TrackManager: apply() reads the stored tracks for an incoming id list, and
 * accept() reports a favourite save when config allows.
 */
package app.mapping

import com.galraro.data.user.UserRepository as UserRepo
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.realm.RealmList
import app.product.ProductRepository

class TrackIdsFetcher(val context: TrackManager, val kind: Int) : Function<Any, io.reactivex.rxjava3.core.Single<Any>>,
        Consumer<Any> {

    override fun apply(t: Any): io.reactivex.rxjava3.core.Single<Any> = when(kind){
        0->{
            // Kind 0 pairs the stored tracks with the same RealmList of ids through
            // TrackIdsResultMapper.
            val share = t as RealmList<Int>
            (context.realmRepository as ProductRepository).queryTracks(share)
                .map(TrackIdsResultMapper(share, 0))

        }
        else ->{
            val idList = t as List<Int>
            (context.realmRepository as ProductRepository).queryTracks(idList)
        }
    }


    override fun accept(p1: Any) {
        // The input is ignored; the report is sent only when favourites sync is enabled.
        if(context.config.favouritesSyncEnabled)
            context.userRepository.trackSaveAsFavouriteDone()
    }

}
