package app.utils

import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.util.LocalisedString
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The playlist helpers of the product sheet's cover edit. */
object ResourceUtils {

    /**
     * Uploads [image] as the cover of playlist [playlistId], in a form field named after [path] (as
     * the playlist screen sends it); [tempUrl] is the local copy shown meanwhile and is not sent.
     */
    @JvmStatic
    fun uploadCoverImage(repository: PlaylistRepository, playlistId: Int, image: ByteArray, path: String, tempUrl: String): Single<LocalisedString> {
        val body = MultipartBody.Part.createFormData(path, null, image.toRequestBody("image/*".toMediaType()))
        return (repository as PlaylistRepositoryImpl).servicesApi.uploadCoverImage(playlistId, "en", body)
    }
}
