/*
 * Returns a PlayerQueue for switchingId 0, a SubscriptionStatusRepository for 1 and a
 * TermsRepository for any other value. The two repositories are built from a Context and a
 * Retrofit instance taken from the wrapped providers.
 */
package app.di3

import adex.config.AppConfig
import android.content.Context
import app.data.PlaybackUseCase
import app.data.PlayerQueue
import com.galraro.data.packages.SubscriptionStatusRepository
import com.galraro.data.terms.TermsRepository
import javax.inject.Provider as Provider2
import retrofit2.Retrofit

class PackageTermsProvider(
    component: Any,
    @JvmField val firstProvider: Provider2<*>,
    @JvmField val secondProvider: Provider2<*>,
    @JvmField val switchingId: Int,
) : Provider2<Any> {

  override fun get(): Any {
    return when (switchingId) {
      0 -> {
        // Reading and casting both providers still runs any creation they trigger, and throws
        // ClassCastException on a wrong type before the queue is made.
        firstProvider.get() as PlaybackUseCase
        secondProvider.get() as AppConfig
        val queue = PlayerQueue()
        ArrayList<Any>()
        ArrayList<Any>()
        queue
      }

      1 ->
          SubscriptionStatusRepository(
              firstProvider.get() as Context,
              secondProvider.get() as Retrofit,
          )

      else ->
          TermsRepository(firstProvider.get() as Context, secondProvider.get() as Retrofit)
    }
  }
}
