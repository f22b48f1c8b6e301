/*
 * Serves two roles chosen by kind: as a Provider it builds one of seven dependency bundles from
 * eight stored providers, and with kind 4 it keeps the bookkeeping behind a ConcatAdapter's sub
 * adapters. The eight untyped slots change meaning with the role. In provider kinds they hold the
 * providers read by get(). In kind 4, first is the served ConcatAdapter, third holds weak
 * references to attached RecyclerViews, fourth maps view holders to wrappers by identity, fifth is
 * the ordered sub adapter list and sixth is a reusable ItemHolder. addAdapter inserts into that
 * list, attaches the adapter to live views, announces its items and then refreshPolicy recomputes
 * the combined restoration policy, while getPositionOf and findWrapper convert between global and
 * local positions by summing item counts in list order.
 */
package app.factory

import com.facebook.CallbackManager as FbLoginManager
import javax.inject.Provider
import adex.config.AppConfig
import analytics.AnalyticsTracker
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ConcatAdapter.Config
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.ConcatAdapter.Config.StableIdMode
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.RecyclerView.Adapter as WrappedViewHolder
import android.content.Context
import android.util.Log
import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import app.cache2.MediaCacheManager as CacheRepository
import com.google.gson.Gson
import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.audiobook.AudiobookRepository as AudioBookRepository
import com.galraro.data.authentication.AuthenticationManager as AuthenticationTokenRepository
import com.galraro.data.feed.FeedRepository
import com.galraro.data.packages.SubscriptionStatusRepository as PackageRepository
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.profile.ProfileRepository
import com.galraro.data.station.StationRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserSessionManager as LogoutManager
import com.galraro.data.user.UserRepository
import app.base.Presenter
import io.realm.c0_2
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import app.settings2.PlayerSettings as SettingRepository
import app.mapping.ProductRepositories as ArtistFacade
import app.mapping.AudiobookUseCases
import app.mapping.RepositoryBundle2 as FeedFacade
import app.mapping.LoginDependencies
import app.mapping.SessionDependencies as PackageFacade
import app.mapping.PodcastEpisodeLoader
import app.mapping.SearchHistoryManager
import app.di2.CoreProviders
import app.di2.RepositoryProviders as ManagerProviders
import app.di2.ServiceProviders as RepositoryProviders
import app.di2.ManagerProviders as ServiceProviders
import retrofit2.Retrofit


class ServiceFactory : Presenter, Provider<Any> {

  // kind selects the role of this instance and the dependency set built by get()
  val kind: Int
  /**
   * The slots are untyped, and what they hold depends on which constructor ran, so each reader
   * casts them to what its kind stored; a cast against another kind's contents throws
   * ClassCastException.
   */
  var first: Any? = null
  var second: Any? = null
  var third: Any? = null
  var fourth: Any? = null
  var fifth: Any? = null
  var sixth: Any? = null
  var seventh: Any? = null
  var eighth: Any? = null

  constructor() {
    kind = 0
  }

  /** An instance of the given kind with no providers (AppComponent's unstored work provider, kind 22). */
  constructor(kind: Int) {
    this.kind = kind
  }

  /**
   * The eight providers land in first to eighth in argument order, and get() reads them back in
   * that same order, so the order passed must match the parameter order of the object built for
   * this kind.
   */
  constructor(
      module: Any?,
      firstProvider: Provider<*>,
      secondProvider: Provider<*>,
      thirdProvider: Provider<*>,
      fourthProvider: Provider<*>,
      fifthProvider: Provider<*>,
      sixthProvider: Provider<*>,
      seventhProvider: Provider<*>,
      eighthProvider: Provider<*>,
      kind: Int
  ) {
    this.kind = kind
    first = firstProvider
    second = secondProvider
    third = thirdProvider
    fourth = fourthProvider
    fifth = fifthProvider
    sixth = sixthProvider
    seventh = seventhProvider
    eighth = eighthProvider
  }

