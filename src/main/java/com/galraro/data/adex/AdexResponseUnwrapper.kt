package com.galraro.data.adex

import bb.f_2
import retrofit2.HttpException
import retrofit2.Response

object AdexResponseUnwrapper : f_2<Response<*>, Any> {

    override fun apply(it: Response<*>): Any {
        // A non-2xx response becomes an HttpException; a success with no body is also an error.
        if (it.raw().isSuccessful) return it.body() ?: throw IllegalStateException("response body is null")
        else throw HttpException(it)
    }

}
