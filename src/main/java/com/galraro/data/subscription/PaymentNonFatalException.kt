package com.galraro.data.subscription

/**
 * Reported (not thrown) when a purchase ends without its result, such as when the purchase screen is
 * destroyed while the store's payment is still running, so that the crash reporter records it as a
 * non-fatal error.
 */
class PaymentNonFatalException : Exception("Payment did not complete")
