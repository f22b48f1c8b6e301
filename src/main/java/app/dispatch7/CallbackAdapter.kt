package app.dispatch7

import analytics.AnalyticsTracker as AccountRepository
import actions.SubscribeAction
import android.content.Intent
import billing.PurchaseSyncer
import com.google.gson.Gson
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.galraro.data.artist.model.Artist
import com.galraro.data.authentication.AuthenticationManager as TokenStore
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.PodcastCountNotifier
import com.galraro.data.search.SearchRepository
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.response.ElasticSongSearchResult
import com.galraro.data.translation.TranslationRepository
import com.galraro.data.util.PagedResults
import app.notification2.ViewUtils as Extensions
import javax.inject.Provider
import app.mydownloads.MyDownloadsPresenter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import handlers.ResultHandler
import com.google.android.exoplayer2.offline.DownloadIndex
import javax.inject.Provider as InstanceProvider
import app.presenter.AuthPresenter as LibraryPresenter
import app.login.state.PreferencesOnboardingPresenter
import app.login.presenters.RegistrationSelectionPresenter as AccountPresenter
import app.login.presenters.EmailOtpPresenter
import app.login.presenters.ResetPasswordPresenter
import app.ui.dialog.LoadingDialogHelper as ProgressOverlay
import account.AccountPresenter as ViewPresenter
import reactive.PeekCompletable
import retrofit2.HttpException
import session.SessionState
import storage.DownloadStorage
import com.galraro.data.subscription.SubscriptionRepository

/**
 * Shared implementation of many callback interfaces; [kind] selects the behaviour
 * and [target] holds the object the callbacks act on.
 */
class CallbackAdapter : Consumer<Any>, InstanceProvider<Any>,
	ReceiveCustomerInfoCallback,
	Function<Any, Any> {

	/**
	 * Selects the branch in accept, apply, onError and onReceived; target must match the type that
	 * branch casts to.
	 */
	@JvmField
	val kind: Int

	@JvmField
	var target: Any? = null

	/**
	 * Target stays null here, so any member that casts target fails until target is set.
	 */
	constructor(kind: Int, unused: Boolean) {
		this.kind = kind
	}

	constructor(target: Any?, kind: Int) {
		this.kind = kind
		this.target = target
	}

	/**
	 * Both onError and onReceived run this callback, so it fires on failure as well as success.
	 */
	constructor(onLogout: () -> Unit) {
		kind = 11
		target = onLogout
	}

	@Suppress("UNCHECKED_CAST")
	override fun accept(o: Any) {
		when (kind) {
			3 -> {
				val view = (target as EmailOtpPresenter).view
				view.inProgress = true
				view.binding.flVerify.isEnabled = false
				Extensions.showView(view.binding.progressBarVerify, null)
				Extensions.hideView(view.binding.tvVerify)
			}
			5 -> {
				val view = (target as ResetPasswordPresenter).view
				view.isLoading = true
				view.binding.flResetPassword.isEnabled = false
				Extensions.showView(view.binding.pbResetPassword, null)
				Extensions.hideView(view.binding.tvResetPassword)
			}
			8 -> {
				val view = (target as PreferencesOnboardingPresenter).view
				Extensions.collapse(view.binding.rvGenre, null)
				Extensions.collapse(view.binding.llGenreError, null)
				Extensions.showView(view.binding.progressBarGenre, null)
			}
			13 -> (target as Function1<Any, Unit>).invoke(o)
			14 -> {
				target as LibraryPresenter
				throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
			}
			19 -> (target as SessionState).isAuthenticated = true
			20 -> {
				val view = (target as MyDownloadsPresenter).view
				Extensions.showView(view.binding.flOffline, null)
				Extensions.showView(view.binding.progressBar, null)
				Extensions.hideView(view.binding.buttonOffline)
			}
			24 -> {
				val e = o as Throwable
				if (e is HttpException) {
					val code = e.code()
					// Only client errors clear the token: a 401 clears it, while a 503 or a
					// non-HTTP error keeps it.
					if (code in 400..499) {
						val tokenStore = target as TokenStore
						tokenStore.updateToken(null)
						tokenStore.cache.removeKey("authentication_token")
					}
				}
			}
			26 -> {
				val intent = Intent("com.galraro.android.UPDATE_COUNT_INTENT")
				val pair = Pair("update_count_type", "PODCAST")
				val isAdd = true
				Extensions.putExtras(intent, pair, Pair("is_add_count", isAdd))
				Extensions.sendLocalBroadcast((target as PodcastCountNotifier).context, intent)
			}
			28 -> {
				val list = o as List<*>
				val repository = target as TranslationRepository
				repository.translations = list
				// The timestamp is stored as decimal epoch milliseconds, next to the full list
				// serialized as JSON.
				val currentTimeMillis = System.currentTimeMillis()
				val storage = repository.storage
				storage.put("translations_last_updated", currentTimeMillis.toString())
				storage.put("translations", Gson().toJson(repository.translations))
			}
			else -> {
				val view = (target as ViewPresenter).view
				val context = view.context
				ProgressOverlay.showProgressDialog(context, true)
			}
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun apply(o: Any): Any {
		return when (kind) {
			22 -> {
				val storage = target as DownloadStorage
				for (file in DownloadStorage.listFiles(storage.primaryDir)) {
					// Only files named as integers are registered: "123" counts, "tmp" is skipped.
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
				// Pruning runs only after all three directories are scanned, and the index is
				// committed last.
				DownloadStorage.pruneEntries(storage, storage.entries)
				DownloadIndex.commit(storage)
				Unit
			}
			// Returns target and ignores the input.
			25 -> target as Playlist
			else -> {
				val results = o as PagedResults<ElasticSongSearchResult>
				results.results.map { result ->
					val id = result.id
					val name = result.name
					// Null image and artist names become empty strings.
					val image = result.albumInfo.image ?: ""
					val artists = result.artists.map { info -> Artist(info.id, info.name ?: "", "", null, null) }
					val rights = result.rights
					val rightsLabel = SearchRepository.resolveRights(target as SearchRepository, rights)
					val explicit = result.isExplicit
					// Tempo is parsed as a float and truncated: "120.7" becomes 120, and text that
					// is not a number becomes null.
					val tempo = result.tempo?.toFloatOrNull()?.toInt()
					val thematic = result.thematic
					val blockchain = result.isBlockchain
					SongSearchResult(id, name, image, artists, 0.0f, rightsLabel, explicit, tempo, thematic, blockchain)
				}
			}
		}
	}

	override fun get(): Any {
		val repository = (target as Provider<*>).get() as AccountRepository
		return AccountPresenter(repository)
	}

	@Suppress("UNCHECKED_CAST")
	override fun onError(error: PurchasesError) {
		when (kind) {
			11 -> (target as () -> Unit).invoke()
			else -> {}
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun onReceived(customerInfo: CustomerInfo) {
		when (kind) {
			11 -> (target as () -> Unit).invoke()
			else -> {
				if (customerInfo.entitlements.active.isNotEmpty()) {
					val list = ArrayList<EntitlementInfo>()
					// Only active Play Store entitlements are synced, each through its own
					// subscription.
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
							val peeked = PeekCompletable(completable, action, 1)
							Extensions.subscribeSafely(Extensions.applySchedulers(peeked), ResultHandler(22), ResultHandler(23))
						}
					}
				}
			}
		}
	}
}