  /**
   * Kind 4 starts with an empty attached view list, an empty identity map from view holder to
   * wrapper, an empty sub adapter list and one reusable ItemHolder, then records the adapter and
   * the config.
   */
  constructor(concatAdapter: ConcatAdapter, config: Config) {
    kind = 4
    third = ArrayList<Any?>()
    fourth = IdentityHashMap<Any?, Any?>()
    fifth = ArrayList<Any?>()
    sixth = ItemHolder()
    first = concatAdapter
    // RecyclerView's view type and stable id storages are package-private: the served ConcatAdapter
    // keeps them for its config, so second and eighth hold the config's choices.
    second = config.isolateViewTypes
    val stableIdMode = config.stableIdMode
    seventh = stableIdMode
    // Each of the three known modes is stored unchanged in eighth; the chain exists so that any
    // other enum value is rejected with IllegalArgumentException while the instance is still being
    // built.
    if (stableIdMode == StableIdMode.NO_STABLE_IDS) {
      eighth = stableIdMode
    } else if (stableIdMode == StableIdMode.ISOLATED_STABLE_IDS) {
      eighth = stableIdMode
    } else {
      if (stableIdMode != StableIdMode.SHARED_STABLE_IDS) {
        throw IllegalArgumentException("unknown stable id mode")
      }
      eighth = stableIdMode
    }
  }

  /**
   * Inserts adapter at index, where index may equal the list size to append: with two adapters
   * present, indices 0 to 2 are valid. Returns false with no change if the same instance is
   * already listed, and true after inserting, attaching and notifying.
   */
  fun addAdapter(index: Int, adapter: Adapter<*>): Boolean {
    @Suppress("UNCHECKED_CAST")
    val items = fifth as ArrayList<WrappedViewHolder<*>>
    if (index < 0 || index > items.size) {
      throw IndexOutOfBoundsException("Index must be between 0 and "
          + items.size
          + ". Given:"
          + index)
    }
    // With ISOLATED_STABLE_IDS or SHARED_STABLE_IDS, every sub adapter must report stable ids or
    // checkArgument throws IllegalArgumentException; with NO_STABLE_IDS, stable ids are allowed
    // but only logged as ignored.
    if (seventh as StableIdMode != StableIdMode.NO_STABLE_IDS) {
      androidx.core.util.Preconditions.checkArgument(
          adapter.hasStableIds(),
          ("All sub adapters must have stable ids when stable id mode "
              + "is ISOLATED_STABLE_IDS or SHARED_STABLE_IDS"))
    } else if (adapter.hasStableIds()) {
      Log.w(
          "ConcatAdapter",
          "Stable ids in the adapter will be ignored as the ConcatAdapter"
              + " is configured not to have stable ids")
    }
    // The duplicate check runs after the stable id check, so an adapter already present but
    // lacking stable ids still throws rather than returning false.
    val existingIndex = indexOfAdapter(adapter)
    val existing = if (existingIndex == -1) null else items.get(existingIndex)
    if (existing != null) {
      return false
    } else {
      // Each adapter stands for its own wrapper; the served ConcatAdapter looks its stable ids up.
      val wrapper: WrappedViewHolder<*> = adapter

      // Inserted before attaching and notifying, so getPositionOf below already counts it at its
      // new place.
      items.add(index, wrapper)

      // Attaches the new adapter to every RecyclerView still reachable; a reference whose view has
      // been collected yields null and is skipped.
      val attachedViews = third as ArrayList<*>
      val size = attachedViews.size
      var i = 0
      while (i < size) {
        val reference = attachedViews.get(i)
        i++
        val recyclerView = (reference as WeakReference<*>).get() as RecyclerView?
        if (recyclerView != null) {
          adapter.onAttachedToRecyclerView(recyclerView)
        }
      }

      // Only a non-empty adapter triggers an insert notification. Its global start is the sum of
      // the counts before it: adapters of 3 and 4 items ahead of a 5-item one place it at
      // positions 7 to 11.
      if (wrapper.cachedItemCount > 0) {
        val indexInConcat = getPositionOf(wrapper)
        (first as ConcatAdapter).notifyItemRangeInserted(indexInConcat, wrapper.cachedItemCount)
      }

      // Runs after insertion so the new adapter's policy takes part in the combined one.
      refreshPolicy()
      return true
    }
  }

