// SwitchedTask's kinds that only other versions of the app built: no constructor call in this version
// passes these kinds or uses its no-argument or flag constructors (it is built with kinds 2, 4, 6, 9
// and 14 to 16), and their branches reach use cases and views that exist nowhere here (session,
// sorted list, track ids, recent items, item lookup and startup use cases, the podcast footer
// adapter, xa.b_2).
// The lines stand as they were in SwitchedTask.
package app.mapping

import app.album.callback.AlbumPresenter
import app.podcast.presenter.PodcastPresenter
import podcastview.PodcastFooterAdapter
import java.util.concurrent.atomic.AtomicBoolean

class SwitchedTaskOtherVersionKinds(@JvmField var owner: Any?, @JvmField val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * No owner and kind 11, so accept() and apply() fall into their else branches.
     */
    constructor() : this(null, 11)
    /**
     * Kind 20, with the flag kept in an AtomicBoolean as owner.
     */
    constructor(value: Boolean) : this(AtomicBoolean(value), 20)

    override fun accept(o: Any) {
        when (kind) {
            8 -> {
                val useCase = owner as SessionUseCase
                // The user is synced only when state.j is set; otherwise the event is ignored.
                if (useCase.state.j) {
                    (useCase.userRepository as UserRepositoryImpl).syncUser()
                }
            }

            10 -> {
                val podcastView = (owner as PodcastPresenter).view
                val adapter = podcastView.binding.recyclerView.adapter
                val podcast = A8.w_2.d(
                    adapter as Z0.e_2,
                    2,
                    "null cannot be cast to non-null type com.galraro.presentation.podcast.view.PodcastFooterAdapter"
                ) as PodcastFooterAdapter
                // Both flags are set before f(), so it runs with loading on and any earlier error
                // cleared.
                podcast.isLoading = true
                podcast.hasError = false
                podcast.f()
            }

            21 -> (owner as AlbumPresenter).view.showLoading()

            else -> (owner as xa.b_2).e.b()
        }
    }

    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> (o as List<*>).let { list: List<*> ->
                (owner as SortedListUseCase).sortHelper.javaClass
                // The list is passed through OrderComparator(2), and that result through
                // OrderComparator(3).
                val list1 = list.sortedWith(OrderComparator(2))
                list1.sortedWith(OrderComparator(3))
            }

            1 -> (o as List<*>).let { list: List<*> ->
                ((owner as TrackIdsUseCase).realmRepository as ProductRepository).findTracks(list as List<Int>)
            }

            3 -> (o as List<*>).let { addDateList ->
                val useCase = owner as RecentItemsUseCase
                val repository = useCase.realmRepository
                val ids = ArrayList<Any?>((if (addDateList is Collection<*>) addDateList.size else 10))
                // Each element must be a Pair whose first value is a Number; the whole pair list
                // is kept to match results later.
                for (pair in addDateList) {
                    io.realm.c0_2.u((pair as Pair<*, *>).first as Number, ids)
                }
                (repository as ProductRepository).findAlbums(ids).map(
                    FlatMapStep(
                        24,
                        useCase,
                        addDateList,
                        false
                    )
                )
            }

            5 -> (o as Int).let { i: Int ->
                (owner as ItemLookupUseCase).repository.e(i)
            }

            7 -> {
                val loader = (owner as StartupUseCase).loader
                loader.javaClass
                // The input value is ignored; the work starts from a new object.
                io.reactivex.rxjava3.core.Single.just(Any()).map(R1.a_2(loader, 22))
            }

            else -> Unit
        }
    }
}
