package com.galraro.data.live

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import zc.M_2
import zc.u_2

// Signals a missing live show as an HTTP 404 error against a placeholder request.
class LiveShowEmptyException : HttpException("Not Found".toResponseBody().let { body ->
	M_2.a<Any>(
			body,
			Response.Builder()
					.body(u_2(body.contentType(), body.contentLength()))
					.code(404)
					.message("Response.error()")
					.protocol(Protocol.HTTP_1_1)
					.request(Request.Builder().url("http://localhost/").build())
					.build())
})
