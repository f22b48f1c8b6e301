/*
 * When invoked, adds an OkHttp logging interceptor at BODY level to the shared client builder,
 * using MultiCallback(21) for switchingId 0 and MultiCallback(22) for any other value. Each
 * invocation appends another interceptor, so invoking twice logs every request twice.
 */
package app.di3

import app.callbacks4.MultiCallback
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class HttpLoggingProvider(
    @JvmField val clientBuilder: OkHttpClient.Builder,
    @JvmField val switchingId: Int,
) : Function0<Unit> {
  override fun invoke() {
    when (switchingId) {
      0 -> clientBuilder.addInterceptor(
          HttpLoggingInterceptor(MultiCallback(21)).apply {
            level = HttpLoggingInterceptor.Level.BODY
          },
      )

      else -> clientBuilder.addInterceptor(
          HttpLoggingInterceptor(MultiCallback(22)).apply {
            level = HttpLoggingInterceptor.Level.BODY
          },
      )
    }
  }
}
