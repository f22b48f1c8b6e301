/*
 * Turns a Retrofit Response into its body or an error.
 */
package com.galraro.data.adex

import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import retrofit2.Response

object AdexResponseUnwrapper : Function<Response<*>, Any> {

    override fun apply(it: Response<*>): Any {
        // A 2xx with no body, such as 204, throws IllegalStateException. Any other status throws
        // HttpException carrying the response.
        if (it.raw().isSuccessful) return it.body() ?: throw IllegalStateException("response body is null")
        else throw HttpException(it)
    }

}
