package com.galraro.data.otp.model.response

import P6.b_2

/**
 * otpProvider is nullable and mutable, so callers must handle null.
 */
data class OtpProviderResponse(@b_2("OTPProvider") var otpProvider: String?)
