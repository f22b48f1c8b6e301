package com.galraro.presentation.tv.productlist.view

import app.di2.AppServices
import app.mapping.CatalogRepositoryHub
import navigation.Navigator
import presenter.ProductListPresenter

/** The TV product list's injector, beside its screen: the list's presenter over the catalogue and the navigator (the app's config is the base screen's). */
fun AppServices.inject(activity: TvProductListActivity) {
    activity.presenter = ProductListPresenter(catalogRepositoryHubProvider.get() as CatalogRepositoryHub, getCache())
    activity.navigator = Navigator
}
