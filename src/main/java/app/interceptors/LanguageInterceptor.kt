/*
 * Sets a Language header from a string stored under the key language. The request passes unchanged
 * when nothing is stored or the read throws.
 */
package app.interceptors

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import security.prefs.EncryptedPrefs

class LanguageInterceptor(context: Context) : Interceptor {
    /**
     * Reads the _application preferences file, not the _user_preferences file used by the
     * user-based interceptors.
     */
    val preferences = EncryptedPrefs(context, "${context.packageName}_application")

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        return try {
            val language = preferences.getDecrypted<String>("language")

            val request = language?.let {
                originalRequest
                        .newBuilder()
                        .header("Language", it)
                        .build()
            }
            chain.proceed(request ?: originalRequest)
        } catch (e: Exception) {
            chain.proceed(originalRequest)
        }
    }
}
