/*
 * Retrofit interface that POSTs a string list to application/appimages, emitting the returned
 * AppImage list once.
 */
package app.image

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Single
import com.galraro.data.appimage.model.AppImage

interface AppImageService {

    @POST("application/appimages")
    fun fetchAppImages(@Body data: List<String>): Single<List<AppImage>>
}
