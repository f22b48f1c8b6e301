/*
 * Holds one phone number as a single string, with data-class equality.
 */
package com.galraro.data.otp.model

data class MSISDN(val msisdn: String)
