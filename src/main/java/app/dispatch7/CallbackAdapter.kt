/*
 * Routes RxJava consumer, javax.inject provider and RevenueCat customer-info callbacks to a
 * presenter, token store or stored function chosen by kind. Several accept branches put a screen
 * into a loading state by showing a progress view and hiding or collapsing other views, and kind
 * 24 clears the stored token on a 4xx HTTP error. The lambda constructor fixes kind 11, the only
 * kind the RevenueCat callbacks act on.
 */
package app.dispatch7

import analytics.AnalyticsTracker as AccountRepository
import android.content.Intent
import com.google.gson.Gson
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.galraro.data.artist.model.Artist
import com.galraro.data.authentication.AuthenticationManager as TokenStore
import com.galraro.data.playlist.model.Playlist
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
import com.google.android.exoplayer2.offline.DownloadIndex
import javax.inject.Provider as InstanceProvider
import app.presenter.AuthPresenter as LibraryPresenter
import app.login.state.PreferencesOnboardingPresenter
import app.login.presenters.RegistrationSelectionPresenter as AccountPresenter
import app.login.presenters.EmailOtpPresenter
import app.login.presenters.ResetPasswordPresenter
import app.ui.dialog.LoadingDialogHelper as ProgressOverlay
import account.AccountPresenter as ViewPresenter
import retrofit2.HttpException
import com.galraro.data.subscription.SubscriptionRepository

/**
 * Shared implementation of many callback interfaces; [kind] selects the behaviour
 * and [target] holds the object the callbacks act on.
 */
class CallbackAdapter : Consumer<Any>, InstanceProvider<Any>,
	ReceiveCustomerInfoCallback {

	/**
	 * Any kind not matched in accept falls to the progress-dialog branch, which expects a
	 * ViewPresenter target.
	 */
	@JvmField
	val kind: Int

	/**
	 * Cast in each branch to the type its kind expects, so a mismatched kind and target fails with
	 * ClassCastException when the callback runs, not at construction.
	 */
	@JvmField
	var target: Any? = null

	/**
	 * Leaves target null and ignores the Boolean.
	 */
	constructor(kind: Int, unused: Boolean) {
		this.kind = kind
	}

	constructor(target: Any?, kind: Int) {
		this.kind = kind
		this.target = target
	}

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
			20 -> {
				val view = (target as MyDownloadsPresenter).view
				Extensions.showView(view.binding.flOffline, null)
				Extensions.showView(view.binding.progressBar, null)
				Extensions.hideView(view.binding.buttonOffline)
			}
			24 -> {
				// Casts the value to Throwable, so kind 24 suits only an error consumer.
				val e = o as Throwable
				if (e is HttpException) {
					val code = e.code()
					// Only client errors such as 401 or 403 drop the token, both in memory through
					// updateToken(null) and in the cache, so a 500 or a network failure keeps the
					// session.
					if (code in 400..499) {
						val tokenStore = target as TokenStore
						tokenStore.updateToken(null)
						tokenStore.cache.removeKey("authentication_token")
					}
				}
			}
			else -> {
				val view = (target as ViewPresenter).view
				val context = view.context
				ProgressOverlay.showProgressDialog(context, true)
			}
		}
	}


	override fun get(): Any {
		// The wrapped Provider is resolved on every call, so each get returns a new
		// AccountPresenter.
		val repository = (target as Provider<*>).get() as AccountRepository
		return AccountPresenter(repository)
	}

	@Suppress("UNCHECKED_CAST")
	override fun onError(error: PurchasesError) {
		when (kind) {
			// onError and onReceived run the same callback, so the caller continues the same way
			// whether the customer-info lookup succeeds or fails.
			11 -> (target as () -> Unit).invoke()
			else -> {}
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun onReceived(customerInfo: CustomerInfo) {
		when (kind) {
			11 -> (target as () -> Unit).invoke()
		}
	}
}