  /**
   * Any adapter with PREVENT, or with PREVENT_WHEN_EMPTY and zero items, makes the combined policy
   * PREVENT, and the loop stops at the first such adapter; otherwise the policy is ALLOW, which is
   * also the result for an empty list.
   */
  fun refreshPolicy() {
    @Suppress("UNCHECKED_CAST")
    val items = fifth as ArrayList<WrappedViewHolder<*>>
    var globalPolicy = StateRestorationPolicy.ALLOW
    for (item in items) {
      val localPolicy = item.adapter.stateRestorationPolicy
      if (localPolicy == StateRestorationPolicy.PREVENT) {
        globalPolicy = StateRestorationPolicy.PREVENT
        break
      } else if (localPolicy == StateRestorationPolicy.PREVENT_WHEN_EMPTY) {
        if (item.cachedItemCount == 0) {
          globalPolicy = StateRestorationPolicy.PREVENT
          break
        }
      }
    }
    val concatAdapter: Adapter<*> = first as ConcatAdapter
    // Observers are notified only when the combined policy actually changes (the internal setter
    // notifies them; ConcatAdapter's public setter is not allowed).
    if (globalPolicy !== concatAdapter.stateRestorationPolicy) {
      // The method is looked up by name and parameter type among ConcatAdapter's declared methods,
      // and getDeclaredMethod throws NoSuchMethodException if no such method exists.
      val setter = ConcatAdapter::class.java.getDeclaredMethod(
          "internalSetStateRestorationPolicy", StateRestorationPolicy::class.java)
      setter.isAccessible = true
      setter.invoke(concatAdapter, globalPolicy)
    }
  }

  /**
   * Compares entries by identity and sums the counts before the wrapper. If the wrapper is absent,
   * takeWhile runs to the end and the result is the total item count of all adapters.
   */
  fun getPositionOf(wrapper: WrappedViewHolder<*>): Int {
    @Suppress("UNCHECKED_CAST")
    val items = fifth as ArrayList<WrappedViewHolder<*>>
    return items.takeWhile { it !== wrapper }.sumBy { it.cachedItemCount }
  }

  /**
   * Subtracts each adapter's count from the position until a count exceeds what remains. With
   * counts 3 and 4 and global position 5, 5 is not below 3, so 2 remains, which is below 4, giving
   * the second adapter at local position 2.
   */
  fun findWrapper(globalPosition: Int): ItemHolder {
    // The shared holder in sixth is handed out when free and marked in use, and a fresh holder is
    // made while it is taken, so nested lookups don't overwrite each other; it stays taken until a
    // caller clears inUse, which no method here does.
    var out = sixth as ItemHolder
    if (out.inUse) {
      out = ItemHolder()
    } else {
      out.inUse = true
    }
    @Suppress("UNCHECKED_CAST")
    val items = fifth as ArrayList<WrappedViewHolder<*>>
    var localPosition = globalPosition
    for (item in items) {
      val localItemCount = item.cachedItemCount
      if (localItemCount > localPosition) {
        out.wrapper = item
        out.localPosition = localPosition
        break
      } else {
        localPosition -= localItemCount
      }
    }
    // When no adapter matches, as for a position at or past the total count, a holder still
    // without a wrapper makes this throw IllegalArgumentException.
    if (out.wrapper == null) {
      throw IllegalArgumentException(c0_2.j(globalPosition, "Cannot find wrapper for "))
    }
    return out
  }

