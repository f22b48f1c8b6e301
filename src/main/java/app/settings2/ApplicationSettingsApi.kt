package app.settings2

import Cc.GET
import Cc.Path
import Ya.k_2
import com.galraro.data.setting.model.ApplicationSettings

interface ApplicationSettingsApi {
    @GET("application/{applicationId}/settings")
    fun fetchApplicationSettings(@Path("applicationId") applicationId: Int): k_2<ApplicationSettings>

}
