// MultiModeCallback's modes that only other versions of the app built: no constructor call in this
// version passes these modes (it is built with modes 1, 4, 12, 18, 20, 21 and 27 to 29; modes 11 and
// 19 only by ResultHandler's alarm kind and v_2's download kind, which nothing constructs), and their
// branches reach classes that exist nowhere here (download limit, family profile, episode, language,
// device auth and registration, library, login, history, upload and product interactors, MediaUtils,
// CallableTask, DeferredResult).
// The lines stand as they were in MultiModeCallback.
package com.galraro.data.playlist

import http.RequestPayload
import interactor.ProductInteractor
import interactor.UploadInteractor
import rxsupport.DeferredResult
import tasks.CallableTask

import app.collections.CollectionUtils as CollectionSizes
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.user.model.Settings
import com.galraro.presentation.common.LimitReachedException
import interactor.DeviceAuthInteractor
import interactor.DeviceRegistrationInteractor
import interactor.DownloadLimitInteractor
import interactor.EpisodeInteractor
import interactor.FamilyProfileInteractor
import interactor.HistoryInteractor
import interactor.HistoryMapper
import interactor.LanguageInteractor
import interactor.LibraryInteractor
import interactor.LoginInteractor
import app.mapping.TokenMapper
import io.realm.c0_2
import util.MediaUtils

/**
 * Acts as a Consumer in modes 24 and 10 and as a Function in the others. primary and secondary
 * hold the two values each mode casts them to. A mode that is not listed does nothing in accept
 * and returns Unit from apply.
 */
class MultiModeCallbackOtherVersionKinds(@JvmField val mode: Int, @JvmField var primary: Any?, @JvmField var secondary: Any?) : Function<Any, Any>, Consumer<Any> {

	override fun accept(t: Any) {
		when (mode) {
			24 -> {
				// The check passes when the new total equals the limit and throws
				// LimitReachedException only above it. For example, 8 items held plus 3 requested
				// against a limit of 10 gives 11, which throws. Missing settings count as a limit
				// of 0, so any positive total fails.
				val requested = t as Int
				val total = (primary as ArrayList<*>).size + requested
				val settings: Settings? = ((secondary as DownloadLimitInteractor).userRepository as UserStore).getSettings()
				if (total > (settings?.maxDownloadLimit ?: 0)){
					throw LimitReachedException("Maximum download limit exceeded")
				}
				return
			}
			
			10 -> {
				// Writes the profile's primary id into the family profile interactor's
				// preferences; nothing goes on down the stream.
				StorageUtils.storePrimaryId((primary as FamilyProfileInteractor).preferences, (secondary as FenriRix).primaryId)
				return
			}
		}
	}

	override fun apply(t: Any): Any {
		return when (mode) {
			11 -> {
				val payload = t as RequestPayload
				// The upload interactor, the string in secondary and the incoming payload go into
				// a CallableTask, and the DeferredResult wrapping it is what apply returns.
				val task = CallableTask(primary as UploadInteractor, secondary as String, payload, 13)
				DeferredResult(task, 2)
			}
			19 -> {
				((primary as ProductInteractor)
					.contentRepository as ContentStore)
					.storeProducts((secondary as ArrayList<*>))
			}
			// Mutates the Audiobook in secondary in place, setting the elapsed time, total time
			// and finished flag derived from the progress list. It returns that same instance, not
			// a copy.
			13 -> {
				val progress = primary as List<*>
				val elapsedTime = MediaUtils.totalElapsedTime(progress)
				val audiobook = secondary as Audiobook
				audiobook.totalElapsedTime = elapsedTime
				audiobook.totalTime = MediaUtils.totalTime(progress)
				audiobook.isFinished = MediaUtils.isFinished(progress)
				audiobook
			}
			14 -> {
				((secondary as EpisodeInteractor)
					.contentRepository as ContentStore)
					.storeItems((primary as List<*>))
			}
			15 -> {
				((primary as LanguageInteractor).userRepository as UserStore)
					.updateLanguage((secondary as Device).language)
			}
			16 -> {
				val authToken = t as AuthenticationToken
				c_2
					.a((primary as DeviceAuthInteractor).userRepository, (secondary as Device).uniqueId, (secondary as Device).token)
					.map(TokenMapper(authToken, 1))
			}
			17 -> {
				val user = t as User
				// The registration name joins the device's unique id and the user's primary user
				// id with a hyphen; for example, id abc and user 42 give abc-42.
				val device = primary as Device
				(secondary as DeviceRegistrationInteractor).deviceService
					.register(device.uniqueId, "${device.uniqueId}-${user.primaryUserId}", device.token)
			}
			26 -> {
				((secondary as LibraryInteractor)
					.contentRepository as ContentStore)
					.storeLibraryItems(primary as List<*>)
			}
			
			22 -> {
				(primary as LoginInteractor)
					.authenticationService
					.loginDevice((secondary as Device).uniqueId, (secondary as Device).token, (t as User).logins)
			}
			23 -> {
				val addDateList = t as List<*>
				// Builds the id list with a capacity taken from CollectionSizes.sizeOrDefault,
				// with 10 as the default, passing each pair's first component and the list to
				// c0_2.u. The ids are then looked up in the content store, and the result is
				// mapped by HistoryMapper with the same list and the user in secondary.
				val interactor = primary as HistoryInteractor

				(interactor.contentRepository as ContentStore)
					.findByIds(ArrayList<Int>(CollectionSizes.sizeOrDefault(addDateList, 10)).apply {
						val iterator = addDateList.iterator()
						while (iterator.hasNext()) {
							c0_2.u((iterator.next() as Pair<*, *>).first as Number, this)
						}
					})
					.flatMap(HistoryMapper(interactor, addDateList, secondary as User, 1))
			}
			else -> Unit
		}
	}
}