  /**
   * Builds a new object on every call, invoking each slot's provider once in order from first to
   * eighth. Kinds 5 to 11 each pick one bundle, and every other kind, including 0, 4 and 22, falls
   * into the else branch.
   */
  override fun get(): Any {
    when (kind) {
      // Kind 5 casts its slots to the plain Provider interface, while the other kinds cast them to
      // the provider classes imported from app.di2.
      5 -> {
        val context = (first as Provider<*>).get() as Context
        val basicRetrofit = (second as Provider<*>).get() as Retrofit
        val authenticatedRetrofit = (third as Provider<*>).get() as Retrofit
        val metadataRetrofit = (fourth as Provider<*>).get() as Retrofit
        val realmRepository = (fifth as Provider<*>).get() as repository.RealmRepository
        val config = (sixth as Provider<*>).get() as AppConfig
        val gson = (seventh as Provider<*>).get() as Gson
        val analytics = (eighth as Provider<*>).get() as AnalyticsTracker
        return UserRepository(context, basicRetrofit, authenticatedRetrofit, metadataRetrofit,
            realmRepository, config, gson, analytics)
      }
      6 -> {
        // A slot whose provider class differs from the one cast here throws ClassCastException
        // before anything is built; the providers called before it have already run by then.
        val config = (first as RepositoryProviders).get() as AppConfig
        val audioBookRepository = (second as RepositoryProviders).get() as AudioBookRepository
        val realmRepository = (third as ManagerProviders).get() as repository.RealmRepository
        val cacheRepository = (fourth as CoreProviders).get() as CacheRepository
        val userRepository = (fifth as ManagerProviders).get() as com.galraro.data.user.UserRepository
        val deviceRepository = (sixth as ServiceProviders).get() as com.galraro.data.device.DeviceRepository
        val authenticationTokenRepository =
            (seventh as ServiceProviders).get() as AuthenticationTokenRepository
        val settingRepository = (eighth as CoreProviders).get() as SettingRepository
        return AudiobookUseCases(config, audioBookRepository, realmRepository, cacheRepository,
            userRepository, deviceRepository, authenticationTokenRepository, settingRepository)
      }
      7 -> {
        // Slot types differ per kind: here first is a ManagerProviders, while in kind 6 it is a
        // RepositoryProviders, so each set of providers is tied to one kind.
        val artistRepository = (first as ManagerProviders).get() as ArtistRepository
        val trackRepository = (second as CoreProviders).get() as TrackRepository
        val playlistRepository = (third as RepositoryProviders).get() as com.galraro.data.playlist.PlaylistRepository
        val albumRepository = (fourth as RepositoryProviders).get() as AlbumRepository
        val userRepository = (fifth as ManagerProviders).get() as com.galraro.data.user.UserRepository
        val authenticationTokenRepository =
            (sixth as ServiceProviders).get() as AuthenticationTokenRepository
        val settingRepository = (seventh as CoreProviders).get() as SettingRepository
        val realmRepository = (eighth as ManagerProviders).get() as repository.RealmRepository
        return ArtistFacade(artistRepository, trackRepository, playlistRepository,
            albumRepository, userRepository, authenticationTokenRepository, settingRepository,
            realmRepository)
      }
      8 -> {
        val userRepository = (first as ManagerProviders).get() as com.galraro.data.user.UserRepository
        val authenticationTokenRepository =
            (second as ServiceProviders).get() as AuthenticationTokenRepository
        val realmRepository = (third as ManagerProviders).get() as repository.RealmRepository
        val deviceRepository = (fourth as ServiceProviders).get() as com.galraro.data.device.DeviceRepository
        // Kind 8 is the only bundle that takes an FbLoginManager, read from fifth.
        val fbLoginManager = (fifth as CoreProviders).get() as FbLoginManager
        val logoutManager = (sixth as RepositoryProviders).get() as LogoutManager
        val config = (seventh as RepositoryProviders).get() as AppConfig
        val analytics = (eighth as ServiceProviders).get() as AnalyticsTracker
        return LoginDependencies(userRepository, authenticationTokenRepository, realmRepository,
            deviceRepository, fbLoginManager, logoutManager, config, analytics)
      }
      9 -> {
        val podcastRepository = (first as ServiceProviders).get() as PodcastRepository
        val settingRepository = (second as CoreProviders).get() as SettingRepository
        val userRepository = (third as ManagerProviders).get() as com.galraro.data.user.UserRepository
        val deviceRepository = (fourth as ServiceProviders).get() as com.galraro.data.device.DeviceRepository
        val realmRepository = (fifth as ManagerProviders).get() as repository.RealmRepository
        val cacheRepository = (sixth as CoreProviders).get() as CacheRepository
        val authenticationTokenRepository =
            (seventh as ServiceProviders).get() as AuthenticationTokenRepository
        val config = (eighth as RepositoryProviders).get() as AppConfig
        return PodcastEpisodeLoader(podcastRepository, settingRepository, userRepository,
            deviceRepository, realmRepository, cacheRepository, authenticationTokenRepository,
            config)
      }
      10 -> {
        // Kind 10 builds FeedFacade only from repositories and adds no config or analytics, unlike
        // the bundles built before it.
        val feedRepository = (first as RepositoryProviders).get() as FeedRepository
        val stationRepository = (second as RepositoryProviders).get() as StationRepository
        val artistRepository = (third as ManagerProviders).get() as ArtistRepository
        val albumRepository = (fourth as RepositoryProviders).get() as AlbumRepository
        val playlistRepository = (fifth as RepositoryProviders).get() as com.galraro.data.playlist.PlaylistRepository
        val profileRepository = (sixth as CoreProviders).get() as ProfileRepository
        val trackRepository = (seventh as CoreProviders).get() as TrackRepository
        val userRepository = (eighth as ManagerProviders).get() as com.galraro.data.user.UserRepository
        return FeedFacade(feedRepository, stationRepository, artistRepository, albumRepository,
            playlistRepository, profileRepository, trackRepository, userRepository)
      }
      11 -> {
        val searchRepository = (first as ServiceProviders).get() as com.galraro.data.search.SearchRepository
        val userRepository = (second as ManagerProviders).get() as com.galraro.data.user.UserRepository
        val trackRepository = (third as CoreProviders).get() as TrackRepository
        val podcastRepository = (fourth as ServiceProviders).get() as PodcastRepository
        val albumRepository = (fifth as RepositoryProviders).get() as AlbumRepository
        val authenticationTokenRepository =
            (sixth as ServiceProviders).get() as AuthenticationTokenRepository
        val settingRepository = (seventh as CoreProviders).get() as SettingRepository
        val config = (eighth as RepositoryProviders).get() as AppConfig
        return SearchHistoryManager(searchRepository, userRepository, trackRepository,
            podcastRepository, albumRepository, authenticationTokenRepository, settingRepository,
            config)
      }
      else -> {
        // Any kind not listed above builds PackageFacade, so an instance made for another purpose
        // fails on these casts if get() is called on it.
        val authenticationTokenRepository =
            (first as ServiceProviders).get() as AuthenticationTokenRepository
        val deviceRepository = (second as ServiceProviders).get() as com.galraro.data.device.DeviceRepository
        val userRepository = (third as ManagerProviders).get() as com.galraro.data.user.UserRepository
        val realmRepository = (fourth as ManagerProviders).get() as repository.RealmRepository
        val packageRepository = (fifth as ServiceProviders).get() as PackageRepository
        val logoutManager = (sixth as RepositoryProviders).get() as LogoutManager
        val config = (seventh as RepositoryProviders).get() as AppConfig
        val analytics = (eighth as ServiceProviders).get() as AnalyticsTracker
        return PackageFacade(authenticationTokenRepository, deviceRepository, userRepository,
            realmRepository, packageRepository, logoutManager, config, analytics)
      }
    }
  }

