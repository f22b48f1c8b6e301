/*
 * Adds a Country header from the stored current user to each request. The request goes out
 * unchanged when no user or country is stored, or when reading throws.
 */
package app.interceptors

import android.content.Context
import com.galraro.data.user.model.User
import okhttp3.Interceptor
import okhttp3.Response
import security.prefs.EncryptedPrefs

/**
 * Interceptor to add the country of the user to the header
 */
class CountryInterceptor(context: Context) : Interceptor {
    /**
     * Built the same way as in ContentLanguageInterceptor, so both read the same user record.
     */
    val preferences = EncryptedPrefs(context, "${context.packageName}_user_preferences")

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        return try {
            val user = preferences.getDecrypted<User>("current_user")

            // If either the user or its country is null, request is null and the original is sent.
            val request = user?.country?.let {
                originalRequest
                    .newBuilder()
                    .header("Country", it)
                    .build()
            }
            chain.proceed(request ?: originalRequest)
        } catch (e: Exception) {
            chain.proceed(originalRequest)
        }
    }
}
