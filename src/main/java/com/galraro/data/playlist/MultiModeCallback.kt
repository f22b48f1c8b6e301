/*
 * Combines several RxJava callback roles in one class, with mode choosing among them and the
 * untyped slots primary and secondary holding the collaborators each role needs. As a Function,
 * apply turns an incoming value into a repository call or a Single: removing playlist tracks,
 * saving an album, toggling an artist follow, posting offline plays, reading downloads, refreshing
 * a token or the user. As a Provider it builds a TagFilterPresenter, and as a Consumer it restores
 * a user's library. As a SingleObserver it maps each success through the Function in secondary and
 * hands the result to the observer in primary. Slots are cast at each use, so constructor
 * arguments must match the mode's expected types or a ClassCastException follows.
 */
package com.galraro.data.playlist

import com.bumptech.glide.c_2
import app.mapping.ChainStep
import com.google.gson.Gson
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.user.UserRepository as UserStore
import com.galraro.data.user.model.AssociatedDevice
import com.galraro.data.user.model.User
import app.product.ProductRepository
import com.galraro.data.device.DeviceRepository
import extensions.ModelUtils
import io.reactivex.rxjava3.exceptions.Exceptions
import app.tagcache.TagFilterPresenter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import javax.inject.Provider
import app.mapping.DownloadManager as AlbumInteractor
import app.mapping.AdexRepositories
import app.mapping.TagRepoHolder
import app.mapping.CollectionLoader as StreamInteractor
import app.mapping.SessionDependencies4 as TokenRefreshInteractor
import app.mapping.TokenMapper
import app.mapping.StartupChecker as UserSessionInteractor
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.Single
import storage.StorageUtils
import app.data.flatMap
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Objects

class MultiModeCallback: Function<Any, Any>, Provider<Any>, SingleObserver<Any>, Consumer<Any> {
	// Selects which of the merged behaviours this instance performs; the two slots hold its collaborators.
	@JvmField val mode: Int
	@JvmField var primary: Any? = null
	@JvmField var secondary: Any? = null

	/**
	 * Calls both providers again on each call and builds a new presenter from what they return.
	 */
	override fun get(): Any {
		val interactor = (primary as Provider<*>).get() as TagRepoHolder
		val serializer = (secondary as Provider<*>).get() as Gson
		return TagFilterPresenter(interactor, serializer)
	}

	override fun accept(t: Any) {
		when (mode) {
			else -> {
				// The user's stored library is always restored. The settings are cleared and the guest id set only when
				// the id differs from the one held in secondary, and a null previous id counts as
				// different.
				val user = t as User
				val pc = primary as UserSessionInteractor
				(pc.realmRepository as ProductRepository).restoreRealmBackup(user.userId)
				if (user.userId != secondary as Int?) {
					pc.clearSettings()
					pc.userRepository.setGuestUserId(user.userId)
				}

				return
			}
		}
	}

	override fun apply(t: Any): Any {
		return when (mode) {
			0 -> {
				val product = t as roProduct
				// removeAll edits the product's own track list in place; for example, tracks
				// [1,2,3] with primary [2] become [1,3], which is then saved as the playlist's
				// tracks.
				val trackProductIds = product.trackProductIds.apply { removeAll(primary as List<Int>) }
				((secondary as PlaylistRepositoryImpl).realmRepository as ProductRepository)
					.updateProductTracks(product.productId, ProductType.PLAYLIST.value, trackProductIds)
			}
			12 -> {
				((primary as AlbumInteractor)
					.realmRepository as ProductRepository)
					.saveAlbum((secondary as Album))
			}
			18 -> {
				val isFavorite = t as Boolean
				val artist = secondary as Artist
				// The toggle: a followed artist (isFavorite, as getArtistStats gives it) is unfollowed, any other followed.
				(primary as AdexRepositories).artistRepository.run { if (isFavorite) unfollowArtist(artist.id) else followArtists(arrayListOf(artist.id)) }
			}
			
			20 -> {
				val user = t as User
				val interactor = secondary as StreamInteractor
				val streamManager = interactor.streamRepository
				val devices: List<AssociatedDevice>? = user.devices
				// devices!! throws if the user has no device list; the value derived from this
				// device's unique id and that list is passed along with the plays.
				val deviceIndex = ModelUtils.deviceId(interactor.deviceRepository.uniqueId, devices!!)
				val productIds = primary as List<*>?
				streamManager.postOfflinePlays(productIds!! as List<com.galraro.data.station.model.request.OfflinePlaybackState>, deviceIndex)
			}
			21 -> {
				val downloadedProductIds = t as List<*>
				StorageUtils.readDownloads((primary as StreamInteractor).downloadStore)
					.flatMap(ChainStep(21, downloadedProductIds, secondary as ProductType))
			}
			27 -> {
				val authToken = t as AuthenticationToken
				c_2
					.a((primary as TokenRefreshInteractor).userRepository, (secondary as Device).uniqueId, (secondary as Device).token)
					.map(TokenMapper(authToken, 5))
			}
			
			// Ignores the input and fails with the throwable held in secondary.
			25 -> {
				Single.error(secondary as Throwable)
			}
			else -> {
				if (t as Boolean)
				{
					(primary as UserSessionInteractor)
						.userRepository
						.run { refreshUser(true, false) }
				} else {
					Single.just((secondary as User))
				}
			}
		}
	}

	constructor() {
		this.mode = 5
	}

	constructor(mode: Int, primary: Any?, secondary: Any?) {
		this.mode = mode
		this.primary = primary
		this.secondary = secondary
	}

	constructor(mode: Int, secondary: Any?, primary: Any?, swapArgs: Boolean) {
		this.mode = mode
		this.secondary = secondary
		this.primary = primary
	}

	/**
	 * Subscription and errors pass straight to the downstream observer in primary.
	 */
	override fun onSubscribe(disposable: Disposable) {
		(primary as SingleObserver<Any>).onSubscribe(disposable)
	}

	override fun onError(e: Throwable) {
		(primary as SingleObserver<Any>).onError(e)
	}

	override fun onSuccess(t: Any) {
		val value: Any? = try {
			// A null mapper result becomes a NullPointerException and, like any non-fatal mapper
			// error, goes to onError instead of onSuccess; fatal errors are rethrown.
			Objects.requireNonNull((secondary as Function<Any, Any>).apply(t), "The mapper function returned a null value.")
		} catch (e: Throwable) {
			Exceptions.throwIfFatal(e)
			onError(e)
			return
		}

		(primary as SingleObserver<Any>).onSuccess(value!!)
	}
}
