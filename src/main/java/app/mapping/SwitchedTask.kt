package app.mapping

import app.album.callback.AlbumPresenter
import com.galraro.data.artist.model.Artist
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import javax.inject.Provider as LocalRepositoryProvider
import javax.inject.Provider as PodcastRepositoryProvider
import app.podcast.presenter.PodcastPresenter
import podcastview.PodcastFooterAdapter
import retrofit2.HttpException
import app.settings2.PlayerSettings as SettingRepository
import app.product.ProductRepository
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair

/**
 * kind picks the branch in accept(), apply() and get(); owner's type must match that kind.
 */
class SwitchedTask(@JvmField var owner: Any?, @JvmField val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any>,
    javax.inject.Provider<Any>, retrofit2.CallAdapter<Any, Any>, retrofit2.Callback<Any> {

    /**
     * No owner and kind 11, so accept() and apply() fall into their else branches.
     */
    constructor() : this(null, 11)
    constructor(module: app.analytics.MacFactory, provider: javax.inject.Provider<*>, kind: Int) : this(provider, kind)

    /**
     * Kind 20, with the flag kept in an AtomicBoolean as owner.
     */
    constructor(value: Boolean) : this(AtomicBoolean(value), 20)

    override fun responseType(): Type {
        return owner as Type
    }

    override fun accept(o: Any) {
        when (kind) {
            2 -> ((owner as CampaignUseCase).userRepository as UserRepositoryImpl).preferences.d("campaign_key")

            6 -> (owner as LoadingPresenter).callback.b()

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
                    com.google.android.gms.common.internal.p_2(
                        24,
                        useCase,
                        addDateList,
                        false
                    )
                )
            }

            4 -> (o as List<*>).let { addDateList ->
                val repositories = owner as ProductRepositories
                val repository = repositories.realmRepository
                val ids = ArrayList<Any?>((if (addDateList is Collection<*>) addDateList.size else 10))
                for (pair in addDateList) {
                    io.realm.c0_2.u((pair as Pair<*, *>).first as Number, ids)
                }
                (repository as ProductRepository).findProducts(ids).map(
                    com.google.android.gms.common.internal.v_2(
                        25,
                        repositories,
                        addDateList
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

            9 -> (o as List<*>).let { list: List<*> ->
                ((owner as TrackSyncUseCase).realmRepository as ProductRepository).findTracks(list as List<Int>)
            }

            else -> (o as List<*>).let { list: List<*> ->
                Pair(owner as Artist, list)
            }
        }
    }

    override fun onResponse(
        call: retrofit2.Call<Any>,
        response: retrofit2.Response<Any>
    ) {
        val a = response.isSuccessful
        val continuation = owner as kotlinx.coroutines.CancellableContinuation<Any?>
        // A successful response resumes with its body; any other status resumes with an
        // HttpException wrapping the response.
        if (a) {
            val body = response.body()
            continuation.resumeWith(Result.success(body))
            return
        }
        val httpException = HttpException(response)
        val a2 = Result.failure<Any?>(httpException)
        continuation.resumeWith(a2)
    }

    override fun onFailure(
        call: retrofit2.Call<Any>,
        t: Throwable
    ) {
        // A transport failure resumes the continuation with the throwable instead of throwing it.
        val a = Result.failure<Any?>(t)
        (owner as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(a)
    }

    /**
     * Kinds 14 to 16 are explicit; any other kind expects a PodcastRepositoryProvider owner.
     */
    override fun get(): Any {
        return when (kind) {
            14 -> {
                (owner as di.AppModule).javaClass
                app.interceptors.NullOnEmptyConverterFactory()
            }

            15 -> ((owner as LocalRepositoryProvider<*>).get() as SettingRepository).let { repository: SettingRepository ->
                SettingRepoHolder(repository)
            }

            16 -> ((owner as LocalRepositoryProvider<*>).get() as TrackRepository).let { repo: TrackRepository ->
                TrackRepoHolder(repo)
            }

            else -> ((owner as PodcastRepositoryProvider<*>).get() as PodcastRepository).let { repository: PodcastRepository ->
                PodcastRepoHolder(repository)
            }
        }
    }

    override fun adapt(v: retrofit2.Call<Any>): Any {
        // Retrofit's call-cancelling future is package-private: cancelling this one cancels v.
        val h = object : java.util.concurrent.CompletableFuture<Any>() {
            override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
                if (mayInterruptIfRunning) v.cancel()
                return super.cancel(mayInterruptIfRunning)
            }
        }
        // The action is registered on v before h is returned, so the caller gets h already
        // attached.
        v.enqueue(
            SwitchedAction(
                h,
                24
            )
        )
        return h
    }
}
