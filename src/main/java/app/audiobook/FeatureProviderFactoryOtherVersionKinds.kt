// FeatureProviderFactory's kinds that only other versions of the app built: no constructor call in
// this version passes them (AppServices builds kinds 2 to 5, 14, 15 and 16 only), and their
// branches build classes that exist nowhere here (the search sheet's swipe helper, a multi-factory
// of the config screen). The lines stand as they were in FeatureProviderFactory.
package app.audiobook

import javax.inject.Provider
import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.di2.ManagerProviders
import app.di2.ServiceProviders
import app.mapping.SearchHistoryManager as SearchFacade
import app.factory3.MultiFactory
import provider.ConfigProvider
import app.sheet.SheetSwipeHelper
import com.galraro.data.search.model.SearchCategory

class FeatureProviderFactoryOtherVersionKinds(
    private val id: Int,
    private val serviceProviders: ServiceProviders,
    private val provider: Provider<*>,
    private val managerProviders: ManagerProviders
) {
    fun get(): Any {
        return when (id) {
            10 -> {
                val facade = provider.get() as SearchFacade
                val analytics = managerProviders.get() as AnalyticsTracker
                val config = serviceProviders.get() as AppConfig
                val presenter = SheetSwipeHelper(9, false)
                SearchCategory.TOP_HIT
                ArrayList<Any>()
                presenter
            }
            13 -> {
                val facade = provider.get() as ConfigProvider
                val config = serviceProviders.get() as AppConfig
                val analytics = managerProviders.get() as AnalyticsTracker
                MultiFactory(22)
            }
            else -> throw IllegalArgumentException("kind $id")
        }
    }
}
