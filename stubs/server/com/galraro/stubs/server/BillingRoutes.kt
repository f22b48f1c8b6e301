/*
 * Stand-in for the billing SDK's backend (RevenueCat's v1 API, which the SDK reaches under the billingProxyURL
 * setting), which can't be had: the customers it has seen, each a customer with no entitlement (only a test's own
 * call may give one an entitlement), log-in of a customer under the app's user id, and the offerings of the
 * catalogue (app.storeOfferings), whose packages name the store's products.
 */
package com.galraro.stubs.server

import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit

/** A customer of the billing backend: its app user id, when it was first seen, its entitlements (none unless a test gives one). */
class BillingCustomer(val id: String) {
    val firstSeen: String = now()
    val entitlements = java.util.concurrent.ConcurrentHashMap<String, Map<String, Any?>>()
}

private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

private fun Call.customer(id: String = URLDecoder.decode(params["id"], "UTF-8")) = server.billingCustomers.getOrPut(id) { BillingCustomer(id) }

/** The customer as the SDK reads it: its entitlements, no subscription and no other purchase. */
private fun BillingCustomer.info() = mapOf("request_date" to now(), "subscriber" to mapOf(
    "original_app_user_id" to id, "first_seen" to firstSeen, "original_purchase_date" to null, "management_url" to null,
    "entitlements" to entitlements, "subscriptions" to emptyMap<String, Any>(), "non_subscriptions" to emptyMap<String, Any>()))

val BILLING_ROUTES: List<Route> = listOf(
    Route("GET", "v1/subscribers/{id}") { c -> c.customer().info() },
    Route("GET", "v1/subscribers/{id}/offerings") { c -> c.customer(); c.server.app.getAsJsonObject("storeOfferings") },
    // Log-in: the app's user id becomes a customer (the anonymous one it leaves is kept as it is).
    Route("POST", "v1/subscribers/identify") { c -> c.customer(c.bodyField("new_app_user_id") ?: throw ApiError(400, "new_app_user_id is required")).info() },
)
