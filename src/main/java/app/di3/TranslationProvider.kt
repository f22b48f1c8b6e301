/*
 * Creates a PlaybackQueueManager from a PlaybackUseCase and an AppConfig when switchingId is 0, a
 * RewardMessageRepository for 1, and a TranslationRepository for any other value. The last two are
 * built from a Context and a Retrofit instance. The two wrapped providers must therefore supply
 * different types depending on switchingId.
 */
package app.di3

import android.content.Context
import app.data.PlaybackUseCase
import app.reward.RewardMessageRepository
import app.videoplayer.PlaybackQueueManager
import com.galraro.data.translation.TranslationRepository
import adex.config.AppConfig
import javax.inject.Provider as Provider2
import retrofit2.Retrofit

class TranslationProvider(
    component: Any,
    @JvmField val firstProvider: Provider2<*>,
    @JvmField val secondProvider: Provider2<*>,
    @JvmField val switchingId: Int,
) : Provider2<Any> {

  override fun get(): Any {
    return when (switchingId) {
      0 -> PlaybackQueueManager(firstProvider.get() as PlaybackUseCase, secondProvider.get() as AppConfig)
      1 -> RewardMessageRepository(firstProvider.get() as Context, secondProvider.get() as Retrofit)
      else -> TranslationRepository(firstProvider.get() as Context, secondProvider.get() as Retrofit)
    }
  }
}
