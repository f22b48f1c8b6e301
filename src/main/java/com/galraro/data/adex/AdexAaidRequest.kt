/*
 * Builds the basic Adex request for a given aaid. It reads the user agent, config and Gson from
 * the repository, then sends only the config-derived parameters.
 */
package com.galraro.data.adex

import io.reactivex.rxjava3.functions.Function

class AdexAaidRequest(private val repository: AdexRepository, private val slot: Int) : Function<String, Any> {

    /**
     * The value returned is the mapped Single typed as Any, and callers must cast it. Example:
     * slot 3 with partnerId "p7" sends axd_mfi "3:p7".
     */
    override fun apply(aaid: String): Any {
        with(repository) {
            val ua = buildUserAgent(context)
            val parameters = buildParameters()
            val kv = gson.toJson(parameters)
            val axdMfi = "$slot:${config.partnerId}"
            return api.requestAdex(config.customerId, config.adTagId, ua, "aaid", aaid, kv, axdMfi).map(AdexResponseUnwrapper)
        }
    }

}
