/*
 * Gson reads the JSON "OTPProvider" field into the nullable, mutable otpProvider.
 */
package com.galraro.data.otp.model.response

import com.google.gson.annotations.SerializedName

data class OtpProviderResponse(@SerializedName("OTPProvider") var otpProvider: String?)
