/*
 * Builds one of three objects on each get() call, chosen by switchingId: 0 gives AnalyticsTracker,
 * 1 gives DeviceInfoProvider, and any other value gives SubscriptionRepository. Both wrapped
 * providers are read on every call, and their results are cast to that constructor's parameter
 * types.
 */
package app.di3

import adex.config.AppConfig
import analytics.AnalyticsTracker
import android.content.Context
import app.auto.DeviceInfoProvider
import com.galraro.data.subscription.SubscriptionRepository
import javax.inject.Provider as Provider2
import retrofit2.Retrofit

class ContextServiceProvider(
    component: Any,
    @JvmField val firstProvider: Provider2<*>,
    @JvmField val secondProvider: Provider2<*>,
    @JvmField val switchingId: Int,
) : Provider2<Any> {

  override fun get(): Any {
    return when (switchingId) {
      0 -> AnalyticsTracker(firstProvider.get() as Context, secondProvider.get() as AppConfig)
      1 -> DeviceInfoProvider(firstProvider.get() as Context, secondProvider.get() as AppConfig)
      else ->
          SubscriptionRepository(
              firstProvider.get() as Retrofit,
              secondProvider.get() as AnalyticsTracker,
          )
    }
  }
}