  fun findWrapperFor(viewHolder: ViewHolder): WrappedViewHolder<*> {
    // The lookup is by identity in the map in fourth, so an equal but distinct view holder is not
    // found; an unmapped holder throws IllegalStateException naming the holder and this factory.
    return (fourth as IdentityHashMap<*, *>).get(viewHolder) as WrappedViewHolder<*>?
        ?: throw IllegalStateException((
            "Cannot find wrapper for "
                + viewHolder
                + ", seems like "
                + "it is not bound by this adapter: $this"))
  }

  /**
   * A linear search by reference identity, so an equal but distinct adapter is not found; returns
   * -1 when absent, which addAdapter reads as not yet present.
   */
  fun indexOfAdapter(adapter: Adapter<*>): Int {
    @Suppress("UNCHECKED_CAST")
    val items = fifth as ArrayList<WrappedViewHolder<*>>
    var i = 0
    while (i < items.size) {
      if (items.get(i).adapter === adapter) {
        return i
      }
      i++
    }
    return -1
  }

}

// RecyclerView's wrapper of a sub adapter is package-private: the adapter stands for it, with its
// item count as the cached count.
private val WrappedViewHolder<*>.adapter: WrappedViewHolder<*> get() = this
/**
 * The count is read from the adapter at each use, so positions computed from it follow the
 * adapter's current item count.
 */
private val WrappedViewHolder<*>.cachedItemCount: Int get() = itemCount

/** A wrapper and a position inside it, as findWrapper returns them. */
class ItemHolder {
  /**
   * Set by findWrapper when it hands out the shared holder; while true, the next lookup allocates
   * a new holder instead.
   */
  var inUse = false
  /**
   * Filled by findWrapper with the adapter that owns a position, and localPosition then holds the
   * offset inside that adapter.
   */
  var wrapper: WrappedViewHolder<*>? = null
  var localPosition = 0
}
