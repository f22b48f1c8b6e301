/*
 * Adds a ContentLanguage header to each OkHttp request, built from the stored current user. If no
 * user or language list is stored, the request passes through unchanged.
 */
package app.interceptors

import android.content.Context
import com.galraro.data.user.model.User
import okhttp3.Interceptor
import okhttp3.Response
import security.prefs.EncryptedPrefs

/**
 * Interceptor to add content language to request header, the user's content languages are
 * sent as a comma separated list
 */
class ContentLanguageInterceptor(context: Context) : Interceptor {
    /**
     * Uses the same preferences file name and current_user key as CountryInterceptor.
     */
    val preferences = EncryptedPrefs(context, "${context.packageName}_user_preferences")

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        return try {
            val user = preferences.getDecrypted<User>("current_user")
            // Example: ["en", "fr"] is joined to "en, fr", then every space is removed, giving
            // "en,fr". Spaces inside a code are removed too.
            val languageCode = user?.contentLanguages
                    ?.joinToString(", ")
                    ?.replace(" ", "")

            val request = languageCode?.let {
                originalRequest
                        .newBuilder()
                        .header("ContentLanguage", it)
                        .build()
            }
            chain.proceed(request ?: originalRequest)
        } catch (e: Exception) {
            // Any Exception raised inside the try falls back to proceeding with the unmodified
            // request.
            chain.proceed(originalRequest)
        }
    }
}
