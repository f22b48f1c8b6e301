package com.galraro.data.live

import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException

// Signals a missing live show as an HTTP 404 error against a placeholder request.
class LiveShowEmptyException : HttpException("Not Found".toResponseBody().let { body ->
	// retrofit's Response.error builds the 404 raw response against http://localhost/.
	retrofit2.Response.error<Any>(404, body)
})
