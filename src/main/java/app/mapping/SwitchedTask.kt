package app.mapping

import app.album.callback.AlbumPresenter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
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
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.NoSuchPaddingException
import kotlin.Pair

/**
 * kind picks the branch in accept(), apply() and get(); owner's type must match that kind.
 */
class SwitchedTask(@JvmField var owner: Any?, @JvmField val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any>,
    t5.f_2, javax.inject.Provider<Any>, retrofit2.CallAdapter<Any, Any>, retrofit2.Callback<Any> {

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

    /**
     * Subtraces are built recursively the same way, each through a new kind-18 task.
     */
    fun buildTraceMetric(): B6.N_2 {
        val builder = B6.K_2::class.java.let { B6.N_2.L() }
        builder.r((owner as Trace).d)
        builder.p((owner as Trace).v.a)
        val trace = owner as Trace
        builder.q(trace.v.b(trace.w))

        for (counter in (owner as Trace).e.values) {
            val name = counter.a
            builder.o(counter.b.get(), name)
        }
        val subtraces = (owner as Trace).h
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                builder.n(SwitchedTask(subtrace as Trace, 18).buildTraceMetric())
            }
        }
        val attributes = (owner as Trace).getAttributes()
        builder.m()
        B6.N_2.w(builder.b as B6.N_2).putAll(attributes)
        val sessionOwner = owner as Trace
        // Sessions are copied while holding g's lock, null entries dropped, and the copy made
        // read-only before use.
        val fetchLog = synchronized(sessionOwner.g) {
            val synchronizedList = sessionOwner.g
            val listArrayList = ArrayList<PerfSession>()
            for (perfSession in synchronizedList as List<PerfSession?>) {
                if (perfSession != null) {
                    listArrayList.add(perfSession)
                }
            }
            val unmodifiableList = Collections.unmodifiableList(listArrayList)
            unmodifiableList
        }
        val perfSessions = PerfSession.b(fetchLog)
        // Sessions are added only when PerfSession.b returns a non-null array.
        if (perfSessions != null) {
            val listAsList = Arrays.asList(*perfSessions)
            builder.m()
            B6.N_2.y(builder.b as B6.N_2, listAsList)
        }
        return builder.k() as B6.N_2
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

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun b(): Any? {
        return (owner as t5.h_2).b(null)
    }

    /**
     * Kinds 13 to 16 are explicit; any other kind expects a PodcastRepositoryProvider owner.
     */
    override fun get(): Any {
        return when (kind) {
            13 -> {
                val instance = (owner as com.google.firebase.messaging.q_2).d as com.google.firebase.inject.Provider
                com.bumptech.glide.c_2.d(instance)
                instance
            }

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

    /**
     * Elapsed time is now minus start, e.g. start 1000 and now 1250 gives 250. (The ads listener
     * these two served is not in the served ads SDK: they stay as plain members.)
     */
    fun zza(code: Int, startMillis: Long) {
        (owner as y3.f_2).h.zzd(code, System.currentTimeMillis() - startMillis)
    }

    fun zzb(code: Int, startMillis: Long, str: String) {
        (owner as y3.f_2).h.zze(code, System.currentTimeMillis() - startMillis, str)
    }
}
