package com.galraro.data.user

import com.galraro.data.otp.model.response.OtpProviderResponse
import com.galraro.data.user.model.ContentLanguage
import com.galraro.data.util.LocalisedString

interface GroupsApi {

    @Cc.f_2("groups/terms")
    fun terms(): Ya.k_2<List<LocalisedString>>

    @Cc.f_2("groups/contentlanguages")
    fun contentLanguages(): Ya.k_2<List<ContentLanguage>>

    /**
     * ValueMapper.OTP_PROVIDER_NAME turns a null provider from this response into "None".
     */
    @Cc.f_2("groups/otpprovider")
    fun otpProviders(): Ya.k_2<OtpProviderResponse>
}
