/*
 * Retrofit endpoint that GETs an application's settings, putting the numeric ID into the path and
 * emitting one ApplicationSettings result.
 */
package app.settings2

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single
import com.galraro.data.setting.model.ApplicationSettings

interface ApplicationSettingsApi {
    @GET("application/{applicationId}/settings")
    fun fetchApplicationSettings(@Path("applicationId") applicationId: Int): Single<ApplicationSettings>

}
