// CallbackAdapter's session flag (kind 19), podcast count broadcast (26), translation store (28),
// download-index scan (22), song search mapping (apply's default) and purchase sync on customer
// info (onReceived's default), moved here verbatim: they were written against other versions'
// session state, count notifier, translation storage, download storage, search rights and purchase
// syncer, which this version lacks, and no code here constructs these kinds.
package app.dispatch7

import android.content.Intent
import com.google.gson.Gson
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Store
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.search.SearchRepository
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.response.ElasticSongSearchResult
import com.galraro.data.translation.TranslationRepository
import com.galraro.data.util.PagedResults
import app.notification2.ViewUtils as Extensions
import com.google.android.exoplayer2.offline.DownloadIndex
import com.galraro.data.subscription.SubscriptionRepository
import io.reactivex.rxjava3.functions.Function
import actions.SubscribeAction
import billing.PurchaseSyncer
import com.galraro.data.podcast.PodcastCountNotifier
import handlers.ResultHandler
import reactive.PeekCompletable
import session.SessionState
import storage.DownloadStorage

/**
 * Each method switches on kind and casts target to the type that kind expects, so pairing a kind
 * with the wrong target fails with a ClassCastException at the cast rather than at construction.
 */
class CallbackAdapterOtherVersionKinds :
	Function<Any, Any> {

	@JvmField
	val kind: Int

	@JvmField
	var target: Any? = null

	/**
	 * Neither value is checked here, and target stays mutable, so a later reassignment changes
	 * what every following call casts and acts on.
	 */
	constructor(target: Any?, kind: Int) {
		this.kind = kind
		this.target = target
	}

	@Suppress("UNCHECKED_CAST")
	fun accept(o: Any) {
		when (kind) {
			// The incoming value is ignored; the only effect is raising the authenticated flag on
			// the target session state.
			19 -> (target as SessionState).isAuthenticated = true
			26 -> {
				// The broadcast always reports an addition for the podcast count type, because
				// is_add_count is the constant true and nothing from the incoming value reaches
				// the intent.
				val intent = Intent("com.galraro.android.UPDATE_COUNT_INTENT")
				val pair = Pair("update_count_type", "PODCAST")
				val isAdd = true
				Extensions.putExtras(intent, pair, Pair("is_add_count", isAdd))
				Extensions.sendLocalBroadcast((target as PodcastCountNotifier).context, intent)
			}
			28 -> {
				val list = o as List<*>
				val repository = target as TranslationRepository
				// The list is assigned to the repository before anything is written, so the JSON
				// stored below is exactly the list just received; the timestamp is saved as the
				// decimal text of epoch milliseconds.
				repository.translations = list
				val currentTimeMillis = System.currentTimeMillis()
				val storage = repository.storage
				storage.put("translations_last_updated", currentTimeMillis.toString())
				storage.put("translations", Gson().toJson(repository.translations))
			}
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun apply(o: Any): Any {
		return when (kind) {
			22 -> {
				val storage = target as DownloadStorage
				// Only files whose whole name parses as an Int are registered, with 6 for the
				// primary, 4 for the secondary and 2 for the tertiary directory; for example "123"
				// in the primary directory gives register(storage, 123, 6), while "123.tmp" is
				// skipped.
				for (file in DownloadStorage.listFiles(storage.primaryDir)) {
					val id = file.name.toIntOrNull()
					if (id != null) {
						DownloadIndex.register(storage, id, 6)
					}
				}
				for (file in DownloadStorage.listFiles(storage.secondaryDir)) {
					val id = file.name.toIntOrNull()
					if (id != null) {
						DownloadIndex.register(storage, id, 4)
					}
				}
				for (file in DownloadStorage.listFiles(storage.tertiaryDir)) {
					val id = file.name.toIntOrNull()
					if (id != null) {
						DownloadIndex.register(storage, id, 2)
					}
				}
				// Pruning runs only after all three directories are scanned and before the commit,
				// and the branch yields Unit regardless of the input.
				DownloadStorage.pruneEntries(storage, storage.entries)
				DownloadIndex.commit(storage)
				Unit
			}
			// Returns the target playlist itself and ignores the incoming value.
			25 -> target as Playlist
			else -> {
				// Unchecked cast: any input that is not a paged list of search results fails here;
				// each result maps to one SongSearchResult in the same order.
				val results = o as PagedResults<ElasticSongSearchResult>
				results.results.map { result ->
					val id = result.id
					val name = result.name
					// A missing album image becomes an empty string, and a missing artist name is
					// likewise replaced by "".
					val image = result.albumInfo.image ?: ""
					val artists = result.artists.map { info -> Artist(info.id, info.name ?: "", "", null, null) }
					val rights = result.rights
					val rightsLabel = SearchRepository.resolveRights(target as SearchRepository, rights)
					val explicit = result.isExplicit
					// Tempo text is parsed and truncated, so "120.7" becomes 120, while null or
					// non-numeric text such as "fast" gives a null tempo.
					val tempo = result.tempo?.toFloatOrNull()?.toInt()
					val thematic = result.thematic
					val blockchain = result.isBlockchain
					SongSearchResult(id, name, image, artists, 0.0f, rightsLabel, explicit, tempo, thematic, blockchain)
				}
			}
		}
	}

	@Suppress("UNCHECKED_CAST")
	fun onReceived(customerInfo: CustomerInfo) {
		when (kind) {
			else -> {
				// Only active entitlements from the Play Store are synced; with none active, or
				// none from that store, nothing is subscribed.
				if (customerInfo.entitlements.active.isNotEmpty()) {
					val list = ArrayList<EntitlementInfo>()
					for (entry in customerInfo.entitlements.active.entries) {
						val value = entry.value
						if (value.store == Store.PLAY_STORE) {
							list.add(value)
						}
					}
					if (list.isNotEmpty()) {
						for (entitlement in list) {
							val productIdentifier = entitlement.productIdentifier
							val completable = ((target as PurchaseSyncer).repository as SubscriptionRepository)
								.syncPurchase(productIdentifier)
							val action = SubscribeAction(productIdentifier, false)
							// Each qualifying entitlement starts its own independent sync chain,
							// handled by ResultHandler kinds 22 and 23.
							val peeked = PeekCompletable(completable, action, 1)
							Extensions.subscribeSafely(Extensions.applySchedulers(peeked), ResultHandler(22), ResultHandler(23))
						}
					}
				}
			}
		}
	}
}
