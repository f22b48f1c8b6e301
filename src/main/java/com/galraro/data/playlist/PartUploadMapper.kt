/*
 * Ignores its input and returns the services API's upload of part for productId, always passing
 * "en" as language.
 */
package com.galraro.data.playlist

import io.reactivex.rxjava3.functions.Function
import okhttp3.MultipartBody

class PartUploadMapper(@JvmField val owner: PlaylistRepositoryImpl
	, @JvmField val productId: Int, @JvmField val part: MultipartBody.Part) : Function<Any, Any> {

	override fun apply(t: Any): Any {
		val api = owner.servicesApi
		return api.uploadPart(productId, "en", part)
	}
}
